/*
 * Loads a total leaderboard from the repository once, keeps the whole list in memory and exposes
 * only a growing prefix of it through a StateFlow. loadLeaderboard stores the full list and shows
 * its first 20 entries. checkAndLoadMore and loadMoreItems reveal 10 more entries at a time
 * without another network call. refreshLeaderboard sets the refreshing flag, and the load's
 * finally block clears it. Each failure path sets an error message and hasData false.
 */
package com.tortelix.bridavik.ui.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.repository.LeaderboardRepository
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardUiState
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardUser
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 戒色总排行榜ViewModel
 */
@HiltViewModel
class PornFreeTotalLeaderboardViewModel @Inject constructor(
    private val leaderboardRepository: LeaderboardRepository
) : ViewModel() {

    /**
     * Every update copies the current value, so fields that an update does not name keep their
     * values.
     */
    private val _uiState = MutableStateFlow(GenericLeaderboardUiState())
    val uiState: StateFlow<GenericLeaderboardUiState> = _uiState.asStateFlow()

    /**
     * Holds the list from the last successful load with data. It is not cleared when a later load
     * fails.
     */
    private var fullLeaderboardData: List<GenericLeaderboardUser> = emptyList()

    companion object {
        private const val TAG = "PornFreeTotalVM"
        private const val INITIAL_LOAD_SIZE = 20
        private const val PAGE_SIZE = 10
    }

    /**
     * Loads a page once the first visible index is within 5 of the displayed count. For example,
     * with 20 displayed an index of 15 or more qualifies, provided no page is loading and entries
     * remain.
     */
    fun checkAndLoadMore(firstVisibleIndex: Int) {
        val currentState = _uiState.value
        if (firstVisibleIndex >= currentState.displayedItems - 5 &&
            !currentState.isLoadingMore &&
            currentState.displayedItems < fullLeaderboardData.size
        ) {
            loadMoreItems()
        }
    }

    fun loadLeaderboard() {
        viewModelScope.launch {
            // Clears any earlier error before the request starts.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)

            try {
                val response = leaderboardRepository.getPornFreeTotalLeaderboard()

                if (response.isSuccessful) {
                    val apiResponse = response.body()
                    if (apiResponse != null && apiResponse.success) {
                        val data = apiResponse.data
                        if (data != null) {
                            fullLeaderboardData = data.topList
                            // With 45 entries, 20 are shown. With 12 entries, all 12 are shown,
                            // and since displayedItems equals the list size no page loads follow.
                            val initialData = fullLeaderboardData.take(INITIAL_LOAD_SIZE)

                            _uiState.value = _uiState.value.copy(
                                isLoading = false,
                                topList = initialData,
                                userRank = data.userRank,
                                totalCount = data.totalCount,
                                updateTime = data.updateTime,
                                error = null,
                                hasData = true,
                                displayedItems = initialData.size
                            )
                        } else {
                            // A successful response without data shows no error, and the previous
                            // topList is kept.
                            _uiState.value = _uiState.value.copy(isLoading = false, error = null, hasData = false)
                        }
                    } else {
                        _uiState.value = _uiState.value.copy(isLoading = false, error = "数据暂时还未更新", hasData = false)
                    }
                } else {
                    // Only 401 gets its own message. Every other status code shares the generic
                    // one.
                    val errorMessage = when (response.code()) {
                        401 -> "认证失败，请重新登录"
                        else -> "数据暂时还未更新"
                    }
                    _uiState.value = _uiState.value.copy(isLoading = false, error = errorMessage, hasData = false)
                    Log.e(TAG, "排行榜数据请求失败: ${response.code()} ${response.message()}")
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(isLoading = false, error = "数据暂时还未更新", hasData = false)
                Log.e(TAG, "排行榜数据加载异常", e)
            } finally {
                // Runs on every outcome, exceptions included, so the flag set by
                // refreshLeaderboard never stays on.
                _uiState.value = _uiState.value.copy(isRefreshing = false)
            }
        }
    }

    fun loadMoreItems() {
        val currentState = _uiState.value
        // isLoadingMore is set synchronously below, so a second call made before the coroutine
        // finishes returns here.
        if (currentState.isLoadingMore || currentState.displayedItems >= fullLeaderboardData.size) return
        if (fullLeaderboardData.isEmpty()) return

        _uiState.value = currentState.copy(isLoadingMore = true)

        viewModelScope.launch {
            try {
                // Waits 500 ms before revealing entries that are already in memory.
                delay(500)
                // Reads the count again after the delay and caps it at the list size. For example,
                // 20 displayed of 25 gives 25.
                val newDisplayCount = minOf(_uiState.value.displayedItems + PAGE_SIZE, fullLeaderboardData.size)
                val newData = fullLeaderboardData.take(newDisplayCount)

                _uiState.value = _uiState.value.copy(
                    isRefreshing = false,
                    isLoadingMore = false,
                    topList = newData,
                    displayedItems = newDisplayCount
                )
            } catch (e: Exception) {
                // Resets the loading flag so that later page loads are not blocked.
                _uiState.value = _uiState.value.copy(isRefreshing = false, isLoadingMore = false)
                Log.e(TAG, "加载更多数据失败", e)
            }
        }
    }

    fun refreshLeaderboard() {
        // Set before loading so the UI shows a refresh. loadLeaderboard's finally block resets it.
        _uiState.value = _uiState.value.copy(isRefreshing = true)
        loadLeaderboard()
    }
}
