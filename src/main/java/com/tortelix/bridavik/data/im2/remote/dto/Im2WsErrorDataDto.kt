/*
 * Holds an error's code and message, both nullable when missing.
 */
package com.tortelix.bridavik.data.im2.remote.dto

data class Im2WsErrorDataDto(
    val code: String?,
    val message: String?,
)
