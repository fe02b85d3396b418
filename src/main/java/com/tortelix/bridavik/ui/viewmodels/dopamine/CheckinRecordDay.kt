/*
 * Holds one day's check-in record, either as resolved activity lists or as aggregate counts. It
 * derives from these the face shown for the day and whether the day has anything recorded.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

import com.tortelix.bridavik.domain.activity.DopamineActivity
import java.time.LocalDate

data class CheckinRecordDay(
    val date: LocalDate,
    val completed: Boolean,
    val naturalActivities: List<DopamineActivity>,
    val relapseActivities: List<DopamineActivity>,
    val isBackfilled: Boolean,
    val unknownActivityCount: Int = 0,
    val countsById: Map<String, Int> = emptyMap(),
    val aggregateNaturalCount: Int? = null,
    val aggregateArtificialCount: Int? = null
) {
    val face: CheckinDayFace
        get() = when {
            // Relapse takes priority, so a day with both artificial and natural entries shows Cry.
            relapseActivities.isNotEmpty() || (aggregateArtificialCount ?: 0) > 0 -> CheckinDayFace.Cry
            naturalActivities.isNotEmpty() || (aggregateNaturalCount ?: 0) > 0 -> CheckinDayFace.Smile
            else -> CheckinDayFace.None
        }

    /**
     * An unresolved activity alone still counts as a record, even though face stays None.
     */
    val hasRecord: Boolean
        get() = naturalActivities.isNotEmpty() ||
            relapseActivities.isNotEmpty() ||
            unknownActivityCount > 0 ||
            (aggregateNaturalCount ?: 0) + (aggregateArtificialCount ?: 0) > 0
}
