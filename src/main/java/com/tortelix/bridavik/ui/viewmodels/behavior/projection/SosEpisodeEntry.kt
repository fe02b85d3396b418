package com.tortelix.bridavik.ui.viewmodels.behavior.projection

/**
 * SOS episode 的入口参数。
 */
data class SosEpisodeEntry(
    val restoredEventId: String? = null,
    val frozenRecommendationId: String? = null,
    val chooseActionOnEntry: Boolean = false,
)
