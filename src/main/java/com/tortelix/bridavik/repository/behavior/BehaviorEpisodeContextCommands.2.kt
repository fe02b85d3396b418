package com.tortelix.bridavik.repository.behavior

import android.database.sqlite.SQLiteException
import com.tortelix.bridavik.domain.behavior.CurrentContextCommand
import com.tortelix.bridavik.domain.behavior.CurrentContextTransportResult
import com.tortelix.bridavik.domain.behavior.CurrentContextWireCodec
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal suspend fun RoomBehaviorEpisodeLifecycle.clearCurrentContext(
    userId: String,
): LifecycleOutcome {
    // Invalidated before waiting on the per-user lock, so the old context stops being used even
    // while another clear runs.
    invalidateContext(userId)
    val lock = contextClearLocks.getOrPut(userId) { Mutex() }
    lock.withLock {
        try {
            val storage = currentContexts
                ?: return LifecycleOutcome.Unavailable("current_context_storage_unavailable")
            val row = storage.beginClear(userId)
            cachePruner.prune(now = clock.now())
            // Signals the local clear before the server confirms it.
            contextChanges.update { it + 1L }
            val session = activeContextSession(userId)
                ?: return LifecycleOutcome.Unavailable("current_context_clear_pending")
            val request: CurrentContextCommand = boundClearRequest(session, row)
                ?: return LifecycleOutcome.Unavailable("current_context_clear_pending")
            val submitted = recommendationSource.submitCurrentContext(session, request)
            // Only an acceptance that matches this request completes the clear. Any other
            // acceptance leaves it pending.
            if (
                submitted is CurrentContextTransportResult.Accepted &&
                CurrentContextWireCodec.matches(request, submitted.result)
            ) {
                storage.finishClear(
                    userUlid = userId,
                    request = request,
                    erasureVersion = submitted.result.erasureVersion,
                )
                contextChanges.update { it + 1L }
                return LifecycleOutcome.NoDecision("current_context_cleared")
            }
            if (
                submitted is CurrentContextTransportResult.Rejected &&
                submitted.code == "current_context_conflict"
            ) {
                // A conflict replaces the pending clear request. Other rejections keep it for a
                // later attempt.
                storage.replaceRejectedClear(userId, request.requestId)
            }
            return LifecycleOutcome.Unavailable("current_context_clear_pending")
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not reported as an unavailable outcome.
            throw e
        } catch (e: SQLiteException) {
            // Storage failures are reported as unavailable rather than propagated.
            return LifecycleOutcome.Unavailable("current_context_storage_unavailable")
        } catch (e: IllegalStateException) {
            return LifecycleOutcome.Unavailable("current_context_storage_unavailable")
        }
    }
}
