/*
 * Immutable title-and-content pair; data class gives value equality and copy.
 */
package com.tortelix.bridavik.ui.features.profile.screens.share

internal data class ShareAchievementForumDraft(
    val title: String,
    val content: String
)
