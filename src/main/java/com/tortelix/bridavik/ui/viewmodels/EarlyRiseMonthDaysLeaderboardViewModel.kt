/*
 * Fetches the monthly early-rise days leaderboard from the repository, keeps the whole list in
 * memory and exposes a growing prefix of it through a StateFlow of GenericLeaderboardUiState.
 * loadLeaderboard replaces the stored list and shows its first entries. loadMoreItems then reveals
 * further entries after a short pause, with no new network request. checkAndLoadMore calls it when
 * the scrolled index nears the end of what is shown. refreshLeaderboard raises the refreshing flag
 * before reloading, and loadLeaderboard lowers it when the request finishes, whether it succeeds
 * or fails.
 */
package com.tortelix.bridavik.ui.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.network.api.EarlyRiseMonthDaysData
import com.tortelix.bridavik.network.api.EarlyRiseMonthDaysResponse
import com.tortelix.bridavik.repository.LeaderboardRepository
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardUiState
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardUser
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 早起月打卡天数排行榜ViewModel
 * 用于处理早起排行榜的数据加载和分页
 */
@HiltViewModel
class EarlyRiseMonthDaysLeaderboardViewModel @Inject constructor(
    private val leaderboardRepository: LeaderboardRepository
) : ViewModel() {
    
    companion object {
        private const val TAG = "EarlyRiseMonthDaysVM"
        /**
         * Number of entries shown right after a successful load; later pages add PAGE_SIZE entries
         * each.
         */
        private const val INITIAL_LOAD_SIZE = 20
        private const val PAGE_SIZE = 10
    }
    
    private val _uiState = MutableStateFlow(GenericLeaderboardUiState())
    val uiState: StateFlow<GenericLeaderboardUiState> = _uiState.asStateFlow()
    
    // 完整的排行榜数据
    private var fullLeaderboardData: List<GenericLeaderboardUser> = emptyList()
    
    /**
     * 加载排行榜数据
     */
    fun loadLeaderboard() {
        viewModelScope.launch {
            // The error is cleared, but topList is left as it is, so entries already shown stay
            // visible while the request runs.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            
            try {
                val response = leaderboardRepository.getEarlyRiseMonthDaysLeaderboard()
                if (response.isSuccessful) {
                    val body: EarlyRiseMonthDaysResponse? = response.body()
                    if (body != null && body.success) {
                        val leaderboardData: EarlyRiseMonthDaysData? = body.data
                        // A successful response with no data gives an empty state with no error
                        // message, unlike success=false, which shows a message.
                        if (leaderboardData != null) {
                            // 保存完整数据
                            fullLeaderboardData = leaderboardData.topList
                            
                            // 显示初始数据
                            val initialData = fullLeaderboardData.take(INITIAL_LOAD_SIZE)
                            
                            // For example, 35 stored entries give a topList of the first 20 and
                            // displayedItems = 20.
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
                    val code = response.code()
                    // Only 401 gets its own re-login message; every other HTTP failure shares the
                    // generic text also used for exceptions.
                    val errorMessage = when (code) {
                        401 -> "认证失败，请重新登录"
                        else -> "数据暂时还未更新"
                    }
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = errorMessage,
                        hasData = false
                    )
                    Log.e(TAG, "排行榜数据请求失败: $code ${response.message()}")
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = "数据暂时还未更新",
                    hasData = false
                )
                Log.e(TAG, "排行榜数据加载异常", e)
            }
            // This runs after every branch and after a caught exception, so the refresh indicator
            // set by refreshLeaderboard is always cleared here.
            _uiState.value = _uiState.value.copy(isRefreshing = false)
        }
    }
    
    /**
     * 刷新排行榜数据
     */
    fun refreshLeaderboard() {
        // loadLeaderboard never sets isRefreshing itself, so it is set here, before the coroutine
        // starts.
        _uiState.value = _uiState.value.copy(isRefreshing = true)
        loadLeaderboard()
    }
    
    /**
     * 加载更多数据
     */
    fun loadMoreItems() {
        val currentState = _uiState.value
        // Load-more is skipped while a page is pending, when everything is already shown, or when
        // no list has been stored.
        if (currentState.isLoadingMore || 
            currentState.displayedItems >= fullLeaderboardData.size ||
            fullLeaderboardData.isEmpty()) {
            return
        }
        
        // This is set synchronously, before the coroutine runs, so a second call arriving in the
        // meantime hits the guard above and returns.
        _uiState.value = currentState.copy(isLoadingMore = true)
        
        viewModelScope.launch {
            try {
                kotlinx.coroutines.delay(500)
                
                // With 35 entries: 20 shown becomes 30, then 35, and after that the guard stops
                // further calls.
                val newDisplayedItems = minOf(
                    _uiState.value.displayedItems + PAGE_SIZE,
                    fullLeaderboardData.size
                )
                
                // The shown list is rebuilt as a prefix of the full data instead of being appended
                // to, so it always matches displayedItems.
                val newData = fullLeaderboardData.take(newDisplayedItems)
                
                _uiState.value = _uiState.value.copy(
                    isLoadingMore = false,
                    isRefreshing = false,
                    topList = newData,
                    displayedItems = newDisplayedItems
                )
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(isLoadingMore = false, isRefreshing = false)
                Log.e(TAG, "加载更多数据失败", e)
            }
        }
    }
    
    /**
     * 检查是否需要加载更多数据
     */
    fun checkAndLoadMore(currentIndex: Int) {
        // The threshold is five items before the end: with 20 shown, an index of 15 or more
        // triggers a load.
        val currentState = _uiState.value
        
        // 当滚动到接近底部时触发加载
        if (currentIndex >= currentState.displayedItems - 5 && 
            !currentState.isLoadingMore && 
            currentState.displayedItems < fullLeaderboardData.size) {
            // loadMoreItems re-checks these conditions, so repeated scroll callbacks do not stack
            // loads.
            loadMoreItems()
        }
    }
}
