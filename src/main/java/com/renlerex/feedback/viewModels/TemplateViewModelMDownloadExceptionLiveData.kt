/*
 * Acts as a factory: every invoke returns a fresh MutableLiveData for DownloadException values,
 * with no value set yet.
 */
package com.renlerex.feedback.viewModels

import androidx.lifecycle.MutableLiveData

import com.renlerex.feedback.models.DownloadException

internal object TemplateViewModelMDownloadExceptionLiveData : Function0<MutableLiveData<DownloadException>> {
    override fun invoke(): MutableLiveData<DownloadException> {
        return MutableLiveData<DownloadException>()
    }
}
