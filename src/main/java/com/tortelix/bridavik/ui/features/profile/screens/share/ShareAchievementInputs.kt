/*
 * Bundles optional profile and streak figures for the share screen; every field defaults to null,
 * or false for isMember, so callers set only what they have.
 */
package com.tortelix.bridavik.ui.features.profile.screens.share

data class ShareAchievementInputs(
    val nickname: String? = null,
    val avatarUrl: String? = null,
    val isMember: Boolean = false,
    val memberTierKey: String? = null,
    val quitReason: String? = null,
    val serverStreakDays: Int? = null,
    val localStreakDays: Int? = null,
    val healthValue: Int? = null,
    val bestStreakDays: Int? = null,
    val totalCheckinDays: Int? = null,
    val totalCleanDays: Int? = null,
    val joinedDays: Int? = null,
    val rank: Int? = null
)
