/*
 * Nullable millisecond timestamps for when a plan was paused, resumes and was closed.
 */
package com.tortelix.bridavik.repository.proactive

internal data class ProactivePlanLifecycle(
    val pausedAtMs: Long?,
    val resumeAfterMs: Long?,
    val closedAtMs: Long?,
)
