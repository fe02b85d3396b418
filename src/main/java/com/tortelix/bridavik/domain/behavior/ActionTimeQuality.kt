/*
 * Validates an attempt's completion timing for a schema version, and checks that an update keeps
 * the timing already recorded.
 */
package com.tortelix.bridavik.domain.behavior

fun ActionAttempt.requireTimingValid(schemaVersion: Int) {
    if (schemaVersion == 1) {
        require(completedAt == null && outcomeReportedAt == null && timeQuality == null) {
            "v1 cannot assert completion timing"
        }
        return
    }
    // A null timeQuality fails here, so schemas above 1 need one of these three values.
    require(timeQuality in listOf("reliable", "unreliable", "unknown"))
    require(status == "completed" || completedAt == null)
    require(immediateResult != "unknown" || outcomeReportedAt == null)
    // Only reliable timing enforces startedAt ≤ completedAt ≤ outcomeReportedAt ≤ updatedAt.
    if (timeQuality == "reliable") {
        require(status != "completed" || completedAt != null)
        completedAt?.let {
            require(it <= updatedAt && startedAt <= it)
        }
        require(immediateResult == "unknown" || outcomeReportedAt != null)
        outcomeReportedAt?.let {
            require(completedAt != null && it <= updatedAt && completedAt <= it)
        }
    }
}

/**
 * Returns false if this update changes a completion or outcome time that previous already fixed.
 */
fun ActionAttempt.preservesTimingOf(previous: ActionAttempt): Boolean {
    if (previous.status == "completed" && completedAt != previous.completedAt) return false
    if (previous.outcomeReportedAt != null && outcomeReportedAt != previous.outcomeReportedAt) {
        return false
    }
    if (
        previous.immediateResult != "unknown" &&
        outcomeReportedAt != previous.outcomeReportedAt
    ) {
        return false
    }
    // Quality may drop from reliable but never rise to it, so going from unknown to reliable
    // returns false.
    return previous.timeQuality == "reliable" || timeQuality != "reliable"
}
