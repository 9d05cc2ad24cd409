/*
 * Function object that returns a new, empty MutableLiveData of SaveImageToDiskModel whenever it is
 * invoked.
 */
package com.renlerex.feedback.viewModels

import androidx.lifecycle.MutableLiveData
import com.renlerex.feedback.models.SaveImageToDiskModel

internal object SaveImageToDiskLiveDataInitializer : () -> MutableLiveData<SaveImageToDiskModel> {
    override fun invoke(): MutableLiveData<SaveImageToDiskModel> = MutableLiveData()
}
