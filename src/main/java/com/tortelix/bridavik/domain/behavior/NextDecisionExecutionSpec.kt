/*
 * Execution spec that supportsExecution compares by equality for each action.
 */
package com.tortelix.bridavik.domain.behavior

data class NextDecisionExecutionSpec(
    val kind: String,
    val durationSeconds: Int?,
    val resourceId: String,
    val resourceVersion: Long,
)
