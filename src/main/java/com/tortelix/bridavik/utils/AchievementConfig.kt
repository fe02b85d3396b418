/*
 * Immutable record describing one rank entry with its day threshold.
 */
package com.tortelix.bridavik.utils

data class AchievementConfig(
    val id: Int,
    val name: String,
    val daysRequired: Int,
    val description: String,
    val realm: String
)
