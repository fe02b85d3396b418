/*
 * Builds StreakClockReading values by combining the start time from UserDataRepository with the
 * sync-attention flag from PendingStreakFactSource. It offers both one-shot suspend reads and
 * Flows. Every reading is marked readable, and isDateOnly is always asked of UserDataRepository
 * for the resolved start time.
 */
package com.tortelix.bridavik.repository.streak

import com.tortelix.bridavik.repository.UserDataRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class StreakClockRepository @Inject constructor(
    private val userDataRepository: UserDataRepository,
    private val pendingStreakFactSource: PendingStreakFactSource
) {

    suspend fun ensureInitialized(userId: String) {
        if (userId.isBlank()) return
        userDataRepository.initializeUserDataIfNeeded(userId)
    }

    suspend fun getLocalStartTimeOnce(userId: String): Long? {
        if (userId.isBlank()) return null
        return userDataRepository.getQuittrDateOrNull(userId)
    }

    suspend fun getReadingOnce(userId: String): StreakClockReading {
        // A blank id returns an empty but readable reading, without querying either source.
        if (userId.isBlank()) return StreakClockReading(null, true)
        val needsSyncAttention = pendingStreakFactSource.needsSyncAttention(userId)
        val startedAtMs = getLocalStartTimeOnce(userId)
        return StreakClockReading(
            startedAtMs = startedAtMs,
            isReadable = true,
            needsSyncAttention = needsSyncAttention,
            isDateOnly = userDataRepository.isStreakDateOnly(userId, startedAtMs)
        )
    }

    /**
     * This goes through the full reading, so it also queries sync attention even though only the
     * start time is kept.
     */
    suspend fun getStartTimeOnce(userId: String): Long? {
        if (userId.isBlank()) return null
        return getReadingOnce(userId).startedAtMs
    }

    fun observeReading(userId: String): Flow<StreakClockReading> {
        // combine emits only after both flows have produced a value, then again on each later
        // emission from either flow.
        return combine(
            userDataRepository.getUserData(userId),
            pendingStreakFactSource.observeNeedsSyncAttention(userId)
        ) { userData, needsSyncAttention ->
            val startedAtMs = userData?.quittrDate?.takeIf { it > 0L }
            StreakClockReading(
                startedAtMs = startedAtMs,
                isReadable = true,
                needsSyncAttention = needsSyncAttention,
                isDateOnly = userDataRepository.isStreakDateOnly(userId, startedAtMs)
            )
        }
    }

    fun observeStartTime(userId: String): Flow<Long?> {
        return observeReading(userId).map { it.startedAtMs }
    }
}
