/*
 * Projects one SOS behavior episode into a single observable UI state for the signed-in account.
 * Each account id emitted by the flow triggers a rebind. The rebind resolves an SOS source through
 * the adapter, reads and if needed prepares the lifecycle snapshot, publishes it, and then keeps
 * observing. User inputs enter through dispatch and run one at a time under a non-blocking lock.
 * Every intent or attempt handle carries the binding revision and source it was minted for, so
 * tokens from an older binding are ignored. One-shot effects wait in the state until claimEffect
 * hands them out by id.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior.projection

import com.tortelix.bridavik.domain.behavior.EpisodeActionChoice
import com.tortelix.bridavik.domain.behavior.EpisodeActionKey
import com.tortelix.bridavik.domain.behavior.NextDecisionCommandKind
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeCommand
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeLifecycle
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodePhase
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeSnapshot
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeSourceRef
import com.tortelix.bridavik.repository.behavior.ExpectedAttempt
import com.tortelix.bridavik.repository.behavior.ExpectedBasisDenial
import com.tortelix.bridavik.repository.behavior.ExpectedContext
import com.tortelix.bridavik.repository.behavior.ExpectedDecision
import com.tortelix.bridavik.repository.behavior.LifecycleOutcome
import com.tortelix.bridavik.repository.behavior.NoOpSosInterventionAnalytics
import com.tortelix.bridavik.repository.behavior.SosEpisodeSourceAdapter
import com.tortelix.bridavik.repository.behavior.SosEpisodeSourceResult
import com.tortelix.bridavik.repository.behavior.SosInterventionAnalytics
import com.tortelix.bridavik.repository.behavior.toSosIntervention
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex

/**
 * 所有动作先绑定账号生命周期，再绑定 source，最后绑定 snapshot 授权的精确 attempt/decision。
 */
