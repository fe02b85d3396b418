/*
 * Rates how far an action attempt's times can be trusted by anchoring its wall-clock start to a
 * monotonic elapsed-realtime reading. start stores that pair, quality compares how far each clock
 * has moved, and forget drops the pair. All three synchronize on one shared anchor map, which
 * evicts its oldest entry once it holds more than 64.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.ActionAttempt
import kotlin.math.abs

internal class EpisodeActionClock(
    private val clock: BehaviorClock,
) {
    // Maps "userId:attemptId" to (wall-clock start, elapsed-realtime start).
    private val anchors = EpisodeActionClockAnchors()

    @Synchronized
    fun start(userId: String, attemptId: String, startedAt: Long): String {
        // With no monotonic reading nothing is stored, so quality later answers unknown or
        // unreliable for this attempt.
        val elapsedRealtime = clock.elapsedRealtime() ?: return "unknown"
        anchors[anchorKey(userId, attemptId)] = Pair(startedAt, elapsedRealtime)
        return "reliable"
    }

    @Synchronized
    fun quality(
        userId: String,
        attempt: ActionAttempt,
        currentWallTime: Long,
    ): String {
        val anchor = anchors[anchorKey(userId, attempt.actionAttemptId)]
        val nowRealtime = clock.elapsedRealtime()
        if (attempt.timeQuality == "unreliable" || currentWallTime < (attempt.completedAt ?: attempt.startedAt)) {
            return "unreliable"
        }
        if (attempt.timeQuality != "reliable" || anchor == null || nowRealtime == null) {
            return "unknown"
        }
        val elapsedRealtime = nowRealtime - anchor.second
        val wallDelta = currentWallTime - anchor.first
        // Wall-clock time that moved differently from the monotonic clock means the clock was changed.
        val drift = wallDelta.toDouble() - elapsedRealtime
        // Example: anchor (1_000_000, 50_000), realtime 60_000, wall 1_016_000 gives drift 16_000
        // - 10_000 = 6_000, over 5_000, so unreliable.
        return if (nowRealtime < anchor.second || currentWallTime < anchor.first || abs(drift) > MAX_DRIFT_MILLIS) {
            "unreliable"
        } else {
            "reliable"
        }
    }

    @Synchronized
    fun forget(userId: String, attemptId: String) {
        anchors.remove(anchorKey(userId, attemptId))
    }

    private fun anchorKey(userId: String, attemptId: String) = "$userId:$attemptId"

    private companion object {
        const val MAX_ANCHORS = 64
        const val MAX_DRIFT_MILLIS = 5_000
    }
}
