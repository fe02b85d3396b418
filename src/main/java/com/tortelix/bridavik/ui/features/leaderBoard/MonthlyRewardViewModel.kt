/*
 * Loads the monthly reward screen's data and publishes it as a single state stream. Each load call
 * cancels any running load and marks the state as loading. It then fetches the period list, then
 * the result for the requested period. Finally it replaces the state with either that result or an
 * error message. A failed period request only leaves the list empty, while a failed result request
 * becomes an error.
 */
package com.tortelix.bridavik.ui.features.leaderBoard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.network.api.LeaderboardApiService
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class MonthlyRewardViewModel @Inject constructor(
    private val api: LeaderboardApiService,
) : ViewModel() {
    /**
     * Starts out loading, so the screen shows progress before the first load call finishes.
     */
    private val _state = MutableStateFlow(MonthlyRewardUiState(isLoading = true))
    val state: StateFlow<MonthlyRewardUiState> = _state.asStateFlow()

    private var loadJob: Job? = null

    fun load(period: String = "latest") {
        // Cancelling the previous job keeps a slower earlier request from overwriting the state
        // built for a newer period.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            _state.value = _state.value.copy(isLoading = true, error = null)
            try {
                val periods = api.getMonthlyRewardPeriods().let {
                    // An unsuccessful response or a missing body yields an empty list rather than
                    // an error.
                    if (it.isSuccessful) it.body()?.data?.periods ?: emptyList() else emptyList()
                }
                val response = api.getMonthlyRewardResult(period)
                val data = response.body()?.data
                if (!response.isSuccessful || data == null) {
                    _state.value = MonthlyRewardUiState(
                        isLoading = false,
                        periods = periods,
                        error = if (response.code() == 404) "尚无已发放的月度奖励" else "暂时无法获取获奖结果",
                    )
                    return@launch
                }
                _state.value = MonthlyRewardUiState(
                    isLoading = false,
                    periods = periods,
                    result = data,
                )
            } catch (e: Exception) {
                // Rethrowing cancellation lets a cancelled job stop quietly instead of writing the
                // network error.
                if (e is CancellationException) throw e
                // Unlike the fresh states built above, copy keeps whatever periods and result were
                // already shown.
                _state.value = _state.value.copy(
                    isLoading = false,
                    error = "网络暂不可用，请稍后再试",
                )
            }
        }
    }
}
