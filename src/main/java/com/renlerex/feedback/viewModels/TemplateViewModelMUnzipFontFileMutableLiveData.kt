/*
 * Acts as a factory: every invoke returns a fresh MutableLiveData for DownloadImagesModel values,
 * with no value set yet.
 */
package com.renlerex.feedback.viewModels

import androidx.lifecycle.MutableLiveData

import com.renlerex.feedback.models.DownloadImagesModel

internal object TemplateViewModelMUnzipFontFileMutableLiveData : Function0<MutableLiveData<DownloadImagesModel>> {
    override fun invoke(): MutableLiveData<DownloadImagesModel> {
        return MutableLiveData<DownloadImagesModel>()
    }
}
