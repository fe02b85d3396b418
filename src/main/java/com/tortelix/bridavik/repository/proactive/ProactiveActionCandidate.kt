/*
 * Holds one candidate action as an immutable data class, so candidates with equal fields compare
 * equal.
 */
package com.tortelix.bridavik.repository.proactive

data class ProactiveActionCandidate(
    val actionKey: String,
    val reasonKey: String,
    val displayKey: String,
    val evidenceRevision: String?,
    val personalized: Boolean,
    val executionSpec: ProactiveExecutionSpec
)
