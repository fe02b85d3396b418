/*
 * Plain value holding one group conversation's descriptive fields, member count and limit, owner,
 * mute-all flag, and the my-prefixed role and mute fields.
 */
package com.tortelix.bridavik.domain.im2.model

data class Im2GroupDetail(
    val conversationId: String,
    val name: String,
    val description: String?,
    val avatar: String?,
    val ownerId: String,
    val memberCount: Int,
    val maxMembers: Int,
    val isMuteAll: Boolean,
    val myRole: String,
    val myMuteUntil: Long?,
    val createdAt: Long
)
