/*
 * Single-method callback contract through which an implementer receives image data as a String.
 */
package com.renlerex.feedback.interfaces

interface OnImageCallback {
    fun getImageData(data: String)
}
