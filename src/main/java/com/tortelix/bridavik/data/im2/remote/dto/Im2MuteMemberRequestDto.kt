/*
 * Mute request body; duration is written as 0 unless set.
 */
package com.tortelix.bridavik.data.im2.remote.dto

import com.google.gson.annotations.SerializedName

data class Im2MuteMemberRequestDto(
    @SerializedName("duration") val duration: Int = 0
)
