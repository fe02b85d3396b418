/*
 * Holds the flow instance, attempt ids and identity of one reported attempt.
 */
package com.tortelix.bridavik.incident

data class IncidentAttempt(
    val flowInstanceId: String,
    val attemptId: String,
    val identity: IncidentIdentity,
)
