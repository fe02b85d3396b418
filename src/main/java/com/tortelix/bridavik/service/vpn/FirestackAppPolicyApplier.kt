package com.tortelix.bridavik.service.vpn

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FirestackAppPolicyApplier(
    private val backend: AppPolicyBackend,
    private val diagnostics: AppPolicyDiagnostics = NoOpAppPolicyDiagnostics,
    private val now: () -> Long = { System.currentTimeMillis() },
) {
    // Serialises applies so one policy's fallback rebuild cannot interleave with another apply.
    private val mutex = Mutex()

    suspend fun apply(policy: MappedAppRuntimePolicy): AppliedAppPolicyState = mutex.withLock {
        val mode = if (backend.supportsIncrementalUpdates()) {
            AppRuleApplyMode.INCREMENTAL
        } else {
            AppRuleApplyMode.FULL_RELOAD
        }

        // A backend failure other than cancellation is never rethrown. It is routed into the rebuild fallback below.
        val applyResult = runCatching { backend.apply(policy, mode) }
        if (applyResult.isSuccess) {
            val applied = AppliedAppPolicyState(
                appliedVersion = policy.snapshotVersion,
                appliedAt = now(),
                uidCount = policy.blockedUids.size,
                applyMode = mode,
                success = true,
            )
            diagnostics.onPolicyApplied(applied)
            return@withLock applied
        }

        // Incremental or full apply failed: report it and fall back to a runtime rebuild.
        val error = applyResult.exceptionOrNull()!!
        if (error is CancellationException) throw error
        // Names the stage that failed, taken from the mode chosen above.
        val failedStage = if (mode == AppRuleApplyMode.INCREMENTAL) "incremental" else "full-reload"
        diagnostics.onApplyError(failedStage, error.message ?: error::class.java.simpleName)
        diagnostics.onRebuildRequired(policy)

        // A rebuild failure other than cancellation is recorded in the returned state rather than thrown.
        val rebuildResult = runCatching { backend.rebuild(policy) }
        val rebuildError = rebuildResult.exceptionOrNull()
        if (rebuildError is CancellationException) throw rebuildError
        val applied = AppliedAppPolicyState(
            appliedVersion = policy.snapshotVersion,
            appliedAt = now(),
            uidCount = policy.blockedUids.size,
            applyMode = AppRuleApplyMode.RUNTIME_REBUILD,
            success = rebuildError == null,
            failureStage = if (rebuildError == null) null else "rebuild",
            failureReason = rebuildError?.message,
        )
        // Listeners are notified on both paths, including when the rebuild failed.
        diagnostics.onPolicyApplied(applied)
        applied
    }
}
