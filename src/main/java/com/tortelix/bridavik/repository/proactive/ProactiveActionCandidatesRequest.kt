/*
 * Asks for one risk window's candidates, naming the revision the caller expects.
 */
package com.tortelix.bridavik.repository.proactive

data class ProactiveActionCandidatesRequest(
    val riskWindowId: String,
    val expectedRiskWindowRevision: Long,
)
