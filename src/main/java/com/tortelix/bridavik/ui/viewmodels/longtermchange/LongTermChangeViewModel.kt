/*
 * Drives a long-term change detail screen for whichever user id is current. Each new non-blank id
 * restarts observation of the verified read model and triggers a refresh. Every later change
 * passes through republish, which rebuilds the UI state from the latest read state, then adds the
 * per-checkpoint evidence and the refresh and paging flags. Async work records the user id and a
 * generation counter at launch and writes back only if both still match, so results for a previous
 * account are ignored. Evidence state is kept in a map keyed by checkpoint id and revision.
 */
package com.tortelix.bridavik.ui.viewmodels.longtermchange

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.repository.longtermchange.DisabledLongTermChangeHorizonPreference
import com.tortelix.bridavik.repository.longtermchange.DisabledLongTermChangeVerifiedReadModel
import com.tortelix.bridavik.repository.longtermchange.DisabledLongTermCheckpointEvidenceReader
import com.tortelix.bridavik.repository.longtermchange.LongTermChangeHorizonPreference
import com.tortelix.bridavik.repository.longtermchange.LongTermChangeVerifiedContent
import com.tortelix.bridavik.repository.longtermchange.LongTermChangeVerifiedReadModel
import com.tortelix.bridavik.repository.longtermchange.LongTermChangeVerifiedReadState
import com.tortelix.bridavik.repository.longtermchange.LongTermCheckpointEvidenceRead
import com.tortelix.bridavik.repository.longtermchange.LongTermCheckpointEvidenceReader
import com.tortelix.bridavik.utils.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import com.tortelix.bridavik.repository.longtermchange.LongTermCheckpointCorrectionOwner
import com.tortelix.bridavik.repository.longtermchange.LongTermCheckpointEvidenceItem
import com.tortelix.bridavik.repository.longtermchange.LongTermCheckpointEvidenceKind

