/*
 * Refreshes the reported streak while a lifecycle is at least STARTED, triggered by the current
 * session's clock readings and by a fixed one-minute tick. A signal flow follows the auth session,
 * and the class merges it with the ticks and calls the refresh action for each emission. Signal
 * failures from ordinary exceptions resubscribe after a pause.
 */
package com.tortelix.bridavik.repository.streak

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch

/**
 * Serves both as the pause before resubscribing a failed signal stream and as the tick period.
 */
private const val FOREGROUND_RETRY_INTERVAL_MS = 60_000L

// Emits a signal once when signed out, otherwise on every clock reading of the current session.
internal fun foregroundReadingSignals(
    repository: StreakClockRepository,
    preferences: EncryptedUserPreferences,
): Flow<Unit> =
    preferences.authSessionIdFlow.flatMapLatest {
        // The emitted id is ignored: each change re-reads the authenticated session, and
        // flatMapLatest cancels the previous session's reading stream.
        val sessionId = preferences.authenticatedSession()?.first
        if (sessionId == null) {
            flowOf(Unit)
        } else {
            repository.observeReading(sessionId).map {}
        }
    }

@Singleton
class ReportedStreakForegroundDelivery internal constructor(
    private val signals: Flow<Unit>,
    private val refresh: suspend () -> Unit,
) {
    /**
     * Adapts the injected collaborators to the primary constructor, which takes a signal flow and
     * refresh action directly.
     */
    @Inject
    constructor(
        reporter: ReportedStreakReporter,
        clock: StreakClockRepository,
        preferences: EncryptedUserPreferences,
    ) : this(
        signals = foregroundReadingSignals(clock, preferences),
        refresh = { reporter.refreshCurrentReading() },
    )

    fun observeForeground(lifecycle: Lifecycle, scope: CoroutineScope): Job =
        scope.launch {
            // Collection starts on reaching STARTED and is cancelled below it; each restart begins
            // the 60,000 ms tick timer anew.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Ordinary exceptions restart the signal stream after a pause; anything else ends it.
                val source = signals
                    .retryWhen { cause, _ ->
                        if (cause is CancellationException || cause !is Exception) {
                            false
                        } else {
                            delay(FOREGROUND_RETRY_INTERVAL_MS)
                            true
                        }
                    }
                // Periodic refresh independent of the signal stream.
                val ticks = flow {
                    while (true) {
                        delay(FOREGROUND_RETRY_INTERVAL_MS)
                        emit(Unit)
                    }
                }
                // Refresh runs inside collect, so later signals wait until it returns.
                merge(source, ticks).collect { refresh() }
            }
        }
}
