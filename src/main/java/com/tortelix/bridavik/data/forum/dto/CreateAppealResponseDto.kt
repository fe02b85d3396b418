/*
 * Gson model of the server's reply after an appeal is created. The appeal, user and content IDs
 * are read through custom JSON adapters into Long values, and the other fields map by snake_case
 * key.
 */
package com.tortelix.bridavik.data.forum.dto

import com.tortelix.bridavik.network.adapters.NullableStringToLongAdapter
import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * appealId is the only required field and uses StringToLongAdapter. userId and contentId use
 * NullableStringToLongAdapter and default to null.
 */
data class CreateAppealResponseDto(
    @SerializedName("appeal_id")
    @JsonAdapter(StringToLongAdapter::class)
    val appealId: Long,
    @SerializedName("user_id")
    @JsonAdapter(NullableStringToLongAdapter::class)
    val userId: Long? = null,
    @SerializedName("content_type")
    val contentType: String? = null,
    @SerializedName("content_id")
    @JsonAdapter(NullableStringToLongAdapter::class)
    val contentId: Long? = null,
    val status: String? = null,
    val reason: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null
)
