/*
 * Projects one behavior episode's lifecycle into a single StateFlow of relapse-recovery UI state.
 * Each account id from the flow rebinds the projection: the source is resolved, an unprepared
 * episode is prepared, and lifecycle emissions are then collected. Every asynchronous result is
 * checked against the binding revision and account, or against a captured revision and source,
 * before it may write state. Snapshots pass through publishSnapshot, which derives the scene,
 * issue and offers; offers are BoundIntent tokens carrying the revision and source, and dispatch
 * ignores tokens from older bindings. Launch and finish effects wait in pendingEffect until
 * claimEffect takes them by id.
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
import com.tortelix.bridavik.repository.behavior.RelapseEpisodeSourceAdapter
import com.tortelix.bridavik.repository.behavior.RelapseEpisodeSourceResult
import com.tortelix.bridavik.repository.behavior.RelapseSourceReadiness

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
 * 把行为 episode 的生命周期投影为复发恢复界面的状态。
 *
 * 每次请求前都会重新校验绑定 revision 和 source。
 */
class DefaultRelapseEpisodeProjection(
    private val lifecycle: BehaviorEpisodeLifecycle,
    private val sourceAdapter: RelapseEpisodeSourceAdapter,
    accountIds: Flow<String>,
    private val entry: RelapseEpisodeEntry,
    private val scope: CoroutineScope,
) : RelapseEpisodeProjection {
    /**
     * Null when signed out or when the emitted id was blank; isCurrent compares it together with
     * bindingRevision.
     */
    private var accountId: String? = null
    /**
     * Raised by one on every binding and embedded in BoundIntent, BoundAttempt and effect ids, so
     * tokens issued under an earlier binding fail the equality checks in invoke and
     * reportToolFact.
     */
    private var bindingRevision = 0L
    /**
     * Attempt the tool has reported as opened, or that a starting operation just produced;
     * publishSnapshot shows Running only when the snapshot's attempt id equals it or a
     * LaunchAction is pending.
     */
    private var activeAttemptId: String? = null
    /**
     * Last snapshot published; load shows Loading only while it is null, and unavailable and
     * terminal keep its content when it is set.
     */
    private var trusted: BehaviorEpisodeSnapshot? = null
    /**
     * Source of the current binding; intents and attempt handles must carry an equal source to be
     * accepted.
     */
    private var source: BehaviorEpisodeSourceRef.RelapseRecovery? = null
    /**
     * Copied into every content by toContent; holds ACCEPTED until a Ready resolution replaces it.
     */
    private var readiness = RelapseSourceReadiness.ACCEPTED
    /**
     * Collector of later lifecycle emissions; cancelled on rebinding and before a new collector is
     * started.
     */
    private var observation: Job? = null
    /**
     * Suffix for effect ids, so two effects for the same revision and attempt differ, e.g.
     * "relapse:3:a1:1" and then "relapse:3:a1:2".
     */
    private val effectSequence = AtomicLong()
    /**
     * Shared by dispatch and claimEffect, which both use tryLock, so a call that arrives while the
     * other holds it returns at once instead of waiting.
     */
    private val mutation = Mutex()
    private val mutableState = MutableStateFlow(RelapseEpisodeProjectionState())
    override val state: StateFlow<RelapseEpisodeProjectionState> =
        mutableState.asStateFlow()

    /**
     * Account ids are handled in emission order, each through bindAccount, inside the given scope.
     */
    init {
        scope.launch {
            accountIds.collect {
                bindAccount(it)
            }
        }
    }

    /**
     * Hands an effect out once: it is returned and cleared only when its id matches. Null comes
     * back when the mutex is busy, nothing is pending, or the caller holds an id that a newer
     * effect has replaced.
     */
    override suspend fun claimEffect(id: RelapseEpisodeEffectId): RelapseEpisodeEffect? {
        if (!mutation.tryLock()) return null
        try {
            val effect = mutableState.value.pendingEffect ?: return null
            if (effect.id != id) return null
            mutableState.value = mutableState.value.copy(pendingEffect = null)
            return effect
        } finally {
            mutation.unlock()
        }
    }

    /**
     * Inputs arriving while the mutex is held are dropped, not queued.
     */
    override suspend fun dispatch(input: RelapseEpisodeInput) {
        if (!mutation.tryLock()) return
        try {
            when (input) {
                is RelapseEpisodeInput.Invoke -> invoke(input.intent, input.value)
                RelapseEpisodeInput.LaunchSelectedAction -> launchSelectedAction()
                is RelapseEpisodeInput.ToolFact -> reportToolFact(input.attempt, input.fact)
                // Retry reloads under the current revision, and only while an account is bound.
                RelapseEpisodeInput.RetryEntry -> accountId?.let { load(it, bindingRevision) }
            }
        } finally {
            mutation.unlock()
        }
    }

    /**
     * The revision is raised first, so any pending load, bindSource or collector for the previous
     * account fails isCurrent; the old collector is then cancelled and per-binding state cleared.
     * A blank id leaves trusted null, so unavailable builds a fresh Unavailable scene with the
     * SignedOut issue.
     */
    internal suspend fun bindAccount(nextAccountId: String) {
        bindingRevision += 1
        observation?.cancel()
        source = null
        trusted = null
        activeAttemptId = null
        accountId = nextAccountId.takeUnless { it.isBlank() }
        val boundAccount = accountId
        if (boundAccount == null) {
            mutableState.value = unavailable(RelapseEpisodeIssue.SignedOut)
            return
        }
        load(boundAccount, bindingRevision)
    }

    private suspend fun load(
        boundAccount: String,
        revision: Long,
    ) {
        // On a first load the whole state is replaced by Loading; on a retry with a snapshot
        // already shown, its content stays and only the issue is cleared.
        mutableState.value =
            if (trusted == null) {
                RelapseEpisodeProjectionState(scene = RelapseEpisodeScene.Loading)
            } else {
                mutableState.value.copy(issue = null)
            }
        val resolved =
            try {
                sourceAdapter.resolve(boundAccount, entry.submissionId)
            } catch (cancelled: CancellationException) {
                throw cancelled
            } catch (_: Exception) {
                if (isCurrent(boundAccount, revision)) {
                    mutableState.value = unavailable(RelapseEpisodeIssue.TechnicalUnavailable)
                }
                return
            }
        // Drops the result if the account was rebound while resolve was suspended.
        if (!isCurrent(boundAccount, revision)) return
        when (resolved) {
            is RelapseEpisodeSourceResult.Ready -> bindSource(boundAccount, revision, resolved)
            RelapseEpisodeSourceResult.Missing ->
                mutableState.value = terminal(RelapseTerminalReason.SOURCE_MISSING)
            is RelapseEpisodeSourceResult.Unavailable ->
                mutableState.value = unavailable(RelapseEpisodeIssue.TechnicalUnavailable)
        }
    }

    /**
     * Reads the first lifecycle emission; a Ready outcome in phase UNPREPARED is replaced by the
     * outcome of prepare. The result is then checked, published, and followed by continuous
     * observation.
     */
    private suspend fun bindSource(
        boundAccount: String,
        revision: Long,
        resolved: RelapseEpisodeSourceResult.Ready,
    ) {
        source = resolved.source
        readiness = resolved.readiness
        val outcome =
            try {
                val observed = lifecycle.observe(resolved.source).first()
                if (observed is LifecycleOutcome.Ready && observed.snapshot.phase == BehaviorEpisodePhase.UNPREPARED) {
                    lifecycle.prepare(resolved.source)
                } else {
                    observed
                }
            } catch (cancelled: CancellationException) {
                throw cancelled
            } catch (_: Exception) {
                if (isCurrent(boundAccount, revision)) {
                    mutableState.value = unavailable(RelapseEpisodeIssue.TechnicalUnavailable)
                }
                return
            }
        if (!isCurrent(boundAccount, revision)) return
        // An entry pinned to one recommendation id rejects a snapshot carrying another, e.g.
        // frozen "r1" against "r2", with StateChanged and no snapshot shown. Non-Ready outcomes
        // skip this check.
        if (
            outcome is LifecycleOutcome.Ready &&
            entry.frozenRecommendationId != null &&
            outcome.snapshot.recommendationInstanceId != entry.frozenRecommendationId
        ) {
            mutableState.value = unavailable(RelapseEpisodeIssue.StateChanged)
            return
        }
        // The first outcome is published before the collector starts, and each later emission is
        // dropped once the binding is no longer current.
        publish(outcome)
        observation?.cancel()
        observation =
            scope.launch {
                lifecycle.observe(resolved.source).collect { next ->
                    if (!isCurrent(boundAccount, revision)) return@collect
                    publish(next)
                }
            }
    }

    private suspend fun invoke(
        token: RelapseIntentToken,
        value: RelapseIntentValue,
    ) {
        // Only tokens built by offers for the current revision and source are acted on; anything
        // else is ignored.
        val intent = token as? BoundIntent ?: return
        if (intent.bindingRevision != bindingRevision || intent.source != source) return
        mutableState.value = mutableState.value.copy(mutationInFlight = true, issue = null)
        val outcome =
            try {
                // A null command, from a value of the wrong RelapseIntentValue type, returns from
                // invoke after clearing mutationInFlight, without submitting.
                lifecycle.submit(command(intent, value) ?: return finishMutation())
            } catch (cancelled: CancellationException) {
                throw cancelled
            } catch (_: Exception) {
                // Errors from requireNotNull inside command land here too, since command is
                // evaluated inside the try.
                mutableState.value =
                    unavailable(RelapseEpisodeIssue.TechnicalUnavailable).copy(mutationInFlight = false)
                return
            }
        if (intent.bindingRevision != bindingRevision || intent.source != source) return
        if (outcome is LifecycleOutcome.Ready) {
            // A starting operation that leaves a next decision pending records the attempt id, so
            // later snapshots of that attempt show Running.
            if (intent.operation in STARTING_OPERATIONS && outcome.snapshot.nextDecision != null) {
                activeAttemptId = outcome.snapshot.actionAttemptId
            }
            publish(outcome, effectFor(intent.operation, outcome.snapshot))
        } else {
            // A non-Ready submit result re-reads the lifecycle once and then overlays StateChanged
            // on whatever that produced.
            reprojectOnce()
            mutableState.value =
                mutableState.value.copy(mutationInFlight = false, issue = RelapseEpisodeIssue.StateChanged)
        }
    }

    private fun finishMutation() {
        mutableState.value = mutableState.value.copy(mutationInFlight = false)
    }

    private fun command(
        intent: BoundIntent,
        value: RelapseIntentValue,
    ): BehaviorEpisodeCommand? {
        // Each operation reads only the field that offers filled for it: ACCEPT, REJECT and SWITCH
        // use decision; COMPLETE through RESULT use attempt; the context operations use context;
        // DENY_BASIS uses basisDenial. Null means the value did not carry the needed type.
        return when (intent.operation) {
            RelapseOperation.ACCEPT ->
                BehaviorEpisodeCommand.Decide(requireNotNull(intent.decision), EpisodeActionChoice.Accept)
            RelapseOperation.REJECT ->
                BehaviorEpisodeCommand.Decide(requireNotNull(intent.decision), EpisodeActionChoice.Reject)
            RelapseOperation.SWITCH -> {
                val decision = requireNotNull(intent.decision)
                val key = value.actionKey() ?: return null
                BehaviorEpisodeCommand.Decide(
                    decision,
                    EpisodeActionChoice.SwitchTo(EpisodeActionKey(key)),
                )
            }
            RelapseOperation.COMPLETE ->
                BehaviorEpisodeCommand.Complete(requireNotNull(intent.attempt))
            RelapseOperation.INTERRUPT ->
                BehaviorEpisodeCommand.Abandon(requireNotNull(intent.attempt))
            RelapseOperation.RESTART ->
                BehaviorEpisodeCommand.Restart(requireNotNull(intent.attempt))
            RelapseOperation.CONTINUE ->
                BehaviorEpisodeCommand.Continue(requireNotNull(intent.attempt))
            RelapseOperation.CHOOSE ->
                BehaviorEpisodeCommand.Choose(
                    requireNotNull(intent.attempt),
                    EpisodeActionKey(value.actionKey() ?: return null),
                )
            RelapseOperation.RESULT ->
                BehaviorEpisodeCommand.RecordResult(requireNotNull(intent.attempt), value.result() ?: return null)
            RelapseOperation.UPDATE_CONTEXT ->
                BehaviorEpisodeCommand.UpdateContext(requireNotNull(intent.context), value.values() ?: return null)
            RelapseOperation.REFRESH_CONTEXT ->
                BehaviorEpisodeCommand.RefreshContext(requireNotNull(intent.context))
            RelapseOperation.RETRY_CONTEXT ->
                BehaviorEpisodeCommand.RetryContext(requireNotNull(intent.context))
            RelapseOperation.DENY_BASIS ->
                BehaviorEpisodeCommand.DenyBasis(requireNotNull(intent.basisDenial))
        }
    }

    // 拒绝且没有后续决策时结束；开始类操作后若尝试已开始则启动所选动作。
    private fun effectFor(
        operation: RelapseOperation,
        snapshot: BehaviorEpisodeSnapshot,
    ): RelapseEpisodeEffect? {
        // Finish ids take the form "relapse-finish:<revision>:<sequence>", e.g.
        // "relapse-finish:2:5".
        if (operation == RelapseOperation.REJECT && snapshot.nextDecision == null) {
            return RelapseEpisodeEffect.Finish(
                RelapseEpisodeEffectId("relapse-finish:$bindingRevision:${effectSequence.incrementAndGet()}"),
            )
        }
        // A launch needs a started attempt, no next decision, an expected attempt and an action
        // key, the actual key being preferred over the recommended one; if any is missing, no
        // effect is produced.
        if (
            operation in STARTING_OPERATIONS &&
            snapshot.nextDecision == null &&
            snapshot.attemptStatus == "started"
        ) {
            val attempt = snapshot.expectedAttempt ?: return null
            val key = snapshot.actualActionKey ?: snapshot.recommendedActionKey ?: return null
            return RelapseEpisodeEffect.LaunchAction(
                id =
                    RelapseEpisodeEffectId(
                        "relapse:$bindingRevision:${attempt.actionAttemptId}:${effectSequence.incrementAndGet()}",
                    ),
                attempt = BoundAttempt(bindingRevision, snapshot.source, attempt),
                actionKey = key,
            )
        }
        return null
    }

    private suspend fun reportToolFact(
        attempt: RelapseAttemptHandle,
        fact: RelapseToolRuntimeFact,
    ) {
        // Handles from another binding or source are ignored.
        val bound = attempt as? BoundAttempt ?: return
        if (bound.bindingRevision != bindingRevision || bound.source != source) return
        // While Detached (source gone while this attempt was active), OPENED changes nothing and
        // every other fact ends in the SOURCE_DELETED terminal scene.
        if (mutableState.value.scene is RelapseEpisodeScene.Detached) {
            if (fact != RelapseToolRuntimeFact.OPENED) {
                activeAttemptId = null
                mutableState.value = terminal(RelapseTerminalReason.SOURCE_DELETED)
            }
            return
        }
        when (fact) {
            RelapseToolRuntimeFact.OPENED -> {
                // Marks the attempt active and republishes the last snapshot, which then shows
                // Running if it is still started.
                activeAttemptId = bound.expected.actionAttemptId
                trusted?.let { publishSnapshot(it) }
            }
            RelapseToolRuntimeFact.COMPLETED -> {
                val current = mutableState.value
                val snapshot = trusted
                // CompletionPending is shown before Complete is submitted; keepScene keeps that
                // scene if the submit does not return Ready.
                mutableState.value =
                    current.copy(
                        scene =
                            if (snapshot != null) {
                                RelapseEpisodeScene.CompletionPending(snapshot.toContent(), bound)
                            } else {
                                current.scene
                            },
                        mutationInFlight = true,
                    )
                submitAttemptFact(BehaviorEpisodeCommand.Complete(bound.expected), keepScene = true)
            }
            RelapseToolRuntimeFact.EXPLICIT_EXIT ->
                submitAttemptFact(BehaviorEpisodeCommand.Abandon(bound.expected))
            RelapseToolRuntimeFact.OPEN_FAILED,
            RelapseToolRuntimeFact.RUNTIME_LOST,
            -> {
                // Clears the active attempt and republishes, so a started attempt falls back to
                // RecoveryRequired unless a LaunchAction is still pending.
                activeAttemptId = null
                trusted?.let { publishSnapshot(it) }
            }
        }
    }

    private suspend fun submitAttemptFact(
        command: BehaviorEpisodeCommand,
        keepScene: Boolean = false,
    ) {
        // Revision and source are captured before suspending, and the outcome is discarded if
        // either changed meanwhile.
        val revision = bindingRevision
        val boundSource = source
        val outcome =
            try {
                lifecycle.submit(command)
            } catch (cancelled: CancellationException) {
                throw cancelled
            } catch (_: Exception) {
                if (revision == bindingRevision && boundSource == source) {
                    mutableState.value =
                        unavailable(RelapseEpisodeIssue.TechnicalUnavailable).copy(mutationInFlight = false)
                }
                return
            }
        if (revision != bindingRevision || boundSource != source) return
        // A Ready outcome ends the attempt's active status before the snapshot is published.
        if (outcome is LifecycleOutcome.Ready) {
            activeAttemptId = null
            publish(outcome)
            return
        }
        // Captured before reprojectOnce overwrites the state, so the COMPLETED path keeps
        // CompletionPending after a non-Ready result.
        val fallbackScene = if (keepScene) mutableState.value.scene else null
        reprojectOnce()
        mutableState.value =
            mutableState.value.copy(
                scene = fallbackScene ?: mutableState.value.scene,
                mutationInFlight = false,
                issue = RelapseEpisodeIssue.StateChanged,
            )
    }

    /**
     * One lifecycle emission for the current source; nothing happens when no source is bound, and
     * exceptions reach the caller.
     */
    private suspend fun reprojectOnce() {
        val stable = source ?: return
        publish(lifecycle.observe(stable).first())
    }

    /**
     * The default effect carries the pending one forward, so republishing a snapshot does not drop
     * an unclaimed effect. Outcomes other than Ready, Expired and Missing become
     * TechnicalUnavailable.
     */
    internal fun publish(
        outcome: LifecycleOutcome,
        effect: RelapseEpisodeEffect? = mutableState.value.pendingEffect,
    ) {
        when (outcome) {
            is LifecycleOutcome.Ready -> publishSnapshot(outcome.snapshot, effect)
            LifecycleOutcome.Expired ->
                mutableState.value = terminal(RelapseTerminalReason.SOURCE_EXPIRED)
            LifecycleOutcome.Missing -> publishMissingSource()
            else ->
                mutableState.value = unavailable(RelapseEpisodeIssue.TechnicalUnavailable)
        }
    }

    private fun publishMissingSource() {
        val snapshot = trusted
        val attempt = snapshot?.expectedAttempt
        // Detached is chosen only when the tool is running the last snapshot's expected attempt,
        // so later tool facts for it can still end the screen; otherwise the result is terminal
        // SOURCE_MISSING.
        if (snapshot != null && attempt != null && activeAttemptId == attempt.actionAttemptId) {
            mutableState.value =
                RelapseEpisodeProjectionState(
                    scene =
                        RelapseEpisodeScene.Detached(
                            content = snapshot.toContent(),
                            attempt = BoundAttempt(bindingRevision, snapshot.source, attempt),
                        ),
                    issue = RelapseEpisodeIssue.SourceDeleted,
                )
            return
        }
        mutableState.value = terminal(RelapseTerminalReason.SOURCE_MISSING)
    }

    private fun publishSnapshot(
        snapshot: BehaviorEpisodeSnapshot,
        effect: RelapseEpisodeEffect? = mutableState.value.pendingEffect,
    ) {
        trusted = snapshot
        val content = snapshot.toContent()
        val boundAttempt =
            snapshot.expectedAttempt?.let { BoundAttempt(bindingRevision, snapshot.source, it) }
        // The first matching rule wins, e.g. a snapshot with status "expired" and attempt
        // "started" is Terminal. A started attempt with id "a1", activeAttemptId null and no
        // LaunchAction pending gives RecoveryRequired.
        val scene =
            when {
                snapshot.phase == BehaviorEpisodePhase.EXPIRED ||
                    snapshot.episodeStatus == "expired" ->
                    RelapseEpisodeScene.Terminal(RelapseTerminalReason.SOURCE_EXPIRED, content)
                snapshot.episodeStatus == "source_deleted" ->
                    RelapseEpisodeScene.Terminal(RelapseTerminalReason.SOURCE_DELETED, content)
                snapshot.selectionResult == "rejected" ||
                    snapshot.attemptStatus == "abandoned" ->
                    RelapseEpisodeScene.Dismissed(content)
                snapshot.attemptStatus == "started" && boundAttempt != null ->
                    if (
                        snapshot.actionAttemptId == activeAttemptId ||
                            effect is RelapseEpisodeEffect.LaunchAction
                    ) {
                        RelapseEpisodeScene.Running(content, boundAttempt)
                    } else {
                        RelapseEpisodeScene.RecoveryRequired(content, boundAttempt)
                    }
                snapshot.attemptStatus == "completed" -> RelapseEpisodeScene.Completed(content)
                else -> RelapseEpisodeScene.Ready(content)
            }
        // An expected decision that fails isAuthorized takes precedence over SYNC_ATTENTION.
        val scopedIssue =
            when {
                snapshot.expectedDecision != null &&
                    snapshot.expectedDecision?.isAuthorized() != true ->
                    RelapseEpisodeIssue.AuthorizationRevoked
                snapshot.phase == BehaviorEpisodePhase.SYNC_ATTENTION ->
                    RelapseEpisodeIssue.SyncAttention
                else -> null
            }
        // A fresh state object is built, so fields not passed here take the defaults of
        // RelapseEpisodeProjectionState.
        mutableState.value =
            RelapseEpisodeProjectionState(
                scene = scene,
                offers = offers(snapshot),
                issue = scopedIssue,
                pendingEffect = effect,
            )
    }

    /**
     * Decision offers require an authorized decision. With no next decision, each expected
     * decision or attempt is offered; otherwise only kinds listed in allowedCommands are offered.
     * Context and basis offers ignore allowedCommands.
     */
    private fun offers(snapshot: BehaviorEpisodeSnapshot): RelapseEpisodeOffers {
        val decision = snapshot.expectedDecision?.takeIf { it.isAuthorized() }
        val attempt = snapshot.expectedAttempt
        val allowed = snapshot.nextDecision?.allowedCommands ?: emptySet()
        return RelapseEpisodeOffers(
            acceptRecommendation = decision.offers(snapshot, allowed, RelapseOperation.ACCEPT, NextDecisionCommandKind.START),
            rejectRecommendation = decision.offers(snapshot, allowed, RelapseOperation.REJECT, NextDecisionCommandKind.DISMISS),
            switchRecommendation = decision.offers(snapshot, allowed, RelapseOperation.SWITCH, NextDecisionCommandKind.SWITCH),
            completeAction = attempt.offers(snapshot, allowed, RelapseOperation.COMPLETE, NextDecisionCommandKind.COMPLETE),
            interruptAction = attempt.offers(snapshot, allowed, RelapseOperation.INTERRUPT, NextDecisionCommandKind.INTERRUPT),
            restartAction = attempt.offers(snapshot, allowed, RelapseOperation.RESTART, NextDecisionCommandKind.RESTART),
            continueEpisode = attempt.offers(snapshot, allowed, RelapseOperation.CONTINUE, NextDecisionCommandKind.CONTINUE),
            chooseCompletedAction = attempt.offers(snapshot, allowed, RelapseOperation.CHOOSE, NextDecisionCommandKind.CHOOSE),
            recordResult = attempt.offers(snapshot, allowed, RelapseOperation.RESULT, NextDecisionCommandKind.FEEDBACK),
            updateContext = snapshot.expectedContext?.let { BoundIntent(bindingRevision, snapshot.source, RelapseOperation.UPDATE_CONTEXT, context = it) },
            refreshContext = snapshot.expectedContext?.let { BoundIntent(bindingRevision, snapshot.source, RelapseOperation.REFRESH_CONTEXT, context = it) },
            retryContext = snapshot.expectedContext?.let { BoundIntent(bindingRevision, snapshot.source, RelapseOperation.RETRY_CONTEXT, context = it) },
            denyPersonalBasis = snapshot.expectedBasisDenial?.let { BoundIntent(bindingRevision, snapshot.source, RelapseOperation.DENY_BASIS, basisDenial = it) },
        )
    }

    private fun ExpectedDecision?.offers(
        snapshot: BehaviorEpisodeSnapshot,
        allowed: Set<NextDecisionCommandKind>,
        operation: RelapseOperation,
        command: NextDecisionCommandKind,
    ) = this?.takeIf { snapshot.nextDecision == null || command in allowed }?.let {
        BoundIntent(bindingRevision, snapshot.source, operation, decision = it)
    }

    private fun ExpectedAttempt?.offers(
        snapshot: BehaviorEpisodeSnapshot,
        allowed: Set<NextDecisionCommandKind>,
        operation: RelapseOperation,
        command: NextDecisionCommandKind,
    ) = this?.takeIf { snapshot.nextDecision == null || command in allowed }?.let {
        BoundIntent(bindingRevision, snapshot.source, operation, attempt = it)
    }

    /**
     * Replaces any pending effect with a new LaunchAction for the started attempt, under a fresh
     * id; the scene is not changed.
     */
    private fun launchSelectedAction() {
        val snapshot = trusted ?: return
        val attempt = snapshot.expectedAttempt ?: return
        if (snapshot.attemptStatus != "started") return
        val key = snapshot.actualActionKey ?: snapshot.recommendedActionKey ?: return
        mutableState.value =
            mutableState.value.copy(
                pendingEffect =
                    RelapseEpisodeEffect.LaunchAction(
                        id =
                            RelapseEpisodeEffectId(
                                "relapse:$bindingRevision:${attempt.actionAttemptId}:${effectSequence.incrementAndGet()}",
                            ),
                        attempt = BoundAttempt(bindingRevision, snapshot.source, attempt),
                        actionKey = key,
                    ),
            )
    }

    /**
     * Keeps the last snapshot's content when there is one; every other field is reset.
     */
    private fun terminal(reason: RelapseTerminalReason) =
        RelapseEpisodeProjectionState(
            scene = RelapseEpisodeScene.Terminal(reason, trusted?.toContent()),
        )

    /**
     * With no snapshot yet, the whole screen becomes Unavailable; with one, the current scene and
     * content stay and only the issue is set and the in-flight flag cleared.
     */
    private fun unavailable(issue: RelapseEpisodeIssue) =
        if (trusted == null) {
            RelapseEpisodeProjectionState(scene = RelapseEpisodeScene.Unavailable(issue, null), issue = issue)
        } else {
            mutableState.value.copy(mutationInFlight = false, issue = issue)
        }

    /**
     * Execution spec and decision phase come from the next decision's record, and
     * candidatesExhausted is true only for a NoDecision with code "candidates_exhausted".
     */
    private fun BehaviorEpisodeSnapshot.toContent() =
        RelapseEpisodeContent(
            submissionId = entry.submissionId,
            episodeId = episodeId,
            recommendationInstanceId = recommendationInstanceId,
            recommendedActionKey = recommendedActionKey,
            reasonCode = reasonCode,
            displayTitle = displayTitle,
            displayReason = displayReason,
            estimatedDurationSeconds = estimatedDurationSeconds,
            actualActionKey = actualActionKey,
            actionAttemptId = actionAttemptId,
            selectionResult = selectionResult,
            immediateResult = immediateResult,
            executionSpec = nextDecision.recordOrNull()?.instance?.executionSpec,
            phase = nextDecision.recordOrNull()?.state?.phase?.toRelapseDecisionPhase(),
            sourceReadiness = readiness,
            syncPending = syncPending,
            syncAttention = phase == BehaviorEpisodePhase.SYNC_ATTENTION,
            contextActive = currentContext != null,
            contextAvailable = expectedContext != null,
            contextConsentAvailable = expectedContext?.consentVersion != null,
            contextUpdatePending = contextUpdatePending,
            personalExplanation = personalExplanation,
            basisDenialPending = basisDenialPending,
            basisDenied = basisDenied,
            candidatesExhausted = (nextDecision as? NextDecisionResolution.NoDecision)?.code == "candidates_exhausted",
        )

    private fun RelapseIntentValue.actionKey() = (this as? RelapseIntentValue.ActionKey)?.value

    private fun RelapseIntentValue.result() = (this as? RelapseIntentValue.ImmediateResult)?.value

    private fun RelapseIntentValue.values() = (this as? RelapseIntentValue.Context)?.values

    /**
     * Both must match: the same account rebound later still fails, because its revision is higher.
     */
    internal fun isCurrent(
        boundAccount: String,
        revision: Long,
    ) = accountId == boundAccount && bindingRevision == revision

    private enum class RelapseOperation {
        ACCEPT,
        REJECT,
        SWITCH,
        COMPLETE,
        INTERRUPT,
        RESTART,
        CONTINUE,
        CHOOSE,
        RESULT,
        UPDATE_CONTEXT,
        REFRESH_CONTEXT,
        RETRY_CONTEXT,
        DENY_BASIS,
    }

    /**
     * Opaque token handed to the UI; data-class equality lets invoke compare its source with the
     * bound source.
     */
    private data class BoundIntent(
        val bindingRevision: Long,
        val source: BehaviorEpisodeSourceRef,
        val operation: RelapseOperation,
        val decision: ExpectedDecision? = null,
        val attempt: ExpectedAttempt? = null,
        val context: ExpectedContext? = null,
        val basisDenial: ExpectedBasisDenial? = null,
    ) : RelapseIntentToken

    /**
     * Handle passed with LaunchAction and returned with tool facts; it is accepted only under the
     * same revision and source.
     */
    private data class BoundAttempt(
        val bindingRevision: Long,
        val source: BehaviorEpisodeSourceRef,
        val expected: ExpectedAttempt,
    ) : RelapseAttemptHandle

    private companion object {
        /**
         * Operations that may start an attempt; they decide whether invoke records activeAttemptId
         * and whether effectFor may emit a LaunchAction.
         */
        val STARTING_OPERATIONS =
            setOf(
                RelapseOperation.ACCEPT,
                RelapseOperation.SWITCH,
                RelapseOperation.RESTART,
                RelapseOperation.CHOOSE,
            )
    }
}
