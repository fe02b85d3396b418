/*
 * Loads one leaderboard from the repository and pages its rows into the UI state on the client
 * side. loadLeaderboard keeps the whole list in fullLeaderboardData but publishes only the first
 * twenty rows. checkAndLoadMore and loadMoreItems then widen the published prefix ten rows at a
 * time. refreshLeaderboard raises isRefreshing before reloading, and the load lowers it again when
 * it finishes. Every path writes to the one StateFlow by copying its current value, so fields that
 * a path does not set keep their earlier values.
 */
package com.tortelix.bridavik.ui.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.repository.LeaderboardRepository
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardUiState
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardUser
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * 无瑕疵戒色排行榜 ViewModel
 */
@HiltViewModel
class PornFreeUninterruptedLeaderboardViewModel @Inject constructor(
    private val leaderboardRepository: LeaderboardRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(GenericLeaderboardUiState())
    val uiState: StateFlow<GenericLeaderboardUiState> = _uiState.asStateFlow()

    /**
     * The whole server list; uiState.topList is always a prefix of it whose length is
     * displayedItems.
     */
    private var fullLeaderboardData: List<GenericLeaderboardUser> = emptyList()

    companion object {
        private const val TAG = "PornFreeUninterruptedVM"
        private const val INITIAL_LOAD_SIZE = 20
        private const val PAGE_SIZE = 10
    }

    /** 加载排行榜数据 */
    fun loadLeaderboard() {
        viewModelScope.launch {
            // Clears any earlier error at the start, so a retry that succeeds does not still show
            // the old message.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)

            try {
                val response = leaderboardRepository.getPornFreeUninterruptedLeaderboard()
                if (response.isSuccessful) {
                    val responseData = response.body()
                    if (responseData?.success == true) {
                        responseData.data?.let { data ->
                            fullLeaderboardData = data.topList
                            // A full reload restarts paging: with 50 rows on the server, only 20
                            // are shown and displayedItems is 20.
                            val initialItems = fullLeaderboardData.take(INITIAL_LOAD_SIZE)
                            _uiState.value = _uiState.value.copy(
                                isLoading = false,
                                topList = initialItems,
                                userRank = data.userRank,
                                totalCount = data.totalCount,
                                updateTime = data.updateTime,
                                error = null,
                                hasData = true,
                                displayedItems = initialItems.size
                            )
                        } ?: run {
                            // The response reported success but carried no data. The state leaves
                            // error unset, and topList and fullLeaderboardData keep their earlier
                            // values.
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
                    // A 401 gets its own message. Every other failure, including an exception,
                    // shares one generic text.
                    val errorMsg = if (response.code() == 401) "认证失败，请重新登录" else "数据暂时还未更新"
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
                // This runs on every outcome, so the flag raised by refreshLeaderboard is always
                // lowered.
                _uiState.value = _uiState.value.copy(isRefreshing = false)
            }
        }
    }


    /** 检查是否需要加载更多 */
    fun checkAndLoadMore(lastVisibleItemIndex: Int) {
        val currentState = _uiState.value

        // Loads early once the user scrolls within five rows of the end. With 20 rows shown, index
        // 15 triggers a load (15 >= 15), but index 14 does not.
        if (lastVisibleItemIndex >= currentState.displayedItems - 5 &&
            !currentState.isLoadingMore &&
            currentState.displayedItems < fullLeaderboardData.size
        ) {
            loadMoreItems()
        }
    }

    /** 加载下一页数据 */
    fun loadMoreItems() {
        val currentState = _uiState.value
        // Returns early when a page is already pending, every row is already shown, or nothing has
        // loaded yet.
        if (currentState.isLoadingMore || currentState.displayedItems >= fullLeaderboardData.size || fullLeaderboardData.isEmpty()) return

        // Sets the flag synchronously, before launching, so a second call made before the
        // coroutine runs hits the guard above.
        _uiState.value = currentState.copy(isLoadingMore = true)

        viewModelScope.launch {
            try {
                // Adds a fixed pause before the next page appears.
                delay(500)

                // Reads the state again after the delay, because a reload may have changed it in
                // the meantime.
                val latestState = _uiState.value
                // Caps the page at the list size: with 20 rows shown and 25 loaded, end is min(30,
                // 25) = 25.
                val end = minOf(latestState.displayedItems + PAGE_SIZE, fullLeaderboardData.size)
                val newItems = fullLeaderboardData.take(end)

                _uiState.value = latestState.copy(
                    topList = newItems,
                    displayedItems = end,
                    isLoadingMore = false
                )
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(isLoadingMore = false)
                Log.e(TAG, "加载更多数据失败", e)
            }
        }
    }

    /** 刷新排行榜数据 */
    fun refreshLeaderboard() {
        // Raises isRefreshing before the launch, so the UI sees it at once; the finally block of
        // loadLeaderboard clears it.
        _uiState.value = _uiState.value.copy(isRefreshing = true)
        loadLeaderboard()
    }
}
