/*
 * Function object that returns a new, empty MutableLiveData of DownloadImagesModel whenever it is
 * invoked.
 */
package com.renlerex.feedback.viewModels

import androidx.lifecycle.MutableLiveData
import com.renlerex.feedback.models.DownloadImagesModel

internal object UnzipFontFileLiveDataInitializer : () -> MutableLiveData<DownloadImagesModel> {
    override fun invoke(): MutableLiveData<DownloadImagesModel> = MutableLiveData()
}
