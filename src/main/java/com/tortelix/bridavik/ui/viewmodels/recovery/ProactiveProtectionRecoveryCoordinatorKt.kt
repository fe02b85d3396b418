/*
 * Loads a user's proactive-protection projection and edits its list of risk windows.
 * loadProactiveProtection syncs through the owner. If the sync fails, it falls back to the last
 * trusted snapshot, then hides eligible windows whose invitation the owner reports as not visible.
 * withoutRiskWindow filters through the same helper. Only Trusted and LastTrusted projections hold
 * a snapshot, and any other projection comes back unchanged.
 */
package com.tortelix.bridavik.ui.viewmodels.recovery

import com.tortelix.bridavik.repository.proactive.ProactiveProtectionProjection
import com.tortelix.bridavik.repository.proactive.ProactiveRiskWindow
import com.tortelix.bridavik.repository.proactive.ProactiveRiskWindowStatus

suspend fun RecoveryProgressLearningFeatures.loadProactiveProtection(
    userId: String,
    syncEnabled: Boolean,
    lastTrusted: ProactiveProtectionProjection
): ProactiveProtectionProjection {
    // With sync off, the owner is never called and no fallback applies.
    if (!syncEnabled) return ProactiveProtectionProjection.Disabled
    // A thrown exception is treated like a Failure returned by the owner.
    val synced = runCatching { proactiveProtectionOwner.sync(userId) }
        .getOrDefault(ProactiveProtectionProjection.Failure)
    // The fallback keeps the old snapshot but marks it LastTrusted. If there is no snapshot to
    // keep, the result stays Failure.
    val projection = if (synced == ProactiveProtectionProjection.Failure) {
        when (lastTrusted) {
            is ProactiveProtectionProjection.Trusted -> ProactiveProtectionProjection.LastTrusted(lastTrusted.snapshot)
            is ProactiveProtectionProjection.LastTrusted -> lastTrusted
            else -> ProactiveProtectionProjection.Failure
        }
    } else {
        synced
    }
    // This also runs on a fallback snapshot, so a stale snapshot loses eligible windows whose
    // invitation is not visible.
    return projection.filterRiskWindows { window ->
        proactiveProtectionOwner.invitationVisible(
            userId,
            window.riskWindowId,
            window.revision
        )
    }
}

// Drops eligible risk windows rejected by keepEligible; windows in other states are always kept.
private fun ProactiveProtectionProjection.filterRiskWindows(
    keepEligible: (ProactiveRiskWindow) -> Boolean
): ProactiveProtectionProjection {
    val snapshot = snapshotOrNull() ?: return this
    // A list that starts empty returns the projection unchanged. Only a list that the filter
    // empties becomes Disabled.
    if (snapshot.riskWindows.isEmpty()) return this
    val windows = snapshot.riskWindows
        .filterNot { window ->
            window.status == ProactiveRiskWindowStatus.ELIGIBLE && !keepEligible(window)
        }
    val filtered = snapshot.copy(riskWindows = windows)
    // For example, a snapshot with one ELIGIBLE window that keepEligible rejects becomes Disabled,
    // not an empty Trusted.
    if (windows.isEmpty()) return ProactiveProtectionProjection.Disabled
    return when (this) {
        is ProactiveProtectionProjection.Trusted -> ProactiveProtectionProjection.Trusted(filtered)
        is ProactiveProtectionProjection.LastTrusted -> ProactiveProtectionProjection.LastTrusted(filtered)
        else -> this
    }
}

fun RecoveryProgressLearningFeatures.dismissProactiveProtectionInvitation(
    userId: String,
    riskWindowId: String,
    revision: Long
) {
    // Blank ids or a revision of zero or less return without reaching the owner.
    if (userId.isBlank() || riskWindowId.isBlank() || revision <= 0L) return
    proactiveProtectionOwner.dismissInvitation(
        userId,
        riskWindowId,
        revision
    )
}

/**
 * Returns false when the projection has no snapshot. Both id and revision must match.
 */
fun ProactiveProtectionProjection.matchesRiskWindow(
    riskWindowId: String,
    revision: Long
): Boolean = snapshotOrNull()?.riskWindows?.any { window ->
    window.riskWindowId == riskWindowId && window.revision == revision
} == true

/**
 * Removes a window only while it is ELIGIBLE, because the helper keeps every other status. A
 * window at a different revision is kept.
 */
fun ProactiveProtectionProjection.withoutRiskWindow(
    riskWindowId: String,
    revision: Long
): ProactiveProtectionProjection = filterRiskWindows { window ->
    window.riskWindowId != riskWindowId || window.revision != revision
}

private fun ProactiveProtectionProjection.snapshotOrNull() = when (this) {
    is ProactiveProtectionProjection.Trusted -> snapshot
    is ProactiveProtectionProjection.LastTrusted -> snapshot
    else -> null
}

/** The form in which the recovery view model calls [loadProactiveProtection]: the features first. */
@JvmName("loadProactiveProtectionOf")
suspend fun loadProactiveProtection(
    features: RecoveryProgressLearningFeatures,
    userId: String,
    syncEnabled: Boolean,
    lastTrusted: ProactiveProtectionProjection
): ProactiveProtectionProjection = features.loadProactiveProtection(userId, syncEnabled, lastTrusted)

/** The form in which the recovery view model calls [dismissProactiveProtectionInvitation]: the features first. */
@JvmName("dismissProactiveProtectionInvitationOf")
fun dismissProactiveProtectionInvitation(
    features: RecoveryProgressLearningFeatures,
    userId: String,
    riskWindowId: String,
    revision: Long
) = features.dismissProactiveProtectionInvitation(userId, riskWindowId, revision)
