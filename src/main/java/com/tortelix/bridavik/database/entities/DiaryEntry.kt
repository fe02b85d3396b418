/*
 * Immutable diary entry whose createdAt and updatedAt default to the clock time at construction,
 * and whose serverId defaults to a fresh random UUID string.
 */
package com.tortelix.bridavik.database.entities

data class DiaryEntry(
    val id: Long = 0,
    val userId: String,
    val title: String,
    val content: String,
    val type: DiaryType = DiaryType.REFLECTION,
    val hasRevisited: Boolean = false,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis(),
    val serverId: String = java.util.UUID.randomUUID().toString(),
    val deletedAt: Long? = null
)
