/*
 * Creates a new, empty MutableLiveData of DownloadException each time it is invoked as a
 * zero-argument function.
 */
package com.renlerex.feedback.viewModels

import androidx.lifecycle.MutableLiveData
import com.renlerex.feedback.models.DownloadException

object ServerFieldExceptionFactory : Function0<MutableLiveData<DownloadException>> {
    override fun invoke(): MutableLiveData<DownloadException> {
        return MutableLiveData()
    }

}
