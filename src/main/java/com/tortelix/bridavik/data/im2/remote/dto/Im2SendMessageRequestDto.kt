/*
 * Pairs content with a client_msg_id string, the one non-null identifier in this request.
 */
package com.tortelix.bridavik.data.im2.remote.dto

import com.google.gson.annotations.SerializedName

data class Im2SendMessageRequestDto(
    @SerializedName("client_msg_id") val clientMsgId: String,
    val content: Im2SendContentDto
)
