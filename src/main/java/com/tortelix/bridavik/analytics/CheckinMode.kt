/*
 * Maps each check-in submission to the string sent on the wire and to the catalog button and
 * completed stage that its analytics report.
 */
package com.tortelix.bridavik.analytics

/**
 * 打卡提交的两种方式：每日打卡与破戒重启。每种方式带着它的按钮和完成阶段。
 */
enum class CheckinMode(
    val wireValue: String,
    val button: LongTermButtonSpec,
    val completedStage: LongTermStageSpec,
) {
    DAILY_CHECKIN(
        "daily_checkin",
        LongTermTrackingCatalog.Buttons.checkinSubmit,
        LongTermTrackingCatalog.Stages.dailyCheckinCompleted,
    ),
    /**
     * Sent as "relapse_reset" and reported with its own submit button and confirmed stage,
     * separate from the daily check-in.
     */
    RELAPSE_RESET(
        "relapse_reset",
        LongTermTrackingCatalog.Buttons.relapseResetSubmit,
        LongTermTrackingCatalog.Stages.relapseResetConfirmed,
    ),
}
