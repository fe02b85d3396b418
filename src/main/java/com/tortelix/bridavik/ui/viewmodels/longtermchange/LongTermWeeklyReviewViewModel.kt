/*
 * Drives the weekly review screen. It loads the previous review period for the signed-in user,
 * turns the coordinator's canonical and draft state into LongTermWeeklyReviewUiState, and saves
 * each edit or submit through the coordinator. Refresh, edit and submit each start a coroutine
 * that first joins the one held in job, so reloads, draft saves and submits run in the order they
 * were requested. Each coroutine captures userId and accountEpoch and checks them with current()
 * before writing state; edits and submits also compare stateWriteRevision, so results from a
 * replaced account or a superseded action are dropped.
 */
package com.tortelix.bridavik.ui.viewmodels.longtermchange

import com.tortelix.bridavik.repository.longtermchange.LongTermReviewState
import com.tortelix.bridavik.repository.longtermchange.ReviewRecoveryAnswer
import com.tortelix.bridavik.repository.longtermchange.ReviewSubmitResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.repository.longtermchange.EpisodeReturnFact
import com.tortelix.bridavik.repository.longtermchange.EpisodeReturnStatus
import com.tortelix.bridavik.repository.longtermchange.LongTermChangeVerifiedReadModel
import com.tortelix.bridavik.repository.longtermchange.LongTermReviewAccountSource
import com.tortelix.bridavik.repository.longtermchange.LongTermReviewCoordinator
import com.tortelix.bridavik.repository.longtermchange.ReviewCoverage
import com.tortelix.bridavik.repository.longtermchange.ReviewGoalProgress
import com.tortelix.bridavik.repository.longtermchange.ReviewInsightCheckpoint
import com.tortelix.bridavik.repository.longtermchange.ReviewInsightConfirmation
import com.tortelix.bridavik.repository.longtermchange.ReviewReadResult
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Draft values win over canonical ones field by field. Canonical recovery answers are rebuilt with
 * their fact revision as the expected revision. A conflict is shown only when the coordinator
 * reports one and a draft exists, pairing server and local coverage, goal progress and insight
 * confirmation. Message, isSubmitting and the prompt revision take the Ready defaults, so callers
 * copy in what they need.
 */
internal fun LongTermReviewState.toUi(evidence: LongTermWeeklyReviewEvidence?): LongTermWeeklyReviewUiState.Ready {
    val editedDraft = draft
    return LongTermWeeklyReviewUiState.Ready(
        periodId = canonical.period.periodId,
        periodRange = "${canonical.period.startDate} 至 ${canonical.period.endDate}",
        coverage = editedDraft?.coverage ?: canonical.coverage,
        goalProgress = editedDraft?.goalProgress ?: canonical.goalProgress?.progress,
        insightConfirmation = editedDraft?.insightConfirmation ?: canonical.insightConfirmation,
        insightCheckpoint = editedDraft?.insightCheckpoint ?: canonical.insightCheckpoint,
        recoveryAnswers = editedDraft?.recoveryAnswers ?: canonical.recoveryAnswers
            .map { ReviewRecoveryAnswer(it.episode, it.factRevision, it.status, it.returnedAtMs) },
        evidence = evidence,
        hasDraft = editedDraft != null,
        hasPendingCommand = hasPendingCommand,
        conflict = if (hasConflict && editedDraft != null) {
            ReviewConflictUi(
                canonicalCoverage = canonical.coverage,
                localCoverage = editedDraft.coverage,
                canonicalGoalProgress = canonical.goalProgress?.progress,
                localGoalProgress = editedDraft.goalProgress,
                canonicalInsightConfirmation = canonical.insightConfirmation,
                localInsightConfirmation = editedDraft.insightConfirmation,
            )
        } else {
            null
        },
    )
}

/**
 * Maps each submit outcome to the status line shown to the user; Accepted separates a replayed
 * earlier result from a fresh save.
 */