@HiltViewModel
class LongTermChangeViewModel @Inject constructor(
    private val userManager: UserManager,
    private val readModel: LongTermChangeVerifiedReadModel =
        DisabledLongTermChangeVerifiedReadModel,
    private val horizonPreference: LongTermChangeHorizonPreference =
        DisabledLongTermChangeHorizonPreference,
    private val evidenceReader: LongTermCheckpointEvidenceReader =
        DisabledLongTermCheckpointEvidenceReader.INSTANCE,
) : ViewModel() {
    /**
     * Stays Loading until the user id flow emits and the read model publishes.
     */
    private val mutableState = MutableStateFlow<LongTermChangeDetailUiState>(
        LongTermChangeDetailUiState.Loading,
    )
    val state: StateFlow<LongTermChangeDetailUiState> = mutableState.asStateFlow()

    private var observationJob: Job? = null
    /**
     * Null until the current observation emits; while null, republish is a no-op and selectHorizon
     * returns early.
     */
    private var latest: LongTermChangeVerifiedReadState? = null
    /**
     * Blank means no account, which the init block publishes as Unavailable.
     */
    private var userId = ""

    // Bumped on every account change so results of older requests are dropped.
    private var generation = 0L
    /**
     * These two flags are copied into Content by withCommandState. Each is set before its request
     * starts and cleared only if the request still belongs to the current user and generation. For
     * any other result, the account-change reset has already cleared it.
     */
    private var refreshing = false
    private var loadingMore = false
    /**
     * Entries for checkpoints that leave the detail are removed by withEvidence, so the map
     * follows the visible list.
     */
    private val checkpointEvidence = mutableMapOf<Pair<String, Long>, LongTermCheckpointEvidenceUiState>()

    init {
        viewModelScope.launch {
            // distinctUntilChanged keeps a repeated id from cancelling observation and wiping
            // loaded evidence.
            userManager.userIdFlow.distinctUntilChanged().collect { value ->
                userId = value
                // Bumped before observe is called, so the new observation records the new
                // generation and the old one's emissions fail the check.
                generation += 1L
                observationJob?.cancel()
                latest = null
                refreshing = false
                loadingMore = false
                checkpointEvidence.clear()
                // Loading is set before refresh, so republish inside refresh returns early (latest
                // is still null) and the screen stays Loading until the read model emits.
                mutableState.value = if (value.isBlank()) {
                    LongTermChangeDetailUiState.Unavailable
                } else {
                    LongTermChangeDetailUiState.Loading
                }
                if (value.isNotBlank()) {
                    observe(value, generation)
                    refresh()
                }
            }
        }
    }

    /**
     * Example: with availableHorizons [3, 6, 12] and 6 selected, selectHorizon(12) stores 12 and
     * rebuilds with it. selectHorizon(6) or selectHorizon(24) does nothing.
     */
    fun selectHorizon(months: Int) {
        val content = mutableState.value as? LongTermChangeDetailUiState.Content ?: return
        if (months !in content.availableHorizons || months == content.selectedHorizon) return
        if (latest == null) return
        horizonPreference.write(userId, months)
        republish(months)
    }

    /**
     * runCatching discards any failure, so the refreshing flag is cleared whether the refresh
     * succeeded or not. New data reaches the screen only through the observe flow.
     */
    fun refresh() {
        val currentUserId = userId
        if (currentUserId.isBlank()) return
        val refreshGeneration = generation
        refreshing = true
        republish()
        viewModelScope.launch {
            runCatching { readModel.refresh(currentUserId) }
            if (currentUserId == userId && refreshGeneration == generation) {
                refreshing = false
                republish()
            }
        }
    }

    /**
     * content.loadingMore blocks a second page request while one is running.
     */
    fun loadMoreCheckpoints() {
        val currentUserId = userId
        val content = mutableState.value as? LongTermChangeDetailUiState.Content ?: return
        if (!content.hasMoreCheckpoints || content.loadingMore || currentUserId.isBlank()) return
        val loadGeneration = generation
        loadingMore = true
        // Uses the horizon currently on screen instead of rereading the preference.
        republish(content.selectedHorizon)
        viewModelScope.launch {
            runCatching { readModel.loadNextCheckpointPage(currentUserId) }
            if (currentUserId == userId && loadGeneration == generation) {
                loadingMore = false
                // Reads the stored horizon preference, so a selection made during the load is kept.
                republish()
            }
        }
    }

    /**
     * Ignored unless the checkpoint id and revision pair is in the displayed list. A thrown
     * exception becomes Failure, which is shown as Unavailable.
     */
    fun openCheckpointEvidence(checkpointId: String, revision: Long) {
        val currentUserId = userId
        val content = mutableState.value as? LongTermChangeDetailUiState.Content ?: return
        if (currentUserId.isBlank()) return
        val key = checkpointId to revision
        if (content.checkpoints.none {
                it.checkpointId == checkpointId && it.revision == revision
            }
        ) {
            return
        }
        checkpointEvidence[key] = LongTermCheckpointEvidenceUiState.Loading
        republish(content.selectedHorizon)
        val loadGeneration = generation
        viewModelScope.launch {
            val result = runCatching {
                evidenceReader.read(currentUserId, checkpointId, revision)
            }.getOrElse { LongTermCheckpointEvidenceRead.Failure }
            if (currentUserId == userId && loadGeneration == generation) {
                // If the checkpoint disappeared meanwhile, republish runs withEvidence, which
                // drops this entry again.
                checkpointEvidence[key] = result.toUiState()
                republish()
            }
        }
    }

    /**
     * Republishes only when Content is on screen; otherwise the Hidden entry waits for the next
     * republish.
     */
    fun closeCheckpointEvidence(checkpointId: String, revision: Long) {
        checkpointEvidence[checkpointId to revision] = LongTermCheckpointEvidenceUiState.Hidden
        (mutableState.value as? LongTermChangeDetailUiState.Content)
            ?.let { republish(it.selectedHorizon) }
    }

    /**
     * The job is stored so the init block can cancel it when the account changes.
     */
    private fun observe(currentUserId: String, observationGeneration: Long) {
        observationJob = viewModelScope.launch {
            readModel.observe(currentUserId).collect { state ->
                if (currentUserId == userId && observationGeneration == generation) {
                    latest = state
                    republish()
                }
            }
        }
    }

    /**
     * The default argument is evaluated on each call, so it reads the stored preference for the
     * user id current at that moment.
     */
    private fun republish(
        preferredHorizon: Int = horizonPreference.read(userId),
    ) {
        val currentLatest = latest ?: return
        // While the first refresh runs, a TemporarilyUnavailable read state does not replace
        // Loading. Once refresh clears its flag, the same state is published.
        if (refreshing &&
            mutableState.value == LongTermChangeDetailUiState.Loading &&
            currentLatest == LongTermChangeVerifiedReadState.TemporarilyUnavailable
        ) {
            return
        }
        // Presentation runs first, then evidence is added, then the command flags, so each step
        // builds on the state the previous one returned.
        mutableState.value = longTermChangeDetailPresentation(
            currentLatest,
            preferredHorizon,
        ).withEvidence(currentLatest).withCommandState()
    }

    private fun LongTermChangeDetailUiState.withCommandState(): LongTermChangeDetailUiState =
        when (this) {
            is LongTermChangeDetailUiState.Content -> copy(
                refreshing = this@LongTermChangeViewModel.refreshing,
                loadingMore = this@LongTermChangeViewModel.loadingMore,
            )
            else -> this
        }

    /**
     * Returns the state unchanged unless it is Content and the read state is Present with
     * Available content. As a side effect, it prunes the evidence map to the checkpoints in that
     * detail.
     */
    private fun LongTermChangeDetailUiState.withEvidence(
        readState: LongTermChangeVerifiedReadState,
    ): LongTermChangeDetailUiState {
        if (this !is LongTermChangeDetailUiState.Content) return this
        val detail = (readState as? LongTermChangeVerifiedReadState.Present)
            ?.content
            ?.let { content ->
                (content as? LongTermChangeVerifiedContent.Available)?.detail
            }
            ?: return this
        checkpointEvidence.keys.retainAll(
            detail.checkpoints
                .map { it.checkpointId to it.revision }
                .toSet(),
        )
        // Checkpoints with no entry in the map are shown as Hidden.
        return copy(
            checkpoints = checkpoints.map { checkpoint ->
                checkpoint.copy(
                    evidenceState = checkpointEvidence[checkpoint.checkpointId to checkpoint.revision]
                        ?: LongTermCheckpointEvidenceUiState.Hidden,
                )
            },
        )
    }
}

