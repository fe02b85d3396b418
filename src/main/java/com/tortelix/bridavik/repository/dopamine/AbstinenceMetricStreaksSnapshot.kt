/*
 * Pairs one capture timestamp with separate porn and masturbation streak snapshots.
 */
package com.tortelix.bridavik.repository.dopamine

data class AbstinenceMetricStreaksSnapshot(
    val capturedAtMs: Long,
    val porn: AbstinenceMetricStreakSnapshot,
    val masturbation: AbstinenceMetricStreakSnapshot
)
