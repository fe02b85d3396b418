/*
 * Decides whether the home screen should show a once-a-day reminder that lists the user's selected
 * goals. A coroutine started at construction follows the user id stream; for each non-blank id it
 * collects that user's goals, caches their trimmed non-empty selected contents and recomputes the
 * state. The state is rebuilt from the cached id, the cached contents and the per-user
 * last-reminder date in preferences, so dismissReminder and refreshForToday recompute without
 * reading the repository. Dismissing stores today's date, which hides the dialog until the local
 * date changes.
 */
package com.tortelix.bridavik.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.repository.YearReasonRepository
import com.tortelix.bridavik.utils.UserManager
import com.tortelix.bridavik.utils.preferences.AppPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 首页目标提醒 ViewModel。
 *
 * 只负责“今天是否需要提示用户回顾年度目标”。
 *
 * 持久化约束：
 * - 这里只监听当前用户的选中目标。
 * - “今天已经提醒过一次”只存日期。
 */
@HiltViewModel
class HomeGoalReminderViewModel @Inject constructor(
    private val yearReasonRepository: YearReasonRepository,
    private val userManager: UserManager,
    private val appPreferences: AppPreferences
) : ViewModel() {

    private val _uiState = MutableStateFlow(HomeGoalReminderUiState())
    val uiState: StateFlow<HomeGoalReminderUiState> = _uiState.asStateFlow()

    // 这里单独缓存当前选中目标，不让 evaluateAndEmit 每次都重新采集数据库。
    private var currentUserId: String = ""
    private var selectedReasonContents: List<String> = emptyList()

    init {
        observeReasonsAndEvaluate()
    }

    /**
     * 根据“当前用户 + 已选中目标 + 今天是否已提醒”统一求出首页提醒弹窗状态。
     */
    private fun evaluateAndEmit() {
        val today = todayDate()
        val isEmpty = selectedReasonContents.isEmpty()
        val lastReminderDate = if (currentUserId.isBlank()) "" else appPreferences.getYearReasonLastReminderDate(currentUserId)
        // The dialog shows only when a user is set, at least one selected goal survives trimming,
        // and the stored date differs from today; for example, a date stored yesterday with two
        // goals yields true, and dismissing today turns it false.
        val shouldShow = currentUserId.isNotBlank() &&
            !isEmpty &&
            lastReminderDate != today
        _uiState.value = HomeGoalReminderUiState(
            shouldShowDialog = shouldShow,
            reasonsToShow = selectedReasonContents,
            todayDate = today
        )
    }

    /**
     * 跟随当前用户切换，监听该用户的目标并重新求出提醒状态；
     * 用户切换时取消对上一个用户目标的监听。
     */
    private fun observeReasonsAndEvaluate() {
        viewModelScope.launch {
            // collectLatest cancels the previous user's inner goal collection when a new id
            // arrives, so the old user's goals stop updating the cache.
            userManager.userIdFlow.collectLatest { userId ->
                currentUserId = userId

                if (userId.isBlank()) {
                    selectedReasonContents = emptyList()
                    _uiState.value = HomeGoalReminderUiState(
                        shouldShowDialog = false,
                        reasonsToShow = selectedReasonContents,
                        todayDate = todayDate()
                    )
                    return@collectLatest
                }

                yearReasonRepository.getAllReasons(userId).collect { reasons ->
                    // 只保留选中目标去除首尾空白后的非空正文。
                    selectedReasonContents = reasons
                        .asSequence()
                        .filter { it.isSelected }
                        .map { it.content.trim() }
                        .filter { it.isNotEmpty() }
                        .toList()
                    evaluateAndEmit()
                }
            }
        }
    }

    /**
     * This is an ISO yyyy-MM-dd string in the system default time zone, compared as text with the
     * stored date.
     */
    private fun todayDate(): String = LocalDate.now().toString()

    /**
     * 用户关闭提醒后记录今天的日期，当天不再重复提醒。
     */
    fun dismissReminder() {
        // Without a user there is no key to store the date under, so nothing is recorded.
        if (currentUserId.isBlank()) return
        appPreferences.setYearReasonLastReminderDate(currentUserId, todayDate())
        evaluateAndEmit()
    }

    /**
     * 按今天的日期重新求出提醒状态。
     */
    fun refreshForToday() {
        evaluateAndEmit()
    }
}
