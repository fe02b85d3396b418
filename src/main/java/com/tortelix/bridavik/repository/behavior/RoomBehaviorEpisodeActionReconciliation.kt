/*
 * Reconciles one user's episode action facts with the server. `reconcile` checks the session and
 * makes runs for the same user wait their turn. `reconcilePages` then converges expired episodes,
 * reads the stored cursor and loops over fetch results until it returns. For each page,
 * `applyPage` sorts the changes and passes each one to `applyChange`. `applyChange` also stores
 * outcome corrections and passes decision resolutions to `cacheDecision`. The episode ids that
 * `applyChange` reports come back out of the transaction, and their recovery reminders are
 * cancelled only after the page is committed.
 */
package com.tortelix.bridavik.repository.behavior

import androidx.room.withTransaction
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.dao.BehaviorEpisodeActionDao
import com.tortelix.bridavik.database.entities.BehaviorEpisodeActionFactEntity
import com.tortelix.bridavik.database.entities.BehaviorEpisodeActionReconciliationState
import com.tortelix.bridavik.database.entities.BehaviorEpisodeOutcomeCorrection
import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionWireCodec
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import com.tortelix.bridavik.domain.behavior.NextDecisionWireCodec
import com.tortelix.bridavik.sync.repository.SyncRepository
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Pulls the server's episode action changes page by page after the stored cursor and merges them
 * into the local facts, outcome corrections and next-decision cache.
 *
 * Merge rules: a fact with a request still waiting in the outbox keeps its local form (the upload
 * will carry it); otherwise the server's fact replaces the local one unless the local one was
 * updated later on the device. Each page, and the cursor after it, is written in one transaction
 * under the user's write permit, so a stored cursor never points past facts that failed to land.
 */
