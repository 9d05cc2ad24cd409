/*
 * Function object returning a new, empty MutableLiveData of String on each call.
 */
package com.renlerex.feedback.viewModels

import androidx.lifecycle.MutableLiveData

internal object ChangeMessageLiveDataInitializer : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> = MutableLiveData()
}
