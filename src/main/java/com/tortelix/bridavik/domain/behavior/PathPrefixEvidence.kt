/*
 * Holds a list of path steps with the Long start and end of their window.
 */
package com.tortelix.bridavik.domain.behavior

data class PathPrefixEvidence(
    val actions: List<PathPrefixStep>,
    val windowStartedAt: Long,
    val windowEndedAt: Long,
)
