/*
 * Holds one stored context record for a user, with its source, erasure and consent versions and
 * its timestamps.
 */
package com.tortelix.bridavik.domain.behavior

data class CurrentContextSnapshot(
    val id: String,
    val userId: String,
    val sourceType: String,
    val sourceEventId: String,
    val sourceRevision: String?,
    val erasureVersion: Long,
    val consentVersion: Long,
    val values: CurrentContextValues,
    val observedAt: Long,
    val expiresAt: Long,
    val retentionExpiresAt: Long
){val reference: NextDecisionContextReference
    /**
     * Rebuilt on each read, so the reference always matches the snapshot's id, versions and
     * expiry.
     */
    get () = NextDecisionContextReference(id,erasureVersion,consentVersion,expiresAt)
}
