/*
 * One evidence entry: its kind, its source id and a correction owner.
 */
package com.tortelix.bridavik.repository.longtermchange

data class LongTermCheckpointEvidenceItem(
    val kind: LongTermCheckpointEvidenceKind,
    val sourceId: String,
    val correctionOwner: LongTermCheckpointCorrectionOwner
)
