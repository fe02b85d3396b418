/*
 * Serializes refreshes, checkpoint page loads and account clears behind one Mutex shared by all
 * owners, so cache writes never interleave. Each owner has a StateFlow for observers and a raw
 * last read, and set always writes both. A refresh validates the cached rows, pulls changes since
 * the stored change cursor, writes them through the DAO, reads the rows back and publishes them.
 * Page loads extend the checkpoint list the same way.
 */
package com.tortelix.bridavik.repository.longtermchange

import com.tortelix.bridavik.database.dao.LongTermChangeProjectionDao
import com.tortelix.bridavik.database.dao.LongTermChangeProjectionRows
import com.tortelix.bridavik.database.entities.LongTermChangeCheckpointCacheEntity
import com.tortelix.bridavik.database.entities.LongTermChangeCurrentProjectionEntity
import com.tortelix.bridavik.database.entities.LongTermChangeProjectionStateEntity
import com.google.gson.JsonParser
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps each account's long-term-change projection: the change feed and the checkpoint pages are
 * pulled through the transport, written to the local cache, and published as a verified read
 * state. A failed pull keeps showing the last trusted cache, marked with the failure time.
 */
@Singleton
class LongTermChangeProjectionOwner(
    private val dao: LongTermChangeProjectionDao,
    private val transport: LongTermChangeProjectionTransport,
    private val nowMs: () -> Long,
) : LongTermChangeVerifiedReadModel {
    /**
     * Injection supplies the wall clock; the primary constructor accepts any millisecond clock.
     */
    @Inject constructor(dao: LongTermChangeProjectionDao, transport: LongTermChangeProjectionTransport) :
        this(dao, transport, System::currentTimeMillis)

    private val mutex = Mutex()
    private val states = ConcurrentHashMap<String, MutableStateFlow<LongTermChangeVerifiedReadState>>()
    /**
     * Raw reads drive goal-eligibility decoding and let a page load keep a failure time.
     */
    private val lastReads = ConcurrentHashMap<String, LongTermProjectionRead>()

    private fun flow(ownerId: String) = states.getOrPut(ownerId) {
        // A new owner reads as TemporarilyUnavailable until something is set.
        MutableStateFlow(LongTermChangeVerifiedReadState.TemporarilyUnavailable)
    }

    override fun observe(ownerId: String): StateFlow<LongTermChangeVerifiedReadState> = flow(ownerId)

    override suspend fun refresh(ownerId: String) {
        if (ownerId.isBlank()) return
        mutex.withLock { sync(ownerId, retryInvalidCursor = true) }
    }

    private suspend fun sync(ownerId: String, retryInvalidCursor: Boolean) {
        // One timestamp per attempt; the retry after an invalid cursor reads its own.
        val now = nowMs()
        // A cache row that no longer parses is dropped and the feed starts over.
        val cached = dao.rows(ownerId)
        val rows = cached?.takeIf { it.validCache() }
        // Clearing leaves rows null, so the transport gets a null cursor and the feed restarts.
        if (cached != null && rows == null) dao.clearAccount(ownerId)
        // Rate-limited and failed pulls go to fail with the validated rows, which may be null.
        when (val result = transport.changes(ownerId, rows?.state?.changeCursor)) {
            is LongTermProjectionFeedResult.Success -> {
                apply(ownerId, rows, result.batch, now)
                // Publishes the rows read back after the write, so observers see the merged batch.
                publish(ownerId, dao.rows(ownerId), failedAtMs = null)
            }
            LongTermProjectionFeedResult.InvalidCursor -> {
                dao.clearAccount(ownerId)
                // Only one retry: a second rejection fails with no rows, which shows the previous
                // Present content restamped as failed, or TemporarilyUnavailable.
                if (retryInvalidCursor) sync(ownerId, retryInvalidCursor = false) else fail(ownerId, null, now)
            }
            // Inactive and unsupported results change only the published state, not the cache.
            LongTermProjectionFeedResult.AccountInactive -> set(ownerId, LongTermProjectionRead.AccountInactive, LongTermChangeVerifiedReadState.AccountInactive)
            LongTermProjectionFeedResult.Unsupported -> set(ownerId, LongTermProjectionRead.Unsupported, LongTermChangeVerifiedReadState.FeatureUnsupported)
            is LongTermProjectionFeedResult.RateLimited,
            LongTermProjectionFeedResult.Failure -> fail(ownerId, rows, now)
        }
    }

    private suspend fun apply(ownerId: String, rows: LongTermChangeProjectionRows?, batch: LongTermProjectionFeedBatch, now: Long) {
        val snapshot = batch.snapshotMutation
        val upserts = batch.checkpointMutations.filterIsInstance<LongTermCheckpointUpsert>()
        // Invalidated and redacted checkpoints are both deleted by id; other non-upsert kinds are
        // dropped.
        val removed = batch.checkpointMutations.mapNotNull {
            when (it) {
                is LongTermCheckpointInvalidate -> it.checkpointId
                is LongTermCheckpointRedact -> it.checkpointId
                else -> null
            }
        }
        // With no earlier rows the checkpoint cursor is null and checkpointHasMore is true, so
        // paging starts from the first page.
        val state = LongTermChangeProjectionStateEntity(
            userId = ownerId,
            changeCursor = batch.nextCursor,
            checkpointCursor = rows?.state?.checkpointCursor,
            checkpointHasMore = rows?.state?.checkpointHasMore ?: true,
            syncStatus = "trusted",
            lastTrustedAt = now,
            lastAttemptAt = now,
            lastErrorAt = null,
        )
        // A snapshot mutation that is not an upsert passes a null current with replaceCurrent
        // true; feed checkpoints are merged, never replaced.
        dao.applySync(
            state = state,
            current = (snapshot as? LongTermSnapshotUpsert)?.toEntity(ownerId, now),
            replaceCurrent = snapshot != null,
            checkpointsToUpsert = upserts.map { it.toEntity(ownerId, now) },
            checkpointIdsToDelete = removed,
            replaceCheckpoints = false,
        )
    }

    private suspend fun fail(ownerId: String, rows: LongTermChangeProjectionRows?, now: Long) {
        // Without cached rows there is no state row to mark; observers keep the last Present
        // content, restamped with this failure time.
        if (rows == null) {
            val shown = flow(ownerId).value.asLastTrusted(now) ?: LongTermChangeVerifiedReadState.TemporarilyUnavailable
            set(ownerId, LongTermProjectionRead.Insufficient, shown)
            return
        }
        // lastTrustedAt stays, so freshness still tells when the data was last trusted.
        dao.upsertState(rows.state.copy(syncStatus = "failed", lastAttemptAt = now, lastErrorAt = now))
        // The pre-update rows suffice, because publish reads only lastTrustedAt and
        // checkpointHasMore, which the copy keeps.
        publish(ownerId, rows, failedAtMs = now)
    }

    private fun publish(ownerId: String, rows: LongTermChangeProjectionRows?, failedAtMs: Long?) {
        val current = rows?.current
        // Example: lastTrustedAt 1000 and a failure at 5000 give LastTrusted(trustedAtMs 1000,
        // failedAtMs 5000); no current row gives Insufficient regardless.
        val read = when {
            current == null -> LongTermProjectionRead.Insufficient
            failedAtMs == null -> LongTermProjectionRead.Trusted(current.toTrusted(rows.state.lastTrustedAt))
            else -> LongTermProjectionRead.LastTrusted(current.toTrusted(rows.state.lastTrustedAt), failedAtMs)
        }
        // With no state row hasMoreCheckpoints is false, unlike the true default that apply
        // writes.
        val projection = LongTermChangeDetailProjection(
            current = read,
            checkpoints = rows?.checkpoints.orEmpty().map {
                LongTermCheckpointProjection(it.checkpointId, it.revision, it.revisionState, it.horizonDays, it.windowEndDate, it.payloadJson)
            },
            hasMoreCheckpoints = rows?.state?.checkpointHasMore ?: false,
        )
        set(ownerId, read, decodeLongTermChangeVerifiedRead(projection))
    }

    private fun set(ownerId: String, read: LongTermProjectionRead, state: LongTermChangeVerifiedReadState) {
        lastReads[ownerId] = read
        flow(ownerId).value = state
    }

    override suspend fun loadNextCheckpointPage(ownerId: String) {
        if (ownerId.isBlank()) return
        mutex.withLock {
            // Unlike sync, an unparseable cache is not cleared here; the call just returns.
            val rows = dao.rows(ownerId)?.takeIf { it.validCache() } ?: return
            if (!rows.state.checkpointHasMore) return
            when (val result = transport.checkpoints(ownerId, rows.state.checkpointCursor)) {
                is LongTermCheckpointPageResult.Success -> {
                    val now = nowMs()
                    // replaceCheckpoints is true only for the first page, when the stored cursor
                    // is null; later pages are merged into the stored list.
                    dao.applySync(
                        state = rows.state.copy(checkpointCursor = result.page.nextCursor, checkpointHasMore = result.page.hasMore),
                        current = null,
                        replaceCurrent = false,
                        checkpointsToUpsert = result.page.items.map { it.toEntity(ownerId, now) },
                        checkpointIdsToDelete = emptyList(),
                        replaceCheckpoints = rows.state.checkpointCursor == null,
                    )
                    // A page load after a failed refresh keeps showing LastTrusted with that
                    // failure time; otherwise it publishes Trusted.
                    publish(ownerId, dao.rows(ownerId), failedAtMs = lastReads[ownerId].failedAtMs())
                }
                // A stale cursor restarts paging from the first page next time.
                LongTermCheckpointPageResult.InvalidCursor ->
                    dao.upsertState(rows.state.copy(checkpointCursor = null, checkpointHasMore = true))
                // Inactive changes only the published state; unsupported and failed pages change
                // nothing, so the same cursor is asked for next time.
                LongTermCheckpointPageResult.AccountInactive ->
                    set(ownerId, LongTermProjectionRead.AccountInactive, LongTermChangeVerifiedReadState.AccountInactive)
                LongTermCheckpointPageResult.Unsupported,
                LongTermCheckpointPageResult.Failure -> Unit
            }
        }
    }

    override suspend fun refreshGoalCreationEligibility(ownerId: String): LongTermGoalCreationEligibility {
        if (ownerId.isBlank()) return LongTermGoalCreationEligibility.NotGranted.INSTANCE
        refresh(ownerId)
        // An owner with no recorded read counts as Insufficient.
        return decodeLongTermGoalCreationEligibility(lastReads[ownerId] ?: LongTermProjectionRead.Insufficient)
    }

    /**
     * No blank-id check here, unlike refresh.
     */
    suspend fun clearAccount(userId: String) {
        mutex.withLock {
            dao.clearAccount(userId)
            set(userId, LongTermProjectionRead.AccountInactive, LongTermChangeVerifiedReadState.AccountInactive)
        }
    }
}

