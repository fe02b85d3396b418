/*
 * Bundles a user's recommendation with a lifecycle kind, a client event id and an entry label.
 */
package com.tortelix.bridavik.repository.recovery

data class RecoveryRecommendationLifecycleEvent(
    val userId: String,
    val recommendation: RecoveryRecommendation,
    val kind: RecoveryRecommendationLifecycleKind,
    val clientEventId: String,
    val entry: String,
)
