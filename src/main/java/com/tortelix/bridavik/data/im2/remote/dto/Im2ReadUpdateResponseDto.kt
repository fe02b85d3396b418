/*
 * Read-update reply with code and message; data defaults to null.
 */
package com.tortelix.bridavik.data.im2.remote.dto

data class Im2ReadUpdateResponseDto(
    val code: Int?,
    val message: String?,
    val data: Im2ReadUpdateDataDto? = null
)
