/*
 * Pairs an instance id and attempt number with the time, in milliseconds, that it occurred.
 */
package com.tortelix.bridavik.repository.proactive

data class ProactiveHomePresentation(
    val instanceId: String,
    val attempt: Int,
    val occurredAtMs: Long,
)
