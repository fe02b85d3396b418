/*
 * Result of reading checkpoint evidence: a ready list of items, or one of five states without
 * items: updating, unavailable, unsupported, inactive account or failure.
 */
package com.tortelix.bridavik.repository.longtermchange

sealed interface LongTermCheckpointEvidenceRead {

    data object Updating : LongTermCheckpointEvidenceRead

    data object Unavailable : LongTermCheckpointEvidenceRead

    data object Unsupported : LongTermCheckpointEvidenceRead

    data object AccountInactive : LongTermCheckpointEvidenceRead

    data object Failure : LongTermCheckpointEvidenceRead

    data class Ready(
        val items: List<LongTermCheckpointEvidenceItem>
    ) : LongTermCheckpointEvidenceRead
}
