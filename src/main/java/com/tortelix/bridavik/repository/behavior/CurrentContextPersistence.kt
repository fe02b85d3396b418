/*
 * Stores per-user context snapshots, queued set commands, queued basis denials and clear requests
 * in a Room database, and checks most reads and writes against the user's stored erasure epoch,
 * any pending clear and the session's state. Most methods run in one Room transaction that first
 * prunes with the caller's time and then applies these checks before touching rows. Clearing takes
 * several calls: beginClear wipes data and records a pending clear row, bindClear fixes its
 * erasure version, and finishClear raises the epoch and removes the row, while
 * replaceRejectedClear swaps in a fresh request id. After queuing a set or denial, the injected
 * schedule callback receives the next expiry, and if that call fails the row just queued is
 * withdrawn.
 */
package com.tortelix.bridavik.repository.behavior

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteDatabase
import com.tortelix.bridavik.domain.behavior.CurrentContextCommand
import com.tortelix.bridavik.domain.behavior.CurrentContextSnapshot
import com.tortelix.bridavik.domain.behavior.CurrentContextWireCodec
import com.tortelix.bridavik.domain.behavior.CurrentTimeBudget
import com.tortelix.bridavik.domain.behavior.NextDecisionContextReference
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.UUID
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * The primary constructor accepts any database and schedule callback; the default schedule ignores
 * the expiry it is given.
 */
