package com.tortelix.bridavik.ui.viewmodels

/**
 * 日历每天的心情信息
 */
data class CalendarDayMood(
    val containsPorn: Boolean = false,
    val containsMasturbation: Boolean = false,
    val hasNatural: Boolean = false,
    val isBackfilled: Boolean = false,
    val hasArtificial: Boolean = false,
    val hasUnclassifiedArtificial: Boolean = false
)
