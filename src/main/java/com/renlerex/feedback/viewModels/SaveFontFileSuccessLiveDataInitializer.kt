/*
 * Function object that returns a new, empty MutableLiveData of SaveFontFileModel whenever it is
 * invoked.
 */
package com.renlerex.feedback.viewModels

import androidx.lifecycle.MutableLiveData
import com.renlerex.feedback.models.SaveFontFileModel

internal object SaveFontFileSuccessLiveDataInitializer : () -> MutableLiveData<SaveFontFileModel> {
    override fun invoke(): MutableLiveData<SaveFontFileModel> = MutableLiveData()
}
