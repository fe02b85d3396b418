/*
 * Keeps one IM2 realtime websocket connection up while the app is in the foreground and keeps
 * local conversations caught up after each connect. Connection states from wsManager reach
 * onConnectionStateChanged. CONNECTED resubscribes tracked conversations, syncs the repository and
 * pages in newer messages for the active conversation, while FAILED, DISCONNECTED and
 * AUTH_REFRESH_REQUIRED schedule a delayed attempt paced by reconnectPolicy. The url, token and
 * authRecovery session pair live here under reconnectLock, together with the job slots and the
 * attempt counter, and credentialsVersion lets a pending attempt see that credentials changed
 * under it. Nothing connects or reconnects until onAppForeground has run.
 */
package com.tortelix.bridavik.data.im2.realtime

import android.util.Log
import com.tortelix.bridavik.data.im2.remote.ws.Im2WebSocketManager
import com.tortelix.bridavik.data.im2.remote.ws.Im2WsConnectionState
import com.tortelix.bridavik.domain.im2.repository.Im2ActiveConversationTracker
import com.tortelix.bridavik.domain.im2.repository.Im2Repository
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * When authRecovery is null, sessionFor is never consulted so the session stays null, and
 * recoverAuth always yields Rejected.
 */
@Singleton
class Im2RealtimeCoordinator(
    private val wsManager: Im2WebSocketManager,
    private val repository: Im2Repository,
    private val reconnectPolicy: Im2ReconnectPolicy = Im2ReconnectPolicy(),
    private val scope: CoroutineScope,
    private val authRecovery: Im2SocketAuthRecovery? = null,
) : Im2ActiveConversationTracker {
    /**
     * The scope built here uses a SupervisorJob on Dispatchers.IO, so one failing child (a sync or
     * an attempt) does not cancel the others.
     */
    @Inject
    constructor(
        wsManager: Im2WebSocketManager,
        repository: Im2Repository,
        reconnectPolicy: Im2ReconnectPolicy,
        authRecovery: Im2SocketAuthRecovery,
    ) : this(
        wsManager = wsManager,
        repository = repository,
        reconnectPolicy = reconnectPolicy,
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
        authRecovery = authRecovery,
    )

    /**
     * Conversation ids resubscribed after every CONNECTED; a concurrent set because tracking calls
     * run without reconnectLock.
     */
    private val trackedSubscriptions = ConcurrentHashMap.newKeySet<String>()
    /**
     * Per conversation, the local seq at which a catch-up last started; a catch-up at the same seq
     * is skipped until the entry is removed on failure, on leaving the conversation, on connection
     * loss, or on clear.
     */
    private val lastAfterSeqRequested = ConcurrentHashMap<String, Long>()
    /**
     * Serialises repository.sync so the foreground sync and the post-connect sync never overlap.
     */
    private val syncMutex = Mutex()
    /**
     * Monitor for credentials, job slots and reconnectAttempt; the same thread may re-enter it, so
     * nested calls such as disconnectAndClearCredentials from setWsCredentials do not block.
     */
    private val reconnectLock = Any()

    @Volatile
    private var reconnectJob: Job? = null

    @Volatile
    private var stableConnectionJob: Job? = null

    @Volatile
    private var connectionObserverJob: Job? = null

    /**
     * Attempt index handed to reconnectPolicy; reset to 0 on a token change, on clear, or after a
     * stable connection window.
     */
    @Volatile
    private var reconnectAttempt = 0

    /**
     * While false, no connect starts, and a CONNECTED state is answered with a disconnect.
     */
    @Volatile
    private var isAppForeground = false

    // Bumped whenever credentials change so pending reconnect attempts can detect they are stale.
    private var credentialsVersion = 0L

    @Volatile
    private var lastWsUrl: String? = null

    @Volatile
    private var lastWsToken: String? = null
    /**
     * Once set, a token whose sessionFor is null is ignored, and a token mapping to a different
     * session clears all state.
     */
    private var lastWsSession: Pair<String, String>? = null

    @Volatile
    private var activeConversationId: String? = null

    /**
     * Connects only if setWsCredentials actually stored these values. For example, with a session
     * held and a token mapping to no session, setWsCredentials returns early, lastWsToken still
     * differs from token, and nothing happens.
     */
    fun connectNow(
        url: String,
        token: String,
    ) {
        setWsCredentials(url, token)
        synchronized(reconnectLock) {
            if (!isAppForeground || lastWsUrl != url || lastWsToken != token) return
            if (token.isBlank() ||
                wsManager.isConnectedOrConnecting()
            ) {
                return
            }
            // AUTH_REFRESH_REQUIRED goes through the reconnect path, which runs auth recovery
            // before connecting; AUTH_FAILED leaves the socket down; any other state connects
            // directly with the given token.
            val connectionState = wsManager.connectionState.value
            when (connectionState) {
                Im2WsConnectionState.AUTH_REFRESH_REQUIRED -> startReconnect(ReconnectTrigger.AUTH_REFRESH_REQUIRED)
                Im2WsConnectionState.AUTH_FAILED -> return
                else -> {
                    wsManager.connect(url, token)
                }
            }
        }
    }

    /**
     * Bumping credentialsVersion makes any in-flight attempt fail canReconnect after its delay or
     * auth recovery; isAppForeground is left as is.
     */
    fun disconnectAndClearCredentials() {
        synchronized(reconnectLock) {
            stopReconnect(resetAttempt = true)
            lastWsUrl = null
            lastWsToken = null
            lastWsSession = null
            credentialsVersion += 1
            trackedSubscriptions.clear()
            activeConversationId = null
            lastAfterSeqRequested.clear()
            wsManager.disconnect()
        }
    }

    /**
     * Pending jobs are cancelled under the lock and the disconnect happens after it;
     * reconnectAttempt is kept, so backoff resumes at the same step in the foreground.
     */
    fun onAppBackground() {
        synchronized(reconnectLock) {
            isAppForeground = false
            reconnectJob?.cancel()
            reconnectJob = null
            stableConnectionJob?.cancel()
            stableConnectionJob = null
        }
        wsManager.disconnect()
    }

    /**
     * If connected, only sync; if still connecting, wait for CONNECTED to do the rest; otherwise
     * start an attempt, which still waits the policy delay for the current attempt.
     */
    fun onAppForeground() {
        isAppForeground = true
        if (wsManager.isConnected()) {
            requestSync()
        } else if (!wsManager.isConnectedOrConnecting()) {
            startReconnect(ReconnectTrigger.APP_FOREGROUND)
        }
    }

    fun onConnectionStateChanged(state: Im2WsConnectionState) {
        when (state) {
            Im2WsConnectionState.CONNECTED -> {
                synchronized(reconnectLock) {
                    reconnectJob?.cancel()
                    reconnectJob = null
                }
                // A connection can finish after the app went to the background, so it is dropped
                // here instead of kept.
                if (!isAppForeground) {
                    wsManager.disconnect()
                    return
                }
                // The attempt budget is reset only if this connection survives the stable window.
                scheduleStableBudgetReset()
                scope.launch {
                    handleConnectedAfterReconnect()
                }
            }

            Im2WsConnectionState.FAILED -> {
                synchronized(reconnectLock) {
                    stableConnectionJob?.cancel()
                    stableConnectionJob = null
                }
                // Forgetting the active conversation's mark lets the post-reconnect catch-up run
                // again even when the local seq has not moved.
                activeConversationId?.let(lastAfterSeqRequested::remove)
                startReconnect(ReconnectTrigger.CONNECTION_FAILED)
            }

            Im2WsConnectionState.DISCONNECTED -> {
                synchronized(reconnectLock) {
                    stableConnectionJob?.cancel()
                    stableConnectionJob = null
                }
                activeConversationId?.let(lastAfterSeqRequested::remove)
                startReconnect(ReconnectTrigger.CONNECTION_DISCONNECTED)
            }

            Im2WsConnectionState.AUTH_REFRESH_REQUIRED -> {
                synchronized(reconnectLock) {
                    stableConnectionJob?.cancel()
                    stableConnectionJob = null
                }
                activeConversationId?.let(lastAfterSeqRequested::remove)
                startReconnect(ReconnectTrigger.AUTH_REFRESH_REQUIRED)
            }

            // Terminal: credentials are wiped, and startReconnect refuses while wsManager still
            // reports AUTH_FAILED.
            Im2WsConnectionState.AUTH_FAILED -> {
                disconnectAndClearCredentials()
            }

            Im2WsConnectionState.CONNECTING -> Unit
        }
    }

    /**
     * A conversation made active is tracked for resubscribe but never untracked here; clearing the
     * active id forgets the old mark, switching between two ids does not.
     */
    override fun setActiveConversation(conversationId: String?) {
        val old = activeConversationId
        activeConversationId = conversationId
        if (conversationId != null) {
            trackSubscription(conversationId)
        }
        if (old != null && conversationId == null) {
            lastAfterSeqRequested.remove(old)
        }
    }

    fun setWsCredentials(
        url: String,
        token: String,
    ) {
        // sessionFor runs outside the lock, before the session comparison.
        val session = authRecovery?.sessionFor(token)
        synchronized(reconnectLock) {
            val previousSession = lastWsSession
            if (previousSession != null && session == null) {
                return
            }
            // A different session wipes everything, then the new values are still stored below.
            // Example: held session (A,B), new token maps to (C,D); the clear bumps the version,
            // lastWsSession becomes null, so the version is bumped again and the attempt count
            // resets because lastWsToken is null.
            if (previousSession != null && session != previousSession) {
                disconnectAndClearCredentials()
            }
            if (lastWsUrl != url || lastWsSession != session) {
                credentialsVersion += 1
            }
            lastWsUrl = url
            // Re-sending the same token keeps the current backoff step.
            if (lastWsToken != token) {
                reconnectAttempt = 0
            }
            lastWsToken = token
            lastWsSession = session
        }
    }

    fun startObservingConnectionState() {
        // At most one collector runs while the previous one is active; it then lives as long as
        // scope.
        if (connectionObserverJob?.isActive == true) return
        connectionObserverJob =
            scope.launch {
                wsManager.connectionState.collect { state ->
                    onConnectionStateChanged(state)
                }
            }
    }

    fun trackSubscription(conversationId: String) {
        trackedSubscriptions.add(conversationId)
    }

    fun triggerActiveConversationCatchUp() {
        // The active id is read now; the catch-up runs later on scope.
        val conversationId = activeConversationId ?: return
        scope.launch {
            triggerActiveConversationCatchUpSuspend(conversationId)
        }
    }

    fun untrackSubscription(conversationId: String) {
        trackedSubscriptions.remove(conversationId)
    }

    /**
     * Unlike setWsCredentials, a new session here only clears and returns. The url and
     * credentialsVersion are untouched, so a pending attempt keeps its snapshot and uses the new
     * token.
     */
    fun updateToken(token: String) {
        if (token.isBlank()) {
            disconnectAndClearCredentials()
            return
        }
        val session = authRecovery?.sessionFor(token)
        synchronized(reconnectLock) {
            val previousSession = lastWsSession
            if (previousSession != null && session == null) {
                return
            }
            if (previousSession != null && session != previousSession) {
                disconnectAndClearCredentials()
                return
            }
            if (lastWsToken != token) {
                // During AUTH_REFRESH_REQUIRED the count is kept, so repeated recovery attempts
                // keep backing off.
                if (wsManager.connectionState.value != Im2WsConnectionState.AUTH_REFRESH_REQUIRED) {
                    reconnectAttempt = 0
                }
            }
            lastWsToken = token
        }
    }

    /**
     * Checked under the lock twice per attempt: after the delay and after auth recovery.
     */
    private fun canReconnect(
        credentialsVersionSnapshot: Long,
    ): Boolean =
        isAppForeground &&
            credentialsVersionSnapshot == credentialsVersion &&
            !wsManager.isConnectedOrConnecting() &&
            wsManager.connectionState.value != Im2WsConnectionState.AUTH_FAILED

    /**
     * Resubscribes, then syncs once syncMutex is free; the catch-up is launched separately, so
     * this returns without waiting for it.
     */
    private suspend fun handleConnectedAfterReconnect() {
        resubscribeTrackedConversations()
        requestSyncSuspend()
        triggerActiveConversationCatchUp()
    }

    /**
     * Catching RuntimeException lets this run where android.util.Log is not backed by the
     * platform, such as local JVM tests.
     */
    private fun logInfo(message: String) {
        try {
            Log.i(TAG, message)
        } catch (_: RuntimeException) {
        }
    }

    /**
     * The session is taken only if credentials are unchanged since scheduling. A missing session,
     * rejected token or recovery object gives Rejected, which makes runReconnectAttempt clear
     * credentials.
     */
    private suspend fun recoverAuth(credentialsVersionSnapshot: Long): Im2SocketAuthRecovery.Result {
        val capturedSession: Pair<String, String>?
        synchronized(reconnectLock) {
            capturedSession = if (
                credentialsVersionSnapshot == credentialsVersion
            ) {
                lastWsSession
            } else {
                null
            }
        }
        val oldToken = wsManager.rejectedAccessToken()

        val recovery = authRecovery
        return if (capturedSession == null || oldToken == null || recovery == null) {
            Im2SocketAuthRecovery.Result.Rejected
        } else {
            recovery.recover(capturedSession, oldToken)
        }
    }

    private fun requestSync() {
        scope.launch {
            syncMutex.withLock {
                repository.sync()
            }
        }
    }

    private suspend fun requestSyncSuspend() {
        syncMutex.withLock {
            repository.sync()
        }
    }

    private fun resubscribeTrackedConversations() {
        trackedSubscriptions.forEach(wsManager::subscribe)
    }

    /**
     * Example: local latest 120 is recorded, 50 load after 120, local latest becomes 170, 12 load
     * after 170, and the loop stops. The mark stays 120. If a full page does not raise the local
     * latest, break prevents loading the same page again.
     */
    internal suspend fun triggerActiveConversationCatchUpSuspend(
        conversationId: String,
    ) {
        var latestSeq = repository.getLocalLatestSeq(conversationId)
        if (latestSeq <= 0L) return
        val requestedSeq = latestSeq
        val previous = lastAfterSeqRequested.put(conversationId, latestSeq)
        if (previous != null && previous == latestSeq) return
        // Each call loads one page; a full page is followed by the next from the new local latest.
        // A failed load forgets the recorded seq so a later catch-up at that seq runs again.
        while (true) {
            // A null count means the load failed; only the mark this call set is removed.
            val loaded = repository.loadMessagesAfter(conversationId, latestSeq, 50).getOrNull()
            if (loaded == null) {
                lastAfterSeqRequested.remove(conversationId, requestedSeq)
                return
            }
            if (loaded != 50) break
            latestSeq = repository.getLocalLatestSeq(conversationId).takeIf { it > latestSeq } ?: break
        }
    }

    /**
     * The delay runs first, then a check under the lock, then any auth recovery outside it (it
     * suspends), then a recheck and the connect. Returns inside synchronized release the monitor
     * before finally runs.
     */
    private suspend fun runReconnectAttempt(
        wsUrl: String,
        attempt: Int,
        credentialsVersionSnapshot: Long,
        trigger: ReconnectTrigger,
    ) {
        var restartAfterCompletion = false
        try {
            val delayMs = reconnectPolicy.nextDelayMs(attempt)
            logInfo(
                "reconnect_scheduled reconnect_trigger=${trigger.logValue} " +
                    "reconnect_attempt=${attempt + 1} delay_ms=$delayMs",
            )
            delay(delayMs)
            val shouldRecover = synchronized(reconnectLock) {
                if (!canReconnect(credentialsVersionSnapshot)) return
                // The counter moves only past the first check. Example: attempt 0 waits
                // nextDelayMs(0) and sets the count to 1, so the next startReconnect uses
                // nextDelayMs(1).
                reconnectAttempt = attempt + 1
                wsManager.connectionState.value ==
                    Im2WsConnectionState.AUTH_REFRESH_REQUIRED
            }
            val authResult = if (shouldRecover) {
                recoverAuth(credentialsVersionSnapshot)
            } else {
                null
            }
            synchronized(reconnectLock) {
                if (!canReconnect(credentialsVersionSnapshot)) return
                // Rejected clears credentials; Retry sets the flag so finally schedules another
                // attempt; Ready stores the refreshed token and connects with it; null means a
                // plain connect with the stored token.
                when (authResult) {
                    Im2SocketAuthRecovery.Result.Rejected -> {
                        disconnectAndClearCredentials()
                        return
                    }

                    Im2SocketAuthRecovery.Result.Retry -> {
                        restartAfterCompletion = true
                        return
                    }

                    is Im2SocketAuthRecovery.Result.Ready -> {
                        lastWsToken = authResult.token
                        wsManager.connect(wsUrl, authResult.token)
                        return
                    }

                    null -> Unit
                }
                lastWsToken?.takeIf { it.isNotBlank() }?.let { accessToken ->
                    wsManager.connect(wsUrl, accessToken)
                }
            }
        } finally {
            // Release the job slot if it is still ours and reschedule when auth still needs a refresh.
            val currentJob = coroutineContext[Job]
            synchronized(reconnectLock) {
                if (reconnectJob === currentJob) {
                    reconnectJob = null
                    if (restartAfterCompletion ||
                        wsManager.connectionState.value ==
                        Im2WsConnectionState.AUTH_REFRESH_REQUIRED
                    ) {
                        startReconnect(ReconnectTrigger.AUTH_REFRESH_REQUIRED)
                    }
                }
            }
        }
    }

    /**
     * Replaces any earlier window timer; the reset happens only if, after the window, the app is
     * in the foreground and still connected.
     */
    private fun scheduleStableBudgetReset() {
        synchronized(reconnectLock) {
            stableConnectionJob?.cancel()
            stableConnectionJob = scope.launch {
                delay(reconnectPolicy.stableConnectionWindowMs)
                if (isAppForeground && wsManager.isConnected()) {
                    synchronized(reconnectLock) { reconnectAttempt = 0 }
                    logInfo(
                        "reconnect_budget_reset stable_window_ms=" +
                            reconnectPolicy.stableConnectionWindowMs,
                    )
                }
            }
        }
    }

    /**
     * Needs a non-blank url and token, the foreground, no AUTH_FAILED, no live connection or
     * attempt, and policy budget. Attempt and version are captured now, so later changes are
     * compared against them.
     */
    private fun startReconnect(trigger: ReconnectTrigger) {
        synchronized(reconnectLock) {
            val wsUrl = lastWsUrl?.takeIf { it.isNotBlank() } ?: return
            if (lastWsToken.isNullOrBlank()) return
            if (!isAppForeground ||
                wsManager.connectionState.value == Im2WsConnectionState.AUTH_FAILED ||
                wsManager.isConnectedOrConnecting() ||
                reconnectJob?.isActive == true ||
                !reconnectPolicy.shouldRetry(reconnectAttempt)
            ) {
                return
            }
            val attempt = reconnectAttempt
            val credentialsVersionSnapshot = credentialsVersion
            reconnectJob =
                scope.launch {
                    runReconnectAttempt(
                        wsUrl = wsUrl,
                        attempt = attempt,
                        credentialsVersionSnapshot = credentialsVersionSnapshot,
                        trigger = trigger,
                    )
                }
        }
    }

    /**
     * Cancels both timers; resetAttempt also restarts the backoff from the first step.
     */
    private fun stopReconnect(resetAttempt: Boolean) {
        synchronized(reconnectLock) {
            reconnectJob?.cancel()
            reconnectJob = null
            stableConnectionJob?.cancel()
            stableConnectionJob = null
            if (resetAttempt) reconnectAttempt = 0
        }
    }

    /**
     * The trigger only labels the scheduled-attempt log line; what an attempt does depends on the
     * connection state.
     */
    enum class ReconnectTrigger(
        val logValue: String,
    ) {
        APP_FOREGROUND("app_foreground"),
        CONNECTION_FAILED("connection_failed"),
        CONNECTION_DISCONNECTED("connection_disconnected"),
        AUTH_REFRESH_REQUIRED("auth_refresh_required"),
    }

    private companion object {
        const val TAG = "IM2_REALTIME"
    }
}
