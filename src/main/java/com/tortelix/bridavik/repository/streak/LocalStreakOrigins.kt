/*
 * Tracks per user when the current streak began: a baseline start plus string-keyed reset
 * timestamps, with the effective start being the latest of them. Writes take the sync repository's
 * write permit and a Room transaction, create or upgrade the stored state through ensure, and then
 * pass the resulting start to a caller-supplied projection writer. Reads overlay custom check-in
 * days so that user data exposes the effective start as quittrDate. Account registration and
 * baseline replacement also record how complete the local history evidence is.
 */
package com.tortelix.bridavik.repository.streak

import androidx.room.withTransaction
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.UserData
import com.tortelix.bridavik.repository.dopamine.CustomCheckinDay
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository
import com.tortelix.bridavik.sync.repository.SyncRepository
import kotlinx.coroutines.flow.combine
import java.time.LocalDate
import javax.inject.Inject

class LocalStreakOrigins @Inject constructor(
    private val database: BridavikDatabase,
    private val syncRepository: SyncRepository,
    private val customCheckinRepository: CustomCheckinRepository
) {
    private val storage = LocalStreakOriginStorage(database, syncRepository)

    /**
     * If no baseline and no resets exist, startedAt is null; with baseline 100 and resets {a=250,
     * b=180} it is 250.
     */
    data class State(val schemaVersion: Int = 2, val userId: String, val baselineStart: Long?, val baselineSource: String, val resets: Map<String, Long> = emptyMap(), val historyEvidence: LocalHistoryEvidence? = null) {
        // Latest of the baseline and all recorded resets.
        val startedAt: Long? get() = (resets.values + listOfNotNull(baselineStart)).maxOrNull()

        // Final custom check-in days replace any legacy resets recorded for the same date.
        fun withCustomDays(days: Map<LocalDate, CustomCheckinDay>): State {
            val next = resets.toMutableMap()
            days.filterValues { it.isFinalSelection }.forEach { (date, day) ->
                next.keys.filter { it.startsWith("legacy:$date:") }.forEach(next::remove)
                val key = "custom:$date"
                // The day counts only with at least one artificial save, not deleted, and a
                // positive save time; otherwise its "custom:<date>" reset is removed.
                val timestamp = day.lastArtificialSaveAt?.takeIf { day.artificialCount > 0 && !day.isDeleted && it > 0 }
                if (timestamp == null) next.remove(key) else next[key] = timestamp
            }
            return copy(resets = next)
        }
    }

    private suspend fun ensure(userId: String): State {
        require(userId.isNotBlank())
        val existing = read(userId)
        // A version-1 state is upgraded to 2 and saved with no other change.
        if (existing != null) return if (existing.schemaVersion == 1) existing.copy(schemaVersion = 2).also { persist(it) } else existing
        val local = database.userDataDao().getUserDataOnce(userId)
        // A quittrDate of zero or below counts as no baseline, so the source becomes "unknown".
        val baseline = local?.quittrDate?.takeIf { it > 0L }
        val initial = State(userId = userId, baselineStart = baseline, baselineSource = if (baseline == null) "unknown" else "preserved_local")
        persist(initial)
        return initial
    }

    private suspend fun persist(state: State) = storage.persist(state)
    internal suspend fun applyChanges(userId: String, changes: Map<String, Long?>, writeProjection: suspend (Long?) -> Unit) = syncRepository.withWritePermit(userId) { database.withTransaction {
        val current = ensure(userId)
        val next = current.resets.toMutableMap()
        changes.forEach { (key, value) ->
            require(key.isNotBlank() && (value == null || value > 0L))
            // A null value deletes the reset, so one call can both add and remove keys.
            if (value == null) next.remove(key) else next[key] = value
        }
        val state = current.copy(resets = next)
        if (state != current) persist(state)
        // The projection is written even when the state did not change.
        writeProjection(state.startedAt)
    } }
    internal suspend fun applyCustomDay(userId: String, date: LocalDate, day: CustomCheckinDay, writeProjection: suspend (Long?) -> Unit) = syncRepository.withWritePermit(userId) {
        database.withTransaction { val current = ensure(userId); val state = current.withCustomDays(mapOf(date to day)); if (state != current) persist(state); writeProjection(state.startedAt) }
    }
    internal suspend fun checkpoint(userId: String): State = syncRepository.withWritePermit(userId) { database.withTransaction { ensure(userId) } }
    /**
     * Without stored state the data is returned as is; a null start becomes quittrDate 0.
     */
    internal suspend fun decorate(data: UserData): UserData = readEffective(data.userId)?.let { data.copy(quittrDate = it.startedAt ?: 0L) } ?: data
    internal suspend fun replaceBaseline(userId: String, start: Long, writeProjection: suspend (Long?) -> Unit) = syncRepository.withWritePermit(userId) {
        require(userId.isNotBlank() && start > 0L)
        database.withTransaction {
            val current = read(userId)
            // Every recorded reset is discarded; existing history evidence is kept, or new PARTIAL
            // evidence is created.
            val evidence = current?.historyEvidence ?: LocalHistoryEvidence(LocalHistoryCoverage.PARTIAL, "manual_origin", System.currentTimeMillis())
            persist(State(userId = userId, baselineStart = start, baselineSource = "user_confirmed", historyEvidence = evidence))
            writeProjection(start)
        }
    }
    internal suspend fun describe(userId: String, currentStart: Long?): StreakOriginEvidence = resolveStreakOriginEvidence(readEffective(userId), currentStart)

    /**
     * True only if a final, undeleted custom day with saves has its last save exactly at
     * currentStart and is a date-only reset.
     */
    internal suspend fun isDateOnlyStart(userId: String, currentStart: Long?): Boolean =
        currentStart != null && customCheckinRepository.localDays(userId).values.any {
            it.isFinalSelection && !it.isDeleted && it.artificialCount > 0 && it.lastArtificialSaveAt == currentStart && it.isDateOnlyReset
        }
    /**
     * Any change in user data, custom days or stored origins re-runs decoration; only the
     * user-data value is used.
     */
    internal fun observeUserData(userId: String) = combine(database.userDataDao().getUserData(userId), customCheckinRepository.observeDayChanges(userId), storage.observeChanges(userId)) { local, _, _ -> local?.let { decorate(it) } }
    internal suspend fun read(userId: String): State? = storage.read(userId)
    /**
     * Unlike read, this applies pending custom-day projections on top of the stored resets.
     */
    internal suspend fun readEffective(userId: String): State? = read(userId)?.withCustomDays(customCheckinRepository.pendingProjectionDays(userId))

    internal suspend fun recordAccountCreation(
        userId: String,
        checkCurrentSession: suspend () -> Unit,
        onRecorded: suspend () -> Unit
    ) {
        syncRepository.withWritePermit(userId) {
            database.withTransaction {
                // The session is checked before and after the write; a throw from either check
                // aborts the transaction.
                checkCurrentSession()
                val current = ensure(userId)
                // Evidence is written and onRecorded called only while coverage is not yet
                // COMPLETE, so repeated calls do nothing.
                if (current.historyEvidence?.coverage != LocalHistoryCoverage.COMPLETE) {
                    persist(
                        current.copy(
                            historyEvidence = LocalHistoryEvidence(
                                LocalHistoryCoverage.COMPLETE,
                                "account_registration",
                                System.currentTimeMillis()
                            )
                        )
                    )
                    onRecorded()
                }
                checkCurrentSession()
            }
        }
    }
}
