package com.tortelix.bridavik.ui.viewmodels.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.domain.behavior.NextDecisionPeriodScope
import com.tortelix.bridavik.repository.behavior.BehaviorClock
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeLifecycle
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeUser
import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodLifecycleCommand
import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodRef
import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodSnapshot
import com.tortelix.bridavik.repository.behavior.PeriodLifecycleOutcome
import com.tortelix.bridavik.repository.home.HomeRecommendationEpisode
import com.tortelix.bridavik.repository.home.HomeRecommendationEpisodeSource
import com.tortelix.bridavik.repository.home.HomeRecommendationFeatureFlag
import com.tortelix.bridavik.repository.home.HomeRecommendationPolicy
import com.tortelix.bridavik.repository.proactive.ProactiveHomePresentation
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionProjectionOwner
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationOrchestrator
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationReadState
import com.tortelix.bridavik.repository.streak.NextDecisionDailyFeatureFlag
import com.tortelix.bridavik.ui.viewmodels.behavior.PeriodActionSwitchUiState
import com.tortelix.bridavik.ui.viewmodels.behavior.periodActionSwitchResult
import com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryRecommendationTelemetry
import com.tortelix.bridavik.ui.viewmodels.recovery.recommendationPresentation
import com.tortelix.bridavik.utils.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Instant
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/**
 * 首页推荐卡区 ViewModel。
 *
 * Each refresh reads the current user's episodes, the ordinary recovery recommendation, the
 * proactive-protection candidate and (when the daily decision is on) today's period, lets
 * [HomeRecommendationPolicy] pick the primary card and maps it to its presentation. A refresh
 * that a newer one overtakes is dropped.
 */
