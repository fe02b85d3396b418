/*
 * Holds a user's achievement and its required day count; a new one starts locked with unlockedAt
 * zero.
 */
package com.tortelix.bridavik.database.entities

data class Achievement(
    val id: Int,
    val userId: String,
    val name: String,
    val daysRequired: Int,
    val description: String,
    val isUnlocked: Boolean = false,
    val unlockedAt: Long = 0
)
