/*
 * Drives a recovery progress screen through one UI state flow that starts from a cached display
 * snapshot, or Loading, and is then filled by a refresh. The refresh loads the growth summary,
 * weekly review, weekly commitment, personal insight or map, proactive protection, long-term
 * change and recommendation into a single Ready state. Weekly review, personal insight, personal
 * map and weekly commitment submissions each set a submitting flag, launch a coroutine, and merge
 * the outcome into whichever Ready state is current when it returns. Stale results are dropped
 * using three shared values: the active user id, an account epoch bumped on each user change, and
 * a refresh generation bumped by each refresh and by each review, insight or map confirmation.
 * Proactive plan actions and recommendation telemetry are handed to helper objects that share the
 * view model's scope.
 */
package com.tortelix.bridavik.ui.viewmodels.recovery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.domain.behavior.NextDecisionContract
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeLifecycle
import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodLifecycleCommand
import com.tortelix.bridavik.repository.behavior.PeriodLifecycleOutcome
import com.tortelix.bridavik.repository.longtermchange.DisabledLongTermChangeVerifiedReadModel
import com.tortelix.bridavik.repository.longtermchange.LongTermChangeVerifiedReadModel
import com.tortelix.bridavik.repository.proactive.ProactivePlanManagementAction
import com.tortelix.bridavik.repository.proactive.ProactivePlanRevisionSelection
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionProjection
import com.tortelix.bridavik.repository.recovery.BehaviorGrowthSummary
import com.tortelix.bridavik.repository.recovery.BehaviorGrowthSummarySource
import com.tortelix.bridavik.repository.recovery.PersonalInsightAnalyticsEvent
import com.tortelix.bridavik.repository.recovery.PersonalInsightConfirmation
import com.tortelix.bridavik.repository.recovery.PersonalInsightConfirmationCommand
import com.tortelix.bridavik.repository.recovery.PersonalInsightConfirmationResult
import com.tortelix.bridavik.repository.recovery.PersonalInsightFeedbackOutcome
import com.tortelix.bridavik.repository.recovery.PersonalInsightResult
import com.tortelix.bridavik.repository.recovery.PersonalMapConfirmationResult
import com.tortelix.bridavik.repository.recovery.RecoveryDisplaySnapshotModel
import com.tortelix.bridavik.repository.recovery.RecoveryDisplaySource
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationOrchestrator
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationReadState
import com.tortelix.bridavik.repository.recovery.RecoveryReviewConfirmation
import com.tortelix.bridavik.repository.recovery.RecoveryReviewConfirmationCommand
import com.tortelix.bridavik.repository.recovery.RecoveryReviewConfirmationResult
import com.tortelix.bridavik.repository.recovery.RecoveryWeeklyReview
import com.tortelix.bridavik.repository.recovery.RecoveryWeeklyReviewSource
import com.tortelix.bridavik.repository.recovery.cardViewedEvent
import com.tortelix.bridavik.repository.recovery.cardViewedEvents
import com.tortelix.bridavik.repository.streak.NextDecisionWeeklyFeatureFlag
import com.tortelix.bridavik.ui.features.profile.screens.recovery.PersonalInsightUiState
import com.tortelix.bridavik.ui.features.profile.screens.recovery.PersonalMapUiState
import com.tortelix.bridavik.ui.viewmodels.behavior.PeriodActionSwitchUiState
import com.tortelix.bridavik.ui.viewmodels.behavior.periodActionSwitchResult
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermChangeSummaryUiState
import com.tortelix.bridavik.ui.viewmodels.longtermchange.longTermChangeSummaryState
import com.tortelix.bridavik.utils.UserManager
import com.tortelix.bridavik.utils.recovery.RecoveryModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalTime
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/**
 * 恢复进度 ViewModel
 *
 * 管理行为恢复进度相关的 UI 状态
 */
