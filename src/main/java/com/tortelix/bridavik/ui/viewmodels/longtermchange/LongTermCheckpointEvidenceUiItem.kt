/*
 * Pairs an evidence label with the record that a correction of it would target.
 */
package com.tortelix.bridavik.ui.viewmodels.longtermchange

data class LongTermCheckpointEvidenceUiItem(
    val label: String,
    val correctionTarget: LongTermEvidenceCorrectionTarget
)
