/*
 * One quota category: its current count and limit, each null when the key is absent.
 */
package com.tortelix.bridavik.data.im2.remote.dto

import com.google.gson.annotations.SerializedName

data class Im2GroupQuotaCategoryDto(
    @SerializedName("category") val category: String? = null,
    @SerializedName("current") val current: Int? = null,
    @SerializedName("limit") val limit: Int? = null
)
