/*
 * Tracks whether an image save is running and its last outcome, if any.
 */
package com.tortelix.bridavik.ui.viewmodels.home

data class HomeAchievementImageSaveState(
    val isSaving: Boolean = false,
    val result: HomeAchievementImageSaveResult? = null
)
