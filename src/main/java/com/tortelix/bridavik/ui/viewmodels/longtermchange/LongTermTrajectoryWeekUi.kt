/*
 * Holds one week's ready-to-show labels plus relapse and SOS counts, either of which may be null.
 */
package com.tortelix.bridavik.ui.viewmodels.longtermchange

data class LongTermTrajectoryWeekUi(
    val weekLabel: String,
    val coverageLabel: String,
    val relapseCount: Int?,
    val sosCount: Int?,
    val supportingText: String
)
