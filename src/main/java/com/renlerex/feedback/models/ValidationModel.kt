/*
 * Both properties have defaults, so ValidationModel() yields message "10" and type -1.
 */
package com.renlerex.feedback.models

data class ValidationModel(
    val message: String = "10",
    val type: Int = -1
)
