/*
 * Carries a revisioned candidate list bound to one risk window revision, event type and time
 * bucket.
 */
package com.tortelix.bridavik.repository.proactive

data class ProactiveActionCandidates(
    val candidateSetRevision: String,
    val riskWindowId: String,
    val riskWindowRevision: Long,
    val eventType: String,
    val timeBucket: String,
    val candidates: List<ProactiveActionCandidate>,
)
