/*
 * Declares the calls for reading, reconciling, and recording exposures and clicks for a user's
 * recommendation; implementations must supply reconcile and both record calls.
 */
package com.tortelix.bridavik.repository.recovery

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

interface RecoveryRecommendationOrchestrator {
    val authorizationChanges: Flow<*>
        get() = emptyFlow<Unit>()

    /**
     * Returns Unavailable unless an implementation overrides it.
     */
    suspend fun readCurrent(userId: String): RecoveryRecommendationReadState = RecoveryRecommendationReadState.Unavailable

    suspend fun reconcile(userId: String): RecoveryRecommendationReadState

    suspend fun recordExposure(
        userId: String,
        instanceId: String,
        entry: String,
    )

    suspend fun recordClick(
        userId: String,
        instanceId: String,
        entry: String = "recovery_center",
    )
}
