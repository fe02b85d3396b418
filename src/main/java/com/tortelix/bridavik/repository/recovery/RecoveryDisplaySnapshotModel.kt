/*
 * Holds a computed recovery result with its date, model version, dirty flag and update time, plus
 * an optional recommendation and its validity flag.
 */
package com.tortelix.bridavik.repository.recovery

import com.tortelix.bridavik.utils.recovery.RecoveryModel
import java.time.LocalDate

data class RecoveryDisplaySnapshotModel(
    val result: RecoveryModel.Result,
    val calculatedDate: LocalDate,
    val modelVersion: Int,
    val sourceDirty: Boolean,
    val updatedAt: Long,
    val recommendation: RecoveryRecommendation? = null,
    val recommendationPayloadValid: Boolean = true,
)
