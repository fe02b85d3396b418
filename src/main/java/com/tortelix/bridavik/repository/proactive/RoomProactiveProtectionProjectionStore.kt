package com.tortelix.bridavik.repository.proactive

internal const val CHANNEL_RECEIPT_INITIAL_BACKOFF_MS = 30_000L

internal const val CHANNEL_RECEIPT_MAX_AGE_MS = 604_800_000L

internal const val CHANNEL_RECEIPT_MAX_BACKOFF_EXPONENT = 10

internal const val CHANNEL_RECEIPT_MAX_BACKOFF_MS = 21_600_000L

internal const val PROACTIVE_CONTRACT_VERSION = 1

internal const val PROACTIVE_CONTRACT_VERSION_V2 = 2

internal const val PROACTIVE_MODEL_VERSION = "proactive_protection_v1"

internal const val PROACTIVE_DISPLAY_VERSION = "proactive_protection_display_v1"

private val STORED_CHANGE_CURSOR_PATTERN = "^[0-9a-f]{64}$".toRegex()

fun channelReceiptRetryState(
    firstAttemptMs: Long,
    lastAttemptMs: Long,
    attempts: Int,
    nowMs: Long
): ChannelReceiptRetryState {
    // Age is measured from the first attempt and checked before anything else, so a receipt older
    // than 7 days (604,800,000 ms) expires even with no attempts.
    if (nowMs - firstAttemptMs >= CHANNEL_RECEIPT_MAX_AGE_MS) {
        return ChannelReceiptRetryState.EXPIRED
    }
    // Zero or negative attempts are ready at once.
    if (attempts <= 0) {
        return ChannelReceiptRetryState.READY
    }
    // Doubling from 30 s: attempt 1 waits 30 s, attempt 2 waits 60 s. The exponent is clamped to
    // 0..10, which also keeps the shift from overflowing.
    val delay = CHANNEL_RECEIPT_INITIAL_BACKOFF_MS shl
        (attempts - 1).coerceIn(0, CHANNEL_RECEIPT_MAX_BACKOFF_EXPONENT)
    // Only exponent 10 (30,000 × 1024 = 30,720,000 ms) exceeds the 6 h cap of 21,600,000 ms.
    val boundedDelay = delay.coerceAtMost(CHANNEL_RECEIPT_MAX_BACKOFF_MS)
    return if (nowMs - lastAttemptMs >= boundedDelay) {
        ChannelReceiptRetryState.READY
    } else {
        ChannelReceiptRetryState.BACKING_OFF
    }
}

/**
 * The equality checks against sortedBy require the lists to be stored already ordered, not merely
 * sortable.
 */
private fun ProactiveProtectionSnapshot.validStoredCollections(): Boolean {
    val riskWindowIds = riskWindows.map { it.riskWindowId }
    val planIds = plans.map { it.planId }
    val instanceIds = instances.map { it.instanceId }
    val decisionIds = instances.map { it.decisionInstanceId }
    return riskWindowIds.size == riskWindowIds.toSet().size &&
        planIds.size == planIds.toSet().size &&
        plans.size <= 1 &&
        instanceIds.size == instanceIds.toSet().size &&
        decisionIds.size == decisionIds.toSet().size &&
        instances == instances.sortedBy { it.scheduledAtMs } &&
        instances.all { instance -> plans.any { it.planId == instance.planId } } &&
        observationWindows.map { it.instanceId }.toSet().size ==
        observationWindows.size &&
        observationWindows == observationWindows.sortedBy { it.startedAtMs } &&
        observationWindows.all { window ->
            window.expiresAtMs == window.startedAtMs + 86_400_000L &&
                window.subsequentFacts.map { it.factType to it.ref }.toSet().size ==
                window.subsequentFacts.size &&
                window.subsequentFacts.all { fact ->
                    fact.occurredAtMs in window.startedAtMs..window.expiresAtMs &&
                        fact.factType in listOf("sos", "relapse_recovery") &&
                        fact.status in listOf("active", "redacted", "invalidated")
                }
        } &&
        planReviews.map { it.planId }.toSet().size == planReviews.size &&
        planReviews.all { review ->
            plans.any { it.planId == review.planId } &&
                review.runningDays in 1..28 &&
                review.instanceCounts.values.all { it >= 0 } &&
                review.outcomeCounts.values.all { it >= 0 } &&
                review.actionCompleted in 0..review.actionStarted &&
                review.activeSubsequentFactCount >= 0
        }
}

/**
 * Entries must be contract 1 even when the snapshot itself is contract 2.
 */
private fun ProactiveProtectionSnapshot.validStoredContracts(): Boolean =
    riskWindows.all { it.contractVersion == PROACTIVE_CONTRACT_VERSION } &&
        plans.all { it.contractVersion == PROACTIVE_CONTRACT_VERSION } &&
        instances.all {
            it.contractVersion == PROACTIVE_CONTRACT_VERSION &&
                it.decisionContractVersion == PROACTIVE_CONTRACT_VERSION &&
                it.expiresAtMs > it.scheduledAtMs
        }

private fun ProactiveProtectionSnapshot.validStoredIdentity(): Boolean =
    contractVersion in listOf(
        PROACTIVE_CONTRACT_VERSION,
        PROACTIVE_CONTRACT_VERSION_V2
    ) &&
        modelVersion == PROACTIVE_MODEL_VERSION &&
        displayVersion == PROACTIVE_DISPLAY_VERSION &&
        snapshotVersion > 0L &&
        serverTimeMs > 0L &&
        gates.contractVersion == contractVersion &&
        gates.configVersion > 0L &&
        changeCursor?.matches(STORED_CHANGE_CURSOR_PATTERN) == true

/**
 * Checks that a stored snapshot carries a known contract identity, a state
 * consistent with its reason and internally consistent collections.
 */
internal fun validStoredProjection(snapshot: ProactiveProtectionSnapshot): Boolean {
    val stateValid = when (snapshot.state) {
        // READY needs at least one risk window.
        ProactiveProtectionSnapshotState.READY -> snapshot.reason == "eligible_risk_window" &&
            snapshot.riskWindows.isNotEmpty()
        ProactiveProtectionSnapshotState.LEARNING -> snapshot.reason in listOf(
            "insufficient_evidence",
            "risk_window_withdrawn"
        )
    }
    return snapshot.validStoredIdentity() &&
        snapshot.validStoredCollections() &&
        stateValid &&
        snapshot.validStoredContracts()
}
