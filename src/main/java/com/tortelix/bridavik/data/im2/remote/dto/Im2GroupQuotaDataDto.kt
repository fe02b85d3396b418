/*
 * Carries the quota category list, which is null when the reply omits it.
 */
package com.tortelix.bridavik.data.im2.remote.dto

data class Im2GroupQuotaDataDto(
    val categories: List<Im2GroupQuotaCategoryDto>? = null
)
