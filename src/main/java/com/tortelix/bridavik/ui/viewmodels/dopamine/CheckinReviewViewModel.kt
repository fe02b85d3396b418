/*
 * Turns a user's check-in data into a weekly or monthly review report and exposes it as a
 * read-only state flow. The public methods only change the request flow, which holds the anchor
 * date, the period and a revision. The init block combines that flow with the user id flow and,
 * through collectLatest, calls load for each new pair, cancelling any load still running. load
 * fetches one snapshot covering the previous and current periods, builds a report for each, and
 * attaches a comparison only when the current period has already ended.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.repository.dopamine.CheckinReportSourceRepository
import com.tortelix.bridavik.utils.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * 将打卡数据整理成周/月回顾报告。
 */
@HiltViewModel
class CheckinReviewViewModel @Inject constructor(
    private val reportSources: CheckinReportSourceRepository,
    userManager: UserManager,
) : ViewModel() {

    /**
     * Every navigation and refresh goes through this flow; a StateFlow skips values equal to the
     * current one, so refresh relies on a changed revision.
     */
    private val requests = MutableStateFlow(ReviewRequest())
    private val mutableState = MutableStateFlow(CheckinReviewState())
    /**
     * These two are set only after a successful load and cleared when the user id is blank. The
     * collector compares against them to decide whether the visible report may stay during a
     * reload.
     */
    private var lastLoadedUserId: String? = null
    private var lastLoadedAnchor: LocalDate? = null

    /** 只读回顾状态。 */
    val state = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            // Either flow can trigger a reload, so a change of account reloads the current request
            // for the new user.
            userManager.userIdFlow.combine(requests) { userId, request -> userId to request }
                .collectLatest { (userId, request) ->
                    val userChanged = lastLoadedUserId != userId
                    val dateChanged = lastLoadedAnchor != request.anchor
                    val periodChanged = mutableState.value.period != request.period
                    // Content is kept only for a pure reload (same user, anchor and period, with a
                    // report already shown), as after refresh; any other change resets to an empty
                    // state for the requested period so no stale report is shown.
                    val canKeepVisibleContent =
                        !userChanged && !dateChanged && !periodChanged &&
                            mutableState.value.report != null
                    mutableState.value = if (canKeepVisibleContent) {
                        mutableState.value.copy(loading = true, message = null)
                    } else {
                        CheckinReviewState(period = request.period)
                    }
                    // A blank id means no one is signed in, so nothing is loaded.
                    if (userId.isBlank()) {
                        lastLoadedUserId = null
                        lastLoadedAnchor = null
                        mutableState.value = CheckinReviewState(
                            period = request.period,
                            loading = false,
                            message = "登录后查看你的打卡回顾",
                        )
                    } else {
                        load(userId, request)
                    }
                }
        }
    }

    /** 按月和周切换日历，不能切到未来周期。 */
    fun movePeriod(direction: Long) {
        val request = requests.value
        // The new anchor is the shifted period start, not the original day. Example with week
        // view: moving by +1 from the week containing today gives a start after today, so the
        // request is left unchanged.
        val start = request.anchor.let { CheckinReviewMapper.bounds(it, request.period).first }
        val moved = if (request.period == CheckinReviewPeriod.Week) {
            start.plusWeeks(direction)
        } else {
            start.plusMonths(direction)
        }
        if (!moved.isAfter(LocalDate.now())) {
            requests.value = request.copy(anchor = moved)
        }
    }

    /** 跳回今天所在的周期，并递增 revision 以重新加载。 */
    fun showCurrentWeek() {
        // Builds a fresh request, so the period falls back to the ReviewRequest default rather
        // than the current one. The revision bump makes the value differ even if the anchor is
        // already today.
        requests.value = ReviewRequest(
            anchor = LocalDate.now(),
            revision = requests.value.revision + 1,
        )
    }

    /** 切换周/月视图。 */
    fun selectPeriod(period: CheckinReviewPeriod) {
        requests.value = requests.value.copy(period = period)
    }

    /**
     * Raises the revision so the flow emits the same anchor and period again and the collector
     * reloads while keeping the visible report.
     */
    fun refresh() {
        requests.value = requests.value.copy(revision = requests.value.revision + 1)
    }

    /** 加载当前周期与上一周期的数据并生成报告。 */
    private suspend fun load(userId: String, request: ReviewRequest) {
        try {
            val today = LocalDate.now()
            val (start, end) = CheckinReviewMapper.bounds(request.anchor, request.period)
            val previousAnchor = if (request.period == CheckinReviewPeriod.Week) {
                start.minusWeeks(1)
            } else {
                start.minusMonths(1)
            }
            // One fetch from the previous period's start up to the current end, capped at today,
            // feeds both reviews below.
            val previousStart = CheckinReviewMapper.bounds(previousAnchor, request.period).first
            val sourceSnapshot = reportSources.load(
                userId = userId,
                from = previousStart,
                to = minOf(end, today),
                currentStart = start,
            )
            val checkins = sourceSnapshot.rows
            val mapper = CheckinReviewMapper.build(
                records = checkins,
                userId = userId,
                anchor = request.anchor,
                period = request.period,
                today = today,
                customDays = sourceSnapshot.customDays,
                finalDays = sourceSnapshot.finalDays,
                completedDays = sourceSnapshot.completedDays,
            )
            val previousReview = CheckinReviewMapper.build(
                records = checkins,
                userId = userId,
                anchor = previousAnchor,
                period = request.period,
                today = today,
                customDays = sourceSnapshot.customDays,
                finalDays = sourceSnapshot.finalDays,
                completedDays = sourceSnapshot.completedDays,
            )
            val itemRows = sourceSnapshot.states
            val completionRows = sourceSnapshot.completions
            val outboxRows = sourceSnapshot.outboxRows
            val queuedRows = outboxRows
                .filter { it.status in listOf("pending", "retryable_failed", "uploading") }
            val queuedRequestIds = queuedRows
                .map { it.requestId }
                .toSet()
            val terminalRows = outboxRows.filter {
                it.status in listOf("rejected_terminal", "conflict")
            }
            val terminalRequestIds = terminalRows.map { it.requestId }.toSet()
            val executionFacts = sourceSnapshot.actionFacts
            val correctionFacts = sourceSnapshot.corrections
            val lastServerUpdatedAt = sourceSnapshot.checkinUpdatedAt

            // Dates compare as ISO strings, whose lexical order matches date order. This counts
            // queued outbox rows dated inside the current period up to today.
            val queuedDays = queuedRows.filter { outbox ->
                outbox.localDate >= mapper.start.toString() &&
                    outbox.localDate <= minOf(mapper.end, today).toString()
            }.size
            val report = CheckinBehaviorReportMapper.build(
                review = mapper,
                userId = userId,
                today = today,
                states = itemRows,
                completions = completionRows,
                pendingRequestIds = queuedRequestIds,
                pendingSyncCount = queuedDays,
                snapshotLatestUpdatedAt = lastServerUpdatedAt,
                actionFacts = executionFacts,
                corrections = correctionFacts,
                failedRequestIds = terminalRequestIds,
                definitions = sourceSnapshot.definitions,
                finalDays = sourceSnapshot.finalDays,
            )
            // A comparison is built only when the current period ended before today; an ongoing
            // period gets no previous report and so previous becomes null.
            val previousReport = if (end.isBefore(today)) {
                val previousQueuedDays = queuedRows.filter { outbox ->
                    outbox.localDate >= previousReview.start.toString() &&
                        outbox.localDate <= previousReview.end.toString()
                }.size
                CheckinBehaviorReportMapper.build(
                    review = previousReview,
                    userId = userId,
                    today = today,
                    states = itemRows,
                    completions = completionRows,
                    pendingRequestIds = queuedRequestIds,
                    pendingSyncCount = previousQueuedDays,
                    actionFacts = executionFacts,
                    corrections = correctionFacts,
                    failedRequestIds = terminalRequestIds,
                    definitions = sourceSnapshot.definitions,
                    finalDays = sourceSnapshot.finalDays,
                )
            } else {
                null
            }
            val comparison = previousReport?.let {
                ReportPeriodComparisonMapper.completed(report, it, today)
            }
            val finalizedReport = report.copy(previous = comparison)
            mutableState.value = CheckinReviewState(
                period = request.period,
                review = mapper,
                report = finalizedReport,
                loading = false,
            )
            lastLoadedUserId = userId
            lastLoadedAnchor = request.anchor
        } catch (cause: CancellationException) {
            throw cause
        } catch (_: Exception) {
            // On any other failure, whatever content is currently shown stays visible, with
            // loading off and a retry message. The last-loaded markers keep their old values.
            mutableState.value = mutableState.value.copy(loading = false, message = "暂时无法更新记录，请重试")
        }
    }

}
