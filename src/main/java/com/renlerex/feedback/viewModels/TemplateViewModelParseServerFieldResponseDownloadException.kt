/*
 * Creates a new DownloadException on every invoke and can serve as a lazy initializer.
 */
package com.renlerex.feedback.viewModels

import com.renlerex.feedback.models.DownloadException

internal object TemplateViewModelParseServerFieldResponseDownloadException : Function0<DownloadException> {
    override fun invoke(): DownloadException {
        return DownloadException()
    }
}
