/*
 * Pushes a mapped domain policy to a backend, one call at a time, using incremental updates when
 * the backend supports them and a full reload otherwise. A successful apply builds a success
 * state, reports it to diagnostics and returns it. If a full reload fails, the error is reported
 * and a rebuild is tried, and the rebuild's outcome becomes the returned state. If an incremental
 * update fails, the error is reported and rethrown to the caller.
 */
package com.tortelix.bridavik.service.vpn

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FirestackDomainPolicyApplier(
    private val backend: DomainPolicyBackend,
    private val diagnostics: DomainPolicyDiagnostics = NoOpDomainPolicyDiagnostics,
    private val now: () -> Long = { System.currentTimeMillis() },
) {
    // Serializes apply calls, so two policies never reach the backend interleaved.
    private val mutex = Mutex()

    suspend fun apply(policy: MappedDomainRuntimePolicy): AppliedDomainPolicyState = mutex.withLock {
        val mode = if (backend.supportsIncrementalUpdates()) {
            DomainRuleApplyMode.INCREMENTAL
        } else {
            DomainRuleApplyMode.FULL_RELOAD
        }

        // runCatching also catches CancellationException, so cancellation is checked and rethrown
        // below instead of being recorded as a failure.
        val applyResult = runCatching {
            backend.apply(policy, mode)
        }

        if (applyResult.isSuccess) {
            // ruleCount adds the exact and wildcard domains, so 10 exact and 4 wildcard domains
            // give 14.
            val applied = AppliedDomainPolicyState(
                appliedVersion = policy.snapshotVersion,
                appliedAt = now(),
                ruleCount = policy.dnsExactDomains.size + policy.dnsWildcardDomains.size,
                applyMode = mode,
                success = true,
            )
            diagnostics.onPolicyApplied(applied)
            return applied
        }

        // This is non-null here because the success path has already returned.
        val error = applyResult.exceptionOrNull()!!
        if (error is CancellationException) throw error
        // Falls back to the exception's class name when it has no message.
        val errorMessage = error.message ?: error::class.java.simpleName

        if (mode == DomainRuleApplyMode.FULL_RELOAD) {
            diagnostics.onApplyError("full-reload", errorMessage)
            diagnostics.onRebuildRequired(policy)

            // A failed rebuild is not thrown; it is recorded in the state with the stage "rebuild"
            // and its message.
            val rebuild = runCatching { backend.rebuild(policy) }
            rebuild.exceptionOrNull()?.let { if (it is CancellationException) throw it }
            val state = AppliedDomainPolicyState(
                appliedVersion = policy.snapshotVersion,
                appliedAt = now(),
                ruleCount = policy.dnsExactDomains.size + policy.dnsWildcardDomains.size,
                applyMode = DomainRuleApplyMode.RUNTIME_REBUILD,
                success = rebuild.isSuccess,
                failureStage = if (rebuild.isFailure) "rebuild" else null,
                failureReason = rebuild.exceptionOrNull()?.message,
            )
            diagnostics.onPolicyApplied(state)
            return state
        }

        // Incremental mode has no rebuild fallback, so the caller gets the original error.
        diagnostics.onApplyError("incremental", errorMessage)
        throw error
    }
}
