/*
 * One page of group members with a cursor string and an optional mention target.
 */
package com.tortelix.bridavik.domain.im2.model

data class Im2GroupMembersPage(
    val members: List<Im2GroupMember>,
    val nextCursor: String?,
    val aiBot: Im2MentionTarget? = null
)
