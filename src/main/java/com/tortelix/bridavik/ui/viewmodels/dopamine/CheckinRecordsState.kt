/*
 * UI state for viewing check-in records of one date, which defaults to yesterday. Streak data and
 * the selected day's record load separately, each with its own loading and error flags. The
 * derived flags decide when the screen may show a result.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

import com.tortelix.bridavik.repository.dopamine.CustomCheckinDay
import com.tortelix.bridavik.repository.dopamine.CustomCheckinItem
import com.tortelix.bridavik.repository.streak.StreakClockReading
import com.tortelix.bridavik.repository.streak.StreakOriginEvidence
import java.time.LocalDate

data class CheckinRecordsState(
    val date: LocalDate = LocalDate.now().minusDays(1),
    val loading: Boolean = true,
    val error: Boolean = false,
    val reading: StreakClockReading? = null,
    val origin: StreakOriginEvidence? = null,
    val day: CustomCheckinDay = CustomCheckinDay(),
    val items: List<CustomCheckinItem> = emptyList(),
    val recordDate: LocalDate? = null,
    val dayLoading: Boolean = true,
    val dayError: Boolean = false
) {
    /**
     * Comparing recordDate with date keeps a stale record from counting as ready: after date
     * changes, this stays false until that date's record has loaded.
     */
    val isDayReady: Boolean get() = !dayLoading && !dayError && recordDate == date
    val isReadyToShowResult: Boolean get() = !loading && !error && isDayReady
}