@HiltViewModel
class HomeRecommendationViewModel @Inject constructor(
    private val episodeSource: HomeRecommendationEpisodeSource,
    private val ordinaryRecommendation: RecoveryRecommendationOrchestrator,
    private val userManager: UserManager,
    private val clock: BehaviorClock,
    private val featureFlag: HomeRecommendationFeatureFlag,
    private val lifecycle: BehaviorEpisodeLifecycle,
    private val dailyDecisionFeatureFlag: NextDecisionDailyFeatureFlag =
        NextDecisionDailyFeatureFlag { isDailyDecisionEnabled() },
    private val proactiveProtectionProjectionOwner: ProactiveProtectionProjectionOwner,
) : ViewModel() {
    private val _uiState = MutableStateFlow(HomeRecommendationUiState())
    val uiState: StateFlow<HomeRecommendationUiState> = _uiState.asStateFlow()

    private val _periodActionSwitchState =
        MutableStateFlow<PeriodActionSwitchUiState>(PeriodActionSwitchUiState.Idle)
    val periodActionSwitchState: StateFlow<PeriodActionSwitchUiState> =
        _periodActionSwitchState.asStateFlow()

    private var activeUserId = ""
    private var refreshJob: Job? = null
    // Episodes dismissed from home in this session; they stay off the cards until the view model
    // goes away.
    private val dismissedEpisodeIds = mutableSetOf<String>()
    private val seenEpisodeIds = mutableSetOf<String>()
    private val telemetry = RecoveryRecommendationTelemetry(
        viewModelScope,
        ordinaryRecommendation,
        { activeUserId },
    )

    init {
        viewModelScope.launch {
            userManager.userIdFlow.distinctUntilChanged().collectLatest { userId ->
                activeUserId = userId
                dismissedEpisodeIds.clear()
                seenEpisodeIds.clear()
                refresh()
                if (userId.isBlank()) return@collectLatest
                // Any episode change or recommendation authorization change reloads the cards.
                merge(episodeSource.changes(userId), ordinaryRecommendation.authorizationChanges)
                    .collect { refresh() }
            }
        }
    }

    /** Reloads the cards for the current user; an earlier refresh still running is cancelled. */
    fun refresh() {
        val userId = activeUserId
        refreshJob?.cancel()
        _uiState.value = _uiState.value.copy(isRefreshing = !_uiState.value.isLoading)
        refreshJob = viewModelScope.launch {
            val state = load(userId)
            ensureActive()
            _uiState.value = state
        }
    }

    private suspend fun load(userId: String): HomeRecommendationUiState {
        val enabled = featureFlag.isHomeRecommendationEnabled()
        val unifiedDaily = dailyDecisionFeatureFlag.isDailyNextDecisionEnabled()
        // Signed out or switched off: the fallback card alone.
        if (userId.isBlank() || !enabled) {
            return HomeRecommendationUiState(
                isLoading = false,
                enabled = enabled,
                unifiedDailyEnabled = unifiedDaily,
            )
        }
        val episodes = runCatching { episodeSource.load(userId) }.getOrDefault(emptyList())
            .filterNot { it.episodeId in dismissedEpisodeIds }
        val ordinaryState = runCatching { ordinaryRecommendation.readCurrent(userId) }
            .getOrDefault(RecoveryRecommendationReadState.Unavailable)
        val proactiveCandidate = runCatching { proactiveProtectionProjectionOwner.homeCandidate(userId) }
            .getOrNull()
        val periodOutcome = if (unifiedDaily) {
            runCatching { lifecycle.observePeriod(dailyPeriodRef(userId)) }.getOrNull()
        } else {
            null
        }
        val selection = HomeRecommendationPolicy.select(
            episodes = episodes,
            now = clock.now(),
            isOrdinary = ordinaryState !is RecoveryRecommendationReadState.Unavailable,
            proactiveCandidate = proactiveCandidate,
            nextDecision = periodOutcome.snapshotOrNull(),
            // Today's decision exists but cannot be read: the card says so rather than guessing.
            authorityUnknown = periodOutcome is PeriodLifecycleOutcome.Unavailable,
        )
        return HomeRecommendationUiState(
            primary = homePrimaryPresentation(selection.primary, recommendationPresentation(ordinaryState)),
            otherPending = selection.otherPending,
            history = selection.history,
            isLoading = false,
            isRefreshing = false,
            enabled = true,
            unifiedDailyEnabled = unifiedDaily,
        )
    }

    private fun dailyPeriodRef(userId: String): NextDecisionPeriodRef {
        val zone = ZoneId.systemDefault()
        val today = Instant.ofEpochMilli(clock.now()).atZone(zone).toLocalDate()
        return NextDecisionPeriodRef(BehaviorEpisodeUser(userId), NextDecisionPeriodScope.DAILY, today.toString(), zone.id)
    }

    /** The primary card came into view; ordinary recommendations and protection moments are reported. */
    fun recordPrimaryExposure(intent: HomePrimaryIntent) {
        if (intent is HomePrimaryIntent.OpenProtectionMoment) {
            val userId = activeUserId.takeIf { it.isNotBlank() } ?: return
            val candidate = intent.candidate
            viewModelScope.launch {
                runCatching {
                    proactiveProtectionProjectionOwner.recordHomePresented(
                        userId,
                        ProactiveHomePresentation(candidate.instanceId, candidate.attempt, clock.now()),
                    )
                }
            }
            return
        }
        if (!HomeRecommendationViewModelKt.recordsOrdinaryAnalytics(intent)) return
        intent.recommendationInstanceId?.let { telemetry.recordExposure(it, HOME_ENTRY) }
    }

    /** The primary card's button was tapped; only ordinary recommendations report the click. */
    fun recordPrimaryClick(intent: HomePrimaryIntent) {
        if (!HomeRecommendationViewModelKt.recordsOrdinaryAnalytics(intent)) return
        intent.recommendationInstanceId?.let { telemetry.recordClick(it) }
    }

    /** A pending episode below the primary card was opened. */
    fun recordSecondaryClick(episode: HomeRecommendationEpisode) {
        episode.recommendationInstanceId?.let { telemetry.recordClick(it) }
    }

    /** Takes the episode off the home cards for this session. */
    fun dismissEpisode(episode: HomeRecommendationEpisode) {
        dismissedEpisodeIds += episode.episodeId
        _uiState.value = _uiState.value.copy(
            otherPending = _uiState.value.otherPending.filterNot { it.episodeId == episode.episodeId },
            history = _uiState.value.history.filterNot { it.episodeId == episode.episodeId },
        )
        if ((_uiState.value.primary as? HomePrimaryPresentation.Episode)?.episode?.episodeId == episode.episodeId) {
            refresh()
        }
    }

    /** Reports the first time an episode card is seen in this session as an exposure. */
    fun markEpisodeSeen(episode: HomeRecommendationEpisode) {
        if (!seenEpisodeIds.add(episode.episodeId)) return
        episode.recommendationInstanceId?.let { telemetry.recordExposure(it, HOME_ENTRY) }
    }

    /** Clears the outcome of the last period switch before the chooser opens again. */
    fun beginPeriodSwitch() {
        _periodActionSwitchState.value = PeriodActionSwitchUiState.Idle
    }

    /** Switches today's period action to [actionKey]; the cards reload once the switch is accepted. */
    fun switchPeriod(snapshot: NextDecisionPeriodSnapshot?, actionKey: String) {
        val expected = snapshot?.expectedDecision ?: run {
            _periodActionSwitchState.value = PeriodActionSwitchUiState.RequiresRefresh
            return
        }
        if (_periodActionSwitchState.value == PeriodActionSwitchUiState.Submitting) return
        val previous = _periodActionSwitchState.value
        _periodActionSwitchState.value = PeriodActionSwitchUiState.Submitting
        viewModelScope.launch {
            val outcome = runCatching {
                lifecycle.submitPeriod(NextDecisionPeriodLifecycleCommand.Switch(expected, actionKey))
            }.getOrElse { PeriodLifecycleOutcome.Unavailable("switch_failed") }
            _periodActionSwitchState.value = periodActionSwitchResult(actionKey, outcome, previous)
            refresh()
        }
    }

    /** Dismisses today's period decision and reloads the cards. */
    fun dismissPeriod(snapshot: NextDecisionPeriodSnapshot) {
        val expected = snapshot.expectedDecision ?: return
        viewModelScope.launch {
            runCatching { lifecycle.submitPeriod(NextDecisionPeriodLifecycleCommand.Dismiss(expected)) }
            refresh()
        }
    }

    /** Tells the period decision its personal basis does not fit, and reloads the cards. */
    fun denyPeriodBasis(snapshot: NextDecisionPeriodSnapshot) {
        val expected = snapshot.expectedBasisDenial ?: return
        viewModelScope.launch {
            runCatching { lifecycle.submitPeriod(NextDecisionPeriodLifecycleCommand.DenyBasis(expected)) }
            refresh()
        }
    }

    private fun PeriodLifecycleOutcome?.snapshotOrNull(): NextDecisionPeriodSnapshot? = when (this) {
        is PeriodLifecycleOutcome.Ready -> snapshot
        is PeriodLifecycleOutcome.Pending -> snapshot
        else -> null
    }

    companion object {
        private const val HOME_ENTRY = "home"

        /** The daily next decision stays off unless a flag is injected. */
        @JvmStatic
        fun isDailyDecisionEnabled(): Boolean = false
    }
}
