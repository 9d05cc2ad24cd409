package com.renlerex.feedback.viewModels

import androidx.lifecycle.MutableLiveData
import com.renlerex.feedback.models.DownloadException

/**
 * Each call returns a new, empty MutableLiveData, so no two holders share one instance.
 */
internal object ServerFieldExceptionFactory :()->MutableLiveData<DownloadException>{
    override operator fun invoke():MutableLiveData<DownloadException>{
        return MutableLiveData<DownloadException>()
    }

}
