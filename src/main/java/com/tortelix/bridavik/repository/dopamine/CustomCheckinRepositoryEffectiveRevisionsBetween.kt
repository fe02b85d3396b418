/*
 * Reads the user's stored days within a date range and keeps only the final selections.
 */
package com.tortelix.bridavik.repository.dopamine

import java.time.LocalDate

/** 只返回区间内已成为最终选择的日记录。 */
suspend fun com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository.effectiveRevisionsBetween(
    userId: String,
    from: LocalDate,
    through: LocalDate
): Map<LocalDate, CustomCheckinDay> {
    // A blank id fails fast with IllegalArgumentException.
    require(userId.isNotBlank())
    return CustomCheckinDayQueries.between(gson, prefs.all, userId, from, through)
        .filterValues { it.isFinalSelection }
}
