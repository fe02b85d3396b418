/*
 * Pairs a display title with the TimeRange it stands for; equality compares both fields.
 */
package com.tortelix.bridavik.ui.features.appdata.overview

import com.tortelix.bridavik.ui.viewmodels.app.TimeRange

data class TimeRangeChoice(
    public val title: String,
    public val timeRange: TimeRange
)
