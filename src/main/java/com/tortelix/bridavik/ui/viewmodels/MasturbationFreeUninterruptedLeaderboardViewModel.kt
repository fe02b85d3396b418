/*
 * Loads the current abstinence-streak leaderboard for the authenticated session and publishes it
 * as a GenericLeaderboardUiState StateFlow, paging through the fetched list in memory. The init
 * block watches the user id, session id and token flows; whenever the resolved session changes it
 * bumps requestGeneration, cancels the running load, clears state and reloads if a session exists.
 * loadLeaderboard turns the repository read into a LoadedLeaderboard through loadSelectedSource,
 * and applyResult then shows the first rows or an error. Each coroutine captures the generation
 * and session when it starts and checks isCurrent before writing, so results from an older request
 * or another session are dropped.
 */
package com.tortelix.bridavik.ui.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.repository.LeaderboardRepository
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardUiState
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardUser
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import com.google.gson.JsonParseException
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@HiltViewModel
class MasturbationFreeUninterruptedLeaderboardViewModel @Inject constructor(
    private val leaderboardRepository: LeaderboardRepository,
    private val userPreferences: EncryptedUserPreferences
) : ViewModel() {

    companion object {
        private const val TAG = "MasturbationFreeUnintVM"
        // 初始加载20条
        private const val INITIAL_LOAD_SIZE = 20
        private const val PAGE_SIZE = 10
    }

    /**
     * clearResult rebuilds the state with the same isOverallStreak default, so the flag survives a
     * reset.
     */
    private val _uiState = MutableStateFlow(GenericLeaderboardUiState(isOverallStreak = true))
    val uiState: StateFlow<GenericLeaderboardUiState> = _uiState.asStateFlow()

    // 排行榜完整数据
    private var fullLeaderboardData: List<GenericLeaderboardUser> = emptyList()
    /**
     * Every load start and every session change increments this counter; a coroutine whose
     * captured value no longer matches skips its state writes.
     */
    private var requestGeneration = 0L
    private var loadJob: Job? = null
    /**
     * Read at construction, so if the first combined emission equals it, init triggers no load; a
     * load only starts there when the session later differs.
     */
    private var observedSession = userPreferences.authenticatedSession()

    init {
        viewModelScope.launch {
            // The session is re-read whenever any of the three flows emits, and
            // distinctUntilChanged drops repeats of an equal session.
            combine(
                userPreferences.userIdFlow,
                userPreferences.authSessionIdFlow,
                userPreferences.authTokenFlow,
            ) { _, _, _ -> userPreferences.authenticatedSession() }
                .distinctUntilChanged()
                .collect { session ->
                    if (session != observedSession) {
                        observedSession = session
                        requestGeneration += 1
                        // The bumped generation also makes the cancelled job's finally block skip
                        // its isLoading reset, leaving the cleared state untouched.
                        loadJob?.cancel()
                        clearResult()
                        if (session != null) {
                            loadLeaderboard()
                        }
                    }
                }
        }
    }

    /**
     * 加载排行榜数据（从服务器获取真实数据）
     */
    fun loadLeaderboard() {
        val session = userPreferences.authenticatedSession()
        // Incremented before the null check, so even a start that fails invalidates any in-flight
        // load or page reveal.
        val generation = ++requestGeneration
        loadJob?.cancel()
        if (session == null) {
            clearResult(errorMessage = "认证失败，请重新登录")
            return
        }
        loadJob = viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                isLoading = true,
                error = null,
                isLoadingMore = false
            )

            try {
                val leaderboard = loadSelectedSource()
                // Discarded if a newer load began or the session changed during the request.
                if (!isCurrent(generation, session)) return@launch
                applyResult(leaderboard)
            } catch (e: CancellationException) {
                // Rethrown so cancellation is not reported as a load failure; only IOException and
                // JsonParseException become messages, and other exceptions propagate.
                throw e
            } catch (e: IOException) {
                showLoadFailure(generation, session, e)
            } catch (e: JsonParseException) {
                showLoadFailure(generation, session, e)
            } finally {
                // Only the current request clears the loading and refreshing flags, so a stale job
                // cannot end a newer load's spinner.
                if (isCurrent(generation, session)) {
                    _uiState.value = _uiState.value.copy(isLoading = false, isRefreshing = false)
                }
            }
        }
    }

    private fun applyResult(leaderboard: LoadedLeaderboard) {
        val data = leaderboard.data
        // All three must hold: HTTP success, the body's success flag and non-null data. With 45
        // rows, topList shows the first 20 and displayedItems is 20.
        if (leaderboard.isSuccessful && leaderboard.success && data != null) {
            fullLeaderboardData = data.topList
            val items = fullLeaderboardData.take(INITIAL_LOAD_SIZE)
            _uiState.value = _uiState.value.copy(
                isOverallStreak = leaderboard.isOverallStreak,
                hasData = true,
                reportPending = leaderboard.reportPending,
                topList = items,
                displayedItems = items.size,
                userRank = data.userRank,
                totalCount = data.totalCount,
                updateTime = data.updateTime,
                error = null
            )
            return
        }

        // A 401 wipes all data; any other failure keeps previously shown rows and only sets a
        // message.
        if (leaderboard.code == 401) {
            clearResult("认证失败，请重新登录")
        } else {
            retainOrClearResult(
                message = "数据暂时还未更新",
                reportPending = leaderboard.reportPending
            )
        }
    }

    private fun clearResult(errorMessage: String? = null) {
        fullLeaderboardData = emptyList()
        // Replaces the whole state instead of copying, so loading, refreshing and reportPending
        // flags return to defaults too.
        _uiState.value = GenericLeaderboardUiState(error = errorMessage, isOverallStreak = true)
    }

    private fun isCurrent(generation: Long, session: Any?): Boolean {
        return requestGeneration == generation &&
            userPreferences.authenticatedSession() == session
    }

    private suspend fun loadSelectedSource(): LoadedLeaderboard {
        val read = leaderboardRepository.getCurrentAbstinenceStreakLeaderboard()
        // When the read failed, a result with code 503 is built below, which applyResult sends
        // down the retain-or-clear path.
        val response = read.response.getOrNull()
        if (response != null) {
            val body = response.body()
            return LoadedLeaderboard(
                code = response.code(),
                isSuccessful = response.isSuccessful,
                data = body?.data?.let {
                    LoadedLeaderboardData(
                        topList = it.topList,
                        userRank = it.userRank,
                        totalCount = it.totalCount,
                        updateTime = it.updateTime
                    )
                },
                success = body != null && body.success,
                isOverallStreak = true,
                reportPending = read.reportPending
            )
        }
        return LoadedLeaderboard(
            code = 503,
            isSuccessful = false,
            data = null,
            success = false,
            isOverallStreak = true,
            reportPending = read.reportPending
        )
    }

    /**
     * 检查是否需要加载更多（仅内存分页）
     */
    fun checkAndLoadMore(firstVisibleItemIndex: Int) {
        val currentState = _uiState.value
        // Fires when the first visible index is within 5 rows of the shown count; with 20 shown
        // and 30 held, index 15 triggers a reveal.
        if (firstVisibleItemIndex >= currentState.displayedItems - 5 &&
            !currentState.isLoadingMore &&
            currentState.displayedItems < fullLeaderboardData.size) {
            loadMoreItems()
        }
    }

    /**
     * 加载更多项目（从完整数据中加载）
     */
    fun loadMoreItems() {
        val currentState = _uiState.value
        // Also blocked while a network load runs, so paging never races a fresh list.
        if (currentState.isLoadingMore || currentState.isLoading) return

        if (currentState.displayedItems >= fullLeaderboardData.size) return

        val generation = requestGeneration
        val session = userPreferences.authenticatedSession()
        // Set synchronously, so repeated calls before the delay ends return at the guard above.
        _uiState.value = currentState.copy(isLoadingMore = true)

        viewModelScope.launch {
            // 模拟网络延迟
            delay(500)
            if (!isCurrent(generation, session)) return@launch

            // Uses the count captured before the delay: 20 shown plus PAGE_SIZE 10, capped at 25
            // held rows, gives 25.
            val newDisplayedItems = minOf(
                currentState.displayedItems + PAGE_SIZE,
                fullLeaderboardData.size
            )
            val newItems = fullLeaderboardData.take(newDisplayedItems)

            _uiState.value = _uiState.value.copy(
                topList = newItems,
                displayedItems = newDisplayedItems,
                isLoadingMore = false
            )
        }
    }

    private fun retainOrClearResult(
        message: String,
        reportPending: Boolean = _uiState.value.reportPending
    ) {
        if (_uiState.value.hasData) {
            _uiState.value = _uiState.value.copy(
                error = message,
                reportPending = reportPending
            )
        } else {
            clearResult(message)
            // clearResult reset reportPending to its default, so it is applied again after the
            // reset.
            _uiState.value = _uiState.value.copy(reportPending = reportPending)
        }
    }

    private fun showLoadFailure(generation: Long, session: Any?, exception: Exception) {
        if (isCurrent(generation, session)) {
            retainOrClearResult("数据暂时还未更新")
        }
        // Logged even when the request was stale and the state was left unchanged.
        Log.e(TAG, "排行榜数据加载异常", exception)
    }

    /**
     * 刷新排行榜
     */
    fun refreshLeaderboard() {
        // loadLeaderboard clears this flag in its finally block, or through clearResult when no
        // session exists.
        _uiState.value = _uiState.value.copy(isRefreshing = true)
        loadLeaderboard()
    }
}
