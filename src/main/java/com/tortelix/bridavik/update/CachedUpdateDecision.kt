/*
 * Pairs an update decision with the time, in milliseconds, when it was checked.
 */
package com.tortelix.bridavik.update

data class CachedUpdateDecision(
    val decision: UpdateDecision,
    val checkedAtMillis: Long,
)
