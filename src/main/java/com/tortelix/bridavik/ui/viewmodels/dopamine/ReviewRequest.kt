/*
 * Review request: a period, an anchor date defaulting to today, and a revision.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

import java.time.LocalDate

internal data class ReviewRequest(
    val period: CheckinReviewPeriod = CheckinReviewPeriod.Week,
    val anchor: LocalDate = LocalDate.now(),
    val revision: Int = 0
)
