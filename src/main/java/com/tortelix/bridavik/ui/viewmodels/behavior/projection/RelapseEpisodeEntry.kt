/*
 * Carries the data an episode is entered with: a required submission id, plus an optional frozen
 * recommendation id and an entry flag that default to null and false.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior.projection

data class RelapseEpisodeEntry(val submissionId: String, val frozenRecommendationId: String? = null, val chooseActionOnEntry: Boolean = false)