/**
 * Null or any read other than LastTrusted gives no failure time.
 */
private fun LongTermProjectionRead?.failedAtMs(): Long? = (this as? LongTermProjectionRead.LastTrusted)?.failedAtMs

/**
 * Non-Present states give null. Example: Present with Current(1000) and failedAtMs 5000 becomes
 * Present with LastTrusted(1000, 5000) and the same content.
 */
private fun LongTermChangeVerifiedReadState.asLastTrusted(
    failedAtMs: Long
): LongTermChangeVerifiedReadState.Present? {
    val present = this as? LongTermChangeVerifiedReadState.Present ?: return null
    return present.copy(
        freshness = LongTermChangeFreshness.LastTrusted(
            trustedAtMs = present.freshness.trustedAtMs,
            failedAtMs = failedAtMs
        )
    )
}

private fun LongTermSnapshotUpsert.toEntity(
    ownerKey: String,
    cachedAtMs: Long
): LongTermChangeCurrentProjectionEntity {
    return LongTermChangeCurrentProjectionEntity(
        userId = ownerKey,
        snapshotId = snapshotId,
        revision = revision,
        payloadJson = payloadJson,
        serverTime = serverTimeMs,
        updatedAt = cachedAtMs
    )
}

private fun LongTermCheckpointUpsert.toEntity(
    ownerKey: String,
    cachedAtMs: Long
): LongTermChangeCheckpointCacheEntity {
    return LongTermChangeCheckpointCacheEntity(
        userId = ownerKey,
        checkpointId = checkpointId,
        revision = revision,
        revisionState = revisionState,
        horizonDays = horizonDays,
        windowEndDate = windowEndDate,
        payloadJson = payloadJson,
        updatedAt = cachedAtMs
    )
}

/**
 * The trusted time comes from the state row's lastTrustedAt, not the row's updatedAt.
 */
private fun LongTermChangeCurrentProjectionEntity.toTrusted(
    trustedAtMs: Long
): LongTermTrustedProjection {
    return LongTermTrustedProjection(
        snapshotId = snapshotId,
        revision = revision,
        serverTimeMs = serverTime,
        trustedAtMs = trustedAtMs,
        payloadJson = payloadJson
    )
}

// The cache is usable only if every stored payload still parses as a JSON object.
private fun LongTermChangeProjectionRows.validCache(): Boolean {
    // The local copy allows the smart cast; a missing current row is still valid.
    val currentRow = current
    if (currentRow != null && !currentRow.payloadJson.validJsonObject()) return false
    return checkpoints.all { it.payloadJson.validJsonObject() }
}

private fun String?.validJsonObject(): Boolean {
    // Null, unparseable text and JSON that is not an object, such as an array, are all invalid.
    return this != null && runCatching { JsonParser.parseString(this).isJsonObject }.getOrDefault(false)
}

private fun Long?.orZero(): Long = this ?: 0L
