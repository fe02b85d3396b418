/*
 * Carries an erasure version plus a nullable context snapshot and nullable decision resolution.
 */
package com.tortelix.bridavik.domain.behavior

data class CurrentContextResult(
    val erasureVersion: Long,
    val context: CurrentContextSnapshot?,
    val decision: NextDecisionResolution?
)
