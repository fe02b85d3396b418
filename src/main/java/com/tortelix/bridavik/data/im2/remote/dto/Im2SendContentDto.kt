/*
 * Holds message text, an optional list of mention strings and a replied-to id, serialized under
 * the key reply_to.
 */
package com.tortelix.bridavik.data.im2.remote.dto

import com.google.gson.annotations.SerializedName

data class Im2SendContentDto(
    val text: String,
    val mentions: List<String>? = null,
    @SerializedName("reply_to") val replyTo: String? = null
)
