package com.tortelix.bridavik.data.forum.dto

import com.google.gson.annotations.SerializedName

/**
 * Request body for create reply.
 */
data class CreateReplyRequestDto(
    val content: String,
    @SerializedName("client_request_id")
    val clientRequestId: String? = null
)
