/*
 * Runs the update flow as a state machine published through a StateFlow. check gets a decision
 * from the cache or the gateway, and applyDecision stores the release in currentRelease and
 * currentRequired and picks the prompt state. acceptUpdate then takes that release through
 * download, verify and install on the platform. Transitions run while transitionMutex is held, and
 * telemetry records each stage with its duration. Optional prompts are limited through the
 * dismissal store, while required releases are never silenced.
 */
package com.tortelix.bridavik.update

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * States from which dismissOptional drops back to Idle. Checking, downloading, verifying and
 * required prompts are left as they are.
 */
private fun UpdateState.canDismissOptionalFlow(): Boolean =
    this is UpdateState.OptionalAvailable ||
        this is UpdateState.MobileDataConfirmation ||
        this is UpdateState.InstallerPermissionRequired ||
        this is UpdateState.InstallerLaunched ||
        this is UpdateState.Failed

/**
 * True only for an optional prompt already showing this same release, so an automatic check does
 * not count or log it again.
 */
private fun UpdateState.isVisibleOptionalPromptFor(releaseId: String): Boolean =
    when (this) {
        is UpdateState.OptionalAvailable -> release.releaseId == releaseId
        else -> false
    }

private fun releaseOrNull(decision: UpdateDecision): UpdateRelease? =
    when (decision) {
        UpdateDecision.None -> null
        is UpdateDecision.Optional -> decision.release
        is UpdateDecision.Required -> decision.release
    }

private fun resultCode(decision: UpdateDecision): String =
    when (decision) {
        UpdateDecision.None -> "none"
        is UpdateDecision.Optional -> "optional"
        is UpdateDecision.Required -> "required"
    }

/**
 * With the default cache every automatic check goes to the gateway, and with the default dismissal
 * store automatic optional prompts are never suppressed. nowMillis is the single clock used for
 * cache age, silence deadlines and telemetry durations.
 */
