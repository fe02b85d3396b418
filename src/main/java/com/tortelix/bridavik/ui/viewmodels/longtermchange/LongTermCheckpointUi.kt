/*
 * Holds the text for one checkpoint, along with its id, revision and evidence panel state, which
 * defaults to Hidden.
 */
package com.tortelix.bridavik.ui.viewmodels.longtermchange

data class LongTermCheckpointUi(
    val dateText: String,
    val horizonText: String,
    val stateLabel: String,
    val evidenceText: String,
    val checkpointId: String = "",
    val revision: Long = 0,
    val evidenceState: LongTermCheckpointEvidenceUiState = LongTermCheckpointEvidenceUiState.Hidden
)
