/*
 * Holds the activity page's commitment-preference snapshot and derives, from this month's day
 * moods, completed check-in days, goal state and commitment flags, the booleans and title that the
 * overview sections choose their content by. The derivation depends only on its arguments, so
 * passing a fixed today makes its result repeatable.
 */
package com.tortelix.bridavik.ui.features.activity.screens.overview

import com.tortelix.bridavik.ui.viewmodels.CalendarDayMood
import com.tortelix.bridavik.ui.viewmodels.activity.ActivityGoalStatus
import com.tortelix.bridavik.ui.viewmodels.activity.ActivityGoalUiState
import java.time.LocalDate

/**
 * 活动页读取的承诺偏好快照（来自 CommitmentPreferences，读取完成前为默认值）。
 */
data class ActivityOverviewPreferenceState(
    val hasCommitmentText: Boolean = false,
    val isCommitmentViewed: Boolean = false
)

/**
 * 由本月日历概览、目标状态与承诺偏好推导出的活动页状态，供各 section 的选择规则使用。
 */
data class ActivityOverviewDerivedState(
    val checkedInToday: Boolean,
    val todayIsCrying: Boolean,
    val checkUpTitle: String,
    val showReadVictoryLetter: Boolean
)

/**
 * dayToMood 与 completedCheckinDays 以本月的日（day-of-month）为键，today 默认取本机当天。
 * 今天有破戒记录（色情或自慰）即为 todayIsCrying；有承诺内容且尚未查看时提示读胜利宣言。
 */
fun deriveActivityOverviewState(
    dayToMood: Map<Int, CalendarDayMood>,
    completedCheckinDays: Set<Int>,
    activityGoalUiState: ActivityGoalUiState,
    hasCommitmentText: Boolean,
    isCommitmentViewed: Boolean,
    today: LocalDate = LocalDate.now()
): ActivityOverviewDerivedState {
    val day = today.dayOfMonth
    val mood = dayToMood[day]
    val completed = activityGoalUiState.completedCheckinCount
    val target = activityGoalUiState.targetCheckinCount
    /**
     * The title carries a count only when the goal is ACTIVE and both counts are known; completed
     * 3 and target 7 give 每日打卡（3/7）, and any other case gives the plain title.
     */
    val checkUpTitle = if (activityGoalUiState.status == ActivityGoalStatus.ACTIVE && completed != null && target != null) {
        "每日打卡（$completed/$target）"
    } else {
        "每日打卡"
    }
    return ActivityOverviewDerivedState(
        checkedInToday = day in completedCheckinDays,
        todayIsCrying = mood != null && (mood.containsPorn || mood.containsMasturbation),
        checkUpTitle = checkUpTitle,
        showReadVictoryLetter = hasCommitmentText && !isCommitmentViewed
    )
}
