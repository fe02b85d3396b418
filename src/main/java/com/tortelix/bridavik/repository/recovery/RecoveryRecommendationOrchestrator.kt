package com.tortelix.bridavik.repository.recovery

import te.i_2
import te.j

interface RecoveryRecommendationOrchestrator {
    val authorizationChanges: j
        get() = i_2.a

    /**
     * Defaults to Unavailable, so implementations that do not override it never report a
     * recommendation.
     */
    suspend fun readCurrent(userId: String): RecoveryRecommendationReadState = RecoveryRecommendationReadState.Unavailable

    suspend fun reconcile(userId: String): RecoveryRecommendationReadState

    suspend fun recordExposure(
        userId: String,
        clientEventId: String,
        entry: String,
    )

    /**
     * Only clicks default entry to "recovery_center"; exposures must always name one.
     */
    suspend fun recordClick(
        userId: String,
        clientEventId: String,
        entry: String = "recovery_center",
    )
}
