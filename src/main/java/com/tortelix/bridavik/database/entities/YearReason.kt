/*
 * Immutable year reason for one user; both timestamps and a random UUID serverId are filled at
 * construction, and deletedAt stays null until set.
 */
package com.tortelix.bridavik.database.entities

data class YearReason(
    val id: Int = 0,
    val userId: String,
    val content: String,
    val isSelected: Boolean = false,
    val isDefault: Boolean = false,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis(),
    val serverId: String = java.util.UUID.randomUUID().toString(),
    val deletedAt: Long? = null
)
