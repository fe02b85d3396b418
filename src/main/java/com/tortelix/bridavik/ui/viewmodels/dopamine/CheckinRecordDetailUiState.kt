package com.tortelix.bridavik.ui.viewmodels.dopamine

import java.time.LocalDate
import java.time.YearMonth

/**
 * 打卡历史详情页 UI 状态。
 *
 * @property source 入口来源标识。
 * @property focusedDate 当前聚焦的日期。
 * @property displayedMonth 当前展示的月份。
 * @property focusedDay 聚焦日期的归档记录，可为 `null`。
 * @property monthDays 当月日期到 `CheckinRecordDay` 的映射。
 * @property isLoading 是否正在加载数据。
 */
data class CheckinRecordDetailUiState(
    val source: String = "",
    val focusedDate: LocalDate = LocalDate.now(),
    val displayedMonth: YearMonth = YearMonth.now(),
    val focusedDay: CheckinRecordDay? = null,
    val monthDays: Map<LocalDate, CheckinRecordDay> = emptyMap(),
    val isLoading: Boolean = false
)
