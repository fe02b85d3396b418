/*
 * Maps one group member from JSON with Gson, reading either camelCase or snake_case keys for the
 * multi-word fields.
 */
package com.tortelix.bridavik.data.im2.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Parameters have no defaults, but all are nullable, so a member missing any key still parses,
 * with that field null.
 */
data class Im2GroupMemberDto(
    @SerializedName(value = "userId", alternate = ["user_id"])
    val userId: String?,
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("role")
    val role: String?,
    @SerializedName(value = "isAdmin", alternate = ["is_admin"])
    val isAdmin: Boolean?,
    @SerializedName(value = "isOwner", alternate = ["is_owner"])
    val isOwner: Boolean?,
    @SerializedName(value = "isMuted", alternate = ["is_muted"])
    val isMuted: Boolean?,
    @SerializedName(value = "joinedAt", alternate = ["joined_at"])
    val joinedAt: Long?
)