class DefaultSosEpisodeProjection(
    private val lifecycle: BehaviorEpisodeLifecycle,
    private val sourceAdapter: SosEpisodeSourceAdapter,
    accountIds: Flow<String>,
    private val entry: SosEpisodeEntry,
    private val memory: SosEpisodeEntryMemory,
    private val scope: CoroutineScope,
    private val enabled: () -> Boolean,
    private val analytics: SosInterventionAnalytics = NoOpSosInterventionAnalytics,
) : SosEpisodeProjection {

    /**
     * Every path writes here, either as a whole new state or as a copy of the current one, so
     * collectors always see one consistent value.
     */
    private val mutableState = MutableStateFlow(SosEpisodeProjectionState())
    override val state: StateFlow<SosEpisodeProjectionState> = mutableState.asStateFlow()
    /**
     * Only ever taken with tryLock, in dispatch and claimEffect. A call that finds it held is
     * dropped rather than queued.
     */
    private val mutation = Mutex()
    /**
     * Shared counter appended to every effect id, so two effects from the same revision and
     * attempt still get different ids.
     */
    private val effectSequence = AtomicLong()
    private var accountId: String? = null
    /**
     * Bumped on every account emission and stamped into each BoundIntent and BoundAttempt. Any
     * load, observation or token that captured an older value is treated as stale.
     */
    private var bindingRevision: Long = 0L
    private var source: BehaviorEpisodeSourceRef.Sos? = null
    /**
     * Continuous lifecycle collection for the bound source. It is replaced in bindSource and
     * cancelled on each rebind.
     */
    private var observation: Job? = null
    /**
     * Last snapshot published for this binding. It decides whether Loading or Unavailable replace
     * the scene or only add an issue, and it supplies terminal content.
     */
    private var trusted: BehaviorEpisodeSnapshot? = null
    /**
     * Attempt id the tool reported as OPENED. publishSnapshot compares it to pick Running over
     * RecoveryRequired.
     */
    private var activeAttemptId: String? = null

    init {
        // The collector handles the next account only after bindAccount returns. Re-emitting the
        // same id still triggers a full rebind.
        scope.launch {
            accountIds.collect { bindAccount(it) }
        }
    }

    /**
     * Clears all per-binding state before loading. Incrementing the revision first invalidates any
     * load, observation collector or token still in flight.
     */
    internal suspend fun bindAccount(value: String) {
        bindingRevision += 1
        observation?.cancel()
        source = null
        trusted = null
        activeAttemptId = null
        // A blank or empty id is treated the same as signed out.
        val current = value.takeUnless(String::isBlank)
        accountId = current
        if (current == null) {
            // Forgetting the account and event here means the next account cannot restore this
            // account's event.
            memory.accountId = null
            memory.eventId = null
            mutableState.value = unavailable(SosEpisodeIssue.SignedOut.INSTANCE)
            return
        }
        // The remembered event survives only when the same account is emitted again. For example,
        // "a" then "a" keeps it, but "a" then "b" clears it.
        if (memory.accountId != current) {
            memory.accountId = current
            memory.eventId = null
        }
        load(current, bindingRevision)
    }

    private suspend fun load(userId: String, revision: Long) {
        // The flag is read on every load, including retries. When it is off, the state is Legacy
        // and no source is bound.
        if (!enabled()) {
            mutableState.value = SosEpisodeProjectionState(SosEpisodeScene.Legacy)
            return
        }
        // A first load shows Loading. A retry while a snapshot is held keeps the current scene and
        // only clears the issue.
        mutableState.value = if (trusted == null) {
            SosEpisodeProjectionState(SosEpisodeScene.Loading)
        } else {
            mutableState.value.copy(issue = null)
        }
        // The remembered event wins over the entry's restored one. Either may be null and is
        // passed to the adapter as is.
        val eventId = memory.eventId ?: entry.restoredEventId
        val result = try {
            sourceAdapter.resolve(userId, eventId)
        } catch (error: CancellationException) {
            throw error
        } catch (_: Exception) {
            // An error is written only if this binding is still the current one.
            if (isCurrent(userId, revision)) {
                mutableState.value = unavailable(SosEpisodeIssue.TechnicalUnavailable.INSTANCE)
            }
            return
        }
        // A result that arrives after a rebind is discarded.
        if (!isCurrent(userId, revision)) return
        when (result) {
            is SosEpisodeSourceResult.Ready -> bindSource(userId, revision, result.source)
            SosEpisodeSourceResult.Missing ->
                mutableState.value = terminal(SosTerminalReason.SOURCE_MISSING)
            SosEpisodeSourceResult.Expired ->
                mutableState.value = terminal(SosTerminalReason.SOURCE_EXPIRED)
            is SosEpisodeSourceResult.Unavailable ->
                mutableState.value = unavailable(SosEpisodeIssue.TechnicalUnavailable.INSTANCE)
        }
    }

    /**
     * Records the source, reads the first lifecycle outcome, prepares it if needed, checks the
     * frozen recommendation, publishes, and then starts ongoing observation.
     */
    private suspend fun bindSource(
        userId: String,
        revision: Long,
        ref: BehaviorEpisodeSourceRef.Sos,
    ) {
        source = ref
        // The event is remembered before the lifecycle read, so a retry after a failure reuses
        // this same event.
        memory.eventId = ref.eventId
        val outcome = try {
            val observed = lifecycle.observe(ref).first()
            // Only a Ready snapshot in the UNPREPARED phase is prepared. Every other outcome is
            // used exactly as observed.
            if (observed is LifecycleOutcome.Ready && observed.snapshot.phase == BehaviorEpisodePhase.UNPREPARED) {
                lifecycle.prepare(ref)
            } else {
                observed
            }
        } catch (error: CancellationException) {
            throw error
        } catch (_: Exception) {
            if (isCurrent(userId, revision)) {
                mutableState.value = unavailable(SosEpisodeIssue.TechnicalUnavailable.INSTANCE)
            }
            return
        }
        if (!isCurrent(userId, revision)) return
        if (outcome is LifecycleOutcome.Ready) {
            // 入口冻结的 recommendation 与快照不一致时拒绝绑定。
            val bound = entry.frozenRecommendationId
            // When no recommendation is frozen at entry, any recommendation on the snapshot is
            // accepted.
            if (bound != null && outcome.snapshot.recommendationInstanceId != bound) {
                mutableState.value = unavailable(SosEpisodeIssue.StateChanged.INSTANCE)
                return
            }
            // Only a Ready outcome that passed the check is marked prepared. Expired and Missing
            // outcomes are published without it.
            sourceAdapter.markPrepared(ref)
        }
        // The default effect argument keeps any pending effect that has not been claimed yet.
        publish(outcome)
        // The new collector republishes every later outcome while this binding stays current. Its
        // first value may repeat the outcome just published.
        observation?.cancel()
        observation = scope.launch {
            lifecycle.observe(ref).collect { next ->
                if (isCurrent(userId, revision)) publish(next)
            }
        }
    }

    override suspend fun dispatch(input: SosEpisodeInput) {
        // A second input arriving while one is still suspended is ignored. For example, on a
        // double tap only the first submit happens.
        if (!mutation.tryLock()) return
        try {
            when (input) {
                // With no account this returns early. The finally block still unlocks the mutex.
                SosEpisodeInput.RetryEntry -> load(accountId ?: return, bindingRevision)
                is SosEpisodeInput.Invoke -> invoke(input.intent, input.value)
                is SosEpisodeInput.ToolFact -> reportToolFact(input.attempt, input.fact)
            }
        } finally {
            mutation.unlock()
        }
    }

    /**
     * Validates the token, marks the state in flight, and turns the operation into a lifecycle
     * command carrying the expected record from the intent. It then submits the command and
     * publishes or reprojects the result.
     */
    private suspend fun invoke(rawIntent: SosIntentToken, value: SosIntentValue?) {
        // Tokens that are not BoundIntent are ignored.
        val intent = rawIntent as? BoundIntent ?: return
        // Intents minted under an earlier revision or for another source are dropped. The source
        // is compared by equality.
        if (intent.bindingRevision != bindingRevision || intent.source != source) return
        // Every exit below clears this flag again, through publishSnapshot, finishMutation,
        // unavailable or an explicit copy.
        mutableState.value = mutableState.value.copy(mutationInFlight = true, issue = null)
        val outcome = try {
            when (intent.operation) {
                // If the intent lacks the record this operation needs, requireNotNull throws, and
                // the handler below reports the state as technically unavailable.
                SosOperation.ACCEPT -> lifecycle.submit(
                    BehaviorEpisodeCommand.Decide(requireNotNull(intent.decision), EpisodeActionChoice.Accept),
                )
                SosOperation.REJECT -> lifecycle.submit(
                    BehaviorEpisodeCommand.Decide(requireNotNull(intent.decision), EpisodeActionChoice.Reject),
                )
                SosOperation.SWITCH -> {
                    val expected = requireNotNull(intent.decision)
                    // SWITCH needs an ActionKey value. A missing value or one of another type ends
                    // the mutation without submitting anything.
                    val actionKey = (value as? SosIntentValue.ActionKey)?.value ?: run {
                        finishMutation()
                        return
                    }
                    lifecycle.submit(
                        BehaviorEpisodeCommand.Decide(
                            expected,
                            EpisodeActionChoice.SwitchTo(EpisodeActionKey(actionKey)),
                        ),
                    )
                }
                SosOperation.COMPLETE -> lifecycle.submit(
                    BehaviorEpisodeCommand.Complete(requireNotNull(intent.attempt)),
                )
                SosOperation.INTERRUPT -> lifecycle.submit(
                    BehaviorEpisodeCommand.Abandon(requireNotNull(intent.attempt)),
                )
                SosOperation.RESTART -> lifecycle.submit(
                    BehaviorEpisodeCommand.Restart(requireNotNull(intent.attempt)),
                )
                SosOperation.CONTINUE -> lifecycle.submit(
                    BehaviorEpisodeCommand.Continue(requireNotNull(intent.attempt)),
                )
                SosOperation.CHOOSE -> {
                    val expected = requireNotNull(intent.attempt)
                    // CHOOSE needs an ActionKey value as well. Without one it clears the in-flight
                    // flag and returns.
                    val actionKey = (value as? SosIntentValue.ActionKey)?.value ?: run {
                        finishMutation()
                        return
                    }
                    lifecycle.submit(
                        BehaviorEpisodeCommand.Choose(expected, EpisodeActionKey(actionKey)),
                    )
                }
                SosOperation.RESULT -> {
                    val expected = requireNotNull(intent.attempt)
                    // RESULT submits only with an ImmediateResult value. Any other value ends the
                    // mutation quietly.
                    val immediateResult = (value as? SosIntentValue.ImmediateResult)?.value
                        ?: run {
                            finishMutation()
                            return
                        }
                    lifecycle.submit(BehaviorEpisodeCommand.RecordResult(expected, immediateResult))
                }
                SosOperation.CLOSE -> lifecycle.submit(
                    BehaviorEpisodeCommand.Close(requireNotNull(intent.attempt)),
                )
                SosOperation.UPDATE_CONTEXT -> {
                    val expected = requireNotNull(intent.context)
                    // UPDATE_CONTEXT submits only with a Context value. Any other value ends the
                    // mutation quietly.
                    val values = (value as? SosIntentValue.Context)?.values ?: run {
                        finishMutation()
                        return
                    }
                    lifecycle.submit(BehaviorEpisodeCommand.UpdateContext(expected, values))
                }
                SosOperation.REFRESH_CONTEXT -> lifecycle.submit(
                    BehaviorEpisodeCommand.RefreshContext(requireNotNull(intent.context)),
                )
                SosOperation.RETRY_CONTEXT -> lifecycle.submit(
                    BehaviorEpisodeCommand.RetryContext(requireNotNull(intent.context)),
                )
                SosOperation.DENY_BASIS -> lifecycle.submit(
                    BehaviorEpisodeCommand.DenyBasis(requireNotNull(intent.basisDenial)),
                )
            }
        } catch (error: CancellationException) {
            throw error
        } catch (_: Exception) {
            // When a snapshot is held, the scene and offers stay and only the issue is set.
            // Otherwise the scene becomes Unavailable.
            mutableState.value = unavailable(SosEpisodeIssue.TechnicalUnavailable.INSTANCE).copy(mutationInFlight = false)
            return
        }
        // The binding is checked again after the suspending submit. A rebind during the submit
        // discards this outcome.
        if (intent.bindingRevision != bindingRevision || intent.source != source) return
        if (outcome is LifecycleOutcome.Ready) {
            trusted = outcome.snapshot
            // The effect is rebuilt from the operation and the new snapshot. It replaces any
            // pending effect, and it may be null.
            publish(outcome, launchFor(intent.operation, outcome.snapshot))
        } else {
            // A non-Ready outcome triggers one fresh read of the lifecycle. StateChanged is then
            // set on top of whatever that read published.
            reprojectOnce()
            mutableState.value = mutableState.value.copy(
                mutationInFlight = false,
                issue = SosEpisodeIssue.StateChanged.INSTANCE,
            )
        }
    }

    /**
     * Submits a command reported by the running tool. The revision and source are captured before
     * the call because the command itself carries no binding. Publishing keeps the pending effect
     * rather than computing a new one.
     */
    private suspend fun submitAttemptFact(command: BehaviorEpisodeCommand) {
        val revision = bindingRevision
        val boundSource = source
        mutableState.value = mutableState.value.copy(mutationInFlight = true)
        val outcome = try {
            lifecycle.submit(command)
        } catch (error: CancellationException) {
            throw error
        } catch (_: Exception) {
            mutableState.value = unavailable(SosEpisodeIssue.TechnicalUnavailable.INSTANCE).copy(mutationInFlight = false)
            return
        }
        if (revision != bindingRevision || boundSource != source) return
        if (outcome is LifecycleOutcome.Ready) {
            // Once Complete or Abandon is accepted, no tool attempt counts as active.
            activeAttemptId = null
            publish(outcome)
        } else {
            reprojectOnce()
            mutableState.value = mutableState.value.copy(
                mutationInFlight = false,
                issue = SosEpisodeIssue.StateChanged.INSTANCE,
            )
        }
    }

    private suspend fun reportToolFact(
        rawHandle: SosAttemptHandle,
        fact: SosToolRuntimeFact,
    ) {
        // Handles that are not BoundAttempt, or that come from an older binding or another source,
        // are ignored.
        val handle = rawHandle as? BoundAttempt ?: return
        if (handle.bindingRevision != bindingRevision || handle.source != source) return
        when (fact) {
            // OPENED never reaches the lifecycle. It marks the attempt active and republishes the
            // last snapshot, so a started attempt shows Running.
            SosToolRuntimeFact.OPENED -> {
                activeAttemptId = handle.expected.actionAttemptId
                trusted?.let { publishSnapshot(it) }
            }
            SosToolRuntimeFact.COMPLETED -> submitAttemptFact(
                BehaviorEpisodeCommand.Complete(handle.expected),
            )
            SosToolRuntimeFact.EXPLICIT_EXIT -> submitAttemptFact(
                BehaviorEpisodeCommand.Abandon(handle.expected),
            )
            // These facts clear the active attempt. Republishing then shows RecoveryRequired for a
            // started attempt unless a LaunchAction is pending.
            SosToolRuntimeFact.OPEN_FAILED, SosToolRuntimeFact.RUNTIME_LOST -> {
                activeAttemptId = null
                trusted?.let { publishSnapshot(it) }
            }
        }
    }

    private fun finishMutation() {
        mutableState.value = mutableState.value.copy(mutationInFlight = false)
    }

    /**
     * A launching operation whose result has attempt status "started" yields a LaunchAction. For
     * example, at revision 3, with the counter then returning 7, the id is "sos:3:<attemptId>:7".
     * Every other operation or status goes to finishFor.
     */
    private fun launchFor(
        operation: SosOperation,
        snapshot: BehaviorEpisodeSnapshot,
    ): SosEpisodeEffect? {
        if (operation !in LAUNCHING_OPERATIONS || snapshot.attemptStatus != "started") {
            return finishFor(snapshot)
        }
        // If the expected attempt or both action keys are missing, no effect is produced at all,
        // not even a Finish.
        val expected = snapshot.expectedAttempt ?: return null
        // The actual action key is preferred over the recommended one.
        val actionKey = snapshot.actualActionKey ?: snapshot.recommendedActionKey ?: return null
        val attempt = BoundAttempt(bindingRevision, snapshot.source, expected)
        return SosEpisodeEffect.LaunchAction(
            id = SosEpisodeEffectId(
                "sos:$bindingRevision:${expected.actionAttemptId}:${effectSequence.incrementAndGet()}",
            ),
            attempt = attempt,
            actionKey = actionKey,
            executionSpec = snapshot.nextDecision.recordOrNull()?.instance?.executionSpec,
        )
    }

    /**
     * Returns a Finish effect only when the selection is rejected, the episode is resolved, or the
     * attempt is abandoned. For example, REJECT leading to "rejected" finishes, while COMPLETE on
     * an unresolved episode yields null.
     */
    private fun finishFor(snapshot: BehaviorEpisodeSnapshot): SosEpisodeEffect? {
        if (
            snapshot.selectionResult != "rejected" &&
            snapshot.episodeStatus != "resolved" &&
            snapshot.attemptStatus != "abandoned"
        ) {
            return null
        }
        return SosEpisodeEffect.Finish(
            id = SosEpisodeEffectId(
                "sos-finish:$bindingRevision:${effectSequence.incrementAndGet()}",
            ),
        )
    }

    /**
     * Reads only the first current value for the bound source. Without a source it does nothing.
     */
    private suspend fun reprojectOnce() {
        val currentSource = source ?: return
        publish(lifecycle.observe(currentSource).first())
    }

    /**
     * The effect defaults to the pending one, so a plain republish never drops an unclaimed
     * effect. Any outcome other than Ready, Expired or Missing becomes technically unavailable.
     */
    internal fun publish(
        outcome: LifecycleOutcome,
        effect: SosEpisodeEffect? = mutableState.value.pendingEffect,
    ) {
        when (outcome) {
            is LifecycleOutcome.Ready -> publishSnapshot(outcome.snapshot, effect)
            LifecycleOutcome.Expired ->
                mutableState.value = terminal(SosTerminalReason.SOURCE_EXPIRED)
            LifecycleOutcome.Missing ->
                mutableState.value = terminal(SosTerminalReason.SOURCE_MISSING)
            else ->
                mutableState.value = unavailable(SosEpisodeIssue.TechnicalUnavailable.INSTANCE)
        }
    }

    /**
     * Rebuilds the whole state from the snapshot. This resets mutationInFlight and replaces any
     * earlier issue.
     */
    private fun publishSnapshot(
        snapshot: BehaviorEpisodeSnapshot,
        effect: SosEpisodeEffect? = mutableState.value.pendingEffect,
    ) {
        trusted = snapshot
        // An analytics failure is swallowed so it cannot stop the state update.
        runCatching { analytics.publish(snapshot.toSosIntervention()) }
        val details = snapshot.toContent()
        val attempt = snapshot.expectedAttempt
            ?.let { BoundAttempt(bindingRevision, snapshot.source, it) }
        // The first matching branch wins. For example, a closed episode whose attempt is still
        // "started" shows Terminal CLOSED, not Running.
        val scene = when {
            snapshot.phase == BehaviorEpisodePhase.EXPIRED || snapshot.episodeStatus == "expired" ->
                SosEpisodeScene.Terminal(SosTerminalReason.SOURCE_EXPIRED, details)
            snapshot.episodeStatus == "source_deleted" ->
                SosEpisodeScene.Terminal(SosTerminalReason.SOURCE_DELETED, details)
            snapshot.episodeStatus == "closed" ->
                SosEpisodeScene.Terminal(SosTerminalReason.CLOSED, details)
            snapshot.selectionResult == "rejected" || snapshot.attemptStatus == "abandoned" ->
                SosEpisodeScene.Dismissed(details)
            // A started attempt shows Running when the tool opened this attempt or a launch is
            // pending. Otherwise it shows RecoveryRequired.
            snapshot.attemptStatus == "started" && attempt != null ->
                if (
                    snapshot.actionAttemptId == activeAttemptId ||
                    effect is SosEpisodeEffect.LaunchAction
                ) {
                    SosEpisodeScene.Running(details, attempt)
                } else {
                    SosEpisodeScene.RecoveryRequired(details, attempt)
                }
            snapshot.attemptStatus == "completed" && snapshot.immediateResult == "unknown" ->
                SosEpisodeScene.Feedback(details)
            // Ready applies while the episode is neither resolved nor relieved. Everything that
            // reaches the else branch shows Completed.
            snapshot.episodeStatus != "resolved" && snapshot.immediateResult != "relieved" ->
                SosEpisodeScene.Ready(details)
            else -> SosEpisodeScene.Completed(details)
        }
        // Only one issue is kept: revoked authorization wins over sync attention.
        val issue = when {
            snapshot.expectedDecision != null &&
                !snapshot.expectedDecision.isAuthorized() -> SosEpisodeIssue.AuthorizationRevoked.INSTANCE
            snapshot.phase == BehaviorEpisodePhase.SYNC_ATTENTION ->
                SosEpisodeIssue.SyncAttention.INSTANCE
            else -> null
        }
        mutableState.value = SosEpisodeProjectionState(
            scene = scene,
            offers = offers(snapshot),
            mutationInFlight = false,
            issue = issue,
            pendingEffect = effect,
        )
    }

    /**
     * Decision offers need an authorized expected decision, and attempt offers need an expected
     * attempt. Both are filtered by allowedCommands, but when nextDecision is null every such
     * command is offered. Context and basis offers depend only on their expected records.
     */
    private fun offers(snapshot: BehaviorEpisodeSnapshot): SosEpisodeOffers {
        val decision = snapshot.expectedDecision?.takeIf(ExpectedDecision::isAuthorized)
        val attempt = snapshot.expectedAttempt
        val commands = snapshot.nextDecision?.allowedCommands ?: emptySet()
        fun decisionIntent(operation: SosOperation, kind: NextDecisionCommandKind) =
            decision?.takeIf {
                snapshot.nextDecision == null || kind in commands
            }?.let {
                BoundIntent(
                    bindingRevision = bindingRevision,
                    source = snapshot.source,
                    operation = operation,
                    decision = it,
                )
            }
        fun attemptIntent(operation: SosOperation, kind: NextDecisionCommandKind) =
            attempt?.takeIf {
                snapshot.nextDecision == null || kind in commands
            }?.let {
                BoundIntent(
                    bindingRevision = bindingRevision,
                    source = snapshot.source,
                    operation = operation,
                    attempt = it,
                )
            }
        // REJECT and CLOSE are both gated by the DISMISS command kind.
        return SosEpisodeOffers(
            acceptRecommendation = decisionIntent(SosOperation.ACCEPT, NextDecisionCommandKind.START),
            rejectRecommendation = decisionIntent(SosOperation.REJECT, NextDecisionCommandKind.DISMISS),
            switchRecommendation = decisionIntent(SosOperation.SWITCH, NextDecisionCommandKind.SWITCH),
            completeAction = attemptIntent(SosOperation.COMPLETE, NextDecisionCommandKind.COMPLETE),
            interruptAction = attemptIntent(SosOperation.INTERRUPT, NextDecisionCommandKind.INTERRUPT),
            restartAction = attemptIntent(SosOperation.RESTART, NextDecisionCommandKind.RESTART),
            continueEpisode = attemptIntent(SosOperation.CONTINUE, NextDecisionCommandKind.CONTINUE),
            chooseCompletedAction = attemptIntent(SosOperation.CHOOSE, NextDecisionCommandKind.CHOOSE),
            recordResult = attemptIntent(SosOperation.RESULT, NextDecisionCommandKind.FEEDBACK),
            closeEpisode = attemptIntent(SosOperation.CLOSE, NextDecisionCommandKind.DISMISS),
            updateContext = snapshot.expectedContext?.let {
                BoundIntent(
                    bindingRevision = bindingRevision,
                    source = snapshot.source,
                    operation = SosOperation.UPDATE_CONTEXT,
                    context = it,
                )
            },
            refreshContext = snapshot.expectedContext?.let {
                BoundIntent(
                    bindingRevision = bindingRevision,
                    source = snapshot.source,
                    operation = SosOperation.REFRESH_CONTEXT,
                    context = it,
                )
            },
            retryContext = snapshot.expectedContext?.let {
                BoundIntent(
                    bindingRevision = bindingRevision,
                    source = snapshot.source,
                    operation = SosOperation.RETRY_CONTEXT,
                    context = it,
                )
            },
            denyPersonalBasis = snapshot.expectedBasisDenial?.let {
                BoundIntent(
                    bindingRevision = bindingRevision,
                    source = snapshot.source,
                    operation = SosOperation.DENY_BASIS,
                    basisDenial = it,
                )
            },
        )
    }

    /**
     * Keeps the last snapshot's content when one exists, so the terminal scene can still show
     * details.
     */
    private fun terminal(reason: SosTerminalReason): SosEpisodeProjectionState =
        SosEpisodeProjectionState(
            SosEpisodeScene.Terminal(reason, trusted?.toContent()),
        )

    // 快照的 source 必须是 SOS 来源，内容字段按快照原样映射。
    private fun BehaviorEpisodeSnapshot.toContent(): SosEpisodeContent =
        SosEpisodeContent(
            (this.source as BehaviorEpisodeSourceRef.Sos).eventId,
            episodeId,
            recommendationInstanceId,
            recommendedActionKey,
            reasonCode,
            displayTitle,
            displayReason,
            estimatedDurationSeconds,
            actualActionKey,
            selectionResult,
            immediateResult,
            nextDecision.recordOrNull()?.instance?.executionSpec,
            syncPending,
            phase == BehaviorEpisodePhase.SYNC_ATTENTION,
            currentContext != null,
            expectedContext != null,
            expectedContext?.consentVersion != null,
            contextUpdatePending,
            personalExplanation,
            basisDenialPending,
            basisDenied,
            (nextDecision as? NextDecisionResolution.NoDecision)?.code == "candidates_exhausted",
            nextDecision.recordOrNull()?.state?.phase?.toSosDecisionPhase(),
        )

    /**
     * Without a snapshot, the scene becomes Unavailable. With one, the scene, offers and pending
     * effect stay and only the issue changes.
     */
    private fun unavailable(issue: SosEpisodeIssue): SosEpisodeProjectionState =
        if (trusted == null) {
            SosEpisodeProjectionState(
                scene = SosEpisodeScene.Unavailable(issue, null),
                issue = issue,
            )
        } else {
            mutableState.value.copy(mutationInFlight = false, issue = issue)
        }

    /**
     * Hands out the pending effect once, and only when the id matches. For example, a second claim
     * with the same id returns null. A busy lock also returns null, so the caller may claim again
     * later.
     */
    override suspend fun claimEffect(id: SosEpisodeEffectId): SosEpisodeEffect? {
        if (!mutation.tryLock()) return null
        try {
            val effect = mutableState.value.pendingEffect?.takeIf { it.id == id } ?: return null
            mutableState.value = mutableState.value.copy(pendingEffect = null)
            return effect
        } finally {
            mutation.unlock()
        }
    }

    /**
     * Both the account and the revision must match. The revision alone also changes when the same
     * account is re-emitted.
     */
    internal fun isCurrent(userId: String, revision: Long): Boolean =
        accountId == userId && bindingRevision == revision

    private companion object {
        /**
         * Only these operations can produce a LaunchAction. All others are checked only for
         * Finish.
         */
        val LAUNCHING_OPERATIONS = setOf(
            SosOperation.ACCEPT,
            SosOperation.SWITCH,
            SosOperation.RESTART,
            SosOperation.CONTINUE,
            SosOperation.CHOOSE,
        )
    }

    enum class SosOperation {
        ACCEPT,
        REJECT,
        SWITCH,
        COMPLETE,
        INTERRUPT,
        RESTART,
        CONTINUE,
        CHOOSE,
        RESULT,
        CLOSE,
        UPDATE_CONTEXT,
        REFRESH_CONTEXT,
        RETRY_CONTEXT,
        DENY_BASIS,
    }

    /**
     * Token offered to the UI, pinned to one revision and source. It carries only the expected
     * record its operation needs, and the others stay null.
     */
    data class BoundIntent(
        val bindingRevision: Long,
        val source: BehaviorEpisodeSourceRef,
        val operation: SosOperation,
        val decision: ExpectedDecision? = null,
        val attempt: ExpectedAttempt? = null,
        val context: ExpectedContext? = null,
        val basisDenial: ExpectedBasisDenial? = null,
    ) : SosIntentToken

    /**
     * Handle given with a LaunchAction. reportToolFact accepts it only while its revision and
     * source are still current.
     */
    data class BoundAttempt(
        val bindingRevision: Long,
        val source: BehaviorEpisodeSourceRef,
        val expected: ExpectedAttempt,
    ) : SosAttemptHandle
}
