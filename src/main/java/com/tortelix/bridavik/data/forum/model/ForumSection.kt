/*
 * Holds one forum section as immutable data, with every field required.
 */
package com.tortelix.bridavik.data.forum.model

data class ForumSection(
    val id: Long,
    val name: String,
    val description: String,
    val iconUrl: String,
    val sortOrder: Int,
    val isActive: Boolean,
    val createdAt: String
)
