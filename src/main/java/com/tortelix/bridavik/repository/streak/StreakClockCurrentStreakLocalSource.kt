/*
 * Supplies the streak start time by delegating a single local read to StreakClockRepository, which
 * returns null for blank ids.
 */
package com.tortelix.bridavik.repository.streak

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StreakClockCurrentStreakLocalSource @Inject constructor(
    private val streakClockRepository: StreakClockRepository
) : CurrentStreakLocalSource {

    override suspend fun getStartTime(userId: String): Long? {
        return streakClockRepository.getLocalStartTimeOnce(userId)
    }
}
