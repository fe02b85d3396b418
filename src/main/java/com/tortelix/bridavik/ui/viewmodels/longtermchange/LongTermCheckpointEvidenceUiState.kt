/*
 * Models a checkpoint's evidence panel as hidden, loading, updating or unavailable, or as ready
 * with its items.
 */
package com.tortelix.bridavik.ui.viewmodels.longtermchange

sealed interface LongTermCheckpointEvidenceUiState {
    data object Hidden : LongTermCheckpointEvidenceUiState
    data object Loading : LongTermCheckpointEvidenceUiState
    data object Updating : LongTermCheckpointEvidenceUiState
    data object Unavailable : LongTermCheckpointEvidenceUiState
    /**
     * Only this state carries items, and nothing stops the list from being empty.
     */
    data class Ready(
        val items: List<LongTermCheckpointEvidenceUiItem>
    ) : LongTermCheckpointEvidenceUiState
}
