/*
 * Returns the user's effective check-in days, computed from the full stored preference map.
 */
package com.tortelix.bridavik.repository.dopamine

import java.time.LocalDate

/** 返回本地存储中该用户的有效打卡日。 */
suspend fun com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository.localDays(userId: String): Map<LocalDate, CustomCheckinDay> {
    require(userId.isNotBlank())
    // Filtering by user happens inside the query.
    return CustomCheckinDayQueries.effective(gson, prefs.all, userId)
}