@HiltViewModel
class RecoveryProgressViewModel @Inject constructor(
    internal val recoveryDisplayRepository: RecoveryDisplaySource,
    private val recommendationOrchestrator: RecoveryRecommendationOrchestrator,
    private val growthSummarySource: BehaviorGrowthSummarySource,
    private val weeklyReviewSource: RecoveryWeeklyReviewSource,
    private val userManager: UserManager,
    private val learningFeatures: RecoveryProgressLearningFeatures = RecoveryProgressLearningFeatures.Default,
    private val periodLifecycle: BehaviorEpisodeLifecycle = NoOpRecoveryPeriodLifecycle,
    private val weeklyDecisionFlag: NextDecisionWeeklyFeatureFlag = NextDecisionWeeklyFeatureFlag { false },
    private val longTermChange: LongTermChangeVerifiedReadModel = DisabledLongTermChangeVerifiedReadModel,
) : ViewModel() {
    // Read once at construction for the seeded state, the public property and readyFromSnapshot,
    // while each refresh re-reads the flag in captureRefreshContext, so these can differ after a
    // rollout update.
    private val personalizedExperienceEnabled =
        learningFeatures.personalizedExperienceFeatureFlag.isEnabled()
    private val seededUserId = userManager.currentUserId.orEmpty()
    // Peeked synchronously so the first emitted state can show a cached result with isRefreshing =
    // true instead of Loading.
    private val seededSnapshot = recoveryDisplayRepository.peekSnapshot(seededUserId)
    // Single source of screen state: every coroutine re-reads _state.value after suspending and
    // copies that latest value, so concurrent updates to other fields are not overwritten with an
    // older copy.
    internal val _state = MutableStateFlow<RecoveryUiState>(
        if (seededSnapshot != null) {
            RecoveryUiState.Ready(
                result = seededSnapshot.result,
                isRefreshing = true,
                isPersonalizedExperienceEnabled = personalizedExperienceEnabled,
                riskSnapshotStatus = seededSnapshot.toRiskSnapshotStatus(),
            )
        } else {
            RecoveryUiState.Loading
        },
    )
    val state: StateFlow<RecoveryUiState> = _state.asStateFlow()

    val isPersonalizedExperienceEnabled: Boolean = personalizedExperienceEnabled

    // Kept outside the Ready state so a switch result survives state replacement by refresh; it is
    // reset to Idle only on a user change or by beginWeeklyCommitmentSwitch.
    internal val _weeklyCommitmentSwitchState =
        MutableStateFlow<PeriodActionSwitchUiState>(PeriodActionSwitchUiState.Idle)
    val weeklyCommitmentSwitchState: StateFlow<PeriodActionSwitchUiState> =
        _weeklyCommitmentSwitchState.asStateFlow()
    // The last lambda reads the projection from the current state on each call, falling back to
    // Disabled whenever the state is Loading.
    internal val proactivePlans = ProactiveProtectionRecoveryCoordinator(
        viewModelScope,
        learningFeatures,
        ProactivePlansRefreshFunction(this),
        {
            (_state.value as? RecoveryUiState.Ready)?.proactiveProtection
                ?: ProactiveProtectionProjection.Disabled
        },
    )
    val proactivePlanCreationState = proactivePlans.creationState
    val proactivePlanManagementState = proactivePlans.managementState
    private val readLoader = RecoveryProgressReadLoader(
        growthSummarySource,
        weeklyReviewSource,
        learningFeatures,
        periodLifecycle,
        recommendationOrchestrator,
    )
    // The user id is supplied through a lambda, so telemetry recorded after a user switch is
    // attributed to the new active user.
    private val recommendationTelemetry = RecoveryRecommendationTelemetry(
        viewModelScope,
        recommendationOrchestrator,
        { activeUserId },
    )
    // Stays 0 until userIdFlow first emits, and refresh and every submit path reject epoch 0, so
    // nothing loads before the first user emission; the first emission makes it 1 and starts a
    // refresh for that user.
    internal var accountEpoch = 0L
    internal var activeUserId = seededUserId
    // Bumped by startRefresh and by each review, insight or map confirmation; if a refresh holds
    // generation 3 and a confirmation takes 4, the refresh's results fail isCurrentRequest and are
    // discarded.
    private var refreshGeneration = 0L
    internal var refreshJob: Job? = null
    internal var weeklyReviewJob: Job? = null
    internal var personalInsightJob: Job? = null
    internal var personalMapJob: Job? = null
    // Pending commands let a retry of the same answer reuse the same generated id; they are
    // cleared on success, conflict, unsupported, a user change, or when a refresh shows a
    // different item or revision.
    internal var pendingWeeklyReviewCommand: RecoveryReviewConfirmationCommand? = null
    internal var pendingPersonalInsightCommand: PersonalInsightConfirmationCommand? = null
    internal var pendingPersonalMapCommand: PersonalInsightConfirmationCommand? = null

    init {
        viewModelScope.launch {
            // Each authorization change reloads for the current user and epoch, subject to
            // startRefresh's guards.
            recommendationOrchestrator.authorizationChanges.collect {
                refresh()
            }
        }
        viewModelScope.launch {
            // distinctUntilChanged keeps repeated emissions of the same id from bumping the epoch
            // and discarding in-flight work.
            userManager.userIdFlow.distinctUntilChanged().collect { userId ->
                val nextUserId = userId.orEmpty()
                activeUserId = nextUserId
                // Incrementing before anything else makes every coroutine still holding the old
                // epoch fail its currency check when it resumes.
                accountEpoch += 1
                refreshJob?.cancel()
                weeklyReviewJob?.cancel()
                personalInsightJob?.cancel()
                personalMapJob?.cancel()
                // Pending commands belong to the previous account and must not be reused as
                // idempotency ids for the new one.
                pendingWeeklyReviewCommand = null
                pendingPersonalInsightCommand = null
                pendingPersonalMapCommand = null
                _weeklyCommitmentSwitchState.value = PeriodActionSwitchUiState.Idle
                // Replaces the previous user's state immediately with the new user's cached
                // snapshot, or Loading, before the refresh completes.
                _state.value = recoveryDisplayRepository.peekSnapshot(nextUserId)
                    ?.let(::readyFromSnapshot)
                    ?: RecoveryUiState.Loading
                startRefresh(nextUserId, accountEpoch)
            }
        }
        viewModelScope.launch {
            // Rollout changes trigger a refresh because captureRefreshContext re-reads every
            // feature flag.
            learningFeatures.rolloutUpdates.collect {
                refresh()
            }
        }
    }

    fun recordRecommendationExposure(recommendationInstanceId: String, entry: String) {
        recommendationTelemetry.recordExposure(recommendationInstanceId, entry)
    }

    fun recordRecommendationClick(recommendationInstanceId: String) {
        recommendationTelemetry.recordClick(recommendationInstanceId)
    }

    // Does nothing while the epoch is 0, the user is blank, or a review, insight or map submission
    // is in flight.
    fun refresh() {
        startRefresh(activeUserId, accountEpoch)
    }

    // Accepting requires a Ready weekly review, the weekly decision feature enabled and no
    // confirmation in flight.
    fun acceptWeeklyCommitment() {
        val current = _state.value as? RecoveryUiState.Ready ?: return
        if (current.weeklyReview !is RecoveryWeeklyReview.Ready ||
            !current.isWeeklyDecisionEnabled ||
            current.hasConfirmationInFlight()
        ) {
            return
        }
        submitWeeklyCommitment {
            // The user id is read when the block runs inside the coroutine, so the period
            // reference is built for the user who is active at submission time.
            val userId = activeUserId
            periodLifecycle.preparePeriod(
                readLoader.currentWeeklyPeriodRef(userId),
            )
        }
    }

    // Dismissal needs a commitment snapshot that carries an expected decision; without one the
    // call has no effect.
    fun dismissWeeklyCommitment() {
        val current = _state.value as? RecoveryUiState.Ready ?: return
        val snapshot = current.weeklyCommitment?.snapshotOrNull() ?: return
        val decision = snapshot.expectedDecision ?: return
        submitWeeklyCommitment {
            periodLifecycle.submitPeriod(NextDecisionPeriodLifecycleCommand.Dismiss(decision))
        }
    }

    fun prepareProactivePlan(riskWindowId: String, riskWindowRevision: Long) {
        proactivePlans.prepare(
            riskWindowId,
            riskWindowRevision,
            (_state.value as? RecoveryUiState.Ready)?.proactiveProtection
                ?: ProactiveProtectionProjection.Disabled,
        )
    }

    // Persists the dismissal, then removes the risk window from the visible projection only when
    // it matches both id and revision.
    fun dismissProactiveProtectionInvitation(
        riskWindowId: String,
        riskWindowRevision: Long,
    ) {
        val userId = activeUserId
        // Fully qualified because the member function of the same name would otherwise shadow the
        // top-level function and recurse.
        com.tortelix.bridavik.ui.viewmodels.recovery.dismissProactiveProtectionInvitation(
            learningFeatures,
            userId,
            riskWindowId,
            riskWindowRevision,
        )
        val current = _state.value as? RecoveryUiState.Ready
        if (current != null) {
            val summary = current.proactiveProtection
            // A mismatched or missing projection is left untouched, so dismissing an outdated
            // revision does not hide a newer invitation.
            if (summary != null && summary.matchesRiskWindow(riskWindowId, riskWindowRevision)) {
                _state.value = current.copy(
                    proactiveProtection = summary.withoutRiskWindow(riskWindowId, riskWindowRevision),
                )
            }
        }
    }

    fun createProactiveAppOnlyPlan(
        actionKey: String,
        selectedWeekdays: List<Int>,
        confirmAppOnly: Boolean,
    ) {
        proactivePlans.createAppOnly(
            actionKey,
            selectedWeekdays,
            confirmAppOnly,
        )
    }

    fun manageProactivePlan(
        planId: String,
        action: ProactivePlanManagementAction,
    ) {
        proactivePlans.command(planId, action)
    }

    fun renewProactivePlanKeepingConfiguration(planId: String) {
        proactivePlans.renewKeep(planId)
    }

    fun reviseProactivePlan(
        planId: String,
        selection: ProactivePlanRevisionSelection,
    ) {
        proactivePlans.revise(planId, selection)
    }

    fun switchWeeklyCommitment(actionKey: String) {
        val current = _state.value as? RecoveryUiState.Ready ?: return
        // Action keys outside NextDecisionContract.periodActionKeys are ignored before any state
        // changes.
        if (current.hasConfirmationInFlight() || actionKey !in NextDecisionContract.periodActionKeys) {
            return
        }
        val snapshot = current.weeklyCommitment.snapshotOrNull() ?: return
        val decision = snapshot.expectedDecision ?: return
        // Saved so periodActionSwitchResult can derive the next switch state from the state that
        // existed before Submitting.
        val previousSwitchState = _weeklyCommitmentSwitchState.value
        _weeklyCommitmentSwitchState.value = PeriodActionSwitchUiState.Submitting
        // preserveAuthorityOnFailure keeps the current commitment on screen when the outcome
        // reports that it still holds, instead of rebuilding it from the failed outcome.
        submitWeeklyCommitment(
            preserveAuthorityOnFailure = true,
            switchAction = actionKey,
            previousSwitchState = previousSwitchState,
        ) {
            periodLifecycle.submitPeriod(
                NextDecisionPeriodLifecycleCommand.Switch(decision, actionKey),
            )
        }
    }

    fun beginWeeklyCommitmentSwitch() {
        // Starts a new switch flow from Idle but never clears Submitting, so an in-flight switch
        // stays visible.
        if (_weeklyCommitmentSwitchState.value !is PeriodActionSwitchUiState.Submitting) {
            _weeklyCommitmentSwitchState.value = PeriodActionSwitchUiState.Idle
        }
    }

    fun confirmWeeklyReview(matchesExpectedOutcome: Boolean) {
        val current = _state.value as? RecoveryUiState.Ready
        val weeklyReview = current?.weeklyReview
        // Requires a Ready review, no confirmation in flight, a non-zero epoch and a non-blank
        // user.
        if (current == null ||
            weeklyReview !is RecoveryWeeklyReview.Ready ||
            current.hasConfirmationInFlight() ||
            accountEpoch == 0L ||
            activeUserId.isBlank()
        ) {
            return
        }
        val confirmation = if (matchesExpectedOutcome) {
            RecoveryReviewConfirmation.MATCHES
        } else {
            RecoveryReviewConfirmation.DOES_NOT_MATCH
        }
        // The pending command is reused only for the same period, revision and answer. Example:
        // answering MATCHES, failing retryably and answering MATCHES again resends the same id,
        // while switching to DOES_NOT_MATCH creates a new one.
        val command = pendingWeeklyReviewCommand
            ?.takeIf {
                it.periodId == weeklyReview.period.periodId &&
                    it.expectedRevision == weeklyReview.insightRevision &&
                    it.confirmation == confirmation
            }
            ?: RecoveryReviewConfirmationCommand(
                UUID.randomUUID().toString(),
                weeklyReview.period.periodId,
                weeklyReview.insightRevision,
                confirmation,
            )
        pendingWeeklyReviewCommand = command
        val userId = activeUserId
        val epoch = accountEpoch
        // Taking a new generation and cancelling the refresh keeps a refresh that is already
        // running from overwriting the submitting state with older data.
        val generation = ++refreshGeneration
        refreshJob?.cancel()
        // The submitting flag also makes startRefresh refuse new refreshes until the confirmation
        // settles.
        _state.value = current.copy(isWeeklyReviewSubmitting = true)
        weeklyReviewJob?.cancel()
        weeklyReviewJob = viewModelScope.launch {
            submitWeeklyReviewConfirmation(userId, epoch, generation, weeklyReview, command)
        }
    }

    private suspend fun submitWeeklyReviewConfirmation(
        userId: String,
        epoch: Long,
        generation: Long,
        confirmedReview: RecoveryWeeklyReview.Ready,
        command: RecoveryReviewConfirmationCommand,
    ) {
        // Any exception from the source is treated as a retryable failure.
        val confirmed = runCatching { weeklyReviewSource.confirm(userId, command) }
            .getOrElse { RecoveryReviewConfirmationResult.RetryableFailure }
        val latest = _state.value as? RecoveryUiState.Ready ?: return
        val latestReview = latest.weeklyReview as? RecoveryWeeklyReview.Ready
        // The result is dropped if the account or generation moved on, or if the visible review
        // now has a different period or insight revision than the one confirmed.
        if (!isCurrentRequest(userId, epoch, generation) ||
            latestReview?.period?.periodId != confirmedReview.period.periodId ||
            latestReview?.insightRevision != confirmedReview.insightRevision
        ) {
            return
        }
        when (confirmed) {
            is RecoveryReviewConfirmationResult.Success -> {
                pendingWeeklyReviewCommand = null
                _state.value = latest.copy(
                    weeklyReview = confirmed.review,
                    isWeeklyReviewSubmitting = false,
                )
            }
            // The pending command is kept so the next tap reuses its id.
            RecoveryReviewConfirmationResult.RetryableFailure -> {
                _state.value = latest.copy(isWeeklyReviewSubmitting = false)
            }
            RecoveryReviewConfirmationResult.Conflict -> {
                pendingWeeklyReviewCommand = null
                // The submitting flag is cleared before startRefresh, since startRefresh returns
                // early while it is still set.
                _state.value = latest.copy(isWeeklyReviewSubmitting = false)
                startRefresh(userId, epoch)
            }
        }
    }

    fun confirmPersonalInsight(matchesExpectedFocus: Boolean) {
        val current = _state.value as? RecoveryUiState.Ready
        // Only a Trusted, Supported insight can be confirmed; any other insight state leaves the
        // call without effect.
        val insight = (current?.personalInsight as? PersonalInsightUiState.Trusted)
            ?.value as? PersonalInsightResult.Supported
        val userId = activeUserId
        val epoch = accountEpoch
        if (current == null || insight == null || userId.isBlank() || epoch == 0L ||
            current.hasConfirmationInFlight()
        ) {
            return
        }
        val confirmation = if (matchesExpectedFocus) {
            PersonalInsightConfirmation.MATCHES
        } else {
            PersonalInsightConfirmation.DOES_NOT_MATCH
        }
        // Same reuse rule as the weekly review: same insight id, revision and answer keep the
        // existing command id.
        val command = pendingPersonalInsightCommand
            ?.takeIf {
                it.insightId == insight.insightId &&
                    it.expectedRevision == insight.revision &&
                    it.confirmation == confirmation
            }
            ?: PersonalInsightConfirmationCommand(
                UUID.randomUUID().toString(),
                insight.insightId,
                insight.revision,
                confirmation,
            )
        pendingPersonalInsightCommand = command
        // Bumps the generation so any older refresh or confirmation result for this view model is
        // discarded.
        val generation = ++refreshGeneration
        refreshJob?.cancel()
        _state.value = current.copy(isPersonalInsightSubmitting = true)
        personalInsightJob?.cancel()
        personalInsightJob = viewModelScope.launch {
            submitPersonalInsightConfirmation(
                userId = userId,
                epoch = epoch,
                generation = generation,
                insight = insight,
                command = command,
            )
        }
    }

    fun confirmPersonalMap(
        insightId: String,
        revision: Long,
        matchesExpectedFocus: Boolean,
    ) {
        val current = _state.value as? RecoveryUiState.Ready ?: return
        val userId = activeUserId
        val epoch = accountEpoch
        if (userId.isBlank() || epoch == 0L || current.hasConfirmationInFlight()) return
        // singleOrNull returns null when no category or more than one category matches id,
        // revision and canConfirm, and either case aborts the confirmation.
        val category = (current.personalMap as? PersonalMapUiState.Trusted)
            ?.snapshot
            ?.categories
            ?.singleOrNull { category ->
                val candidate = category.current
                candidate != null && candidate.insightId == insightId &&
                    candidate.revision == revision && candidate.canConfirm
            } ?: return
        val confirmation = if (matchesExpectedFocus) {
            PersonalInsightConfirmation.MATCHES
        } else {
            PersonalInsightConfirmation.DOES_NOT_MATCH
        }
        // A new command is stored through also only when none is reused, so a retry of the same
        // answer keeps its original id.
        val command = pendingPersonalMapCommand
            ?.takeIf {
                it.insightId == insightId &&
                    it.expectedRevision == revision && it.confirmation == confirmation
            }
            ?: PersonalInsightConfirmationCommand(
                UUID.randomUUID().toString(),
                insightId,
                revision,
                confirmation,
            ).also { pendingPersonalMapCommand = it }
        val generation = ++refreshGeneration
        refreshJob?.cancel()
        _state.value = current.copy(isPersonalMapSubmitting = true)
        personalMapJob?.cancel()
        personalMapJob = viewModelScope.launch {
            // Exceptions from the map reader become RetryableFailure.
            val result = runCatching { learningFeatures.personalMapReader.confirm(userId, command) }
                .getOrElse { PersonalMapConfirmationResult.RetryableFailure }
            val latest = _state.value as? RecoveryUiState.Ready ?: return@launch
            // Only account and generation currency are checked here; the map's revision is not
            // compared against the visible state.
            if (!isCurrentRequest(userId, epoch, generation)) return@launch
            // Analytics is recorded only for current requests, with Unsupported reported under the
            // same outcome as RetryableFailure.
            learningFeatures.personalInsightAnalytics.record(
                PersonalInsightAnalyticsEvent.MapFeedbackSubmitted(
                    category.type.wireValue,
                    command.confirmation.wireValue,
                    when (result) {
                        is PersonalMapConfirmationResult.Success -> PersonalInsightFeedbackOutcome.SUCCESS
                        PersonalMapConfirmationResult.Conflict -> PersonalInsightFeedbackOutcome.CONFLICT
                        PersonalMapConfirmationResult.RetryableFailure,
                        PersonalMapConfirmationResult.Unsupported,
                        -> PersonalInsightFeedbackOutcome.RETRYABLE
                    },
                ),
            )
            when (result) {
                is PersonalMapConfirmationResult.Success -> {
                    pendingPersonalMapCommand = null
                    // Keeps the account generation of the visible Trusted map and falls back to
                    // the request's epoch when the map was not Trusted.
                    val accountGeneration =
                        (latest.personalMap as? PersonalMapUiState.Trusted)?.accountGeneration ?: epoch
                    _state.value = latest.copy(
                        personalMap = PersonalMapUiState.Trusted(
                            snapshot = result.snapshot,
                            accountGeneration = accountGeneration,
                        ),
                        isPersonalMapSubmitting = false,
                    )
                }
                PersonalMapConfirmationResult.RetryableFailure ->
                    _state.value = latest.copy(isPersonalMapSubmitting = false)
                PersonalMapConfirmationResult.Conflict -> {
                    pendingPersonalMapCommand = null
                    // The flag is cleared first so the following startRefresh is not refused.
                    _state.value = latest.copy(isPersonalMapSubmitting = false)
                    startRefresh(userId, epoch)
                }
                // Unsupported replaces the map with the Unsupported state and drops the pending
                // command, since no retry applies.
                PersonalMapConfirmationResult.Unsupported -> {
                    pendingPersonalMapCommand = null
                    _state.value = latest.copy(
                        personalMap = PersonalMapUiState.Unsupported,
                        isPersonalMapSubmitting = false,
                    )
                }
            }
        }
    }

    private suspend fun submitPersonalInsightConfirmation(
        userId: String,
        epoch: Long,
        generation: Long,
        insight: PersonalInsightResult.Supported,
        command: PersonalInsightConfirmationCommand,
    ) {
        // Exceptions from the insight reader become RetryableFailure.
        val confirmed = runCatching {
            learningFeatures.personalInsightReader.confirm(userId, command)
        }.getOrElse { PersonalInsightConfirmationResult.RetryableFailure }
        val latest = _state.value as? RecoveryUiState.Ready ?: return
        val latestInsight = (latest.personalInsight as? PersonalInsightUiState.Trusted)
            ?.value as? PersonalInsightResult.Supported
        // Dropped when stale or when the visible insight's id or revision changed while the
        // request was in flight.
        if (!isCurrentRequest(userId, epoch, generation) ||
            latestInsight?.insightId != insight.insightId ||
            latestInsight?.revision != insight.revision
        ) {
            return
        }
        // Feedback analytics is recorded only for results that are still current, with Unsupported
        // counted as RETRYABLE.
        learningFeatures.personalInsightAnalytics.record(
            PersonalInsightAnalyticsEvent.FeedbackSubmitted(
                command.confirmation.wireValue,
                when (confirmed) {
                    is PersonalInsightConfirmationResult.Success -> PersonalInsightFeedbackOutcome.SUCCESS
                    PersonalInsightConfirmationResult.Conflict -> PersonalInsightFeedbackOutcome.CONFLICT
                    PersonalInsightConfirmationResult.RetryableFailure,
                    PersonalInsightConfirmationResult.Unsupported,
                    -> PersonalInsightFeedbackOutcome.RETRYABLE
                },
            ),
        )
        when (confirmed) {
            is PersonalInsightConfirmationResult.Success -> {
                pendingPersonalInsightCommand = null
                _state.value = latest.copy(
                    personalInsight = PersonalInsightUiState.Trusted(confirmed.insight),
                    isPersonalInsightSubmitting = false,
                )
            }
            PersonalInsightConfirmationResult.RetryableFailure -> {
                _state.value = latest.copy(isPersonalInsightSubmitting = false)
            }
            PersonalInsightConfirmationResult.Conflict -> {
                pendingPersonalInsightCommand = null
                // Cleared before startRefresh because startRefresh refuses to run while
                // isPersonalInsightSubmitting is true.
                _state.value = latest.copy(isPersonalInsightSubmitting = false)
                startRefresh(userId, epoch)
            }
            PersonalInsightConfirmationResult.Unsupported -> {
                pendingPersonalInsightCommand = null
                _state.value = latest.copy(
                    personalInsight = PersonalInsightUiState.Unsupported,
                    isPersonalInsightSubmitting = false,
                )
            }
        }
    }

    /** 先展示缓存快照，再刷新各项数据；账号或刷新代次变化后丢弃过期结果。 */
    internal fun startRefresh(userId: String, epoch: Long) {
        val current = _state.value as? RecoveryUiState.Ready
        // No refresh for a blank user, epoch 0, or while any review, insight or map submission is
        // in flight, so the submission's result is not raced by a reload.
        if (userId.isBlank() || epoch == 0L ||
            current?.isWeeklyReviewSubmitting == true ||
            current?.isPersonalInsightSubmitting == true ||
            current?.isPersonalMapSubmitting == true
        ) {
            return
        }
        // This generation is checked after every suspension point below, and any newer refresh or
        // confirmation makes the whole run return without publishing.
        val generation = ++refreshGeneration
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            // Captured inside the coroutine but before showCachedOrLoading replaces the state, so
            // the previous sections come from what was visible when the refresh started.
            val context = captureRefreshContext()
            // A failing cache read is treated as no cache.
            val cached = runCatching { recoveryDisplayRepository.getCurrentCachedSnapshot() }.getOrNull()
            if (!isCurrentRequest(userId, epoch, generation)) return@launch
            val hasVisibleSnapshot = showCachedOrLoading(cached, context)
            // When a cached state was published, yield gives other coroutines a turn so it can be
            // collected before the slower refresh call starts.
            if (hasVisibleSnapshot) yield()
            val refreshed = runCatching {
                recoveryDisplayRepository.refreshCurrentSnapshot()
            }.getOrNull()
            if (!isCurrentRequest(userId, epoch, generation)) return@launch

            // The refreshed snapshot wins, the cache is the fallback, and with neither the result
            // is computed from empty inputs for the current hour.
            val snapshot = refreshed ?: cached
            val result = snapshot?.result
                ?: RecoveryModel.compute(RecoveryModel.Inputs.empty(LocalTime.now().hour))
            val (summary, weeklyReview) =
                readLoader.loadGrowthData(userId, context.behaviorGrowthEnabled, context.previousWeeklyReview)
            // Long-term change is hidden when personalization is off or when refreshing or
            // observing it throws.
            val longTermChangeSummary = if (!context.personalizedExperienceEnabled) {
                LongTermChangeSummaryUiState.Hidden
            } else {
                runCatching {
                    longTermChange.refresh(userId)
                    longTermChangeSummaryState(longTermChange.observe(userId).value)
                }.getOrDefault(LongTermChangeSummaryUiState.Hidden)
            }
            // The weekly commitment needs both personalization and the weekly decision flag.
            val weeklyCommitmentEnabled = context.personalizedExperienceEnabled &&
                weeklyDecisionFlag.isWeeklyNextDecisionEnabled()
            val weeklyCommitment = readLoader.loadWeeklyCommitment(
                userId,
                weeklyCommitmentEnabled,
            )
            if (!isCurrentRequest(userId, epoch, generation)) return@launch
            // Personal insight loads only when the personal map is disabled; with the map enabled
            // the insight is not loaded.
            val personalInsight = readLoader.loadPersonalInsight(
                userId,
                context.personalInsightEnabled && !context.personalMapEnabled,
                context.previousPersonalInsight,
            )
            val personalMap = readLoader.loadPersonalMap(
                userId,
                context.personalMapEnabled,
                context.previousPersonalMap,
                epoch,
            )
            val proactiveProtection = loadProactiveProtection(
                learningFeatures,
                userId,
                context.personalMapEnabled,
                context.previousProactiveProtection,
            )
            if (!isCurrentRequest(userId, epoch, generation)) return@launch
            // View events are recorded only after the currency check, so results of an abandoned
            // refresh are never reported as viewed.
            recordPersonalInsightViewed(personalInsight)
            recordPersonalMapViewed(personalMap)
            // Pending commands survive only if the freshly loaded review or insight still has the
            // same id and revision.
            retainPendingCommandFor(weeklyReview)
            retainPendingPersonalInsightCommandFor(personalInsight)
            // Without personalization the recommendation is shown as Unavailable and the
            // orchestrator is not read.
            val recommendationPresentation = if (context.personalizedExperienceEnabled) {
                readLoader.loadRecommendation(userId)
            } else {
                RecoveryRecommendationReadState.Unavailable.recommendationPresentation()
            }
            // Final check right before publishing, because loading the recommendation can suspend
            // after the previous check.
            if (!isCurrentRequest(userId, epoch, generation)) return@launch
            // Replaces the whole state, which also clears isRefreshing and any leftover submitting
            // flags.
            _state.value = RecoveryUiState.Ready(
                result = result,
                recommendation = recommendationPresentation,
                growthSummary = summary,
                weeklyReview = weeklyReview,
                weeklyCommitment = weeklyCommitment,
                personalInsight = personalInsight,
                personalMap = personalMap,
                proactiveProtection = proactiveProtection,
                longTermChangeSummary = longTermChangeSummary,
                isBehaviorGrowthEnabled = context.behaviorGrowthEnabled,
                isPersonalInsightEnabled = context.personalInsightEnabled && !context.personalMapEnabled,
                isPersonalMapEnabled = context.personalMapEnabled,
                isWeeklyDecisionEnabled = weeklyCommitmentEnabled,
                isRefreshing = false,
                isPersonalizedExperienceEnabled = context.personalizedExperienceEnabled,
                riskSnapshotStatus = snapshot.toRiskSnapshotStatus(),
            )
        }
    }

    // Re-reads every flag on each refresh; each sub-feature is enabled only together with
    // personalization, and each previous value falls back to a default when the visible state is
    // not Ready.
    private fun captureRefreshContext(): RecoveryRefreshContext {
        val visibleState = _state.value as? RecoveryUiState.Ready
        val personalizedEnabled = learningFeatures.personalizedExperienceFeatureFlag.isEnabled()
        val behaviorGrowthEnabled = personalizedEnabled &&
            learningFeatures.behaviorGrowthFeatureFlag.isBehaviorGrowthEnabled()
        val personalInsightEnabled = personalizedEnabled &&
            learningFeatures.personalInsightReader.isEnabled()
        val personalMapEnabled = personalizedEnabled &&
            learningFeatures.personalMapReader.isEnabled()
        return RecoveryRefreshContext(
            personalizedExperienceEnabled = personalizedEnabled,
            behaviorGrowthEnabled = behaviorGrowthEnabled,
            personalInsightEnabled = personalInsightEnabled,
            previousGrowthSummary = visibleState?.growthSummary ?: BehaviorGrowthSummary.InsufficientData,
            previousWeeklyReview = visibleState?.weeklyReview ?: RecoveryWeeklyReview.Loading,
            previousWeeklyCommitment = visibleState?.weeklyCommitment
                ?: WeeklyCommitmentUiState.NoCommitment(WeeklyCommitmentUiState.Reason.NOT_ACCEPTED),
            previousPersonalInsight = visibleState?.personalInsight ?: PersonalInsightUiState.Loading,
            personalMapEnabled = personalMapEnabled,
            previousPersonalMap = visibleState?.personalMap ?: PersonalMapUiState.Disabled,
            previousProactiveProtection = visibleState?.proactiveProtection
                ?: ProactiveProtectionProjection.Disabled,
            previousLongTermChangeSummary = visibleState?.longTermChangeSummary
                ?: LongTermChangeSummaryUiState.Hidden,
        )
    }

    // All three values must match; a user switch, an epoch bump or any newer generation
    // invalidates the request.
    private fun isCurrentRequest(
        userId: String,
        epoch: Long,
        generation: Long,
    ): Boolean = userId == activeUserId && epoch == accountEpoch &&
        generation == refreshGeneration

    // Only a Trusted insight produces a card-viewed event.
    private fun recordPersonalInsightViewed(state: PersonalInsightUiState) {
        (state as? PersonalInsightUiState.Trusted)?.value?.let {
            learningFeatures.personalInsightAnalytics.record(it.cardViewedEvent())
        }
    }

    // Records every event from the snapshot's cardViewedEvents, one record call per event.
    private fun recordPersonalMapViewed(state: PersonalMapUiState) {
        (state as? PersonalMapUiState.Trusted)?.snapshot?.let { snapshot ->
            snapshot.cardViewedEvents().forEach(learningFeatures.personalInsightAnalytics::record)
        }
    }

    // The result is null unless the review is Ready and the pending command has the same period
    // and revision; the answer is not compared here, and confirmWeeklyReview checks it before
    // reusing the command.
    private fun retainPendingCommandFor(review: RecoveryWeeklyReview) {
        pendingWeeklyReviewCommand =
            (review as? RecoveryWeeklyReview.Ready)?.let { ready ->
                pendingWeeklyReviewCommand?.takeIf { pending ->
                    pending.periodId == ready.period.periodId &&
                        pending.expectedRevision == ready.insightRevision
                }
            }
    }

    // A missing or non-Supported insight clears the pending command.
    private fun retainPendingPersonalInsightCommandFor(state: PersonalInsightUiState) {
        val insight = (state as? PersonalInsightUiState.Trusted)?.value
            as? PersonalInsightResult.Supported
        pendingPersonalInsightCommand =
            pendingPersonalInsightCommand?.takeIf { pending ->
                insight != null &&
                    pending.insightId == insight.insightId &&
                    pending.expectedRevision == insight.revision
            }
    }

    // Used on user switch to show that user's cached result while refreshing; personalization
    // comes from the flag read at construction.
    internal fun readyFromSnapshot(snapshot: RecoveryDisplaySnapshotModel): RecoveryUiState.Ready =
        RecoveryUiState.Ready(
            result = snapshot.result,
            isRefreshing = true,
            isPersonalizedExperienceEnabled = personalizedExperienceEnabled,
            riskSnapshotStatus = snapshot.toRiskSnapshotStatus(),
        )

    // Publishes the cached result together with the previous sections, with isRefreshing = true,
    // or Loading when nothing is cached; the recommendation is Unavailable until the refresh loads
    // it.
    private fun showCachedOrLoading(
        cached: RecoveryDisplaySnapshotModel?,
        context: RecoveryRefreshContext,
    ): Boolean {
        _state.value = cached?.let { snapshot ->
            RecoveryUiState.Ready(
                result = snapshot.result,
                recommendation = RecoveryRecommendationReadState.Unavailable.recommendationPresentation(),
                growthSummary = context.previousGrowthSummary,
                weeklyReview = context.previousWeeklyReview,
                weeklyCommitment = context.previousWeeklyCommitment,
                personalInsight = context.previousPersonalInsight,
                personalMap = (context.previousPersonalMap as? PersonalMapUiState.Trusted)
                    ?.let { trusted -> trusted.copy(trusted.snapshot, context.personalMapEnabled) }
                    ?: context.previousPersonalMap,
                proactiveProtection = context.previousProactiveProtection,
                longTermChangeSummary = context.previousLongTermChangeSummary,
                isBehaviorGrowthEnabled = context.behaviorGrowthEnabled,
                isPersonalInsightEnabled = context.personalInsightEnabled && !context.personalMapEnabled,
                isPersonalMapEnabled = context.personalMapEnabled,
                isWeeklyDecisionEnabled = context.personalizedExperienceEnabled &&
                    weeklyDecisionFlag.isWeeklyNextDecisionEnabled(),
                isRefreshing = true,
                isPersonalizedExperienceEnabled = context.personalizedExperienceEnabled,
                riskSnapshotStatus = snapshot.toRiskSnapshotStatus(),
            )
        } ?: RecoveryUiState.Loading
        // Tells startRefresh whether a Ready state is now visible, which decides whether it
        // yields.
        return cached != null
    }

    // Does not bump the refresh generation or cancel a refresh; its result is dropped only when
    // the user or epoch changed.
    private fun submitWeeklyCommitment(
        preserveAuthorityOnFailure: Boolean = false,
        switchAction: String? = null,
        previousSwitchState: PeriodActionSwitchUiState = PeriodActionSwitchUiState.Idle,
        block: suspend () -> PeriodLifecycleOutcome,
    ) {
        val current = _state.value as? RecoveryUiState.Ready ?: return
        val userId = activeUserId
        val epoch = accountEpoch
        // Same guards as the other submissions: a blank user, epoch 0 or a confirmation in flight
        // leaves the state unchanged.
        if (userId.isBlank() || epoch == 0L || current.hasConfirmationInFlight()) return
        _state.value = current.copy(isWeeklyCommitmentSubmitting = true)
        viewModelScope.launch {
            // A thrown block is mapped to an Unavailable outcome, so the switch state and
            // commitment are still updated.
            val outcome = runCatching { block() }
                .getOrDefault(PeriodLifecycleOutcome.Unavailable("service_unavailable"))
            val latest = _state.value as? RecoveryUiState.Ready ?: return@launch
            if (activeUserId != userId || accountEpoch != epoch) return@launch
            val weeklyCommitment = if (preserveAuthorityOnFailure &&
                outcome.preservesCurrentWeeklyCommitment()
            ) {
                // Uses the commitment captured before submission, not the one in latest.
                current.weeklyCommitment
            } else {
                weeklyCommitmentUiState(outcome)
            }
            _state.value = latest.copy(
                weeklyCommitment = weeklyCommitment,
                isWeeklyCommitmentSubmitting = false,
            )
            // Only switch submissions update the switch state; accept and dismiss leave it
            // unchanged.
            if (switchAction != null) {
                _weeklyCommitmentSwitchState.value = periodActionSwitchResult(
                    switchAction,
                    outcome,
                    previousSwitchState,
                )
            }
            // Runs after the submitting flag is cleared and is still subject to startRefresh's own
            // guards.
            if (outcome.requiresWeeklyCommitmentRefresh()) startRefresh(userId, epoch)
        }
    }
}
