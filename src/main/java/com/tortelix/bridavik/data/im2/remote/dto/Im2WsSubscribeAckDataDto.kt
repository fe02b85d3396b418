/*
 * Gson target for the data of a subscribe_ack frame.
 */
package com.tortelix.bridavik.data.im2.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Each annotated field accepts either its snake_case or its camelCase key, and each is null when
 * the key is absent.
 */
data class Im2WsSubscribeAckDataDto(
    @SerializedName(value = "conversation_id", alternate = ["conversationId"])
    val conversationId: String?,
    val status: String?,
    @SerializedName(value = "latest_seq", alternate = ["latestSeq"])
    val latestSeq: Long? = null,
    @SerializedName(value = "is_mute_all", alternate = ["isMuteAll"])
    val isMuteAll: Boolean? = null,
    @SerializedName(value = "my_mute_until", alternate = ["myMuteUntil"])
    val myMuteUntil: Long? = null,
)
