/*
 * Runs the VPN lifecycle: it starts and stops a session plus firestack backend, reapplies domain
 * and app policy, and rebuilds the runtime after network or package changes. Every public command
 * holds lifecycleMutex, and the private methods ending in Locked, together with rebuildRuntime,
 * expect that lock to be held already. A start goes from session build to policy sync, then
 * backend creation and start, then the network monitor. Each step publishes a VpnRuntimeUiState to
 * the shared stateStore and appends events to the diagnostics buffer. Recovery goes through
 * recoveryCoordinator, which is built with rebuildRuntime as its rebuild callback.
 */
package com.tortelix.bridavik.service.vpn

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/**
 * When nativeEnabled is false, each start that passes the stage checks ends in ATTENTION_NEEDED
 * with NATIVE_UNAVAILABLE, and no session is built.
 */
class VpnRuntimeCoordinator(
    private val environment: VpnRuntimeEnvironment,
    private val policyCoordinator: VpnPolicyCoordinator,
    private val instrumentation: VpnRuntimeInstrumentation = VpnRuntimeInstrumentation(),
    private val nativeEnabled: Boolean,
    recoverySettings: RecoverySettings = RecoverySettings.default(),
) {
    private companion object {
        /**
         * Upper bound on backend.stop(). If it runs past this, the runtime references are already
         * cleared, so the backend is only logged as timed out.
         */
        const val BACKEND_STOP_TIMEOUT_MILLIS = 2_000L
    }

    private val stateStore = instrumentation.stateStore
    private val diagnosticsBuffer = instrumentation.diagnosticsBuffer
    /**
     * Clock function that gives the occurredAt timestamp of every diagnostics event.
     */
    private val now = instrumentation.now

    /**
     * kotlinx Mutex is not reentrant, so code running under it must not call start, stop,
     * refreshPolicies or the two change handlers directly.
     */
    private val lifecycleMutex = Mutex()
    /**
     * The rebuild callback is rebuildRuntime, which calls startRuntimeLocked and so relies on the
     * caller of requestRecovery holding lifecycleMutex.
     */
    private val recoveryCoordinator = recoverySettings.buildCoordinator {
        rebuildRuntime(it)
    }

    /**
     * The session is set before the backend is created, so during a start the session can be
     * non-null while the backend is still null. For that reason the callers test both fields to
     * detect a live runtime.
     */
    private var activeSession: RuntimeSession? = null
    private var activeBackend: FirestackBackend? = null
    /**
     * Keeps the monitor start and stop calls idempotent. A rebuild leaves the monitor running, so
     * this flag stays true across recoveries.
     */
    private var networkMonitorStarted = false

    fun currentState(): VpnRuntimeUiState = stateStore.state.value

    fun diagnostics(): List<VpnDiagnosticsEvent> = diagnosticsBuffer.snapshot()

    /**
     * Does nothing when the runtime is already running or a start or recovery is in progress.
     * STOPPED and ATTENTION_NEEDED go on to a fresh start.
     */
    suspend fun start() {
        lifecycleMutex.withLock {
            logEvent(VpnDiagnosticsCategory.COMMAND, "start requested")
            val currentState = stateStore.state.value

            if (currentState.running) {
                return
            }

            if (currentState.stage == VpnStage.STARTING || currentState.stage == VpnStage.RECOVERING) {
                return
            }
            // A start by the user is the intervention that gives recovery its budget back.
            recoveryCoordinator.resetBudget()

            // Publishing STARTING here also lets publishRunningState keep STARTING while policies
            // are applied before the backend exists.
            publishState(
                currentState.copy(
                    running = false,
                    stage = VpnStage.STARTING,
                    issue = null,
                    lastRecoveryAction = null
                )
            )

            if (!nativeEnabled) {
                handleFatalIssue(
                    issue = VpnIssue.NATIVE_UNAVAILABLE,
                    detail = "firestack native backend disabled"
                )
                return
            }

            startRuntimeLocked()
        }
    }

    /**
     * Works from any stage and tears down the monitor, session and backend in that order.
     */
    suspend fun stop() {
        lifecycleMutex.withLock {
            logEvent(VpnDiagnosticsCategory.COMMAND, "stop requested")
            stopActiveRuntime(stopNetworkMonitor = true)
            environment.trafficClassifier.clearPolicy()
            publishState(
                stateStore.state.value.copy(
                    running = false,
                    stage = VpnStage.STOPPED,
                    issue = null,
                    lastRecoveryAction = null,
                    domainPolicyVersion = null,
                    appPolicyVersion = null
                )
            )
            // Cleared last, so this drops the stop request and teardown events that were just
            // logged, along with the older history.
            diagnosticsBuffer.clear()
        }
    }

    /**
     * Only a live runtime is resynced. For example, a DEGRADED stage followed by a clean sync
     * result falls through to PROTECTED in publishRunningState.
     */
    suspend fun refreshPolicies() {
        lifecycleMutex.withLock {
            logEvent(VpnDiagnosticsCategory.COMMAND, "refresh requested")

            if (activeSession == null || activeBackend == null) {
                return
            }

            applyPoliciesLocked()
        }
    }

    suspend fun onNetworkChanged(snapshot: ConnectivitySnapshot) {
        lifecycleMutex.withLock {
            logEvent(VpnDiagnosticsCategory.NETWORK, "underlying network changed")
            // Counted before any check, so changes that trigger nothing are still counted.
            stateStore.update { state ->
                state.copy(
                    recentNetworkChangeCount = state.recentNetworkChangeCount + 1
                )
            }

            val runtimeSession = activeSession

            if (runtimeSession == null || activeBackend == null) {
                // Without a live runtime, only an ongoing recovery is retried.
                if (stateStore.state.value.stage != VpnStage.RECOVERING) {
                    return
                }

                requestRecoveryLocked(
                    reason = RecoveryReason.NETWORK_CHANGED,
                    issue = VpnIssue.NETWORK_LOST
                )
                return
            }

            // The rebuild policy looks at the current session and the new snapshot and decides
            // whether a rebuild is needed. Other actions leave the runtime as it is.
            val action = environment.rebuildPolicy.onNetworkChanged(runtimeSession, snapshot)

            if (action == VpnRebuildAction.REBUILD) {
                requestRecoveryLocked(
                    reason = RecoveryReason.NETWORK_CHANGED,
                    issue = VpnIssue.NETWORK_LOST
                )
            }
        }
    }

    suspend fun onPackageIdentityChanged(packageName: String?) {
        lifecycleMutex.withLock {
            // packageName is used only in the log text and may be null.
            logEvent(VpnDiagnosticsCategory.COMMAND, "package identity changed: $packageName")

            val runtimeSession = activeSession

            if (runtimeSession == null || activeBackend == null) {
                return
            }

            // A changed browser set needs a new session; otherwise only app policy is resynced.
            if (runtimeSession.browserPackages != environment.resolveBrowserPackages()) {
                requestRecoveryLocked(
                    reason = RecoveryReason.PACKAGE_IDENTITY_CHANGED,
                    issue = null
                )
                return
            }

            // Only app policy is synced here. The result still goes through publishRunningState,
            // so an issue first shows as DEGRADED before recovery sets RECOVERING.
            val result = policyCoordinator.syncAppOnly()
            publishPolicyState(result)

            val issue = result.issue
            if (issue != null) {
                requestRecoveryLocked(
                    reason = RecoveryReason.PACKAGE_IDENTITY_CHANGED,
                    issue = issue
                )
            }
        }
    }

    /**
     * Returns true only when every step succeeded and PROTECTED, DEGRADED or RECOVERING has been
     * published. Every failure path goes through handleRuntimeStartFailure and returns false.
     */
    private suspend fun startRuntimeLocked(): Boolean {
        val session = try {
            environment.sessionBuilder.buildSession()
        } catch (error: Throwable) {
            // No tun fd is closed here because no session was stored yet.
            handleRuntimeStartFailure(
                issue = VpnIssue.SESSION_BUILD_FAILED,
                detail = error.message ?: "session build failed"
            )
            return false
        }

        activeSession = session
        logEvent(VpnDiagnosticsCategory.SESSION, "session established")

        // Policy issues do not abort the start. They are carried into the final publish, where
        // they turn PROTECTED into DEGRADED, or keep RECOVERING during a rebuild.
        val policyResult = applyPoliciesLocked()

        val backend = try {
            environment.backendFactory.create(session, environment.bridge)
        } catch (error: Throwable) {
            // closeTunFd makes the failure handler tear down the session that was just stored.
            handleRuntimeStartFailure(
                issue = VpnIssue.BACKEND_START_FAILED,
                detail = error.message ?: "backend creation failed",
                closeTunFd = true
            )
            return false
        }

        try {
            backend.start()
        } catch (error: Throwable) {
            // Example: IllegalStateException("native library unavailable") maps to
            // NATIVE_UNAVAILABLE, while an IOException with the same message maps to
            // BACKEND_START_FAILED.
            val issue = when {
                error is IllegalStateException &&
                    error.message?.contains("unavailable", ignoreCase = true) == true -> {
                    VpnIssue.NATIVE_UNAVAILABLE
                }

                else -> {
                    VpnIssue.BACKEND_START_FAILED
                }
            }

            handleRuntimeStartFailure(
                issue = issue,
                detail = error.message ?: "backend start failed",
                closeTunFd = true
            )
            return false
        }

        // Assigned only after start() returns, so running becomes true only from here on.
        activeBackend = backend
        logEvent(VpnDiagnosticsCategory.BACKEND, "backend started")
        startNetworkMonitor()

        publishRunningState(policyResult, stageOverride = VpnStage.PROTECTED)
        return true
    }

    /**
     * RECOVERING is published before the coordinator is asked, so a start failure inside the
     * rebuild is handled as non-fatal. running reflects whether a backend is still alive at this
     * moment, and a null issue clears the previous one.
     */
    private suspend fun requestRecoveryLocked(
        reason: RecoveryReason,
        issue: VpnIssue?
    ) {
        val currentState = stateStore.state.value
        val backendRunning = activeBackend != null

        publishState(
            currentState.copy(
                running = backendRunning,
                stage = VpnStage.RECOVERING,
                issue = issue,
                lastRecoveryAction = reason.name
            )
        )

        logEvent(
            category = VpnDiagnosticsCategory.RECOVERY,
            detail = "recovery requested: ${reason.name}",
            issue = issue
        )

        // SUCCESS and FAILED only log, since any state was already published by rebuildRuntime or
        // the start failure handler.
        when (val outcome = recoveryCoordinator.requestRecovery(reason)) {
            RecoveryOutcome.SUCCESS -> {
                logEvent(
                    category = VpnDiagnosticsCategory.RECOVERY,
                    detail = "recovery completed: ${reason.name}"
                )
            }

            RecoveryOutcome.FAILED -> {
                logEvent(
                    category = VpnDiagnosticsCategory.RECOVERY,
                    detail = "recovery failed: ${reason.name}",
                    issue = issue
                )
            }

            RecoveryOutcome.BUDGET_EXHAUSTED -> {
                // Any runtime still alive is torn down, as on the fatal path, before the state is
                // published as not running.
                runCatching {
                    stopActiveRuntime(stopNetworkMonitor = true)
                }

                // Read afresh, because the recovery attempt may have published states after
                // currentState was captured.
                val stagedState = stateStore.state.value

                publishState(
                    stagedState.copy(
                        running = false,
                        stage = VpnStage.ATTENTION_NEEDED,
                        issue = VpnIssue.RECOVERY_BUDGET_EXHAUSTED,
                        lastRecoveryAction = reason.name
                    )
                )

                logEvent(
                    category = VpnDiagnosticsCategory.RECOVERY,
                    detail = "recovery budget exhausted: ${reason.name}",
                    issue = VpnIssue.RECOVERY_BUDGET_EXHAUSTED
                )
            }
        }
    }

    /**
     * The monitor is left running, so network changes keep reaching onNetworkChanged while the
     * runtime is rebuilt.
     */
    private suspend fun rebuildRuntime(reason: RecoveryReason): RecoveryOutcome {
        return try {
            stopActiveRuntime(stopNetworkMonitor = false)
            // The classifier's policy is cleared before the new session so that the following
            // syncAll starts from an empty policy.
            environment.trafficClassifier.clearPolicy()

            publishState(
                stateStore.state.value.copy(
                    running = false,
                    stage = VpnStage.RECOVERING,
                    lastRecoveryAction = reason.name
                )
            )

            if (startRuntimeLocked()) RecoveryOutcome.SUCCESS else RecoveryOutcome.FAILED
        } catch (error: Throwable) {
            handleFatalIssue(
                issue = VpnIssue.UNKNOWN_FAILURE,
                detail = error.message ?: "recovery failed"
            )
            RecoveryOutcome.FAILED
        }
    }

    private suspend fun applyPoliciesLocked(): PolicyApplyResult {
        val result = policyCoordinator.syncAll()
        publishPolicyState(result)
        return result
    }

    /**
     * Both references are cleared before anything is closed, so even a failing close or stop
     * leaves the coordinator with no runtime.
     */
    private suspend fun stopActiveRuntime(stopNetworkMonitor: Boolean) {
        if (stopNetworkMonitor) {
            stopNetworkMonitor()
        }

        val backend = activeBackend
        val session = activeSession

        activeBackend = null
        activeSession = null

        // A failed close is swallowed. In that case "session closed" is not logged, because the
        // exception skips it.
        runCatching {
            session?.tunFd?.close()
            if (session != null) {
                logEvent(VpnDiagnosticsCategory.SESSION, "session closed")
            }
        }

        if (backend == null) {
            return
        }

        // A backend that does not stop in time is reported and left behind.
        val stopped = runCatching {
            // withTimeoutOrNull yields null on timeout and "== true" turns that into false. An
            // exception from stop() becomes false through getOrDefault, so both cases are logged
            // the same way.
            withTimeoutOrNull(BACKEND_STOP_TIMEOUT_MILLIS) {
                backend.stop()
                true
            } == true
        }.getOrDefault(false)

        if (stopped) {
            logEvent(VpnDiagnosticsCategory.BACKEND, "backend stopped")
        } else {
            logEvent(
                category = VpnDiagnosticsCategory.BACKEND,
                detail = "backend stop timed out",
                issue = VpnIssue.UNKNOWN_FAILURE
            )
        }
    }

    private suspend fun handleRuntimeStartFailure(
        issue: VpnIssue,
        detail: String,
        closeTunFd: Boolean = false
    ) {
        val currentState = stateStore.state.value

        // Outside of a recovery a start failure is fatal.
        if (currentState.stage != VpnStage.RECOVERING) {
            // A fatal path stops the network monitor as well when closeTunFd is set.
            handleFatalIssue(issue, detail, closeTunFd)
            return
        }

        if (closeTunFd) {
            runCatching {
                // The monitor stays up here, so a later network change can retry the ongoing
                // recovery.
                stopActiveRuntime(stopNetworkMonitor = false)
            }
        }

        // The stage stays RECOVERING with the start issue recorded. The caller then reports FAILED
        // to the recovery coordinator.
        publishState(
            stateStore.state.value.copy(
                running = false,
                stage = VpnStage.RECOVERING,
                issue = issue
            )
        )

        logEvent(
            category = VpnDiagnosticsCategory.FAILURE,
            detail = detail,
            issue = issue
        )
    }

    private suspend fun handleFatalIssue(
        issue: VpnIssue,
        detail: String,
        closeTunFd: Boolean = false
    ) {
        // Without closeTunFd nothing is torn down. That fits the native-disabled start, where no
        // session exists yet.
        if (closeTunFd) {
            runCatching {
                stopActiveRuntime(stopNetworkMonitor = true)
            }
        }

        publishState(
            stateStore.state.value.copy(
                running = false,
                stage = VpnStage.ATTENTION_NEEDED,
                issue = issue
            )
        )

        logEvent(
            category = VpnDiagnosticsCategory.FAILURE,
            detail = detail,
            issue = issue
        )
    }

    private fun startNetworkMonitor() {
        if (networkMonitorStarted) {
            return
        }

        // The callback takes lifecycleMutex, so the monitor must invoke it from outside any locked
        // section.
        environment.networkMonitor.start(::onNetworkChanged)
        networkMonitorStarted = true
    }

    private fun stopNetworkMonitor() {
        if (!networkMonitorStarted) {
            return
        }

        environment.networkMonitor.stop()
        networkMonitorStarted = false
    }

    private fun publishPolicyState(result: PolicyApplyResult) {
        logEvent(
            category = VpnDiagnosticsCategory.DOMAIN_POLICY,
            detail = "domain policy applied success=${result.domainState.success} version=${result.domainState.appliedVersion}",
            issue = if (result.domainState.success) null else VpnIssue.DOMAIN_POLICY_APPLY_FAILED
        )
        logEvent(
            category = VpnDiagnosticsCategory.APP_POLICY,
            detail = "app policy applied success=${result.appState.success} version=${result.appState.appliedVersion}",
            issue = if (!result.appState.success) VpnIssue.APP_POLICY_APPLY_FAILED else null
        )
        // Passing the current stage keeps it unchanged unless the result carries an issue. For
        // example, a STARTING stage with no issue stays STARTING.
        publishRunningState(
            result = result,
            stageOverride = stateStore.state.value.stage
        )
    }

    /**
     * The rules are checked in order. An issue during RECOVERING gives RECOVERING, any other issue
     * gives DEGRADED, and a clean result keeps RECOVERING or STARTING from stageOverride, falling
     * back to PROTECTED otherwise.
     */
    private fun publishRunningState(
        result: PolicyApplyResult,
        stageOverride: VpnStage
    ) {
        // An ongoing recovery keeps its stage; policy issues otherwise degrade protection.
        val stage = when {
            result.issue != null && stateStore.state.value.stage == VpnStage.RECOVERING -> VpnStage.RECOVERING
            result.issue != null -> VpnStage.DEGRADED
            stageOverride == VpnStage.RECOVERING -> VpnStage.RECOVERING
            stageOverride == VpnStage.STARTING -> VpnStage.STARTING
            else -> VpnStage.PROTECTED
        }

        // A null version in the result keeps the version already published. running follows
        // whether a backend is assigned, so it is false for policy syncs before the backend
        // starts.
        publishState(
            stateStore.state.value.copy(
                running = activeBackend != null,
                stage = stage,
                issue = result.issue,
                domainPolicyVersion = result.domainPolicyVersion ?: stateStore.state.value.domainPolicyVersion,
                appPolicyVersion = result.appPolicyVersion ?: stateStore.state.value.appPolicyVersion
            )
        )
    }

    private fun publishState(state: VpnRuntimeUiState) {
        stateStore.publish(state)
    }

    /**
     * Every event gets its timestamp from now() at the moment it is appended.
     */
    private fun logEvent(
        category: VpnDiagnosticsCategory,
        detail: String,
        issue: VpnIssue? = null
    ) {
        diagnosticsBuffer.append(
            VpnDiagnosticsEvent(
                occurredAt = now(),
                category = category,
                message = detail,
                issue = issue
            )
        )
    }
}
