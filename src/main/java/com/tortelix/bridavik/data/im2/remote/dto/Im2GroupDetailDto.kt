/*
 * Holds one group conversation's details as Gson reads them from a remote reply, where it arrives
 * as the data of Im2GroupDetailResponseDto. Each annotated field takes either its camelCase key or
 * the snake_case alternate, so both spellings fill the same property. When Gson writes JSON, it
 * uses the camelCase name. Every property is nullable, so a key missing from the payload gives
 * null rather than a failure.
 */
package com.tortelix.bridavik.data.im2.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * A key the payload leaves out stays null whether or not its parameter declares a default, because
 * every default here is null.
 */
data class Im2GroupDetailDto(
    @SerializedName(value = "conversationId", alternate = ["conversation_id"])
    val conversationId: String?,
    @SerializedName("type") val type: String? = null,
    @SerializedName(value = "roomType", alternate = ["room_type"]) val roomType: String? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName(value = "ownerId", alternate = ["owner_id"]) val ownerId: String?,
    @SerializedName(value = "memberCount", alternate = ["member_count"]) val memberCount: Int?,
    @SerializedName(value = "maxMembers", alternate = ["max_members"]) val maxMembers: Int?,
    @SerializedName(value = "latestSeq", alternate = ["latest_seq"]) val latestSeq: Long? = null,
    @SerializedName(value = "isActive", alternate = ["is_active"]) val isActive: Boolean? = null,
    @SerializedName(value = "isMuteAll", alternate = ["is_mute_all"]) val isMuteAll: Boolean?,
    @SerializedName(value = "myRole", alternate = ["my_role"]) val myRole: String?,
    @SerializedName(value = "myReadSeq", alternate = ["my_read_seq"]) val myReadSeq: Long? = null,
    @SerializedName(value = "unreadCount", alternate = ["unread_count"]) val unreadCount: Int? = null,
    @SerializedName(value = "myMuteUntil", alternate = ["my_mute_until"]) val myMuteUntil: Long?,
    @SerializedName(value = "createdAt", alternate = ["created_at"]) val createdAt: Long?,
    @SerializedName(value = "updatedAt", alternate = ["updated_at"]) val updatedAt: Long? = null
)
