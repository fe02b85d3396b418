/*
 * Outer JSON envelope pairing a status code and message with the fetched page.
 */
package com.tortelix.bridavik.data.im2.remote.dto

data class Im2FetchMessagesResponseDto(
    val code: Int?,
    val message: String?,
    val data: Im2FetchMessagesDataDto?,
)
