/*
 * Function object that creates a new DownloadException with its no-argument constructor each time
 * it is invoked.
 */
package com.renlerex.feedback.viewModels

import com.renlerex.feedback.models.DownloadException

internal object ParseServerFieldResponseDownloadExceptionInitializer : () -> DownloadException {
    override fun invoke(): DownloadException = DownloadException()
}
