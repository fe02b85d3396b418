/*
 * Holds one category's state over a millisecond time window, with an optional current candidate.
 */
package com.tortelix.bridavik.repository.recovery

data class PersonalMapCategory(
    val type: PersonalMapCategoryType,
    val windowStartedAtMs: Long,
    val windowEndedAtMs: Long,
    val level: PersonalMapLevel,
    val eligibleRootCount: Int,
    val current: PersonalMapCandidate?,
)
