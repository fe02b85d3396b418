package com.tortelix.bridavik.repository.recovery

import java.time.Instant
import java.time.ZoneId

/** An immutable forecast payload with its per-day predictions. */
data class HealthForecast(
    val snapshotId: String,
    val modelId: String,
    val generatedAt: Instant,
    val timezone: ZoneId,
    val days: List<HealthPredictionDay>,
    val recentRecords: HealthRecordEvidence? = null,
)
