/*
 * Holds the UI state for asking whether the user returned after an episode, either for one chosen
 * episode or for the newest unanswered one from the last seven days. Each request runs in
 * requestJob and records the user id and account epoch when it starts; it drops its result if
 * either has changed since. The load path also drops its result if the selected episode has moved
 * on. The user-id collector in init resets everything on each account change and re-runs the
 * weekly search if one was asked for. answer acts only on a Ready state and sends the shown fact's
 * revision as its base.
 */
package com.tortelix.bridavik.ui.viewmodels.longtermchange

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.repository.home.HomeRecommendationEpisode
import com.tortelix.bridavik.repository.home.HomeRecommendationEpisodeSource
import com.tortelix.bridavik.repository.longtermchange.EpisodeReturnCommandResult
import com.tortelix.bridavik.repository.longtermchange.EpisodeReturnIdentity
import com.tortelix.bridavik.repository.longtermchange.EpisodeReturnOwner
import com.tortelix.bridavik.repository.longtermchange.EpisodeReturnReadResult
import com.tortelix.bridavik.repository.longtermchange.EpisodeReturnStatus
import com.tortelix.bridavik.utils.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@HiltViewModel
class EpisodeReturnViewModel @Inject constructor(
    private val owner: EpisodeReturnOwner,
    private val episodeSource: HomeRecommendationEpisodeSource,
    private val userManager: UserManager
) : ViewModel() {
    private val _state = MutableStateFlow<EpisodeReturnUiState>(EpisodeReturnUiState.Idle)
    val state: StateFlow<EpisodeReturnUiState> = _state.asStateFlow()
    /**
     * load and loadNextWeeklyReview cancel the previous job before replacing it, but answer only
     * overwrites the reference.
     */
    private var requestJob: Job? = null
    /**
     * Blank until the flow emits; while it is blank, both load paths return without touching
     * state.
     */
    private var userId = ""
    // Bumped on every account change so results of older requests are dropped.
    private var accountEpoch = 0L
    /**
     * Set by load or by a weekly hit, and cleared on account change, on clear and when a weekly
     * search finds nothing. load and answer apply a result only while this still equals the
     * episode they were started for.
     */
    private var selectedEpisode: EpisodeReturnIdentity? = null
    /**
     * Lets an account switch re-run the weekly search; open and clear turn it off.
     */
    private var weeklyReviewRequested = false

    init {
        viewModelScope.launch {
            // With distinctUntilChanged, a repeated id does not bump the epoch or reset state.
            userManager.getUserIdFlow().distinctUntilChanged().collect { value ->
                userId = value
                accountEpoch += 1L
                requestJob?.cancel()
                selectedEpisode = null
                _state.value = EpisodeReturnUiState.Idle
                if (value.isNotBlank() && weeklyReviewRequested) {
                    loadNextWeeklyReview()
                }
            }
        }
    }

    fun open(episode: HomeRecommendationEpisode) {
        weeklyReviewRequested = false
        load(episode.identity())
    }

    fun openNextWeeklyReview() {
        weeklyReviewRequested = true
        loadNextWeeklyReview()
    }

    private fun load(episode: EpisodeReturnIdentity) {
        val expectedUser = userId
        val expectedEpoch = accountEpoch
        if (expectedUser.isBlank()) return
        selectedEpisode = episode
        requestJob?.cancel()
        _state.value = EpisodeReturnUiState.Loading
        requestJob = viewModelScope.launch {
            val result = owner.read(expectedUser, episode)
            // A result for another account, or for an episode replaced by a later open, is
            // discarded.
            if (!current(expectedUser, expectedEpoch) || selectedEpisode != episode) return@launch
            // Unsupported and Failure show Failed, while Missing and AccountInactive fall back to
            // Idle.
            _state.value = when (result) {
                is EpisodeReturnReadResult.Available -> EpisodeReturnUiState.Ready(expectedUser, result.fact)
                EpisodeReturnReadResult.Unsupported,
                EpisodeReturnReadResult.Failure -> EpisodeReturnUiState.Failed
                EpisodeReturnReadResult.Missing,
                EpisodeReturnReadResult.AccountInactive -> EpisodeReturnUiState.Idle
            }
        }
    }

    private fun loadNextWeeklyReview() {
        val expectedUser = userId
        val expectedEpoch = accountEpoch
        if (expectedUser.isBlank()) return
        requestJob?.cancel()
        _state.value = EpisodeReturnUiState.Loading
        requestJob = viewModelScope.launch {
            val now = System.currentTimeMillis()
            // A failure to load episodes counts as no candidates and ends in Idle. The window is
            // inclusive: an episode at occurredAt=1000 qualifies while now is between 1000 and
            // 604,801,000. Sorting newest first before distinctBy keeps each episodeId's latest
            // occurrence.
            val candidates = runCatching { episodeSource.load(expectedUser) }
                .getOrDefault(emptyList())
                .asSequence()
                .filter { episode ->
                    now >= episode.occurredAt && now <= episode.occurredAt + CORRECTION_WINDOW_MILLIS
                }
                .sortedByDescending(HomeRecommendationEpisode::occurredAt)
                .distinctBy(HomeRecommendationEpisode::episodeId)
                .map(HomeRecommendationEpisode::identity)
                .toList()
            if (!isActive || !current(expectedUser, expectedEpoch)) return@launch
            // Candidates are read one at a time, newest first. The first one that is Available,
            // UNKNOWN and editable becomes the selection, and the search stops there.
            candidates.forEach { candidate ->
                val result = owner.read(expectedUser, candidate)
                if (!current(expectedUser, expectedEpoch)) return@launch
                val fact = (result as? EpisodeReturnReadResult.Available)?.fact
                if (fact?.status == EpisodeReturnStatus.UNKNOWN && fact.editable) {
                    selectedEpisode = candidate
                    _state.value = EpisodeReturnUiState.Ready(expectedUser, fact)
                    return@launch
                }
            }
            // No candidate qualified.
            selectedEpisode = null
            _state.value = EpisodeReturnUiState.Idle
        }
    }

    fun answer(status: EpisodeReturnStatus, occurredAt: Long? = null) {
        val current = _state.value as? EpisodeReturnUiState.Ready ?: return
        // Ignored while a submit is in flight, when the fact is not editable, and for UNKNOWN,
        // which is not a valid answer.
        if (current.submitting || !current.fact.editable || status == EpisodeReturnStatus.UNKNOWN) return
        val episode = selectedEpisode ?: return
        val expectedUser = userId
        val expectedEpoch = accountEpoch
        // A time is sent only with RETURNED, and RETURNED without a time is rejected; other
        // statuses send null.
        val returnedAt = occurredAt.takeIf { status == EpisodeReturnStatus.RETURNED }
        if (status == EpisodeReturnStatus.RETURNED && returnedAt == null) return
        // Clears syncFailed so that a retry starts from a clean state.
        _state.value = current.copy(submitting = true, syncFailed = false)
        requestJob = viewModelScope.launch {
            // Sends the revision the user saw so that the owner can report changes made meanwhile.
            val replayBaseRevision = current.fact.revision
            val result = owner.answer(
                userId = expectedUser,
                episode = episode,
                baseRevision = replayBaseRevision,
                status = status,
                occurredAt = returnedAt,
                answeredAt = System.currentTimeMillis()
            )
            if (!current(expectedUser, expectedEpoch) || selectedEpisode != episode) return@launch
            _state.value = when (result) {
                is EpisodeReturnCommandResult.Accepted -> EpisodeReturnUiState.Ready(expectedUser, result.fact)
                is EpisodeReturnCommandResult.Replayed -> {
                    // Replayed and Conflict show the owner's fact when one comes back, and Failed
                    // otherwise.
                    result.fact?.let { fact -> EpisodeReturnUiState.Ready(expectedUser, fact) }
                        ?: EpisodeReturnUiState.Failed
                }
                is EpisodeReturnCommandResult.Conflict -> {
                    result.fact?.let { fact -> EpisodeReturnUiState.Ready(expectedUser, fact) }
                        ?: EpisodeReturnUiState.Failed
                }
                is EpisodeReturnCommandResult.Ineligible -> result.fact
                    ?.let { fact -> EpisodeReturnUiState.Ready(expectedUser, fact) }
                    ?: EpisodeReturnUiState.Idle
                EpisodeReturnCommandResult.Gone,
                EpisodeReturnCommandResult.AccountInactive -> EpisodeReturnUiState.Idle
                // Keeps the fact on screen with syncFailed set, so the same answer can be retried.
                EpisodeReturnCommandResult.Invalid,
                EpisodeReturnCommandResult.Failure -> {
                    current.copy(submitting = false, syncFailed = true)
                }
            }
        }
    }

    fun clear() {
        // Only cancellation and the null selection stop older work here; the epoch is not bumped.
        requestJob?.cancel()
        selectedEpisode = null
        weeklyReviewRequested = false
        _state.value = EpisodeReturnUiState.Idle
    }

    /**
     * Both values must match. For example, after a switch from A to B and back to A the id matches
     * again, but the epoch has moved on, so A's first request is still dropped.
     */
    private fun current(requestUserId: String, requestEpoch: Long): Boolean {
        return requestUserId == userId && requestEpoch == accountEpoch
    }

    private companion object {
        /**
         * Seven days, or 604,800,000 ms.
         */
        const val CORRECTION_WINDOW_MILLIS = 7L * 24L * 60L * 60L * 1000L
    }
}
