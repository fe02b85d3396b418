/*
 * Loads a health-value leaderboard from the repository, caches the full top list in memory and
 * shows it to the UI a prefix at a time. loadLeaderboard maps success, missing data, an
 * unsuccessful body, 401, other HTTP failures and exceptions onto uiState. loadMoreItems and
 * checkAndLoadMore then grow the visible prefix by PAGE_SIZE from the cache without another
 * network call. refreshLeaderboard raises isRefreshing and reruns the full load, which resets the
 * visible list to the first INITIAL_LOAD_SIZE entries. Every state change writes a copy of
 * _uiState's current value.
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
 * 排行榜ViewModel
 * 负责管理排行榜数据的加载和状态管理
 */
@HiltViewModel
class LeaderboardViewModel @Inject constructor(
    private val leaderboardRepository: LeaderboardRepository
) : ViewModel() {
    
    companion object {
        private const val TAG = "LeaderboardViewModel"
        /**
         * Number of cached entries shown right after a successful load.
         */
        private const val INITIAL_LOAD_SIZE = 20
        /**
         * Number of extra cached entries revealed by each load-more step.
         */
        private const val PAGE_SIZE = 10
    }
    
    // UI状态
    private val _uiState = MutableStateFlow(GenericLeaderboardUiState())
    val uiState: StateFlow<GenericLeaderboardUiState> = _uiState.asStateFlow()
    
    // 完整数据缓存
    private var fullLeaderboardData: List<GenericLeaderboardUser> = emptyList()

    /**
     * 加载排行榜数据
     */
    fun loadLeaderboard() {
        viewModelScope.launch {
            // The previous topList stays visible while the request runs; only the loading flag and
            // the error are reset.
            _uiState.value = _uiState.value.copy(
                isLoading = true,
                error = null
            )

            try {
                val response = leaderboardRepository.getHealthValueLeaderboard()
                
                if (response.isSuccessful) {
                    val body = response.body()
                    // A response that succeeded at the HTTP level but has a null body or success
                    // false gets the same generic message as other failures.
                    if (body != null && body.success) {
                        val leaderboardData = body.data
                        
                        // Missing data is not treated as an error: hasData turns false with no
                        // message, and topList is left as it was.
                        if (leaderboardData != null) {
                            // The cache is replaced as a whole, so later load-more steps page
                            // through the new list only.
                            fullLeaderboardData = leaderboardData.topList

                            // 初始显示前20条数据
                            val initialData = fullLeaderboardData.take(INITIAL_LOAD_SIZE)

                            // For example, 35 cached entries give displayedItems 20, and 12
                            // entries give 12.
                            _uiState.value = _uiState.value.copy(
                                isLoading = false,
                                topList = initialData,
                                userRank = leaderboardData.userRank,
                                totalCount = leaderboardData.totalCount,
                                updateTime = leaderboardData.updateTime,
                                error = null,
                                hasData = true,
                                displayedItems = initialData.size
                            )
                        } else {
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
                    // Only 401 gets the re-login message. Every other status shares the generic
                    // message, and both cases are logged.
                    if (response.code() == 401) {
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            error = "认证失败，请重新登录",
                            hasData = false
                        )
                    } else {
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            error = "数据暂时还未更新",
                            hasData = false
                        )
                    }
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
                // This runs on every path, so the refresh indicator set by refreshLeaderboard is
                // always cleared.
                _uiState.value = _uiState.value.copy(isRefreshing = false)
            }
        }
    }

    /**
     * 加载更多排行榜数据
     */
    fun loadMoreItems() {
        val currentState = _uiState.value
        // This allows only one load-more at a time and stops once the whole cache is shown.
        if (!currentState.isLoadingMore && 
            currentState.displayedItems < fullLeaderboardData.size &&
            fullLeaderboardData.isNotEmpty()) {
            
            // The flag is set before the coroutine starts, so a second call made in the meantime
            // fails the guard above.
            _uiState.value = currentState.copy(isLoadingMore = true)
            
            viewModelScope.launch {
                try {
                    // 模拟加载延迟
                    delay(500)
                    
                    // displayedItems is read again after the delay rather than taken from the
                    // earlier snapshot.
                    val startIndex = _uiState.value.displayedItems
                    // For example, with 20 shown and 35 cached, endIndex is 30, and the next step
                    // gives 35.
                    val endIndex = minOf(startIndex + PAGE_SIZE, fullLeaderboardData.size)
                    
                    // This is the whole prefix up to endIndex, not just the new page, so topList
                    // is replaced rather than appended to.
                    val newItems = fullLeaderboardData.take(endIndex)
                    
                    _uiState.value = _uiState.value.copy(
                        isLoadingMore = false,
                        topList = newItems,
                        isRefreshing = false,
                        displayedItems = endIndex
                    )
                } catch (e: Exception) {
                    _uiState.value = _uiState.value.copy(
                        isLoadingMore = false,
                        isRefreshing = false
                    )
                    Log.e(TAG, "加载更多数据失败", e)
                }
            }
        }
    }

    /**
     * 检查是否需要加载更多数据
     */
    fun checkAndLoadMore(currentIndex: Int) {
        val currentState = _uiState.value
        // Loading starts once the index is within five of the end. With 20 shown, any index of 15
        // or more triggers it.
        if (currentIndex >= currentState.displayedItems - 5 && 
            !currentState.isLoadingMore && 
            currentState.displayedItems < fullLeaderboardData.size) {
            // loadMoreItems checks its own guard again, including that the cache is not empty.
            loadMoreItems()
        }
    }

    /**
     * 刷新排行榜数据
     */
    fun refreshLeaderboard() {
        // The flag is raised before the reload so the refresh indicator shows during it.
        // loadLeaderboard resets it when the request finishes.
        _uiState.value = _uiState.value.copy(
            isRefreshing = true
        )
        loadLeaderboard()
    }
}
