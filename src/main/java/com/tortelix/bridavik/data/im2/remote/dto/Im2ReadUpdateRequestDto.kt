/*
 * Read request body; read_seq is a non-null Long, so it is always sent.
 */
package com.tortelix.bridavik.data.im2.remote.dto

import com.google.gson.annotations.SerializedName

data class Im2ReadUpdateRequestDto(
    @SerializedName("read_seq") val readSeq: Long
)
