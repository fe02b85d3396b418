/*
 * Holds one user's progress counters and reconcile time; a new record needs only userId, since
 * every other field defaults to zero.
 */
package com.tortelix.bridavik.database.entities

data class RecoveryProgressSnapshot(
    val userId: String,
    val journeyDaysHighWater: Int = 0,
    val relapseDaysHighWater: Int = 0,
    val totalCheckinsHighWater: Int = 0,
    val totalNaturalDaysHighWater: Int = 0,
    val totalDiariesHighWater: Int = 0,
    val totalEarlyRiseHighWater: Int = 0,
    val lastReconciledAt: Long = 0,
)
