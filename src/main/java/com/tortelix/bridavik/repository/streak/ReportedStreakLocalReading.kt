/*
 * Holds one streak clock reading with its session, dataset epoch and capture time.
 */
package com.tortelix.bridavik.repository.streak

data class ReportedStreakLocalReading(
    val userId: String,
    val sessionId: String,
    val datasetEpoch: Long,
    val reading: StreakClockReading,
    val capturedAtMs: Long
)
