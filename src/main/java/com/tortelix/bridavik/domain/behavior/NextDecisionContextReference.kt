/*
 * Holds a snapshot id with its erasure, consent and expiry numbers.
 */
package com.tortelix.bridavik.domain.behavior

data class NextDecisionContextReference(
    val snapshotId: String,
    val erasureVersion: Long,
    val consentVersion: Long,
    val expiresAt: Long,
)
