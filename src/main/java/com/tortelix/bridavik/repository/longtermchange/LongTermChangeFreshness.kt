/*
 * Freshness of a published projection: when it was last trusted, and whether a later pull failed
 * at failedAtMs.
 */
package com.tortelix.bridavik.repository.longtermchange

sealed interface LongTermChangeFreshness {

    val trustedAtMs: Long

    data class LastTrusted(
        override val trustedAtMs: Long,
        val failedAtMs: Long
    ) : LongTermChangeFreshness

    data class Current(
        override val trustedAtMs: Long
    ) : LongTermChangeFreshness
}
