package com.tortelix.bridavik.network.api

// 发奖期数据
data class MonthlyRewardPeriodsData(
    val periods: List<MonthlyRewardPeriod>
)
