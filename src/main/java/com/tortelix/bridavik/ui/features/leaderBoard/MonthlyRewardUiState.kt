/*
 * Holds one immutable snapshot of the monthly reward screen: loading flag, reward periods, fetched
 * result and error message.
 */
package com.tortelix.bridavik.ui.features.leaderBoard

import com.tortelix.bridavik.network.api.MonthlyRewardPeriod
import com.tortelix.bridavik.network.api.MonthlyRewardResult

data class MonthlyRewardUiState(
    val isLoading: Boolean = false,
    val periods: List<MonthlyRewardPeriod> = emptyList(),
    val result: MonthlyRewardResult? = null,
    val error: String? = null,
)
