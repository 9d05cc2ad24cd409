/*
 * Every property is a var, so a submit result can be changed after it is constructed.
 */
package com.renlerex.feedback.models

data class SubmitResponseModel(
    var requestNO: Int,
    var MessageCode: String,
    var isAccountExpire: Boolean,
    var msg: String,
    var isDeviceDeactivated: Boolean
)
