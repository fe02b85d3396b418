package com.tortelix.bridavik.repository.dopamine

import java.time.YearMonth

/**
 * 月概览数据
 */
data class MonthOverviewData(
    val month: YearMonth,
    /** 日号 -> 心情 */
    val dayToMood: Map<Int, MonthOverviewDayMood>,
    /** 已完成打卡的日号集合 */
    val completedCheckinDays: Set<Int>,
    /** 早起标记日号集合 */
    val earlyRiseDays: Set<Int>,
    /** 早起次数 */
    val earlyRiseCount: Int,
    /** 数据来源 */
    val loadSource: MonthOverviewLoadSource
)
