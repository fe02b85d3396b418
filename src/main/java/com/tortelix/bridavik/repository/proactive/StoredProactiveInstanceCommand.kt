/*
 * Pairs an instance command request with an instance id.
 */
package com.tortelix.bridavik.repository.proactive

data class StoredProactiveInstanceCommand(
    val instanceId: String,
    val request: ProactiveInstanceCommandRequest
)
