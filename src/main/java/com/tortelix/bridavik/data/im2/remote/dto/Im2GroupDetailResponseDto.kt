/*
 * Wraps the group detail payload together with the server's success flag.
 */
package com.tortelix.bridavik.data.im2.remote.dto

data class Im2GroupDetailResponseDto(
    val success: Boolean?,
    val data: Im2GroupDetailDto?
)
