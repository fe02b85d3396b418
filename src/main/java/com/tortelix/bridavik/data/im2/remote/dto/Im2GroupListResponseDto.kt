/*
 * Wraps a group-list payload with a success flag, code and message.
 */
package com.tortelix.bridavik.data.im2.remote.dto

data class Im2GroupListResponseDto(
	val success: Boolean? = null,
	val code: Int? = null,
	val message: String? = null,
	val data: Im2GroupListDataDto? = null,
)
