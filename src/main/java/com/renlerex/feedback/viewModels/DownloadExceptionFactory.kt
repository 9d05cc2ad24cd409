/*
 * Supplies a new, empty DownloadException each time it is invoked as a zero-argument function.
 */
package com.renlerex.feedback.viewModels

import com.renlerex.feedback.models.DownloadException

object DownloadExceptionFactory : Function0<DownloadException> {
    override fun invoke(): DownloadException {
        return DownloadException()
    }

}
