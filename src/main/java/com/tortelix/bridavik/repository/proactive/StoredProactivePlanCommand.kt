/*
 * Pairs a plan command request with a plan id.
 */
package com.tortelix.bridavik.repository.proactive

data class StoredProactivePlanCommand(
    val planId: String,
    val request: ProactivePlanCommandRequest
)
