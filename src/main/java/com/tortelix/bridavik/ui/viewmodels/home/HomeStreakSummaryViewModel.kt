/*
 * Drives the home header's streak summary state from the current user id and a refresh counter.
 * The init block combines both flows, and collectLatest cancels any running observation whenever
 * either one emits, then starts a new one. observeSummary runs initialization, streams repository
 * snapshots into publishSummary and turns stream errors into a failure state. onResume triggers
 * refresh only after its first call.
 */
package com.tortelix.bridavik.ui.viewmodels.home

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.repository.AbstinenceStatsRepository
import com.tortelix.bridavik.repository.HomeStreakSummary
import com.tortelix.bridavik.utils.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/***
 * 首页顶部戒断概览的 ViewModel。
 *
 * 它要做三件事：
 * 1. 用户变化时，切换到正确用户并重新订阅统计流。
 * 2. 页面回到前台时（首次除外），主动刷新一次。
 * 3. 把仓库里的原始快照包装成首页可直接渲染的 UI 状态。
 */
@HiltViewModel
class HomeStreakSummaryViewModel @Inject constructor(
    private val abstinenceStatsRepository: AbstinenceStatsRepository,
    private val userManager: UserManager
) : ViewModel() {

    private val _uiState = MutableStateFlow(HomeStreakSummaryUiState())
    val uiState: StateFlow<HomeStreakSummaryUiState> = _uiState.asStateFlow()

    /**
     * Its value carries no meaning: each increment makes combine emit again, so collectLatest
     * restarts observation for the same user. Incrementing matters because a state flow drops a
     * value equal to the current one.
     */
    private val refreshRequests = MutableStateFlow(0L)
    private var hasResumed = false

    init {
        viewModelScope.launch {
            var currentUserId: String? = null
            combine(
                userManager.getUserIdFlow().distinctUntilChanged(),
                refreshRequests
            ) { userId, refreshToken ->
                userId to refreshToken
            }.collectLatest { (userId, _) ->
                if (userId != currentUserId) {
                    // Resetting to a default state on a user switch keeps the previous user's
                    // summary off screen while the new one loads; a plain refresh keeps the old
                    // state until new data arrives.
                    currentUserId = userId
                    _uiState.value = HomeStreakSummaryUiState()
                }

                // A blank id publishes a loaded state with no summary instead of querying the
                // repository.
                if (userId.isBlank()) {
                    publishSummary(null)
                } else {
                    observeSummary(userId)
                }
            }
        }
    }

    /**
     * The first call only records the resume, since init already loads; the second and later calls
     * each bump the counter once.
     */
    fun onResume() {
        if (hasResumed) {
            refresh()
        }
        hasResumed = true
    }

    fun refresh() {
        refreshRequests.update { it + 1L }
    }

    /***
     * 针对当前用户初始化统计记录，并在快照变化时持续发射首页摘要；
     * 流出错时发布错误态。
     */
    private suspend fun observeSummary(userId: String) {
        flow {
            // Initialization failures other than cancellation are only logged, so observation
            // still goes ahead.
            runCatching {
                abstinenceStatsRepository.ensureInitialized(userId)
            }.onFailure { throwable ->
                if (throwable is CancellationException) {
                    // Rethrowing lets collectLatest cancel this block when a new user id or
                    // refresh arrives.
                    throw throwable
                }
                Log.w(TAG, "ensureInitialized failed", throwable)
            }
            emitAll(abstinenceStatsRepository.observeHomeSummary(userId))
        }.catch { throwable ->
            if (throwable is CancellationException) {
                throw throwable
            }
            // A failing summary stream replaces the state with no summary, still marked as loaded,
            // with the failure flag set.
            _uiState.value = HomeStreakSummaryUiState(
                hasLoadedOnce = true,
                lastLoadedAt = System.currentTimeMillis(),
                localReadFailed = true
            )
        }.collect { summary ->
            publishSummary(summary)
        }
    }

    /***
     * 把摘要包装成已加载的 UI 状态并发布。
     */
    private fun publishSummary(summary: HomeStreakSummary?) {
        // Each published state is stamped with the current time and marked as loaded, even when
        // the summary is null.
        _uiState.value = HomeStreakSummaryUiState(
            summary = summary,
            hasLoadedOnce = true,
            lastLoadedAt = System.currentTimeMillis()
        )
    }

    private companion object {
        private const val TAG = "HomeStreakSummaryVM"
    }
}
