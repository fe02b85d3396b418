/*
 * Supplies the current time and new request ids as injectable functions.
 */
package com.tortelix.bridavik.repository.streak

data class LegacyBaselineMigrationRuntime(
    val nowMs: () -> Long,
    val requestId: () -> String
)
