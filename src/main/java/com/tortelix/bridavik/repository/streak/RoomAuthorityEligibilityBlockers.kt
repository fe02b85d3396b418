package com.tortelix.bridavik.repository.streak

import com.tortelix.bridavik.database.BridavikDatabase
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Room-backed local blockers: a user is blocked while behavior uploads are
 * pending or need action, or a legacy baseline submission is in conflict.
 */
@Singleton
class RoomAuthorityEligibilityBlockers @Inject constructor(
    private val database: BridavikDatabase
) : AuthorityEligibilityBlockers {

    /**
     * Any one positive count blocks the user; evaluation short-circuits, so later counts are not
     * queried.
     */
    override suspend fun hasBlockingConflict(userId: String): Boolean =
        database.behaviorOutboxDao().countPendingUploadByUser(userId) > 0 ||
            database.behaviorOutboxDao().countNeedsActionByUser(userId) > 0 ||
            database.abstinenceLegacyBaselineOutboxDao().countConflictsByUser(userId) > 0
}
