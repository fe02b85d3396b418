/*
 * Identifies a period by id, timezone and start and end dates, all held as strings.
 */
package com.tortelix.bridavik.repository.longtermchange

data class ReviewPeriodIdentity(
    val periodId: String,
    val timezone: String,
    val startDate: String,
    val endDate: String,
)
