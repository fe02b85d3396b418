/*
 * Names what an evidence correction targets: recovery progress as a whole, one relapse submission
 * by id, or one SOS event by id.
 */
package com.tortelix.bridavik.ui.viewmodels.longtermchange

sealed interface LongTermEvidenceCorrectionTarget {
    data object RecoveryProgress : LongTermEvidenceCorrectionTarget

    data class Relapse(
        val submissionId: String
    ) : LongTermEvidenceCorrectionTarget

    data class SOS(
        val eventId: String
    ) : LongTermEvidenceCorrectionTarget
}
