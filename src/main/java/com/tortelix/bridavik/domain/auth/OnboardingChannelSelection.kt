/*
 * Picks the promotion channel code during onboarding. Candidate codes arrive from direct links,
 * direct clicks or an install lookup and are kept in a revisioned state flow; they are validated
 * when the channel step is entered. The stored selection moves between OPEN, WAITING, AUTOMATIC,
 * MANUAL and FINISHED, and every read-modify-write of it runs under mutex, while the injected
 * validate call runs outside that lock. enterChannelStep waits for a candidate that validates and
 * is still current, saves it as automatic, and otherwise switches to manual. Observations reach
 * observe only while the feature is enabled, and exceptions from observe are swallowed.
 */
package com.tortelix.bridavik.domain.auth

import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Any launched lookup calls requireNotNull on backgroundScope, so a scope must be given whenever
 * installLookup or directLookup is set and identification starts. Any exception from validate
 * except cancellation counts as a rejection.
 */
internal class OnboardingChannelSelection(
    private val persistence: OnboardingChannelPersistence,
    private val pilotCode: String,
    private val backgroundScope: CoroutineScope? = null,
    private val installLookup: (suspend () -> String?)? = null,
    private val directLookup: (suspend (String) -> String?)? = null,
    private val observe: (PromotionChannelObservation) -> Unit = {},
    private val dynamicCodesEnabled: Boolean = false,
    private val validate: suspend (String) -> Boolean
) {
    // A null code marks a direct link whose lookup is still pending, and an empty code means that
    // lookup found nothing. Each new candidate gets a new revision, so two arrivals of the same
    // code are unequal values, and the equality checks against candidate.value detect a replaced
    // candidate.
    data class Candidate(
        val code: String?,
        val source: PromotionSource,
        val revision: Long
    )

    /**
     * Guards the stored selection together with the in-memory candidate and lookup state.
     * Server validation runs outside of it.
     */
    internal val mutex = Mutex()

    /**
     * Serializes channel-step entries so that only one of them waits for validation at a time.
     */
    private val stepMutex = Mutex()

    val candidate = MutableStateFlow<Candidate?>(null)
    // Incremented only under mutex, so the first candidate gets revision 1.
    private var revision = 0L
    // Revision of the last reported candidate; -1 lets revision 1 be reported.
    private var observedCandidateRevision = -1L
    internal var pendingDirectLink: String? = null
    private var directJob: Job? = null
    private var installJob: Job? = null

    /**
     * Reads the stored selection, or returns null when it cannot be read.
     */
    internal suspend fun readableSelection(): StoredOnboardingChannel? = runCatching {
        persistence.read()
    }.getOrElse { error ->
        if (error is IOException) null else throw error
    }

    // The code must be four characters from digits and uppercase letters without I, L and O, and
    // must not be "AAAA". With dynamic codes off it must also equal pilotCode. For example, "AB1O"
    // fails on the O.
    private fun acceptsCode(value: String): Boolean =
        (dynamicCodesEnabled || value == pilotCode) && value != "AAAA" &&
            Regex("[0-9A-HJ-KM-NP-Z]{4}").matches(value)

    val isEnabled: Boolean
        get() = dynamicCodesEnabled || Regex("[0-9A-HJ-KM-NP-Z]{4}").matches(pilotCode)

    // The link-parameter scope is enough only when neither lookup was injected; otherwise the
    // wider scope is required.
    private val requiredConsentScope: PromotionConsentScope
        get() = if (installLookup == null && directLookup == null) {
            PromotionConsentScope.LINK_PARAMETERS
        } else {
            PromotionConsentScope.UMENG_WITH_CLIPBOARD
        }

    // Consent recorded under the link-parameter scope does not cover an instance that has lookups,
    // while consent under the wider scope covers either case.
    private fun hasMatchingConsent(channel: StoredOnboardingChannel): Boolean =
        channel.consent == true && (
            requiredConsentScope == PromotionConsentScope.LINK_PARAMETERS ||
                channel.consentScope == PromotionConsentScope.UMENG_WITH_CLIPBOARD
            )

    internal fun canIdentify(channel: StoredOnboardingChannel): Boolean =
        isEnabled && hasMatchingConsent(channel) &&
            (channel.mode == ChannelSelectionMode.OPEN || channel.mode == ChannelSelectionMode.WAITING)

    // Any implicit consent is written first, so the candidate reported right after can already
    // pass canIdentify.
    suspend fun receiveDirectClick(code: String) {
        acceptLinkParameterClick(code)
        receiveCandidate(code, PromotionSource.DIRECT)
    }

    // The placeholder candidate with a null code and a new revision stops any validation waiting
    // on the old one from matching. If consent does not yet allow identification, the link stays
    // in pendingDirectLink until recordConsent or resumeIdentification starts its lookup.
    suspend fun receiveDirectLink(value: String) {
        mutex.withLock {
            val channel = persistence.read()
            if (channel.mode != ChannelSelectionMode.OPEN && channel.mode != ChannelSelectionMode.WAITING) return@withLock
            directJob?.cancel()
            directJob = null
            pendingDirectLink = value
            candidate.value = Candidate(code = null, source = PromotionSource.DIRECT, revision = ++revision)
            startDirectLookup(channel)
        }
    }

    suspend fun receiveInstallResult(code: String) {
        receiveCandidate(code, PromotionSource.INSTALL)
    }

    // Stores the scope that the current configuration requires. Consent reports any waiting
    // candidate and starts both lookups; refusal cancels them.
    suspend fun recordConsent(value: Boolean) {
        mutex.withLock {
            val channel = persistence.read().copy(
                consent = value,
                consentScope = requiredConsentScope
            )
            persistence.writeSelection(channel)
            if (value) {
                reportCandidate(channel)
                startDirectLookup(channel)
                startInstallLookup(channel)
            } else {
                directJob?.cancel()
                installJob?.cancel()
            }
        }
    }

    /**
     * Restarts the direct and install lookups while the selection is still open.
     */
    suspend fun resumeIdentification() {
        mutex.withLock {
            val channel = persistence.read()
            // Only an OPEN selection restarts lookups; WAITING does not.
            if (channel.mode != ChannelSelectionMode.OPEN) return@withLock
            startDirectLookup(channel)
            startInstallLookup(channel)
        }
    }

    /**
     * Treats a link-parameter click as consent when only link parameters are used and no consent was recorded yet.
     */
    private suspend fun acceptLinkParameterClick(code: String) {
        // The checks that need no stored state run before taking the lock. An existing consent
        // decision, true or false, is never overwritten.
        if (!isEnabled || requiredConsentScope != PromotionConsentScope.LINK_PARAMETERS || !acceptsCode(code)) return
        mutex.withLock {
            val channel = persistence.read()
            if ((channel.mode == ChannelSelectionMode.OPEN || channel.mode == ChannelSelectionMode.WAITING) &&
                channel.consent == null
            ) {
                persistence.writeSelection(
                    channel.copy(
                        consent = true,
                        consentScope = PromotionConsentScope.LINK_PARAMETERS
                    )
                )
            }
        }
    }

    // An install result never replaces a direct candidate. Direct codes skip acceptsCode here and
    // are filtered later in validateCandidate. An unreadable selection silently drops the
    // candidate.
    private suspend fun receiveCandidate(code: String, source: PromotionSource) {
        mutex.withLock {
            val current = candidate.value
            if (source == PromotionSource.INSTALL && current?.source == PromotionSource.DIRECT) return@withLock
            if (source != PromotionSource.DIRECT && !acceptsCode(code)) return@withLock
            val channel = readableSelection()
            if (channel?.mode == ChannelSelectionMode.OPEN || channel?.mode == ChannelSelectionMode.WAITING) {
                if (source == PromotionSource.DIRECT) {
                    // Clearing pendingDirectLink makes a running lookup discard its late result
                    // through its own check.
                    directJob?.cancel()
                    pendingDirectLink = null
                }
                candidate.value = Candidate(code = code, source = source, revision = ++revision)
                reportCandidate(readableSelection())
            }
        }
    }

    /**
     * Returns the stored consent, or null while an open selection's consent does not cover the required scope.
     */
    suspend fun consentDecision(): Boolean? = mutex.withLock {
        val channel = persistence.read()
        if (
            channel.mode == ChannelSelectionMode.OPEN &&
            channel.consent == true &&
            !hasMatchingConsent(channel)
        ) {
            null
        } else {
            channel.consent
        }
    }

    /**
     * Waits up to one second for a validated candidate and saves it as the automatic channel;
     * otherwise falls back to manual entry.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun enterChannelStep(): ChannelStepDecision = stepMutex.withLock {
        // OPEN with matching consent becomes WAITING in storage, but the pre-write snapshot is
        // returned, so the checks below still see OPEN.
        val channel = mutex.withLock {
            val current = persistence.read()
            if (
                current.mode == ChannelSelectionMode.OPEN &&
                hasMatchingConsent(current)
            ) {
                persistence.writeSelection(current.copy(mode = ChannelSelectionMode.WAITING))
            }
            current
        }
        // A previously saved automatic code is reused as is.
        if (channel.mode == ChannelSelectionMode.AUTOMATIC) {
            return@withLock ChannelStepDecision.Automatic(channel.channelCode, channel.source ?: PromotionSource.DIRECT)
        }
        // WAITING left behind by an earlier call, or missing consent, leads straight to manual
        // entry.
        if (channel.mode != ChannelSelectionMode.OPEN || !hasMatchingConsent(channel)) {
            return@withLock useManualEntry()
        }
        // mapLatest cancels the validation of a candidate as soon as a newer one is emitted. For
        // example, if revision 3 is still validating when revision 4 arrives, revision 3 is
        // dropped. A null-code candidate suspends until it is replaced or the one-second timeout
        // ends the wait.
        val validated = withTimeoutOrNull(1_000L) {
            candidate
                .filterNotNull()
                .mapLatest { validateCandidate(it) }
                .first { (value, valid) -> valid && value == candidate.value }
        }
        // State is checked again after the wait, because finishAuthentication or another write may
        // have changed the mode or the candidate meanwhile.
        mutex.withLock {
            val current = persistence.read()
            val waiting = current.mode == ChannelSelectionMode.WAITING && hasMatchingConsent(current)
            val accepted = validated?.takeIf { (value, valid) ->
                valid && value == candidate.value
            }?.first
            if (waiting && accepted != null) {
                persistence.writeSelection(
                    current.copy(
                        mode = ChannelSelectionMode.AUTOMATIC,
                        channelCode = requireNotNull(accepted.code),
                        previousCode = current.channelCode,
                        source = accepted.source
                    )
                )
                reportAutomaticSaved(accepted.source)
                return@withLock ChannelStepDecision.Automatic(requireNotNull(accepted.code), accepted.source)
            }
            directJob?.cancel()
            pendingDirectLink = null
            installJob?.cancel()
            // A FINISHED selection is left untouched, and nothing is reported for it.
            if (current.mode != ChannelSelectionMode.FINISHED) {
                persistence.writeSelection(current.copy(mode = ChannelSelectionMode.MANUAL))
                reportManualFallback(current.mode, timedOut = validated == null)
            }
            ChannelStepDecision.Manual
        }
    }

    // A code that differs from the stored one makes the selection manual and drops its source. The
    // same code keeps the current mode, including AUTOMATIC.
    suspend fun commitRegisterChannel(channelCode: String) {
        mutex.withLock {
            val current = persistence.read()
            if (current.channelCode != channelCode) {
                persistence.writeSelection(
                    current.copy(
                        mode = ChannelSelectionMode.MANUAL,
                        channelCode = channelCode,
                        previousCode = "",
                        source = null
                    )
                )
            }
        }
    }

    /**
     * Marks the selection finished and stops all pending identification.
     * An existing account restores the code that was saved before an automatic selection.
     */
    suspend fun finishAuthentication(isNewAccount: Boolean) {
        mutex.withLock {
            val current = persistence.read()
            // An untouched open selection without any candidate stays as it is.
            if (current.mode == ChannelSelectionMode.OPEN && current.consent == null && candidate.value == null) return@withLock
            // Example: AUTOMATIC with channelCode "AB3X" and previousCode "Q7ZP" for an existing
            // account stores "Q7ZP"; for a new account it keeps "AB3X".
            val code = if (!isNewAccount && current.mode == ChannelSelectionMode.AUTOMATIC) current.previousCode else current.channelCode
            persistence.writeSelection(
                current.copy(
                    mode = ChannelSelectionMode.FINISHED,
                    channelCode = code,
                    previousCode = "",
                    source = if (isNewAccount) current.source else null
                )
            )
            if (!isNewAccount && current.mode == ChannelSelectionMode.AUTOMATIC) {
                report(PromotionChannelObservation.ExistingAccountRestored)
            }
            candidate.value = null
            pendingDirectLink = null
            directJob?.cancel()
            installJob?.cancel()
        }
    }

    // runCatching keeps a failing observer from changing any result.
    private fun report(observation: PromotionChannelObservation) {
        if (!isEnabled) return
        runCatching { observe(observation) }
    }

    private fun reportAutomaticSaved(source: PromotionSource) {
        report(
            if (source == PromotionSource.DIRECT) {
                PromotionChannelObservation.AutomaticDirectSaved
            } else {
                PromotionChannelObservation.AutomaticInstallSaved
            }
        )
    }

    /**
     * Reports each identifiable candidate revision with a code once.
     */
    internal fun reportCandidate(channel: StoredOnboardingChannel?) {
        // All shown callers hold mutex, which guards observedCandidateRevision. Candidates whose
        // code is null or blank, meaning a pending or failed lookup, are never reported.
        val current = candidate.value ?: return
        if (channel == null || !canIdentify(channel) || current.code.isNullOrBlank() ||
            observedCandidateRevision == current.revision
        ) {
            return
        }
        observedCandidateRevision = current.revision
        report(
            if (current.source == PromotionSource.DIRECT) {
                PromotionChannelObservation.CandidateDirect
            } else {
                PromotionChannelObservation.CandidateInstall
            }
        )
    }

    // OPEN with consent true, such as a WAITING snapshot, reports nothing here. Refused consent
    // takes precedence over the OPEN case.
    private fun reportInitialManualEntry(channel: StoredOnboardingChannel) {
        if (channel.mode == ChannelSelectionMode.MANUAL) return
        when {
            channel.consent == false -> report(PromotionChannelObservation.ManualDeclined)
            channel.mode == ChannelSelectionMode.OPEN -> report(PromotionChannelObservation.ManualUnavailable)
        }
    }

    // A selection that was already MANUAL is not reported again.
    private fun reportManualFallback(mode: ChannelSelectionMode, timedOut: Boolean) {
        if (mode == ChannelSelectionMode.MANUAL) return
        report(if (timedOut) PromotionChannelObservation.ManualTimeout else PromotionChannelObservation.ManualRejected)
    }

    private suspend fun useManualEntry(): ChannelStepDecision = mutex.withLock {
        directJob?.cancel()
        pendingDirectLink = null
        installJob?.cancel()
        val current = persistence.read()
        if (current.mode != ChannelSelectionMode.FINISHED) {
            persistence.writeSelection(current.copy(mode = ChannelSelectionMode.MANUAL))
            reportInitialManualEntry(current)
        }
        ChannelStepDecision.Manual
    }

    // A null code waits until mapLatest or the timeout cancels it, so a pending direct link can
    // never validate. acceptsCode runs before the server call, so malformed codes never reach
    // validate.
    internal suspend fun validateCandidate(value: Candidate): Pair<Candidate, Boolean> {
        val code = value.code ?: awaitCancellation()
        val valid = try {
            acceptsCode(code) && validate(code)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            false
        }
        mutex.withLock {
            // Telemetry must not change the coordinator's result, but a late report must not describe a replaced candidate.
            if (candidate.value == value && readableSelection()?.mode == ChannelSelectionMode.WAITING) {
                report(if (valid) PromotionChannelObservation.ValidationPassed else PromotionChannelObservation.ValidationRejected)
            }
        }
        return value to valid
    }

    fun didSaveManualSelection(skipped: Boolean) {
        report(if (skipped) PromotionChannelObservation.ManualSkipped else PromotionChannelObservation.ManualSubmitted)
    }

    fun didSkipAutomaticStep() {
        report(PromotionChannelObservation.AutomaticStepSkipped)
    }

    // Called with mutex held. At most one direct lookup runs at a time, and a lookup is only
    // started for a pending link.
    private fun startDirectLookup(channel: StoredOnboardingChannel) {
        val link = pendingDirectLink ?: return
        if (!canIdentify(channel) || directJob?.isActive == true) return
        val current = requireNotNull(candidate.value)
        val lookup = directLookup
        if (lookup == null) {
            // With no lookup injected, the empty code later fails acceptsCode, so the step falls
            // back to manual.
            candidate.value = current.copy(code = "")
            pendingDirectLink = null
            return
        }
        directJob = requireNotNull(backgroundScope).launch {
            val code = lookup(link)
            // The result is applied only if neither the candidate nor the pending link changed
            // while the lookup ran.
            mutex.withLock {
                // A newer link or candidate replaced this lookup meanwhile.
                if (candidate.value != current || pendingDirectLink != link) return@withLock
                candidate.value = current.copy(code = code ?: "")
                pendingDirectLink = null
                reportCandidate(readableSelection())
            }
        }
    }

    private fun startInstallLookup(channel: StoredOnboardingChannel) {
        // Since installJob is never reset to null, this launches at most once per instance.
        if (!canIdentify(channel) || installJob != null) return
        val lookup = installLookup ?: return
        installJob = requireNotNull(backgroundScope).launch {
            // A null result is dropped. receiveInstallResult takes mutex itself, which is why it
            // is called outside any lock here.
            val code = lookup() ?: return@launch
            receiveInstallResult(code)
        }
    }
}
