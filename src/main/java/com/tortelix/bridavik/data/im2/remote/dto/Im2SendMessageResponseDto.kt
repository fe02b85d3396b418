/*
 * Wraps a result code, message text and optional send data; each may be null.
 */
package com.tortelix.bridavik.data.im2.remote.dto

data class Im2SendMessageResponseDto(
    val code: Int?,
    val message: String?,
    val data: Im2SendMessageDataDto?
)
