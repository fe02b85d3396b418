/*
 * Maps one group entry of a group-list payload from JSON with Gson. Each annotated multi-word
 * field accepts either its camelCase or its snake_case key. Every field is nullable and defaults
 * to null, so a key the server leaves out leaves that field null.
 */
package com.tortelix.bridavik.data.im2.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * If a JSON object carries both spellings of one field, Gson keeps whichever appears last.
 * category has no annotation, so only the exact key category is read.
 */
data class Im2GroupListItemDto(
	@SerializedName(value = "conversationId", alternate = ["conversation_id"])
	val conversationId: String? = null,
	@SerializedName(value = "roomType", alternate = ["room_type"])
	val roomType: String? = null,
	@SerializedName("name")
	val name: String? = null,
	@SerializedName("description")
	val description: String? = null,
	@SerializedName("avatar")
	val avatar: String? = null,
	@SerializedName(value = "avatarThumbnails", alternate = ["avatar_thumbnails"])
	val avatarThumbnails: List<String>? = null,
	@SerializedName(value = "latestSeq", alternate = ["latest_seq"])
	val latestSeq: Long? = null,
	@SerializedName(value = "isActive", alternate = ["is_active"])
	val isActive: Boolean? = null,
	@SerializedName(value = "isJoined", alternate = ["is_joined"])
	val isJoined: Boolean? = null,
	@SerializedName(value = "updatedAt", alternate = ["updated_at"])
	val updatedAt: Long? = null,
	@SerializedName(value = "memberCount", alternate = ["member_count"])
	val memberCount: Int? = null,
	@SerializedName(value = "maxMembers", alternate = ["max_members"])
	val maxMembers: Int? = null,
	val category: String? = null,
	@SerializedName(value = "ownerId", alternate = ["owner_id"])
	val ownerId: String? = null,
)
