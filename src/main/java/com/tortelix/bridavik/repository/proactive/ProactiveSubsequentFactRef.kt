/*
 * Immutable value pairing a reference string with its fact type, millisecond time and status.
 */
package com.tortelix.bridavik.repository.proactive

data class ProactiveSubsequentFactRef(
    val ref: String,
    val factType: String,
    val occurredAtMs: Long,
    val status: String
)
