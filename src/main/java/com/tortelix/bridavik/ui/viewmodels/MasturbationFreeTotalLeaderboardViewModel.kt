/*
 * Publishes leaderboard screen state through a StateFlow and reveals the ranking a page at a time.
 * loadLeaderboard fetches the whole list once from the repository, keeps it in memory and
 * publishes its first 20 entries. As the list scrolls, checkAndLoadMore calls loadMoreItems, which
 * waits 500 ms and then widens the published prefix by 10 from the in-memory copy, with no new
 * request. The isLoadingMore flag keeps page loads from overlapping. refreshLeaderboard sets
 * isRefreshing and reloads, and loadLeaderboard clears that flag when it ends.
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

@HiltViewModel
class MasturbationFreeTotalLeaderboardViewModel @Inject constructor(
    private val leaderboardRepository: LeaderboardRepository
) : ViewModel() {

    /**
     * Only this class writes the state; the UI observes the read-only view below.
     */
    private val _uiState = MutableStateFlow(GenericLeaderboardUiState())
    val uiState: StateFlow<GenericLeaderboardUiState> = _uiState.asStateFlow()

    // 存储全部排行榜数据
    private var fullLeaderboardData: List<GenericLeaderboardUser> = emptyList()

    companion object {
        private const val TAG = "MasturbationFreeTotalVM"

        // 初始加载的项目数
        private const val INITIAL_LOAD_SIZE = 20
        // 每批加载的项目数
        private const val PAGE_SIZE = 10
    }

    /**
     * Triggers a page when the last visible index is within 5 of the shown count; with 20 shown,
     * index 15 or higher qualifies if more entries are held and no page is loading.
     */
    fun checkAndLoadMore(lastVisibleItem: Int) {
        val currentState = _uiState.value

        // 检查是否需要加载更多（基于实际显示的项目数）
        val shouldLoadMore = lastVisibleItem >= currentState.displayedItems - 5 &&
                !currentState.isLoadingMore &&
                currentState.displayedItems < fullLeaderboardData.size

        if (shouldLoadMore) {
            loadMoreItems()
        }
    }

    /**
     * 加载排行榜数据
     */
    fun loadLeaderboard() {
        // Sets isLoading and clears any old error before the request, leaving isRefreshing as the
        // caller set it.
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)

            try {
                val response = leaderboardRepository.getMasturbationFreeTotalLeaderboard()
                if (response.isSuccessful) {
                    val responseBody = response.body()
                    // A body missing or flagged unsuccessful is shown as the "not yet updated"
                    // error.
                    if (responseBody != null && responseBody.success) {
                        responseBody.data?.let { data ->
                            // 保存完整数据
                            fullLeaderboardData = data.topList

                            // Only the first INITIAL_LOAD_SIZE entries are published; with 35
                            // fetched, topList gets 20 and displayedItems is 20.
                            val initiallyDisplayedItems = fullLeaderboardData.take(INITIAL_LOAD_SIZE)

                            _uiState.value = _uiState.value.copy(
                                isLoading = false,
                                topList = initiallyDisplayedItems,
                                userRank = data.userRank,
                                totalCount = data.totalCount,
                                updateTime = data.updateTime,
                                error = null,
                                hasData = true,
                                displayedItems = initiallyDisplayedItems.size
                            )
                        } ?: run {
                            // A successful body with null data shows an empty state with no error
                            // message.
                            _uiState.value = _uiState.value.copy(
                                isLoading = false,
                                error = null,
                                hasData = false
                            )
                        }
                    } else {
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            error = "数据暂时还未更新",
                            hasData = false
                        )
                    }
                } else {
                    // Only 401 gets the re-login message; every other status shares the generic
                    // text also used for bad bodies and exceptions.
                    val errorMsg = when (response.code()) {
                        401 -> "认证失败，请重新登录"
                        else -> "数据暂时还未更新"
                    }

                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = errorMsg,
                        hasData = false
                    )

                    Log.e(TAG, "排行榜数据请求失败: ${response.code()} ${response.message()}")
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = "数据暂时还未更新",
                    hasData = false
                )

                Log.e(TAG, "排行榜数据加载异常", e)
            } finally {
                // Runs on every path, so a refresh indicator is cleared after both success and
                // failure.
                _uiState.value = _uiState.value.copy(isRefreshing = false)
            }
        }
    }

    /**
     * 加载更多数据（分页加载）
     */
    fun loadMoreItems() {
        // Setting isLoadingMore at once, before the coroutine starts, makes a second call during
        // the delay fail this guard.
        val currentState = _uiState.value

        // 检查是否还有更多数据可加载
        if (!currentState.isLoadingMore &&
            currentState.displayedItems < fullLeaderboardData.size &&
            fullLeaderboardData.isNotEmpty()) {

            // 立即更新 loading 状态
            _uiState.value = currentState.copy(isLoadingMore = true)

            viewModelScope.launch {
                try {
                    // 延迟 500 毫秒
                    delay(500)

                    // Rebuilds the list as a longer prefix of the full data: with 35 held, 20
                    // shown becomes 30, then 35, after which checkAndLoadMore stops calling.
                    val nextBatch = fullLeaderboardData.take(
                        minOf(_uiState.value.displayedItems + PAGE_SIZE, fullLeaderboardData.size)
                    )

                    // displayedItems follows the new prefix size, so the next threshold in
                    // checkAndLoadMore moves with it.
                    _uiState.value = _uiState.value.copy(
                        topList = nextBatch,
                        isRefreshing = false,
                        displayedItems = nextBatch.size,
                        isLoadingMore = false
                    )

                } catch (e: Exception) {
                    // Clears the loading flags even on failure, so later pages are not blocked.
                    _uiState.value = _uiState.value.copy(
                        isRefreshing = false,
                        isLoadingMore = false
                    )
                    Log.e(TAG, "加载更多数据失败", e)
                }
            }
        }
    }

    /**
     * 刷新数据
     */
    fun refreshLeaderboard() {
        // Set before loading so the indicator shows during the fetch; loadLeaderboard clears it in
        // its finally block.
        _uiState.value = _uiState.value.copy(isRefreshing = true)
        loadLeaderboard()
    }

}
