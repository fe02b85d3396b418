/*
 * Records whether a snapshot exists, its decoded recommendation and whether the payload is valid.
 */
package com.tortelix.bridavik.repository.recovery

data class RecoveryRecommendationStoreState(
    val snapshotExists: Boolean,
    val recommendation: RecoveryRecommendation?,
    val payloadValid: Boolean,
)
