/*
 * Immutable value naming an execution kind, an optional duration in seconds and a versioned
 * resource.
 */
package com.tortelix.bridavik.repository.proactive

data class ProactiveExecutionSpec(
    val kind: String,
    val durationSeconds: Int?,
    val resourceId: String,
    val resourceVersion: Long,
)