internal fun ReviewSubmitResult.submitMessage(): String = when (this) {
    is ReviewSubmitResult.Accepted -> if (replayed) "已确认此前保存结果" else "复盘回答已保存"
    is ReviewSubmitResult.Conflict -> "另一台设备已更新；请比较后整体重提"
    ReviewSubmitResult.Retryable -> "网络暂不可用，回答已保存在待同步队列"
    ReviewSubmitResult.Invalid -> "回答格式已失效，请重新选择"
    ReviewSubmitResult.Ineligible -> "当前复盘暂不可提交"
    ReviewSubmitResult.Gone -> "这份复盘已超过可修改期限"
    ReviewSubmitResult.AccountInactive -> "账号已切换，未向新账号发送"
    ReviewSubmitResult.MissingDraft -> "没有需要提交的草稿"
}

/**
 * Submit raises recoveryPromptRefreshRevision for exactly these three outcomes and keeps it for
 * all others.
 */
internal fun ReviewSubmitResult.requiresRecoveryPromptRefresh(): Boolean =
    this == ReviewSubmitResult.Invalid ||
        this == ReviewSubmitResult.Ineligible ||
        this == ReviewSubmitResult.Gone

@HiltViewModel
class LongTermWeeklyReviewViewModel @Inject constructor(
    private val owner: LongTermReviewCoordinator,
    private val longTermChange: LongTermChangeVerifiedReadModel,
    private val accountSource: LongTermReviewAccountSource
) : ViewModel() {

    private val _state = MutableStateFlow<LongTermWeeklyReviewUiState>(LongTermWeeklyReviewUiState.Loading)
    val state: StateFlow<LongTermWeeklyReviewUiState> = _state.asStateFlow()

    /**
     * Empty means no signed-in user; refresh then shows Unavailable instead of loading.
     */
    private var userId: String = ""
    /**
     * Zero means no account change has been handled yet, which lets the first flow value start a
     * load even when it equals userId.
     */
    private var accountEpoch = 0L
    private var job: Job? = null
    // 编辑命令握有旧状态快照；任何后续 account 刷新都必须先让它失效。
    private var stateWriteRevision = 0L

    /**
     * If a user is known at construction, the epoch becomes 1 and a load starts at once.
     */
    init {
        userId = accountSource.currentUserId().orEmpty()
        if (userId.isNotBlank()) {
            accountEpoch = 1
            refresh()
        }
        viewModelScope.launch {
            accountSource.getUserIdFlow().distinctUntilChanged().collect { next ->
                val unchanged = next == userId
                // For example, with "a" found at construction the epoch is 1, so a first flow
                // value of "a" is skipped. With no user at start the epoch is 0, so even an empty
                // value passes, sets the epoch to 1 and ends in Unavailable.
                if (!unchanged || accountEpoch == 0L) {
                    userId = next
                    accountEpoch += 1
                    stateWriteRevision += 1
                    // Cancelling the latest job stops its load or save. Earlier jobs it was
                    // waiting on keep running, but their writes fail the epoch check.
                    job?.cancel()
                    _state.value = LongTermWeeklyReviewUiState.Loading
                    // 即使是同一登录 epoch 的 userId 着陆，也要用真实 uid 开启首个窗口。
                    refresh()
                }
            }
        }
    }

    /**
     * Raising stateWriteRevision makes any in-flight edit or submit discard its result. The load
     * then reads the previous period in the system time zone, retries pending commands, reads
     * local review state and evidence, and publishes Ready.
     */
    fun refresh() {
        stateWriteRevision += 1
        val expectedUser = userId
        val expectedEpoch = accountEpoch
        if (expectedUser.isBlank()) {
            _state.value = LongTermWeeklyReviewUiState.Unavailable
            return
        }
        val previous = job
        job = viewModelScope.launch {
            // A pending edit finishes saving its draft before the reload reads the state.
            previous?.join()
            // Any result other than Available becomes null here and leads to Unavailable.
            val current = (owner.refreshPrevious(expectedUser, ZoneId.systemDefault().id) as? ReviewReadResult.Available)
                ?.review
            // Stops without writing if the account changed during the read.
            if (!current(expectedUser, expectedEpoch)) return@launch
            if (current == null) {
                _state.value = LongTermWeeklyReviewUiState.Unavailable
                return@launch
            }
            // retryPending runs before state(...), so the read sees whatever it completed.
            owner.retryPending(expectedUser)
            val review = owner.state(expectedUser, current.period.periodId)
            // 证据刷新失败时仍使用已缓存的证据显示周回顾。
            runCatching { longTermChange.refresh(expectedUser) }
            // value reads one evidence snapshot; later evidence changes reach this screen only on
            // the next refresh.
            val change = longTermChange.observe(expectedUser).value
            // If the draft state is null, a loaded UI state is left as it is; Loading shows Unavailable.
            if (current(expectedUser, expectedEpoch) && review != null) {
                _state.value = review.toUi(weeklyReviewEvidence(change, review.canonical.period.periodId))
            } else if (current(expectedUser, expectedEpoch) && _state.value == LongTermWeeklyReviewUiState.Loading) {
                _state.value = LongTermWeeklyReviewUiState.Unavailable
            }
        }
    }

    /**
     * Each select call rebuilds the whole answer set from the current Ready state with one field
     * changed, so edit always receives a full draft.
     */
    fun selectCoverage(value: ReviewCoverage) {
        val current = _state.value as? LongTermWeeklyReviewUiState.Ready ?: return
        edit(value, current.goalProgress, current.insightConfirmation, current.insightCheckpoint, current.recoveryAnswers)
    }

    fun selectGoalProgress(progress: ReviewGoalProgress?) {
        val current = _state.value as? LongTermWeeklyReviewUiState.Ready ?: return
        edit(current.coverage, progress, current.insightConfirmation, current.insightCheckpoint, current.recoveryAnswers)
    }

    fun selectInsightConfirmation(confirmation: ReviewInsightConfirmation?) {
        val current = _state.value as? LongTermWeeklyReviewUiState.Ready ?: return
        // Clearing the confirmation also clears the checkpoint; setting one takes the checkpoint
        // from the current evidence.
        val checkpoint = if (confirmation == null) null else current.evidence?.insightCheckpoint
        // 没有可用的 checkpoint 时不保存确认，避免提交无依据的证明。
        if (confirmation == null || checkpoint != null) {
            edit(current.coverage, current.goalProgress, confirmation, checkpoint, current.recoveryAnswers)
        }
    }

    /** 替换该 episode 的恢复回答；UNKNOWN 或不可编辑的事实会被忽略。 */
    fun selectRecoveryAnswer(
        expectedUserId: String,
        fact: EpisodeReturnFact,
        status: EpisodeReturnStatus,
        answeredEased: Long?
    ) {
        val current = _state.value as? LongTermWeeklyReviewUiState.Ready ?: return
        // Calls made for a user other than the current one are ignored.
        if (expectedUserId != userId || !fact.editable || status == EpisodeReturnStatus.UNKNOWN) return
        // singleOrNull yields null for zero or several answers on the episode, so duplicates fall
        // back to the fact's revision.
        val previous = current.recoveryAnswers.singleOrNull { it.episode == fact.episode }
        // A replaced answer keeps the revision it was first based on, so repeated edits target the
        // same fact revision; a first answer uses fact.revision.
        val answer = ReviewRecoveryAnswer(
            episode = fact.episode,
            expectedRevision = previous?.expectedRevision ?: fact.revision,
            status = status,
            returnedAtMs = answeredEased
        )
        // The old answer for the episode is removed and the new one appended, leaving one answer
        // per episode and moving it to the end.
        edit(
            current.coverage,
            current.goalProgress,
            current.insightConfirmation,
            current.insightCheckpoint,
            current.recoveryAnswers.filterNot { it.episode == fact.episode } + answer
        )
    }

    fun submit() {
        submit(rebaseRecovery = false)
    }

    /** 先按服务器版本重建整份草稿，再提交。 */
    fun resubmitWholeDraft() {
        submit(rebaseRecovery = true)
    }

    /**
     * Shows the edited values at once. After the previous job it saves the draft, then shows the
     * stored state, or the error message if the save failed or nothing was read back. The result
     * is dropped if the account changed or any later refresh, edit or submit raised
     * stateWriteRevision.
     */
    private fun edit(
        coverage: ReviewCoverage,
        progress: ReviewGoalProgress?,
        insightConfirmation: ReviewInsightConfirmation?,
        insightCheckpoint: ReviewInsightCheckpoint? = null,
        recoveryAnswers: List<ReviewRecoveryAnswer> = emptyList()
    ) {
        val current = _state.value as? LongTermWeeklyReviewUiState.Ready ?: return
        // Edits are refused while a submit runs or the coordinator reports a pending command.
        if (current.isSubmitting || current.hasPendingCommand) return
        val expectedUser = userId
        val expectedEpoch = accountEpoch
        stateWriteRevision += 1
        val expectedRevision = stateWriteRevision
        val previous = job
        // Clearing message stops an earlier save or submit notice from staying beside new edits.
        _state.value = current.copy(
            coverage = coverage,
            goalProgress = progress,
            insightConfirmation = insightConfirmation,
            insightCheckpoint = insightCheckpoint,
            recoveryAnswers = recoveryAnswers,
            message = null
        )
        // job 链只保证保存顺序；UI 状态始终从进入时的完整草稿复制，避免快速连点弄丢另一字段。
        job = viewModelScope.launch {
            previous?.join()
            val saved = owner.editDraft(
                expectedUser,
                current.periodId,
                coverage,
                progress,
                insightConfirmation,
                insightCheckpoint,
                recoveryAnswers
            )
            val latest = owner.state(expectedUser, current.periodId)
            if (current(expectedUser, expectedEpoch) && expectedRevision == stateWriteRevision) {
                _state.value = if (saved && latest != null) {
                    latest.toUi(current.evidence)
                } else {
                    // current was captured before the immediate update, so a failed save shows the
                    // earlier values with this message.
                    current.copy(message = "暂时无法保存草稿")
                }
            }
        }
    }

    /**
     * Needs a Ready state with a draft and no submit running; pending commands do not block it. It
     * marks isSubmitting, waits for the previous job, optionally rebuilds the draft on the server
     * version, submits, then reads the stored state back.
     */
    private fun submit(rebaseRecovery: Boolean) {
        val current = _state.value as? LongTermWeeklyReviewUiState.Ready ?: return
        if (current.isSubmitting || !current.hasDraft) return
        val expectedUser = userId
        val expectedEpoch = accountEpoch
        stateWriteRevision += 1
        val expectedRevision = stateWriteRevision
        val previous = job
        _state.value = current.copy(isSubmitting = true, message = null)
        job = viewModelScope.launch {
            previous?.join()
            // A failed rebase stops before submitting; only the account is checked before
            // reporting it.
            if (rebaseRecovery && !owner.rebaseWholeDraftForResubmit(expectedUser, current.periodId)) {
                if (current(expectedUser, expectedEpoch)) {
                    _state.value = current.copy(isSubmitting = false, message = "无法按服务器版本重提")
                }
                return@launch
            }
            val result = owner.submit(expectedUser, current.periodId)
            val latest = owner.state(expectedUser, current.periodId)
            // With no stored state left, the pre-submit state is kept with isSubmitting cleared
            // and the result message.
            if (current(expectedUser, expectedEpoch) && expectedRevision == stateWriteRevision && latest == null) {
                _state.value = current.copy(isSubmitting = false, message = result.submitMessage())
            } else if (current(expectedUser, expectedEpoch) && expectedRevision == stateWriteRevision && latest != null) {
                // For example, a Gone result on a screen at revision 2 gives 3, while Accepted
                // keeps 2.
                val latestUi = latest.toUi(current.evidence).copy(
                    message = result.submitMessage(),
                    recoveryPromptRefreshRevision = if (result.requiresRecoveryPromptRefresh()) {
                        current.recoveryPromptRefreshRevision + 1
                    } else {
                        current.recoveryPromptRefreshRevision
                    }
                )
                _state.value = latestUi
            }
        }
    }

    /**
     * Switching away and back to the same user id still fails, because each switch raises the
     * epoch.
     */
    private fun current(expectedUser: String, expectedEpoch: Long): Boolean {
        return userId == expectedUser && accountEpoch == expectedEpoch
    }
}
