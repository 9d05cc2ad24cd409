/*
 * Acts as a factory that returns a new, empty MutableLiveData of String on each invoke.
 */
package com.renlerex.feedback.viewModels

import androidx.lifecycle.MutableLiveData

internal object TemplateViewModelChangeMessageLiveData : Function0<MutableLiveData<String>> {
    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData<String>()
    }
}
