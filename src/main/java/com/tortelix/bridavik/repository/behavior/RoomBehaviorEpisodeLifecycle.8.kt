package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.BehaviorEpisodeOutcomeCorrection
import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionFact
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

@Singleton
class RoomBehaviorEpisodeLifecycle @Inject constructor(
    private val database: BridavikDatabase,
    private val periodLifecycle: RoomNextDecisionPeriodLifecycle,
) : BehaviorEpisodeLifecycle, BehaviorEpisodeSourceChanges, BehaviorEpisodeExpiryConvergence {
    override suspend fun preparePeriod(ref: NextDecisionPeriodRef): PeriodLifecycleOutcome {
        return periodLifecycle.preparePeriod(ref)
    }

    /**
     * A correction alone forces a final projection; without one, a final projection is needed only
     * when the fact does not allow a next recommendation.
     */
    internal fun requiresFinalProjection(
        fact: BehaviorEpisodeActionFact,
        correction: BehaviorEpisodeOutcomeCorrection?,
    ): Boolean = correction != null || !allowsNextRecommendation(fact)

    /**
     * A null slot gets the key "root", the same key as a slot literally named "root".
     */
    internal fun slotKey(slot: String?): String = slot ?: "root"

    override suspend fun sourceChanged(change: BehaviorEpisodeSourceChange): SourceChangeOutcome =
        when (change) {
            is BehaviorEpisodeSourceChange.RelapseChanged -> {
                convergeRelapseSource(this, change)
            }
            is BehaviorEpisodeSourceChange.SosChanged -> {
                convergeSosSource(this, change)
            }
        }

    /**
     * Name-based (version 3, MD5) UUID, so the same namespace and value always give the same id
     * across calls and runs.
     */
    internal fun stableUuid(namespace: String, value: String): String =
        UUID.nameUUIDFromBytes("$namespace:$value".toByteArray(Charsets.UTF_8)).toString()

    // Re-projects all snapshots whenever a lifecycle table or the authorization state changes.
    override fun states(user: BehaviorEpisodeUser): Flow<List<BehaviorEpisodeSnapshot>> =
        database.invalidationTracker.createFlow(*LIFECYCLE_TABLES).combine(authorizationChanges) { _, _ ->
            projectAll(user)
        }.distinctUntilChanged()

    private companion object {
        val LIFECYCLE_TABLES: Array<String>
    }
}
