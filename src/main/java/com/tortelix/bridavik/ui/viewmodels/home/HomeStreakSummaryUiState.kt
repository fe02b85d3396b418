/*
 * Holds the latest home streak summary snapshot and derives display values from it, falling back
 * to zero, false or null when no summary or streak is present.
 */
package com.tortelix.bridavik.ui.viewmodels.home

import com.tortelix.bridavik.repository.HomeStreakSummary

data class HomeStreakSummaryUiState(
    val summary: HomeStreakSummary? = null,
    val hasLoadedOnce: Boolean = false,
    val lastLoadedAt: Long = 0L,
    val localReadFailed: Boolean = false,
) {
    val healthValue: Int
        get() = summary?.healthValue ?: 0

    val needsSyncAttention: Boolean
        get() = summary?.streak?.needsSyncAttention == true

    /**
     * Null, not zero, when no streak is present, unlike healthValue.
     */
    val streakStartTimeMs: Long?
        get() = summary?.streak?.startedAtMs

    val isStreakDateOnly: Boolean
        get() = summary?.streak?.isDateOnly == true

    /**
     * 是否可基于当前快照展示连胜摘要。
     *
     * 只有显式 localReadFailed 才代表读取失败；summary 或连胜读数缺失时视为可读。
     */
    val isStreakReadable: Boolean
        get() = !localReadFailed && (summary?.streak?.isReadable ?: true)
}
