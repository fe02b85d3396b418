/*
 * Gson reads the conversation id from either its snake_case or camelCase key; reason may be
 * absent.
 */
package com.tortelix.bridavik.data.im2.remote.dto

import com.google.gson.annotations.SerializedName

data class Im2SyncRemovedDto(
    @SerializedName(value = "conversation_id", alternate = ["conversationId"])
    val conversationId: String?,
    val reason: String? = null
)