class DefaultUpdateController(
    private val gateway: UpdateGateway,
    private val featurePolicy: UpdateFeaturePolicy,
    private val cache: UpdateCheckCache = NoUpdateCheckCache,
    private val dismissalStore: OptionalUpdateDismissalStore = NoOptionalUpdateDismissalStore,
    private val platform: UpdatePlatform = NoUpdatePlatform,
    private val telemetry: UpdateTelemetry = NoUpdateTelemetry,
    private val nowMillis: () -> Long = { System.currentTimeMillis() },
) : UpdateController {
    private val state = MutableStateFlow<UpdateState>(UpdateState.Idle)
    private val transitionMutex = Mutex()
    // Release of the last Optional or Required decision; a None decision clears it. acceptUpdate
    // and the retry, cancel and dismiss paths act on it.
    private var currentRelease: UpdateRelease? = null
    private var currentRequired = false
    // Whether the most recent check was manual. It is copied into Failed states and reused by
    // retry.
    private var lastManualCheck = false
    // Release id the user approved for a cellular download, so acceptUpdate skips the confirmation
    // for that release only.
    private var mobileDataConfirmedReleaseId: String? = null

    override fun observeState(): StateFlow<UpdateState> = state.asStateFlow()

    override suspend fun check(manual: Boolean) {
        transitionMutex.withLock {
            // A disabled feature policy leaves the state untouched. Only automatic checks may
            // reuse the cache; a manual check always calls the gateway.
            if (!featurePolicy.enabled) return
            lastManualCheck = manual
            if (!manual) {
                val cachedDecision =
                    cache
                        .read()
                        ?.takeIf(::isReusableCachedDecision)
                        ?.decision
                if (cachedDecision != null) {
                    applyDecision(cachedDecision, manual = false)
                    return
                }
            }
            val previousState = state.value
            state.value = UpdateState.Checking(manual)
            val checkStartedAt = nowMillis()
            val decision =
                try {
                    gateway.check()
                } catch (cancellation: CancellationException) {
                    // Put back whatever was shown before the check started.
                    state.value = previousState
                    throw cancellation
                } catch (error: Throwable) {
                    // A failed manual check shows a retryable Failed state, while a failed
                    // automatic check returns quietly to Idle.
                    telemetry.record(stage = "check", release = null, result = "failure", durationMillis = nowMillis() - checkStartedAt)
                    state.value =
                        if (manual) {
                            UpdateState.Failed(manual = true, retryable = true)
                        } else {
                            UpdateState.Idle
                        }
                    return
                }
            telemetry.record(
                stage = "check",
                release = releaseOrNull(decision),
                result = resultCode(decision),
                durationMillis = nowMillis() - checkStartedAt,
            )
            // Every gateway decision, None included, is cached, stamped with the time after the
            // call returned.
            cache.write(
                CachedUpdateDecision(
                    decision = decision,
                    checkedAtMillis = nowMillis(),
                ),
            )
            // Put a shown optional prompt back so the decision can recognize it.
            if (!manual && previousState is UpdateState.OptionalAvailable) state.value = previousState
            applyDecision(decision, manual)
        }
    }

    override suspend fun acceptUpdate() {
        // Ignore the request while another transition holds the lock.
        if (!transitionMutex.tryLock()) return
        // The lock is released in the finally block on every exit, early returns included. stage
        // tells the failure telemetry which step threw.
        var stage = "download"
        var operationStartedAt = nowMillis()
        try {
            val release = currentRelease ?: return
            telemetry.record(stage = "accept", release = release, result = "accepted")
            // Example: a 30 MiB release on cellular only stops here in MobileDataConfirmation.
            // After confirmMobileDownload stores its id, the next call goes straight to download.
            if (mobileDataConfirmedReleaseId != release.releaseId && platform.requiresMobileDataConfirmation(release)) {
                state.value = UpdateState.MobileDataConfirmation(release, required = currentRequired)
                return
            }
            val artifact =
                platform.download(release) { downloadedBytes, totalBytes ->
                    state.value =
                        UpdateState.Downloading(
                            release = release,
                            downloadedBytes = downloadedBytes,
                            totalBytes = totalBytes,
                        )
                }
            telemetry.record(stage = "download", release = release, result = "success", durationMillis = nowMillis() - operationStartedAt)
            state.value = UpdateState.Verifying(release)
            stage = "verify"
            operationStartedAt = nowMillis()
            platform.verify(artifact, release)
            telemetry.record(stage = "verify", release = release, result = "success", durationMillis = nowMillis() - operationStartedAt)
            stage = "installer"
            operationStartedAt = nowMillis()
            // The launch callback shows InstallerLaunched as soon as the installer starts, before
            // install returns.
            val installResult =
                platform.install(artifact, release) {
                    state.value = UpdateState.InstallerLaunched(release, currentRequired)
                }
            stage = "installer"
            applyInstallResult(installResult, release, durationMillis = nowMillis() - operationStartedAt)
        } catch (cancellation: CancellationException) {
            // Cancellation is caught before Throwable so it is not reported as a failure. The
            // prompt for the current release is shown again and the cancellation is rethrown.
            restorePromptAfterCancellation()
            throw cancellation
        } catch (error: UpdateOperationException) {
            val release = currentRelease ?: throw error
            telemetry.record(stage = stage, release = release, result = error.code, durationMillis = nowMillis() - operationStartedAt)
            applyOperationFailure(error, release)
        } catch (error: Throwable) {
            // Any other error becomes a retryable update_operation_failed.
            val release = currentRelease ?: return
            telemetry.record(
                stage = stage,
                release = release,
                result = "update_operation_failed",
                durationMillis = nowMillis() - operationStartedAt,
            )
            state.value = failedState(release, retryable = true, code = "update_operation_failed")
        } finally {
            transitionMutex.unlock()
        }
    }

    // Stores the approval under the lock and calls acceptUpdate only after releasing it. Otherwise
    // acceptUpdate's tryLock would find the lock held and return.
    override suspend fun confirmMobileDownload() {
        val release =
            transitionMutex.withLock {
                currentRelease?.also { mobileDataConfirmedReleaseId = it.releaseId }
            } ?: return
        acceptUpdate()
    }

    // Declining the cellular download returns a required release to its prompt. An optional one is
    // silenced for 24 hours and the state goes to Idle.
    override suspend fun cancelMobileDownload() {
        transitionMutex.withLock {
            val release = currentRelease ?: return
            state.value =
                if (currentRequired) {
                    UpdateState.RequiredAvailable(release)
                } else {
                    dismissalStore.silence(release.releaseId, nowMillis() + OPTIONAL_DISMISS_TTL_MS)
                    UpdateState.Idle
                }
        }
    }

    // Decides under the lock what to redo, then calls acceptUpdate or check after releasing it,
    // because both take the same lock and a Mutex is not reentrant. A Failed state carrying a
    // release, a permission state or an installer-launched state resumes the accept flow. Anything
    // else runs a new check with the last manual flag.
    override suspend fun retry() {
        val shouldResumeAcceptedUpdate: Boolean
        val manual: Boolean
        transitionMutex.withLock {
            shouldResumeAcceptedUpdate =
                (
                    (state.value as? UpdateState.Failed)?.release != null ||
                        state.value is UpdateState.InstallerPermissionRequired ||
                        state.value is UpdateState.InstallerLaunched
                ) &&
                currentRelease != null
            manual = lastManualCheck
        }
        if (shouldResumeAcceptedUpdate) {
            acceptUpdate()
        } else {
            check(manual = manual)
        }
    }

    override suspend fun openInstallerPermission() {
        platform.openInstallerPermission()
    }

    override suspend fun openNetworkSettings() {
        platform.openNetworkSettings()
    }

    override suspend fun exitApp() {
        platform.exitApp()
    }

    // Required releases cannot be dismissed. For an optional release the dismissal is logged and
    // the release is silenced for 24 hours. The state only returns to Idle from the states that
    // canDismissOptionalFlow lists.
    override suspend fun dismissOptional() {
        transitionMutex.withLock {
            if (currentRequired) return
            currentRelease?.let { release ->
                telemetry.record(stage = "dismiss", release = release, result = "dismissed")
                dismissalStore.silence(
                    release.releaseId,
                    nowMillis() + OPTIONAL_DISMISS_TTL_MS,
                )
            }
            if (state.value.canDismissOptionalFlow()) {
                state.value = UpdateState.Idle
            }
        }
    }

    // Sets currentRelease and currentRequired together with the state. None clears both. A
    // required decision always shows its prompt, while an optional one may be held back by
    // presentOptionalPrompt.
    private fun applyDecision(
        decision: UpdateDecision,
        manual: Boolean,
    ) {
        state.value =
            when (decision) {
                UpdateDecision.None -> {
                    currentRelease = null
                    currentRequired = false
                    UpdateState.NoUpdate(manual)
                }

                is UpdateDecision.Optional -> {
                    currentRelease = decision.release
                    currentRequired = false
                    presentOptionalPrompt(
                        release = decision.release,
                        manual = manual,
                        reason = "optional",
                    ) {
                        UpdateState.OptionalAvailable(
                            release = decision.release,
                            manual = manual,
                        )
                    }
                }

                is UpdateDecision.Required -> {
                    currentRelease = decision.release
                    currentRequired = true
                    telemetry.record(stage = "prompt", release = decision.release, result = "required")
                    UpdateState.RequiredAvailable(decision.release)
                }
            }
    }

    // A started installer shows InstallerLaunched and success shows Installed. A cancelled install
    // becomes a retryable installer_cancelled failure.
    private fun applyInstallResult(
        result: UpdateInstallResult,
        release: UpdateRelease,
        durationMillis: Long,
    ) {
        when (result) {
            UpdateInstallResult.UserActionStarted -> {
                telemetry.record(stage = "installer", release = release, result = "user_action", durationMillis = durationMillis)
                state.value = UpdateState.InstallerLaunched(release, currentRequired)
            }

            UpdateInstallResult.Success -> {
                telemetry.record(stage = "installer", release = release, result = "success", durationMillis = durationMillis)
                state.value = UpdateState.Installed(release)
            }

            UpdateInstallResult.Cancelled -> {
                telemetry.record(stage = "installer", release = release, result = "cancelled", durationMillis = durationMillis)
                state.value = failedState(release, retryable = true, code = "installer_cancelled")
            }

            is UpdateInstallResult.Failure -> {
                telemetry.record(stage = "installer", release = release, result = result.code, durationMillis = durationMillis)
                state.value = failedState(release, result.retryable, result.code)
            }
        }
    }

    private fun applyOperationFailure(
        error: UpdateOperationException,
        release: UpdateRelease,
    ) {
        // A missing install permission is shown as its own state instead of a failure. An optional
        // release is also silenced for 24 hours.
        if (error.code == "unknown_sources_permission_required") {
            if (!currentRequired) {
                dismissalStore.silence(release.releaseId, nowMillis() + OPTIONAL_DISMISS_TTL_MS)
            }
            state.value = UpdateState.InstallerPermissionRequired(release, required = currentRequired)
            return
        }
        state.value = failedState(release, error.retryable, error.code)
    }

    // Uses lastManualCheck and currentRequired as they are when the failure happens. The release
    // is always set.
    private fun failedState(
        release: UpdateRelease,
        retryable: Boolean,
        code: String,
    ): UpdateState.Failed =
        UpdateState.Failed(
            manual = lastManualCheck,
            retryable = retryable,
            code = code,
            release = release,
            required = currentRequired,
        )

    // Example: with the 6 h TTL (21,600,000 ms), an Optional decision checked 7 h ago is fetched
    // again. A Required one uses 24 h (86,400,000 ms) and is reused. A negative age, from a clock
    // set back, falls outside 0 until max and is not reused.
    private fun isReusableCachedDecision(cached: CachedUpdateDecision): Boolean {
        val checkAgeMillis = nowMillis() - cached.checkedAtMillis
        val maxAgeMillis =
            when (cached.decision) {
                is UpdateDecision.Required -> REQUIRED_CACHE_TTL_MS
                else -> CHECK_CACHE_TTL_MS
            }
        return checkAgeMillis in 0 until maxAgeMillis
    }

    // Shows the prompt for the current release again. With no current release the state is left as
    // it was.
    private fun restorePromptAfterCancellation() {
        val release = currentRelease ?: return
        state.value =
            if (currentRequired) {
                UpdateState.RequiredAvailable(release)
            } else {
                UpdateState.OptionalAvailable(release, manual = lastManualCheck)
            }
    }

    // Manual checks always show the prompt. For an automatic check, a prompt already showing this
    // release is returned unchanged without telemetry. Otherwise the store is asked, with a limit
    // of two, whether to suppress the prompt, and a false from recordAutomaticPrompt also gives
    // Idle. optionalPrompt is called only when the prompt is really shown.
    private fun presentOptionalPrompt(
        release: UpdateRelease,
        manual: Boolean,
        reason: String,
        optionalPrompt: () -> UpdateState,
    ): UpdateState {
        if (!manual) {
            val visiblePrompt = state.value.takeIf { it.isVisibleOptionalPromptFor(release.releaseId) }
            val suppressedState =
                when {
                    visiblePrompt != null -> visiblePrompt
                    dismissalStore.shouldSuppressAutomaticPrompt(
                        release.releaseId,
                        nowMillis(),
                        OPTIONAL_AUTOMATIC_PROMPT_LIMIT,
                    ) -> UpdateState.Idle
                    !dismissalStore.recordAutomaticPrompt(release.releaseId) -> UpdateState.Idle
                    else -> null
                }
            if (suppressedState != null) {
                return suppressedState
            }
        }
        telemetry.record(stage = "prompt", release = release, result = reason)
        return optionalPrompt()
    }

    private companion object {
        const val OPTIONAL_AUTOMATIC_PROMPT_LIMIT = 2
        const val OPTIONAL_DISMISS_TTL_MS = 24L * 60L * 60L * 1_000L
        const val CHECK_CACHE_TTL_MS = 6L * 60L * 60L * 1_000L
        const val REQUIRED_CACHE_TTL_MS = 24L * 60L * 60L * 1_000L
    }
}
