/*
 * Pairs an instance id with a start and expiry time and references to later facts.
 */
package com.tortelix.bridavik.repository.proactive

data class ProactiveObservationWindow(
    val instanceId: String,
    val startedAtMs: Long,
    val expiresAtMs: Long,
    val subsequentFacts: List<ProactiveSubsequentFactRef>
)
