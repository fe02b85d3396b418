/*
 * Pairs a user id with a nickname as one immutable value.
 */
package com.tortelix.bridavik.domain.im2.model

data class Im2MentionTarget(
    val userId: String,
    val nickname: String
)
