/*
 * Two outcome constants, each paired with an empty string and a code.
 */
package com.renlerex.feedback.data

enum class Result(val data: String, val data1: Int) {
    SUCCESS("", 2),
    ERROR("", 1)
}
