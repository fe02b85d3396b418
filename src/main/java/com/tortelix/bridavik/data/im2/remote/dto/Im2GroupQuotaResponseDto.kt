/*
 * Quota reply envelope; success and data default to null when absent.
 */
package com.tortelix.bridavik.data.im2.remote.dto

data class Im2GroupQuotaResponseDto(
    val success: Boolean? = null,
    val data: Im2GroupQuotaDataDto? = null
)
