/*
 * Tracks which activities the signed-in user has clicked today and exposes that set to the UI as a
 * StateFlow. loadToday runs one coroutine that collects the repository's flow for today's date and
 * replaces any earlier one. persistCompletion writes a click, then takes one value from the same
 * flow to refresh the set. Both read the user from the first value of userIdFlow, and treat an
 * empty id as signed out.
 */
package com.tortelix.bridavik.ui.viewmodels.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.repository.ActivityDailyClickRepository
import com.tortelix.bridavik.utils.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.time.LocalDate
import javax.inject.Inject

@HiltViewModel
class ActivityDailyClickViewModel @Inject constructor(
    private val repository: ActivityDailyClickRepository,
    private val userManager: UserManager
) : ViewModel() {

    private val _uiState = MutableStateFlow(ActivityDailyClickUiState())
    val uiState: StateFlow<ActivityDailyClickUiState> = _uiState.asStateFlow()

    // 当前对今日点击记录的观察任务，重新加载时先取消，避免重复收集
    private var todayObservationJob: Job? = null

    fun loadToday(onLoaded: (() -> Unit)? = null) {
        // 取消之前的观察（如果存在）
        todayObservationJob?.cancel()
        // Only isLoading changes here; the previous set stays visible until the new flow emits.
        _uiState.value = _uiState.value.copy(isLoading = true)
        todayObservationJob = viewModelScope.launch {
            val userId = userManager.userIdFlow.first()
            if (userId.isEmpty()) {
                // 未登录：直接视为无已完成项
                _uiState.value = ActivityDailyClickUiState(clickedTodayIds = emptySet(), isLoading = false)
                onLoaded?.invoke()
                return@launch
            }
            // The date is fixed when the load starts, so a collection still running after midnight
            // keeps observing the earlier day.
            val today = LocalDate.now()
            repository.observeClickedActivityIdsByDate(userId, today)
                .collect { ids ->
                    val wasLoading = _uiState.value.isLoading
                    _uiState.value = ActivityDailyClickUiState(
                        clickedTodayIds = ids.toSet(),
                        isLoading = false
                    )
                    if (wasLoading) onLoaded?.invoke()
                }
        }
    }

    fun markClicked(activityId: String) {
        viewModelScope.launch {
            persistCompletion(activityId)
        }
    }

    // 将完成状态写入仓库并更新本地状态，返回仓库 markClicked 的结果；未登录时返回 false
    suspend fun persistCompletion(activityId: String): Boolean {
        val userId = userManager.userIdFlow.first()
        if (userId.isEmpty()) return false
        val today = LocalDate.now()
        val first = repository.markClicked(userId, activityId, today)
        // 更新状态（以 DB 为源，确保一致）
        val ids = repository.observeClickedActivityIdsByDate(userId, today).let {
            // 一次性收集最新集合
            // 为避免阻塞，这里直接 first()
            it.first()
        }
        // copy leaves isLoading untouched, so a click during a pending load does not end the
        // loading state.
        _uiState.value = _uiState.value.copy(
            clickedTodayIds = ids.toSet()
        )
        return first
    }
}