@Singleton
class RoomBehaviorEpisodeActionReconciliation @Inject constructor(
    private val database: BridavikDatabase,
    private val remote: BehaviorEpisodeActionChangesRemote,
    private val clock: BehaviorClock,
    private val syncRepository: SyncRepository,
    private val userPreferences: EncryptedUserPreferences,
    private val reminderOwner: RelapseRecoveryReminderOwner,
    private val expiryConvergence: BehaviorEpisodeExpiryConvergence,
    private val cacheRetention: NextDecisionCacheRetention,
) : BehaviorEpisodeActionReconciliation {
    /**
     * One mutex per user id, shared by every call for that user; different users reconcile in
     * parallel. This class never removes entries.
     */
    private val runs = ConcurrentHashMap<String, Mutex>()

    override suspend fun reconcile(userId: String): BehaviorReconciliationResult {
        // Only the signed-in user's actions are pulled; a blank or signed-out user has nothing to do.
        if (userId.isBlank() || userPreferences.authenticatedSession()?.first != userId) {
            return BehaviorReconciliationResult.Disabled
        }
        // On a ConcurrentHashMap, getOrPut stores at most one Mutex per key, so concurrent first
        // calls still end up locking the same one.
        return runs.getOrPut(userId) { Mutex() }.withLock { reconcilePages(userId) }
    }

    private suspend fun reconcilePages(userId: String): BehaviorReconciliationResult {
        // Runs on every accepted run before anything is fetched, including runs that later fail.
        expiryConvergence.converge(BehaviorEpisodeUser(userId))
        // No stored state gives a null cursor, and the first fetch starts from the beginning.
        var cursor = database.behaviorEpisodeActionDao().getReconciliationState(userId)?.cursor
        var pages = 0
        var resetAttempted = false
        while (true) {
            when (val fetched = remote.fetch(userId, cursor, PAGE_LIMIT)) {
                is BehaviorEpisodeActionChangesResult.Page -> {
                    val closedEpisodes = try {
                        applyPage(userId, fetched)
                    } catch (cancelled: CancellationException) {
                        throw cancelled
                    } catch (error: Exception) {
                        // Any other error, including a failed require in `applyPage` or
                        // `applyChange`, rolls back only this page. Pages committed earlier in the
                        // run stay, and so does their stored cursor.
                        return BehaviorReconciliationResult.RetryableFailure(error)
                    }
                    // Cancelling reminders happens outside the transaction, so a failure here
                    // cannot undo the committed page.
                    pages++
                    closedEpisodes.forEach { reminderOwner.cancel(userId, it) }
                    // The cursor advances only after the page has been committed.
                    cursor = fetched.nextCursor
                    // For example, a first page with hasMore true and a second with hasMore false
                    // give Completed(2).
                    if (!fetched.hasMore) return BehaviorReconciliationResult.Completed(pages)
                }
                BehaviorEpisodeActionChangesResult.ResetRequired -> {
                    // One restart from the beginning per run; a second request is terminal.
                    if (resetAttempted) {
                        return BehaviorReconciliationResult.TerminalFailure(
                            IllegalStateException("episode action cursor rejected twice"),
                        )
                    }
                    resetAttempted = true
                    // The stored cursor is not cleared here. It is overwritten only when the first
                    // page after the restart commits. The page count is not reset, so Completed
                    // counts pages from before the reset as well.
                    cursor = null
                }
                // An inactive account ends the run the same way a signed-out user does.
                BehaviorEpisodeActionChangesResult.AccountInactive ->
                    return BehaviorReconciliationResult.Disabled
                BehaviorEpisodeActionChangesResult.RetryableFailure ->
                    return BehaviorReconciliationResult.RetryableFailure(
                        IllegalStateException("episode action changes unavailable"),
                    )
                BehaviorEpisodeActionChangesResult.TerminalFailure ->
                    return BehaviorReconciliationResult.TerminalFailure(
                        IllegalStateException("episode action changes rejected"),
                    )
            }
        }
    }

    /** Writes one page and its cursor; returns the relapse-recovery episodes the page closed. */
    private suspend fun applyPage(
        userId: String,
        page: BehaviorEpisodeActionChangesResult.Page,
    ): List<String> {
        // Checked before the write permit is taken. The error reaches `reconcilePages` and becomes
        // a RetryableFailure.
        require(page.nextCursor.isNotBlank()) { "next_cursor must not be blank" }
        // Every row written for this page shares one timestamp.
        val now = clock.now()
        return syncRepository.withWritePermit(userId) {
            database.withTransaction {
                val dao = database.behaviorEpisodeActionDao()
                // Changes are applied oldest changedAt first, with the instance id breaking ties.
                // The sort is stable, so two changes to one fact with equal times keep their page
                // order, and the later one is written last.
                val closed = page.changes
                    .sortedWith(compareBy<BehaviorEpisodeActionRemoteChange> { it.changedAt }
                        .thenBy { it.fact.decision.recommendationInstanceId })
                    .mapNotNull { change -> applyChange(dao, userId, change, now) }
                dao.upsertReconciliationState(
                    BehaviorEpisodeActionReconciliationState(userId, page.nextCursor, now),
                )
                // Several changes in one page can close the same episode, so each episode's
                // reminder is cancelled only once.
                closed.distinct()
            }
        }
    }

    private suspend fun applyChange(
        dao: BehaviorEpisodeActionDao,
        userId: String,
        change: BehaviorEpisodeActionRemoteChange,
        now: Long,
    ): String? {
        val fact = change.fact
        val instanceId = fact.decision.recommendationInstanceId
        val local = dao.getFact(userId, instanceId)
        val attemptId = fact.actionAttempt?.actionAttemptId
        // An attempt id names one fact only.
        if (attemptId != null) {
            val owner = dao.getFactByAttempt(userId, attemptId)
            // A mismatch aborts the whole page's transaction.
            require(owner == null || owner.recommendationInstanceId == instanceId) {
                "action attempt belongs to another fact"
            }
        }
        val pendingLocally = dao.countPendingForFact(userId, instanceId) > 0
        // For example, a local clientUpdatedAt of 2000 against a server updatedAt of 1500 keeps
        // the local fact. Equal times let the server's fact replace it.
        val newerLocally = local != null && local.clientUpdatedAt > fact.updatedAt
        if (!pendingLocally && !newerLocally) {
            val factJson = BehaviorEpisodeActionWireCodec.encode(fact)
            // The server's updatedAt becomes clientUpdatedAt. The local createdAt, and the local
            // serverReceivedAt when the change has none, are carried over.
            dao.upsertFact(
                BehaviorEpisodeActionFactEntity(
                    recommendationInstanceId = instanceId,
                    userId = userId,
                    episodeId = fact.episode.episodeId,
                    actionAttemptId = attemptId,
                    factJson = factJson,
                    clientUpdatedAt = fact.updatedAt,
                    serverReceivedAt = change.serverReceivedAt ?: local?.serverReceivedAt,
                    createdAt = local?.createdAt ?: now,
                    updatedAt = now,
                ),
            )
        }
        // Handled even when the fact itself was skipped. Corrections are keyed by requestId, and a
        // stored one that already has a serverReceivedAt is left untouched.
        change.outcomeCorrection?.let { correction ->
            val stored = dao.getOutcomeCorrection(userId, correction.requestId)
            if (stored == null) {
                dao.insertOutcomeCorrection(
                    BehaviorEpisodeOutcomeCorrection(
                        userId = userId,
                        requestId = correction.requestId,
                        recommendationInstanceId = instanceId,
                        actionAttemptId = correction.actionAttemptId,
                        correctionVersion = correction.correctionVersion,
                        previousResult = correction.previousResult,
                        immediateResult = correction.immediateResult,
                        correctedAt = correction.correctedAt,
                        serverReceivedAt = correction.serverReceivedAt,
                        createdAt = now,
                        updatedAt = now,
                    ),
                )
            } else if (stored.serverReceivedAt == null) {
                dao.acknowledgeOutcomeCorrection(userId, correction.requestId, correction.serverReceivedAt, now)
            }
        }
        // Also applied whether or not the fact was written.
        change.decisionResolution?.let { cacheDecision(userId, it, now) }
        // A relapse_recovery episode that is still active and has no action attempt returns null.
        // If it has an attempt, or any other status, it returns its id.
        val closesRecovery = fact.episode.episodeType == "relapse_recovery" &&
            (fact.episode.status != "active" || fact.actionAttempt != null)
        return fact.episode.episodeId.takeIf { closesRecovery }
    }

    /** Keeps the newer of the cached and the server's decision state. */
    private suspend fun cacheDecision(userId: String, resolution: NextDecisionResolution, now: Long) {
        // A resolution without a record leaves the cache unchanged.
        val incoming = resolution.recordOrNull() ?: return
        val dao = database.behaviorEpisodeRecommendationCacheDao()
        val current = dao.getByRecommendationId(userId, incoming.instance.id)
        val currentResolution = current?.nextDecisionJson?.let {
            // A cached entry that fails to decode counts as absent, so the incoming state
            // overwrites it.
            runCatching { NextDecisionWireCodec.decode(it, userId) }.getOrNull()
        }
        val currentRecord = currentResolution?.recordOrNull()
        // For example, a cached version 5 against an incoming version 4 keeps the cache. Equal
        // versions are overwritten.
        if (currentRecord != null && currentRecord.state.version > incoming.state.version) return
        // `cachedAt` comes from `cacheRetention`, which sees the current resolution, the incoming
        // record, the current cachedAt and now. The same value is then written and reported back
        // to it.
        val cachedAt = cacheRetention.anchoredCachedAt(currentResolution, incoming, current?.cachedAt, now)
        dao.upsert(incoming.toRecommendationCache(NextDecisionWireCodec.encode(resolution), cachedAt))
        cacheRetention.terminalWritten(incoming, cachedAt)
    }

    private companion object {
        /**
         * The page size requested on every fetch.
         */
        const val PAGE_LIMIT = 100
    }
}
