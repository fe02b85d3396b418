/*
 * Keeps one current-abstinence-streak projection per user in a Room table, keyed by user id and a
 * fixed metric name. Reads come in two forms. Nullable projections drop any row that fails the
 * trust check. AuthorityProjectionRead results tell a missing or non-server row apart from a
 * server row that fails the check. Writes go through saveServerPrimary, which converts a shadow
 * candidate, rejects it unless it passes the same check, and upserts it under that metric.
 */
package com.tortelix.bridavik.repository.streak

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.dao.AbstinenceAuthorityProjectionDao
import com.tortelix.bridavik.database.entities.AbstinenceAuthorityProjection
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class RoomAuthorityProjectionStore @Inject constructor(
    database: BridavikDatabase
) : AuthorityProjectionStore {

    private val dao: AbstinenceAuthorityProjectionDao = database.abstinenceAuthorityProjectionDao()

    override suspend fun getCurrentStreak(userId: String): CurrentStreakAuthorityProjection? {
        // Returns null both when no row exists and when the stored row fails
        // isTrustedServerPrimary, so callers cannot tell these cases apart; getCurrentStreakRead
        // does distinguish them.
        return dao.get(userId, CURRENT_METRIC)?.toProjection()?.takeIf(::isTrustedServerPrimary)
    }

    override suspend fun getCurrentStreakRead(userId: String): AuthorityProjectionRead {
        return dao.get(userId, CURRENT_METRIC).toRead()
    }

    override fun observeCurrentStreak(userId: String): Flow<CurrentStreakAuthorityProjection?> {
        // Maps each DAO emission the same way getCurrentStreak maps a single read, so an untrusted
        // row shows up as null.
        return dao.observe(userId, CURRENT_METRIC).map { projection ->
            projection?.toProjection()?.takeIf(::isTrustedServerPrimary)
        }
    }

    override fun observeCurrentStreakRead(userId: String): Flow<AuthorityProjectionRead> {
        return dao.observe(userId, CURRENT_METRIC).map { projection -> projection.toRead() }
    }

    override suspend fun saveServerPrimary(userId: String, candidate: CurrentStreakShadowCandidate) {
        val projection = candidate.toProjection(userId)
        // A failing candidate throws IllegalArgumentException before the upsert, so any stored row
        // stays unchanged.
        require(isTrustedServerPrimary(projection)) { "invalid server primary projection" }
        dao.upsert(projection.toEntity())
    }

    private fun AbstinenceAuthorityProjection.toProjection(): CurrentStreakAuthorityProjection = CurrentStreakAuthorityProjection(
        userId = userId,
        startedAtMs = startedAt,
        calculatedAtMs = calculatedAt,
        elapsedDays = elapsedDays,
        algorithmVersion = algorithmVersion,
        factHighWatermark = factHighWatermark,
        authorityState = authorityState,
    )

    /**
     * updatedAt comes from the device clock at conversion time, not from the projection.
     */
    private fun CurrentStreakAuthorityProjection.toEntity(): AbstinenceAuthorityProjection = AbstinenceAuthorityProjection(
        userId = userId,
        metric = CURRENT_METRIC,
        authorityState = authorityState,
        startedAt = startedAtMs,
        calculatedAt = calculatedAtMs,
        elapsedDays = elapsedDays,
        algorithmVersion = algorithmVersion,
        factHighWatermark = factHighWatermark,
        updatedAt = System.currentTimeMillis(),
    )

    // Trusted only when the projection is server-primary, uses the v1 algorithm and its day count matches its timestamps.
    private fun isTrustedServerPrimary(projection: CurrentStreakAuthorityProjection): Boolean {
        // elapsedDays must equal the truncated whole days between the two timestamps. For example,
        // startedAtMs 1,000 and calculatedAtMs 1,000 + 3 × 86,400,000 + 5,000 give 3, so only
        // elapsedDays 3 passes.
        return projection.authorityState == "SERVER_PRIMARY" &&
            projection.algorithmVersion == "current_abstinence_streak_v1" &&
            projection.startedAtMs > 0L &&
            projection.calculatedAtMs >= projection.startedAtMs &&
            projection.factHighWatermark >= 0L &&
            projection.elapsedDays == (projection.calculatedAtMs - projection.startedAtMs) / MILLIS_PER_DAY
    }

    private companion object {
        const val CURRENT_METRIC = "current_abstinence_streak"
        /**
         * 86,400,000 milliseconds. Days are treated as fixed-length spans of elapsed time, not
         * calendar days.
         */
        const val MILLIS_PER_DAY = 24L * 60L * 60L * 1000L
    }

    private fun AbstinenceAuthorityProjection?.toRead(): AuthorityProjectionRead {
        // A missing row, or a row in any other authority state, reads as local-primary whatever
        // its other fields hold.
        if (this == null || authorityState != "SERVER_PRIMARY") {
            return AuthorityProjectionRead.LocalPrimary
        }
        // A row that claims SERVER_PRIMARY but fails any other check yields Unavailable rather
        // than LocalPrimary.
        val projection = toProjection().takeIf(::isTrustedServerPrimary)
            ?: return AuthorityProjectionRead.Unavailable
        return AuthorityProjectionRead.Ready(projection)
    }

    /**
     * Copies the candidate field by field; userId comes from the caller.
     */
    private fun CurrentStreakShadowCandidate.toProjection(userId: String): CurrentStreakAuthorityProjection {
        return CurrentStreakAuthorityProjection(
            userId = userId,
            startedAtMs = startedAtMs,
            calculatedAtMs = calculatedAtMs,
            elapsedDays = elapsedDays,
            algorithmVersion = algorithmVersion,
            factHighWatermark = factHighWatermark,
            authorityState = authorityState,
        )
    }
}
