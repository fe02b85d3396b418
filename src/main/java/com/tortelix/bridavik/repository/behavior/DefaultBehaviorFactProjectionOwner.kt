/*
 * Runs a caller's behavior-fact writes and then brings the projections derived from those facts up
 * to date for one user. commit holds the sync write permit and a Room transaction around the
 * writes. Inside that transaction it compares legacy reset facts from before and after the writes
 * to push streak changes, and it records a projection request carrying a target bitmask. After the
 * transaction it schedules background work and drains at once. drain runs each pending target
 * under a per-user lock, marks successes for the snapshot generation, records failures, and
 * repeats while newer requests keep arriving.
 */
package com.tortelix.bridavik.repository.behavior

import android.util.Log
import androidx.room.withTransaction
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.domain.activity.DopamineActivityConfigProvider
import com.tortelix.bridavik.repository.ChallengeRepository
import com.tortelix.bridavik.repository.UserDataRepository
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository
import com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository
import com.tortelix.bridavik.repository.recovery.RecoveryDisplayDirtyMarker
import com.tortelix.bridavik.sync.repository.SyncRepository
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class DefaultBehaviorFactProjectionOwner @Inject constructor(
    private val database: BridavikDatabase,
    private val syncRepository: SyncRepository,
    private val userDataRepository: UserDataRepository,
    private val challengeRepository: ChallengeRepository,
    private val dopamineStatsRepository: DopamineStatsRepository,
    private val recoveryDisplayDirtyMarker: RecoveryDisplayDirtyMarker,
    private val scheduler: BehaviorFactProjectionWorkScheduler,
    private val clock: BehaviorClock,
    private val customCheckinRepository: CustomCheckinRepository
) : BehaviorFactProjectionOwner, BehaviorFactProjectionDrainer {
    /**
     * One lock per user id, created on first use and never removed; the inline drain from commit
     * and any other drain caller share it, so one user's projections never run concurrently.
     */
    private val drainMutexes = ConcurrentHashMap<String, Mutex>()

    override suspend fun <T> commit(
        userId: String,
        mutationKind: BehaviorFactMutationKind,
        writeFacts: suspend () -> T
    ): T {
        require(userId.isNotBlank())
        val result = syncRepository.withWritePermit(userId) {
            database.withTransaction {
                // Reconciliation commits skip the streak before/after comparison, the stats upload
                // marking and the QUITTR_DATE target.
                val streakProjectionRequested = mutationKind != BehaviorFactMutationKind.RECONCILIATION
                val before = if (streakProjectionRequested) {
                    userDataRepository.prepareLocalStreakMutation(userId)
                    localResetFacts(userId)
                } else {
                    emptyMap()
                }
                val written = writeFacts()
                if (streakProjectionRequested) {
                    val after = localResetFacts(userId)
                    // Keys present on either side are compared, so a removed fact shows up too.
                    // For example, before {x:5} and after {x:5, y:7} gives [y]; a key missing from
                    // after is passed on with a null value.
                    val changed = (before.keys + after.keys).filter { before[it] != after[it] }
                    userDataRepository.applyLocalStreakChanges(userId, changed.associateWith { after[it] })
                    userDataRepository.markPersonalStatsUploadPending(userId)
                }
                // Recorded inside the same transaction as the fact writes, so committed facts
                // always have a pending projection request.
                // Reconciliation does not request the QUITTR_DATE rebuild.
                database.behaviorFactProjectionStateDao().request(
                    userId = userId,
                    targets = if (streakProjectionRequested) {
                        ALL_TARGETS
                    } else {
                        // 15 with bit 0 cleared is 14, which leaves CHALLENGE, ABSTINENCE_STATS
                        // and RECOVERY_DISPLAY.
                        ALL_TARGETS and ProjectionTarget.QUITTR_DATE.mask.inv()
                    },
                    mutationKind = mutationKind.name,
                    requestedAt = clock.now()
                )
                written
            }
        }
        // Runs only after the transaction has returned, so an upload is scheduled only for writes
        // that committed.
        if (mutationKind != BehaviorFactMutationKind.RECONCILIATION) {
            userDataRepository.schedulePendingPersonalStatsUpload(userId)
        }
        scheduler.schedule(userId)
        // The drain result is discarded, so a Retry here surfaces only through the work scheduled
        // on the line above.
        drain(userId)
        return result
    }

    override suspend fun drain(userId: String): BehaviorFactProjectionDrainResult {
        // Unlike commit, a blank id is not an error here and reports Clean without touching the
        // database.
        if (userId.isBlank()) return BehaviorFactProjectionDrainResult.Clean
        return drainMutexes.computeIfAbsent(userId) { Mutex() }.withLock {
            drainSerially(userId)
        }
    }

    private suspend fun drainSerially(userId: String): BehaviorFactProjectionDrainResult {
        while (true) {
            val dao = database.behaviorFactProjectionStateDao()
            val state = dao.get(userId) ?: return BehaviorFactProjectionDrainResult.Clean
            // Nothing newer has been requested than was applied, and no target bits are pending.
            if (state.requestedGeneration <= state.appliedGeneration && state.pendingTargets == 0L) {
                return BehaviorFactProjectionDrainResult.Clean
            }
            // Completion is recorded against this snapshot, so a request that arrives during
            // projection keeps a higher generation and triggers another pass.
            val targetGeneration = state.requestedGeneration
            var successfulTargets = 0L
            val failedTargets = mutableListOf<ProjectionTarget>()
            // Targets run in declaration order; a failure is collected rather than thrown, so
            // later targets still run.
            ProjectionTarget.ordered.filter { target ->
                state.pendingTargets.and(target.mask) != 0L
            }.forEach { target ->
                if (runProjection(userId, target, state.lastMutationKind)) {
                    successfulTargets = successfulTargets.or(target.mask)
                } else {
                    failedTargets += target
                }
            }
            dao.completeTargets(userId, targetGeneration, successfulTargets, clock.now())
            failedTargets.forEach { target ->
                dao.recordFailure(userId, targetGeneration, target.name, clock.now())
            }
            // Drain again when a newer generation was requested while projecting.
            val latest = dao.get(userId)
            // When the generation is unchanged the result reflects only this pass; otherwise the
            // loop rereads state and projects again.
            if (latest == null || latest.requestedGeneration == targetGeneration) {
                return if (failedTargets.isEmpty()) {
                    BehaviorFactProjectionDrainResult.Clean
                } else {
                    BehaviorFactProjectionDrainResult.Retry
                }
            }
        }
    }

    /**
     * Maps "legacy:<date>:<serverId>" to occurredAt for reflections with an artificial stable id,
     * a date without an effective revision, and a positive timestamp. Revisions are looked up only
     * across the min–max span of reflection dates, and that lookup is skipped when there are none.
     */
    private suspend fun localResetFacts(userId: String): Map<String, Long> {
        val reflections = database.dopamineReflectionDao().getAllOnce(userId)
        val revisionRanges = if (reflections.isEmpty()) {
            emptySet()
        } else {
            val dates = reflections.map { it.activityDate }
            customCheckinRepository.effectiveRevisionsBetween(
                userId, dates.min(), dates.max()
            ).keys
        }
        return reflections
            .filter {
                it.activityId in DopamineActivityConfigProvider.ARTIFICIAL_STABLE_IDS &&
                    it.activityDate !in revisionRanges &&
                    it.occurredAt > 0L
            }
            .associateBy({ "legacy:${it.activityDate}:${it.serverId}" }, { it.occurredAt })
    }

    /**
     * Uses the same artificial-id and revision filter as localResetFacts but does not require a
     * positive occurredAt.
     */
    private suspend fun rebuildQuittrDate(userId: String) {
        val reflectionBaseline = database.dopamineReflectionDao().getAllOnce(userId)
        val revisionRanges = if (reflectionBaseline.isEmpty()) {
            emptySet()
        } else {
            val dates = reflectionBaseline.map { it.activityDate }
            customCheckinRepository.effectiveRevisionsBetween(
                userId, dates.min(), dates.max()
            ).keys
        }
        val latestArtificialLab = reflectionBaseline
            .filter {
                it.activityId in DopamineActivityConfigProvider.ARTIFICIAL_STABLE_IDS &&
                    it.activityDate !in revisionRanges
            }
            .maxOfOrNull { it.occurredAt }
        val latestArtificialSave = customCheckinRepository.latestArtificialSaveAt(userId)
        // Passes the later of the newest filtered reflection and the newest artificial save, or
        // null when neither exists.
        userDataRepository.rebuildQuittrDateFromFacts(
            userId = userId,
            latestArtificialOccurredAt = listOfNotNull(latestArtificialLab, latestArtificialSave).maxOrNull()
        )
    }

    private suspend fun runProjection(
        userId: String,
        target: ProjectionTarget,
        mutationKind: String
    ): Boolean {
        // CancellationException extends IllegalStateException, a RuntimeException, so it must be
        // caught first and rethrown to keep coroutine cancellation working.
        return try {
            when (target) {
                ProjectionTarget.QUITTR_DATE -> {
                    // Only requested by non-reconciliation commits, so a pending bit always
                    // needs the rebuild.
                    rebuildQuittrDate(userId)
                }
                // A user id that does not parse as a Long skips the rebuild, yet the target still
                // counts as successful.
                ProjectionTarget.CHALLENGE ->
                    userId.toLongOrNull()?.let { challengeRepository.rebuildLatestCommitGoalFromFacts(it) }
                ProjectionTarget.ABSTINENCE_STATS -> dopamineStatsRepository.onSourceChanged(userId, mutationKind)
                ProjectionTarget.RECOVERY_DISPLAY -> recoveryDisplayDirtyMarker.markDirty(userId, mutationKind)
            }
            true
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (error: RuntimeException) {
            Log.w(TAG, "Behavior fact projection failed: ${target.name}", error)
            false
        }
    }

    /**
     * Each target owns one bit of the pendingTargets and requested-target masks.
     */
    private enum class ProjectionTarget(val mask: Long) {
        QUITTR_DATE(1L shl 0),
        CHALLENGE(1L shl 1),
        ABSTINENCE_STATS(1L shl 2),
        RECOVERY_DISPLAY(1L shl 3);

        /**
         * Declaration order, which fixes the order in which drainSerially runs targets.
         */
        companion object { val ordered: List<ProjectionTarget> = entries.toList() }
    }

    private companion object {
        const val TAG = "BehaviorFactProjection"
        /**
         * 1 | 2 | 4 | 8, meaning every ProjectionTarget bit.
         */
        const val ALL_TARGETS = 15L
    }
}
