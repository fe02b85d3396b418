/*
 * Holds one page of fetched messages together with whether more exist and the sequence bounds the
 * server reports.
 */
package com.tortelix.bridavik.data.im2.remote.dto

import com.google.gson.annotations.SerializedName

data class Im2FetchMessagesDataDto(
    val messages: List<Im2WsMessageNewDataDto>?,
    @SerializedName(value = "has_more", alternate = ["hasMore"])
    val hasMore: Boolean?,
    @SerializedName(value = "latest_seq", alternate = ["latestSeq"])
    val latestSeq: Long? = null,
    @SerializedName(value = "oldest_seq", alternate = ["oldestSeq"])
    val oldestSeq: Long? = null,
)
