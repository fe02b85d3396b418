package com.tortelix.bridavik.repository.streak

import java.util.UUID

internal fun ReportedStreakLocalReading.reportedDays(): Int? {
    val startedAtMs = reading.startedAtMs?.takeIf { reading.isReadable && it > 0L } ?: return null
    // Whole days, rounded down: 36 hours (129,600,000 ms) gives 1. A capture before the start
    // counts as 0, and anything over a million days yields null.
    return ((capturedAtMs - startedAtMs).coerceAtLeast(0L) / 86_400_000L)
        .takeIf { it in 0L..1_000_000L }
        ?.toInt()
}

fun ReportedStreakLocalState.validate() {
    UUID.fromString(senderId)
    UUID.fromString(datasetId)
    check(datasetEpoch >= 0 && revision >= 0)
    acceptedDays?.let { check(it in 0..1_000_000) }
    pending?.let {
        UUID.fromString(it.reportId)
        check(it.senderId == senderId && it.datasetId == datasetId && it.revision.toLong() == revision)
        check(it.baseVersion.toLong() >= 0 && it.days in 0..1_000_000)
    }
}
