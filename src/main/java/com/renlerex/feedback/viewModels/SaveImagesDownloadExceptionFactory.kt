package com.renlerex.feedback.viewModels

import com.renlerex.feedback.models.DownloadException

/**
 * Returns a new DownloadException on each call. It is used as the lazy initializer in
 * TemplateViewModel.saveImagesToSDCard.
 */
internal object SaveImagesDownloadExceptionFactory: ()->DownloadException{

    override operator fun invoke():DownloadException{
       return DownloadException()
    }
}
