/*
 * Immutable display state for an activity goal, where every field except status and
 * showMigrationNotice defaults to null.
 */
package com.tortelix.bridavik.ui.viewmodels.activity

data class ActivityGoalUiState(
    val buttonLabel: String? = null,
    val infoText: String? = null,
    val nextTargetValue: Int? = null,
    val latestIsCompleted: Boolean? = null,
    val latestIsFailed: Boolean? = null,
    val completedCheckinCount: Int? = null,
    val targetCheckinCount: Int? = null,
    val targetValueText: String? = null,
    val status: ActivityGoalStatus = ActivityGoalStatus.NONE,
    val showMigrationNotice: Boolean = false
) {
    /**
     * Computed from status on every read, so it cannot disagree with it.
     */
    val latestIsActive: Boolean
        get() = status == ActivityGoalStatus.ACTIVE
}
