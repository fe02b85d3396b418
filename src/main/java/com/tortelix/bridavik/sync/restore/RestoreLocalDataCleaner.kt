/*
 * Deletes one user's locally stored sync data by calling one delete method per table, then clears
 * the dopamine stats repository's derived data, and finally clears challenges when the id parses
 * as a number.
 */
package com.tortelix.bridavik.sync.restore

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RestoreLocalDataCleaner @Inject constructor(
    private val db: BridavikDatabase,
    private val dopamineStatsRepository: DopamineStatsRepository
) {
    /**
     * The calls run one after another with no shared transaction, so a failure midway leaves the
     * earlier deletions in place.
     */
    suspend fun clearLocalSyncData(userId: String) {
        db.syncPrefEntryDao().clearForUser(userId)
        db.userDataDao().deleteUserDataByUserId(userId)
        db.diaryDao().deleteAllDiariesByUserId(userId)
        db.yearReasonDao().deleteAllReasonsByUserId(userId)
        db.dopamineActivityConfigDao().deleteAllByUserId(userId)
        db.dopamineCheckinDayDao().deleteAllByUserId(userId)
        db.dopamineReflectionDao().deleteAllByUserId(userId)
        db.earlyRiseCheckinDao().clearForUser(userId)
        dopamineStatsRepository.clearDerivedData(userId)
        // Challenges are keyed by a numeric user id; skip them when the id is not numeric.
        val uid = userId.toLongOrNull()
        // For example, "42" becomes 42 and its challenges are cleared, while "abc" gives null and
        // challenges stay untouched.
        if (uid != null) {
            db.challengeDao().clearForUser(uid)
        }
    }
}