/**
 * Maps each read result to a UI state, with several distinct results sharing the Unavailable
 * state.
 */
private fun LongTermCheckpointEvidenceRead.toUiState(): LongTermCheckpointEvidenceUiState =
    when (this) {
        is LongTermCheckpointEvidenceRead.Ready -> LongTermCheckpointEvidenceUiState.Ready(
            items.map(LongTermCheckpointEvidenceItem::toUiItem)
        )

        LongTermCheckpointEvidenceRead.Updating -> LongTermCheckpointEvidenceUiState.Updating
        LongTermCheckpointEvidenceRead.Unavailable -> LongTermCheckpointEvidenceUiState.Unavailable
        // Inactive accounts, failures and unsupported reads are all shown as unavailable
        LongTermCheckpointEvidenceRead.AccountInactive,
        LongTermCheckpointEvidenceRead.Failure,
        LongTermCheckpointEvidenceRead.Unsupported -> LongTermCheckpointEvidenceUiState.Unavailable
    }

/**
 * Builds the display label from the evidence kind, and the correction target from the correction
 * owner rather than the kind.
 */
private fun LongTermCheckpointEvidenceItem.toUiItem(): LongTermCheckpointEvidenceUiItem =
    LongTermCheckpointEvidenceUiItem(
        label = when (kind) {
            // REVIEW, PERIOD_ACTION and GOAL_PROGRESS labels include the source id. The other
            // kinds use fixed text.
            LongTermCheckpointEvidenceKind.REVIEW -> "周复盘 $sourceId"
            LongTermCheckpointEvidenceKind.RELAPSE -> "破戒记录"
            LongTermCheckpointEvidenceKind.SOS -> "求助记录"
            LongTermCheckpointEvidenceKind.IMMEDIATE_RESULT -> "之后记录到的即时状态"
            LongTermCheckpointEvidenceKind.RETURNED_TO_ROUTINE -> "之后记录到的恢复到日常"
            // Only the part before the first colon is shown: "a:b:c" gives "a", and a source id
            // with no colon is shown whole.
            LongTermCheckpointEvidenceKind.PERIOD_ACTION -> "周期行动 ${sourceId.substringBefore(':')}"
            LongTermCheckpointEvidenceKind.GOAL_PROGRESS -> "现实生活方向周报告 $sourceId"
        },
        correctionTarget = when (correctionOwner) {
            // Weekly review and period action items both lead to the same recovery progress
            // target, with no source id. Relapse and SOS targets carry the source id.
            LongTermCheckpointCorrectionOwner.WEEKLY_REVIEW,
            LongTermCheckpointCorrectionOwner.PERIOD_ACTION -> LongTermEvidenceCorrectionTarget.RecoveryProgress

            LongTermCheckpointCorrectionOwner.RELAPSE -> LongTermEvidenceCorrectionTarget.Relapse(sourceId)
            LongTermCheckpointCorrectionOwner.SOS -> LongTermEvidenceCorrectionTarget.SOS(sourceId)
        }
    )
