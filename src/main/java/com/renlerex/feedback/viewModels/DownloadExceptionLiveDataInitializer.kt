/*
 * Function object returning a new, empty MutableLiveData of DownloadException on every invocation.
 */
package com.renlerex.feedback.viewModels

import androidx.lifecycle.MutableLiveData
import com.renlerex.feedback.models.DownloadException

internal object DownloadExceptionLiveDataInitializer : () -> MutableLiveData<DownloadException> {
    override fun invoke(): MutableLiveData<DownloadException> = MutableLiveData()
}
