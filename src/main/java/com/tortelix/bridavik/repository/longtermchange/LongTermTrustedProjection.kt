/*
 * Same snapshot fields as an upsert, plus a trustedAtMs timestamp.
 */
package com.tortelix.bridavik.repository.longtermchange

data class LongTermTrustedProjection(
    val snapshotId: String?,
    val revision: Long,
    val payloadJson: String,
    val serverTimeMs: Long,
    val trustedAtMs: Long
)