@Singleton
class CurrentContextPersistence(
    internal val database: CurrentContextDatabase,
    private val schedule: suspend (Long?) -> Unit = {},
) {
    // Places the database file under noBackupFilesDir, which Android excludes from backups, and
    // routes schedule to scheduleCurrentContextCleanup with the same context.
    @Inject constructor(
        @ApplicationContext context: Context,
    ) : this(
        database = Room.databaseBuilder(
            context,
            CurrentContextDatabase::class.java,
            File(context.noBackupFilesDir, "current_decision_context.db")
                .absolutePath,
        ).apply {
            // TRUNCATE keeps a rollback journal rather than write-ahead logging, so there is no
            // separate WAL file holding copies of pages.
            setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
            // Any version gap without a registered migration drops every table instead of failing
            // to open.
            fallbackToDestructiveMigration(dropAllTables = true)
            addMigrations(CurrentContextDatabase.MIGRATION_1_2)
            addCallback(
                object : RoomDatabase.Callback() {
                    // Refuses to open the database unless SQLite overwrites deleted content.
                    override fun onOpen(db: SupportSQLiteDatabase) {
                        db.query("PRAGMA secure_delete=ON").use { cursor ->
                            if (!cursor.moveToFirst() || cursor.getInt(0) != 1) error("Secure context erasure unavailable")
                        }
                    }
                },
            )
        }.build(),
        schedule = { nextExpiry -> scheduleCurrentContextCleanup(context, nextExpiry) },
    )

    // Returns a snapshot only when the stored epoch equals reference.erasureVersion, the stored
    // JSON decodes for this user, its reference matches, and observedAt <= now < expiresAt; with
    // observedAt 100 and expiresAt 200, now 199 returns it and now 200 returns null. Unlike
    // retains, it ignores pending clears and retentionExpiresAt.
    suspend fun current(
        userId: String,
        reference: NextDecisionContextReference,
        now: Long,
    ): CurrentContextSnapshot? = database.withTransaction {
        val dao = database.contextDao()
        dao.prune(now)
        val epoch = dao.epoch(userId)
        // A missing epoch row yields null here, which never equals the reference's version, so the
        // lookup fails.
        if (epoch?.erasureVersion != reference.erasureVersion) return@withTransaction null
        val row = dao.snapshot(userId, reference.snapshotId)
        // A missing row returns null from the whole transaction, and a decode exception is turned
        // into null by runCatching.
        runCatching { CurrentContextWireCodec.decodeStoredSnapshot(row?.snapshotJson ?: return@withTransaction null, userId) }
            .getOrNull()
            ?.takeIf {
                it.reference == reference &&
                    now >= it.observedAt &&
                    now < it.expiresAt
            }
    }

    // True only with no pending clear, a matching epoch and a row that decodes to the same
    // reference; it checks retentionExpiresAt, not expiresAt, so a snapshot whose expiresAt has
    // passed can still be retained.
    suspend fun retains(userId: String, reference: NextDecisionContextReference, now: Long): Boolean =
        database.withTransaction {
            val dao = database.contextDao()
            dao.prune(now)
            if (dao.pendingClear(userId) != null) return@withTransaction false
            val epoch = dao.epoch(userId)
            if (epoch?.erasureVersion != reference.erasureVersion) return@withTransaction false
            val row = dao.snapshot(userId, reference.snapshotId) ?: return@withTransaction false
            val snapshot = runCatching {
                CurrentContextWireCodec.decodeStoredSnapshot(row.snapshotJson, userId)
            }.getOrNull() ?: return@withTransaction false
            // The comparison is strict: retentionExpiresAt equal to now counts as no longer
            // retained.
            snapshot.reference == reference && row.retentionExpiresAt > now
        }

    // Encodes before the transaction so the JSON can be compared with any stored row. Returns
    // false when a clear is pending, no pending request matches snapshot.id, retention has already
    // run out, or the stored epoch is newer.
    suspend fun save(snapshot: CurrentContextSnapshot, now: Long): Boolean {
        val json = CurrentContextWireCodec.encodeSnapshot(snapshot)
        return database.withTransaction {
            val dao = database.contextDao()
            dao.prune(now)
            if (dao.pendingClear(snapshot.userId) != null) return@withTransaction false
            if (!dao.pendingRequest(snapshot.userId, snapshot.id)) return@withTransaction false
            val current = dao.epoch(snapshot.userId)?.erasureVersion
            // && binds tighter than ||, so with no stored epoch only the retention check applies;
            // stored epoch 3 and snapshot version 2 give false.
            if (snapshot.retentionExpiresAt <= now || current != null && current > snapshot.erasureVersion) return@withTransaction false
            if (current != null && current < snapshot.erasureVersion) dao.erase(snapshot.userId)
            dao.epoch(CurrentContextEpochRow(snapshot.userId, snapshot.erasureVersion))
            // Saving the same id again succeeds only when the JSON is identical, so a repeat save
            // is a no-op and a conflicting one returns false.
            dao.snapshot(snapshot.userId, snapshot.id)?.let { stored ->
                if (stored.snapshotJson != json) return@withTransaction false
            } ?: dao.insert(CurrentContextRow(snapshot.userId, snapshot.id, snapshot.retentionExpiresAt, json))
            true
        }
    }

    // Runs outside a transaction, with no prune, epoch or clear checks.
    suspend fun discard(snapshot: CurrentContextSnapshot) {
        database.contextDao().remove(snapshot.userId, snapshot.id)
    }

    // Snapshots and pending sets are always erased. Account deletion also removes denials, epoch,
    // clear row and ended-session rows and records a deleted-account marker; otherwise the session
    // is marked ended, unless the session is null or the account is already deleted.
    suspend fun eraseSession(userId: String, session: PersonalizationSession?, accountDeleted: Boolean) {
        database.withTransaction {
            val dao = database.contextDao()
            dao.erase(userId)
            dao.eraseSets(userId)
            if (accountDeleted) {
                dao.eraseDenials(userId)
                dao.deleteAccount(CurrentContextDeletedAccount(userId))
                dao.eraseEpoch(userId)
                dao.eraseClear(userId)
                dao.eraseEndedSessions(userId)
            } else if (session != null && !dao.deleted(userId)) {
                dao.endSession(CurrentContextEndedSession(userId, session.id))
            }
        }
    }

    // Picks the latest stored snapshot rather than a given reference. A missing epoch row yields
    // null, and the snapshot must carry the current epoch, have retention left and satisfy
    // observedAt <= now < expiresAt.
    suspend fun latestActivePeriodContext(userId: String, now: Long): PeriodContextInput? =
        database.withTransaction {
            val dao = database.contextDao()
            dao.prune(now)
            if (dao.pendingClear(userId) != null) return@withTransaction null
            val currentEpoch = dao.epoch(userId)?.erasureVersion ?: return@withTransaction null
            val stored = dao.latestSnapshot(userId) ?: return@withTransaction null
            val snapshot = runCatching {
                CurrentContextWireCodec.decodeStoredSnapshot(stored.snapshotJson, userId)
            }.getOrNull() ?: return@withTransaction null
            if (snapshot.erasureVersion != currentEpoch ||
                stored.retentionExpiresAt <= now ||
                now < snapshot.observedAt ||
                now >= snapshot.expiresAt
            ) {
                return@withTransaction null
            }
            PeriodContextInput(
                snapshot.reference,
                when (snapshot.values.timeBudget) {
                    CurrentTimeBudget.ONE_MINUTE -> 60
                    CurrentTimeBudget.FIVE_MINUTES -> 300
                    CurrentTimeBudget.UNLIMITED, null -> 0
                },
            )
        }

    // Throws IllegalArgumentException unless a pending clear exists with the same requestId. An
    // already bound version is kept and the argument only fills a null one: a row bound to 5
    // called with 7 still yields 5.
    suspend fun bindClear(
        pending: CurrentContextClearRow,
        erasureVersion: Long,
    ): CurrentContextCommand = database.withTransaction {
        val dao = database.contextDao()
        val current = requireNotNull(dao.pendingClear(pending.userId))
        require(current.requestId == pending.requestId)
        val bound = current.copy(
            erasureVersion = current.erasureVersion ?: erasureVersion,
        )
        dao.pendingClear(bound)
        CurrentContextCommand(
            requestId = bound.requestId,
            erasureVersion = requireNotNull(bound.erasureVersion),
        )
    }

    // check throws IllegalStateException for a deleted account. Snapshots and sets are erased on
    // every call, but an existing pending row is reused, so repeated calls return the same
    // requestId.
    suspend fun beginClear(userId: String): CurrentContextClearRow = database.withTransaction {
        val dao = database.contextDao()
        check(!dao.deleted(userId))
        dao.erase(userId)
        dao.eraseSets(userId)
        dao.pendingClear(userId) ?: CurrentContextClearRow(
            userId,
            requestId = UUID.randomUUID().toString(),
            erasureVersion = null,
        ).also { dao.pendingClear(it) }
    }

    suspend fun finishClear(userId: String, command: CurrentContextCommand, erasureVersion: Long) {
        database.withTransaction {
            val dao = database.contextDao()
            // A command whose request id is no longer the pending one is ignored, leaving data and
            // epoch untouched.
            if (dao.pendingClear(userId)?.requestId != command.requestId) return@withTransaction
            dao.erase(userId)
            val current = dao.epoch(userId)?.erasureVersion ?: 0L
            // The epoch never moves backwards: stored 4 and argument 3 keep 4; a missing epoch
            // counts as 0.
            dao.epoch(CurrentContextEpochRow(userId, maxOf(erasureVersion, current)))
            dao.finishClear(userId, command.requestId)
        }
    }

    // Replaces the row only while the rejected id is still pending; the new row has a null
    // version, so the next bindClear takes a fresh one.
    suspend fun replaceRejectedClear(userId: String, requestId: String) {
        database.withTransaction {
            val dao = database.contextDao()
            if (dao.pendingClear(userId)?.requestId == requestId) {
                dao.pendingClear(
                    CurrentContextClearRow(
                        userId,
                        requestId = UUID.randomUUID().toString(),
                        erasureVersion = null,
                    ),
                )
            }
        }
    }

    // Reads outside a transaction and without pruning.
    suspend fun clearPending(userId: String): Boolean = database.contextDao().pendingClear(userId) != null

    suspend fun basisDenialExpiry(userId: String, basisKey: String): Long? =
        database.contextDao().basisDenialExpiry(userId, basisKey)

    suspend fun pendingDenial(userId: String, basisKey: String): NextDecisionPendingBasisDenial? =
        database.contextDao().pendingDenial(userId, basisKey)

    // The transaction yields null to reject, true when it inserted the denial, and false when an
    // identical denial was already queued, which still counts as success. The onSuccess and
    // onFailure blocks return from the function directly.
    suspend fun enqueueDenial(session: PersonalizationSession, denial: NextDecisionPendingBasisDenial): Boolean {
        val ownsPending = database.withTransaction {
            val dao = database.contextDao()
            if (dao.pendingClear(denial.userId) != null) return@withTransaction null
            if (!sessionAllowed(session)) return@withTransaction null
            if (denial.userId != session.userId) return@withTransaction null
            // Denials are looked up by user and expectedInstanceId; a different denial under that
            // key blocks this one.
            val current = dao.pendingDenial(denial.userId, denial.expectedInstanceId)
            if (current != null && current != denial) return@withTransaction null
            if (current == null) dao.enqueueDenial(denial)
            current == null
        } ?: return false
        return runCatching { schedule(database.contextDao().nextExpiry()) }
            .onSuccess { return true }
            .onFailure {
                // Only a denial inserted by this call is withdrawn, under NonCancellable so the
                // removal finishes even when the failure is a cancellation, which is then
                // rethrown.
                if (ownsPending) withContext(NonCancellable) { database.contextDao().finishDenial(denial.userId, denial.requestId) }
                if (it is CancellationException) throw it
                return false
            }
            .isSuccess
    }

    // The rejected denial must still be stored exactly as given; the replacement is then queued
    // the same way as in enqueueDenial, without calling schedule.
    suspend fun replaceRejectedDenial(
        session: PersonalizationSession,
        rejected: NextDecisionPendingBasisDenial,
        replacement: NextDecisionPendingBasisDenial,
    ): Boolean = database.withTransaction() {
        val dao = database.contextDao()
        if (dao.pendingDenial(rejected.userId, rejected.expectedInstanceId) != rejected) return@withTransaction false
        if (!sessionAllowed(session) ||
            dao.pendingClear(rejected.userId) != null ||
            replacement.userId != session.userId
        ) return@withTransaction false
        dao.finishDenial(rejected.userId, rejected.requestId)
        val current = dao.pendingDenial(replacement.userId, replacement.expectedInstanceId)
        if (current != null && current != replacement) return@withTransaction false
        if (current == null) dao.enqueueDenial(replacement)
        true
    }

    suspend fun enqueue(session: PersonalizationSession, command: CurrentContextCommand): Boolean {
        val userId = session.userId
        // requireNotNull throws IllegalArgumentException when the command carries no update.
        val update = requireNotNull(command.update)
        // Built before the transaction so it can be compared with a stored set; retention is
        // observedAt plus a fixed offset.
        val set = CurrentContextPendingSet(
            userId = userId,
            expectedInstanceId = update.expectedInstanceId,
            requestId = command.requestId,
            retentionExpiresAt = update.observedAt + 7_776_000_000L,
            commandJson = CurrentContextWireCodec.encodeCommand(command),
        )
        val ownsPending = database.withTransaction {
            val dao = database.contextDao()
            if (dao.pendingClear(userId) != null) return@withTransaction null
            if (!sessionAllowed(session)) return@withTransaction null
            // A missing epoch counts as 0, so any command version of 0 or more passes; a stored
            // epoch newer than the command rejects it.
            if ((dao.epoch(userId)?.erasureVersion ?: 0L) > command.erasureVersion) return@withTransaction null
            val current = dao.pendingSet(userId, update.expectedInstanceId)
            if (current != null && current != set) return@withTransaction null
            if (current == null) dao.pendingSet(set)
            current == null
        } ?: return false
        return runCatching { schedule(database.contextDao().nextExpiry()) }
            .onSuccess { return true }
            .onFailure {
                // Mirrors enqueueDenial: only a set inserted by this call is withdrawn, and
                // cancellation is rethrown after the removal.
                if (ownsPending) withContext(NonCancellable) { database.contextDao().finishSet(userId, command.requestId) }
                if (it is CancellationException) throw it
                return false
            }
            .isSuccess
    }

    // The three prunes share one transaction; the next expiry is read afterwards and passed to
    // schedule, whose exceptions propagate to the caller.
    suspend fun prune(now: Long): Long? {
        database.withTransaction {
            database.contextDao().apply {
                prune(now)
                pruneSets(now)
                pruneDenials(now)
            }
        }
        return database.contextDao().nextExpiry().also { schedule(it) }
    }

    suspend fun scheduleCleanup(nextRetentionExpiry: Long?) {
        schedule(nextRetentionExpiry)
    }

    // Pruning first also reschedules cleanup; a missing or undecodable stored command yields null.
    suspend fun pendingSet(userId: String, expectedInstanceId: String, now: Long): CurrentContextCommand? {
        prune(now)
        val stored = database.contextDao().pendingSet(userId, expectedInstanceId) ?: return null
        return runCatching { CurrentContextWireCodec.decodeStoredCommand(stored.commandJson) }.getOrNull()
    }

    suspend fun finishSet(userId: String, requestId: String) {
        database.contextDao().finishSet(userId, requestId)
    }

    suspend fun finishDenial(userId: String, requestId: String) {
        database.contextDao().finishDenial(userId, requestId)
    }

    // False when the account is marked deleted or this session id is recorded as ended; the
    // enqueue methods call it inside their transactions.
    suspend fun sessionAllowed(session: PersonalizationSession): Boolean {
        val dao = database.contextDao()
        return !dao.deleted(session.userId) && !dao.ended(session.userId, session.id)
    }
}
