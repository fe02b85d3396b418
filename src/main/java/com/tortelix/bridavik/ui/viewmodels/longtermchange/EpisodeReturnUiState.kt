/*
 * Represents the screen's possible states: idle, loading, failed, or ready, where ready holds a
 * user's episode return fact.
 */
package com.tortelix.bridavik.ui.viewmodels.longtermchange

import com.tortelix.bridavik.repository.longtermchange.EpisodeReturnFact

sealed interface EpisodeReturnUiState {
    data object Idle : EpisodeReturnUiState

    data object Loading : EpisodeReturnUiState

    /**
     * Both flags default to false, so a newly built Ready shows no submission in progress and no
     * sync failure.
     */
    data class Ready(
        val userId: String,
        val fact: EpisodeReturnFact,
        val submitting: Boolean = false,
        val syncFailed: Boolean = false
    ) : EpisodeReturnUiState

    data object Failed : EpisodeReturnUiState
}
