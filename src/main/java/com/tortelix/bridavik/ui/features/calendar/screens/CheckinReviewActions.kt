/*
 * Holds the review screen's callbacks in one object so they travel together: back, period choice,
 * a Long move, day, retry, backfill and relapse change.
 */
package com.tortelix.bridavik.ui.features.calendar.screens

import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewPeriod
import java.time.LocalDate

class CheckinReviewActions(
    val onBack: () -> Unit,
    val onPeriod: (CheckinReviewPeriod) -> Unit,
    val onMove: (Long) -> Unit,
    val onDay: (LocalDate) -> Unit,
    val onRetry: () -> Unit,
    val onBackfillSubmission: (String) -> Unit,
    val onRelapseChanged: () -> Unit,
)
