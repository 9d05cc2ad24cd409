/*
 * A singleton function object that returns a new DownloadException on every call, for code that
 * takes a () -> DownloadException.
 */
package com.renlerex.feedback.viewModels

import com.renlerex.feedback.models.DownloadException

object DownloadExceptionProvider : () -> DownloadException {
    override fun invoke() = DownloadException()
}
