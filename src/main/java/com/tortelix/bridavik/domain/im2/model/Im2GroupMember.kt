/*
 * One group member's profile, role string and separate admin, owner and muted flags, which nothing
 * here keeps consistent.
 */
package com.tortelix.bridavik.domain.im2.model

data class Im2GroupMember(
    val userId: String,
    val nickname: String,
    val avatar: String?,
    val role: String,
    val isAdmin: Boolean,
    val isOwner: Boolean,
    val isMuted: Boolean,
    val joinedAt: Long
)
