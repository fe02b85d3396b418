/*
 * A selectable year reason: its server id and displayed content.
 */
package com.tortelix.bridavik.ui.viewmodels.longtermchange

data class LongTermGoalYearReasonOption(
    val id: String,
    val label: String,
)
