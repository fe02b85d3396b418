/*
 * Display data for one recovery action; a null destination or duration means none applies.
 */
package com.tortelix.bridavik.ui.navigation

data class EpisodeActionUiDefinition(
    val label: String,
    val experience: EpisodeActionExperience,
    val destination: EpisodeActionDestination?,
    /**
     * 预计时长（秒）。
     */
    val estimatedDurationSeconds: Int?,
)
