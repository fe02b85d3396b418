/*
 * Keeps a per-user derived abstinence statistics snapshot and per-year porn stats, both rebuilt
 * from check-in days, reflections, user data and custom check-in days. A source change calls
 * onSourceChanged, which marks the stored snapshot dirty, invalidates the month-overview cache and
 * launches a background rebuild. Readers call ensureFreshSnapshot or getCachedSnapshot, which
 * return the stored row or rebuild first. Rebuilds run one at a time per user under a mutex.
 * Custom check-in days are never marked dirty; changes to them are found by comparing against the
 * in-memory copy recorded after the last rebuild. Month overviews for the current month are cached
 * in memory, guarded by a per-user version counter.
 */
package com.tortelix.bridavik.repository.dopamine

import androidx.room.withTransaction
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.dao.DopamineCheckinDayDao
import com.tortelix.bridavik.database.dao.DopaminePornYearStatsDao
import com.tortelix.bridavik.database.dao.DopamineReflectionDao
import com.tortelix.bridavik.database.dao.DopamineStatsSnapshotDao
import com.tortelix.bridavik.database.dao.EarlyRiseCheckinDao
import com.tortelix.bridavik.database.dao.UserDataDao
import com.tortelix.bridavik.database.entities.DopaminePornYearStats
import com.tortelix.bridavik.database.entities.DopamineStatsSnapshot
import com.tortelix.bridavik.utils.recovery.RelapseRiskModel
import com.google.gson.Gson
import java.time.LocalDate
import java.time.YearMonth
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Holds one instance so the maps, mutexes and scope below are shared by every caller, with all
 * per-user state keyed by the userId string.
 */
@Singleton
class DopamineStatsRepository @Inject constructor(
    private val db: BridavikDatabase,
    private val reflectionDao: DopamineReflectionDao,
    private val checkinDayDao: DopamineCheckinDayDao,
    private val earlyRiseCheckinDao: EarlyRiseCheckinDao,
    private val userDataDao: UserDataDao,
    internal val snapshotDao: DopamineStatsSnapshotDao,
    private val pornYearStatsDao: DopaminePornYearStatsDao,
    internal val customCheckinRepository: CustomCheckinRepository
) {
    /**
     * SupervisorJob keeps one failing background rebuild from cancelling the other rebuilds
     * launched in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    internal val rebuildMutexes = ConcurrentHashMap<String, Mutex>()
    /**
     * Per-user flag that rebuildNow clears before each pass and checks after it; if the flag was
     * set meanwhile, another pass runs.
     */
    internal val rebuildRequestedAgain = ConcurrentHashMap<String, AtomicBoolean>()
    /**
     * Iterating this synchronized set needs a lock on the set itself, which awaitScheduledRebuilds
     * takes while copying it.
     */
    private val scheduledRebuilds = Collections.synchronizedSet(mutableSetOf<Job>())
    /**
     * Bumped on every invalidation; a cache entry whose stored version differs from the current
     * one is treated as a miss.
     */
    private val monthOverviewVersions = ConcurrentHashMap<String, AtomicLong>()
    private val monthOverviewCache = ConcurrentHashMap<MonthOverviewCacheKey, MonthOverviewCacheEntry>()
    /**
     * Custom days used by each user's last committed rebuild; a missing entry reads as an empty
     * map via orEmpty.
     */
    private val snapshotCustomDays = ConcurrentHashMap<String, Map<LocalDate, CustomCheckinDay>>()
    internal val gson = Gson()

    /**
     * Returns the stored snapshot only when it is clean, custom days match the last rebuild, and
     * the day-based checks still hold for now; otherwise it rebuilds.
     */
    suspend fun ensureFreshSnapshot(userId: String): DopamineStatsSnapshotModel {
        if (userId.isBlank()) return EMPTY_SNAPSHOT
        val snapshot = snapshotDao.getByUser(userId)
        val now = System.currentTimeMillis()
        val customDays = customCheckinRepository.localDays(userId)
        val customSourceUnchanged = snapshotCustomDays[userId].orEmpty() == customDays
        if (snapshot != null && !snapshot.sourceDirty && customSourceUnchanged) {
            if (isCleanSnapshotFreshForNow(userId, snapshot, now)) {
                logStats("snapshot_rebuild_skipped_clean", userId)
                return snapshot.toModel(gson)
            }
            // Force is required here because rebuildNowInternal would otherwise return this same
            // clean snapshot unchanged.
            return rebuildNow(userId, "ensure_fresh", force = true)
        }
        // A missing or dirty snapshot skips rebuildNowInternal's shortcut, so the force value only
        // matters when custom days changed.
        return rebuildNow(userId, "ensure_fresh", force = snapshot != null && !snapshot.sourceDirty)
    }

    suspend fun getCachedSnapshot(userId: String): DopamineStatsSnapshotModel? {
        if (userId.isBlank()) return null
        // Only a custom-day change triggers a rebuild here; a dirty flag or a day rollover is not
        // checked, and a missing row returns null.
        if (snapshotCustomDays[userId].orEmpty() != customCheckinRepository.localDays(userId)) {
            return ensureFreshSnapshot(userId)
        }
        return snapshotDao.getByUser(userId)?.toModel(gson)
    }

    /**
     * Only the current month is read from and written to the cache; other months are always
     * queried. A hit needs the same calendar day, version and custom days. For example, an entry
     * written yesterday fails the cachedOn check, so the month is queried again and the entry
     * replaced.
     */
    suspend fun getMonthOverview(userId: String, month: YearMonth, useCache: Boolean = true): MonthOverviewData {
        if (userId.isBlank()) {
            return MonthOverviewData(
                month = month,
                dayToMood = emptyMap(),
                completedCheckinDays = emptySet(),
                earlyRiseDays = emptySet(),
                earlyRiseCount = 0,
                loadSource = MonthOverviewLoadSource.CACHE_MISS
            )
        }
        val today = LocalDate.now()
        val version = monthOverviewVersion(userId)
        val key = MonthOverviewCacheKey(userId, month)
        val currentMonth = YearMonth.now()
        // Restricted to the requested month so edits to custom days in other months do not
        // invalidate this entry.
        val customDays = customCheckinRepository.localDays(userId)
            .filterKeys { YearMonth.from(it) == month }
        // With useCache false the cache is not read, but the fresh result is still stored below
        // for the current month.
        val cached = monthOverviewCache[key].takeIf { useCache && month == currentMonth }
        if (cached != null && cached.cachedOn == today && cached.version == version && cached.customDays == customDays) {
            return cached.data.copy(loadSource = MonthOverviewLoadSource.CACHE_HIT)
        }
        val loaded = queryMonthOverview(userId, month, customDays)
        if (month == currentMonth) {
            monthOverviewCache[key] = MonthOverviewCacheEntry(today, version, loaded, customDays)
        }
        return loaded
    }

    /**
     * Year rows come from rebuilds. Custom-day changes are synced first so stored rows match. If
     * no row exists for the year, even after ensuring a fresh snapshot, a twelve-zero row is
     * stored so later stored reads hit it.
     */
    suspend fun getPornYearStats(userId: String, year: Int, useStored: Boolean): PornYearStatsModel {
        if (userId.isBlank()) {
            // One zero per month and a zero calculation time.
            return PornYearStatsModel(year, List(12) { 0 }, 0L)
        }
        val customDays = customCheckinRepository.localDays(userId)
        if (snapshotCustomDays[userId].orEmpty() != customDays) {
            ensureFreshSnapshot(userId)
        }
        val stored = if (useStored) pornYearStatsDao.getByUserAndYear(userId, year) else null
        if (stored != null) {
            return stored.toModel()
        }

        val snapshot = ensureFreshSnapshot(userId)
        val generated = pornYearStatsDao.getByUserAndYear(userId, year)
        return generated?.toModel()
            ?: cacheEmptyYearStats(userId, year, snapshot.lastGoodCalculatedAt)
    }

    /**
     * Takes the latest relapse at or before now per category. For example, relapses at 100 and 500
     * with now 300 give 100. With no such relapse it falls back to the tracking start time passed
     * through dopamineStatsBaseStartTime. Facts are built without check-in days, so only
     * reflections and custom days supply relapses.
     */
    suspend fun getAbstinenceStartTimes(userId: String, now: Long = System.currentTimeMillis()): AbstinenceStartTimes {
        val userData = userDataDao.getUserDataOnce(userId)
        val pornTrackingBaseTime = userData?.pornTrackingStartTime.dopamineStatsBaseStartTime()
        val masturbationTrackingBaseTime = userData?.masturbationTrackingStartTime.dopamineStatsBaseStartTime()
        val reflections = reflectionDao.getAllOnce(userId)
        val customDays = customCheckinRepository.localDays(userId)
        val facts = LocalDopamineStatsFacts(emptyList(), reflections, customDays)
        // Latest relapse that is not in the future, else the tracking start.
        val pornStartTime = facts.relapseTimes("porn", false)
            .filter { it <= now }
            .maxOrNull() ?: pornTrackingBaseTime
        val masturbationStartTime = facts.relapseTimes("masturbation", false)
            .filter { it <= now }
            .maxOrNull() ?: masturbationTrackingBaseTime
        return AbstinenceStartTimes(
            pornStartTime,
            masturbationStartTime,
            facts.isDateOnlyStart("porn", pornStartTime),
            facts.isDateOnlyStart("masturbation", masturbationStartTime)
        )
    }

    /**
     * Drops stored snapshot and year rows and bumps the month-overview version so cached overviews
     * are rejected.
     */
    suspend fun clearDerivedData(userId: String) {
        snapshotDao.deleteByUser(userId)
        pornYearStatsDao.deleteAllByUser(userId)
        invalidateMonthOverviewCache(userId)
    }

    /**
     * Marks the snapshot dirty, then rebuilds in the background. The finally block invalidates the
     * month cache even if the transaction throws, but the exception then propagates and no rebuild
     * is scheduled.
     */
    suspend fun onSourceChanged(
        userId: String,
        reason: String,
        mutationAt: Long = System.currentTimeMillis()
    ) {
        if (userId.isBlank()) return
        try {
            db.withTransaction {
                // A user without a row gets a default snapshot so the dirty mark and mutation time
                // persist before any rebuild.
                val current = snapshotDao.getByUser(userId) ?: DopamineStatsSnapshot(userId = userId)
                // Only the dirty flag and mutation time change; all other computed fields are kept
                // until the rebuild replaces them.
                snapshotDao.upsert(
                    current.copy(
                        sourceDirty = true,
                        lastMutationAt = mutationAt
                    )
                )
            }
            logStats("snapshot_mark_dirty", userId, reason)
        } finally {
            invalidateMonthOverviewCache(userId)
        }
        scheduleRebuild(userId, reason)
    }

    /**
     * Serializes rebuilds per user through a lazily created mutex, so concurrent callers wait and
     * then hit the clean-snapshot shortcut instead of recomputing.
     */
    suspend fun rebuildNow(userId: String, reason: String = "manual", force: Boolean = false): DopamineStatsSnapshotModel {
        if (userId.isBlank()) return EMPTY_SNAPSHOT
        val mutex = rebuildMutexes.computeIfAbsent(userId) { Mutex() }
        val requestedAgain = rebuildRequestedAgain.computeIfAbsent(userId) { AtomicBoolean(false) }
        mutex.withLock {
            var shouldForce = force
            // Repeat while another rebuild was requested during this pass.
            while (true) {
                requestedAgain.set(false)
                val result = rebuildNowInternal(userId, reason, force = shouldForce)
                if (!requestedAgain.getAndSet(false)) {
                    return result
                }
                // Repeat passes are unforced, so they recompute only if the snapshot became dirty
                // or custom days changed.
                shouldForce = false
            }
        }
    }

    /**
     * Custom days are read before the transaction. Inside it, a clean snapshot with unchanged
     * custom days is returned as is; otherwise all sources are loaded, the snapshot upserted and
     * the year rows replaced together.
     */
    internal suspend fun rebuildNowInternal(
        userId: String,
        reason: String,
        force: Boolean
    ): DopamineStatsSnapshotModel {
        val startAt = System.currentTimeMillis()
        logStats("snapshot_rebuild_start", userId, reason)

        val customDays = customCheckinRepository.localDays(userId)
        val resultSnapshot = db.withTransaction {
            val existingSnapshot = snapshotDao.getByUser(userId)
            if (!force && existingSnapshot != null && !existingSnapshot.sourceDirty) {
                if (snapshotCustomDays[userId].orEmpty() == customDays) {
                    return@withTransaction existingSnapshot
                }
            }

            val checkinDays = checkinDayDao.getAllActiveByUser(userId)
            val reflections = reflectionDao.getAllOnce(userId)
            val userData = userDataDao.getUserDataOnce(userId)
            val computed = computeDopamineStatsSnapshot(
                userId,
                checkinDays,
                reflections,
                userData,
                existingSnapshot,
                gson,
                customDays
            )
            snapshotDao.upsert(computed.snapshot)
            // Deleting before inserting removes years absent from the new computation, including
            // zero rows stored by cacheEmptyYearStats.
            pornYearStatsDao.deleteAllByUser(userId)
            if (computed.yearlyStats.isNotEmpty()) {
                pornYearStatsDao.insertAll(computed.yearlyStats)
            }
            computed.snapshot
        }

        // Recorded only after the transaction commits, so a failed rebuild leaves the old record
        // and the next read retries.
        snapshotCustomDays[userId] = customDays
        val elapsed = System.currentTimeMillis() - startAt
        logStats("snapshot_rebuild_done", userId, reason, value = elapsed)
        return resultSnapshot.toModel(gson)
    }

    private fun scheduleRebuild(userId: String, reason: String) {
        if (userId.isBlank()) return
        // Starting lazily ensures the job is in the set before it can run; a job finishing before
        // add would be removed first and then stay in the set.
        val worker = scope.launch(start = CoroutineStart.LAZY) {
            // Failures are swallowed; the rolled-back transaction leaves the snapshot dirty, so a
            // later read rebuilds.
            runCatching { rebuildNow(userId, reason) }
        }
        scheduledRebuilds.add(worker)
        worker.invokeOnCompletion {
            scheduledRebuilds.remove(worker)
        }
        worker.start()
    }

    /**
     * Loops because rebuilds scheduled while joining are not in the copied list; it returns once a
     * pass ends with the set empty.
     */
    internal suspend fun awaitScheduledRebuilds() {
        while (true) {
            val jobs = synchronized(scheduledRebuilds) { scheduledRebuilds.toList() }
            jobs.forEach { it.join() }
            if (scheduledRebuilds.isEmpty()) return
        }
    }

    /**
     * Current streak lengths are computed live from start times, while victory-day totals come
     * from the snapshot.
     */
    suspend fun getAbstinenceStats(userId: String, force: Boolean): AbstinenceStats {
        val snapshot = if (force) ensureFreshSnapshot(userId) else getCachedSnapshot(userId) ?: ensureFreshSnapshot(userId)
        val now = System.currentTimeMillis()
        val times = getAbstinenceStartTimes(userId, now)
        return AbstinenceStats(
            dopamineStatsElapsedDays(now, times.pornStartTime),
            snapshot.pornVictoryDays,
            dopamineStatsElapsedDays(now, times.masturbationStartTime),
            snapshot.masturbationVictoryDays
        )
    }

    /**
     * Compares elapsed-day counts at calculation time and now; if either streak's day count has
     * changed since the snapshot was computed, it is stale.
     */
    private suspend fun isCleanSnapshotFreshForNow(
        userId: String,
        snapshot: DopamineStatsSnapshot,
        now: Long
    ): Boolean {
        // A snapshot without a recorded calculation time is never treated as fresh.
        if (snapshot.lastGoodCalculatedAt <= 0L) return false
        val startTimes = getAbstinenceStartTimes(userId, now)
        val userData = userDataDao.getUserDataOnce(userId)
        // Without a positive quittrDate the check-in streak is measured from now to now.
        val checkinStartAt = userData?.quittrDate?.takeIf { it > 0L } ?: now

        val currentPornDays = dopamineStatsElapsedDays(now, startTimes.pornStartTime)
        val snapshotPornDays = dopamineStatsElapsedDays(snapshot.lastGoodCalculatedAt, startTimes.pornStartTime)
        val currentMasturbationDays = dopamineStatsElapsedDays(now, startTimes.masturbationStartTime)
        val snapshotMasturbationDays = dopamineStatsElapsedDays(
            snapshot.lastGoodCalculatedAt,
            startTimes.masturbationStartTime
        )
        val currentCheckinDays = dopamineStatsElapsedDays(now, checkinStartAt)

        return currentPornDays == snapshotPornDays &&
            currentMasturbationDays == snapshotMasturbationDays &&
            // Current streaks grow with wall-clock time, so a best streak below them is stale.
            snapshot.pornBestStreak >= currentPornDays &&
            snapshot.masturbationBestStreak >= currentMasturbationDays &&
            snapshot.checkinAbstinenceBestStreak >= currentCheckinDays
    }

    internal fun logStats(event: String, userId: String, reason: String? = null, value: Long? = null) = Unit

    internal fun observeCommittedSnapshot(userId: String): Flow<DopamineStatsSnapshot?> = flow {
        emit(snapshotDao.getByUser(userId))
    }

    /**
     * Reading creates the counter at zero if absent, matching what invalidation increments from.
     */
    private fun monthOverviewVersion(userId: String): Long =
        monthOverviewVersions.computeIfAbsent(userId) { AtomicLong(0L) }.get()

    /**
     * Because the version is bumped, an entry that a concurrent getMonthOverview writes afterwards
     * carries the old version and is rejected on its next read.
     */
    private fun invalidateMonthOverviewCache(userId: String) {
        if (userId.isBlank()) return
        monthOverviewVersions.computeIfAbsent(userId) { AtomicLong(0L) }.incrementAndGet()
        // Keys are copied to a list before removal.
        monthOverviewCache.keys.toList().forEach { key ->
            if (key.userId == userId) {
                monthOverviewCache.remove(key)
            }
        }
    }

    private suspend fun cacheEmptyYearStats(
        userId: String,
        year: Int,
        lastGoodCalculatedAt: Long
    ): PornYearStatsModel {
        val emptyStats = DopaminePornYearStats(
            userId,
            year,
            List(12) { 0 },
            lastGoodCalculatedAt
        )
        pornYearStatsDao.upsert(emptyStats)
        return emptyStats.toModel()
    }

    /**
     * Loads all active check-ins and reflections and filters them to the month in memory;
     * early-rise days come from a ranged query. Results are reduced to day-of-month numbers, so
     * earlyRiseCount counts distinct days.
     */
    private suspend fun queryMonthOverview(
        userId: String,
        month: YearMonth,
        customDays: Map<LocalDate, CustomCheckinDay>
    ): MonthOverviewData {
        val start = month.atDay(1)
        val end = month.atEndOfMonth()
        val checkins = checkinDayDao.getAllActiveByUser(userId)
            .filter { it.checkinDate in start..end }
        val reflections = reflectionDao.getAllOnce(userId)
            .filter { it.activityDate in start..end }
        val facts = LocalDopamineStatsFacts(checkins, reflections, customDays)
        val earlyRiseDates = earlyRiseCheckinDao.getDatesInRange(userId, start, end)
        val earlyRiseDays = earlyRiseDates.map { it.dayOfMonth }.toSet()
        return MonthOverviewData(
            month = month,
            dayToMood = facts.moodDates.associate { it.dayOfMonth to facts.mood(it) },
            completedCheckinDays = facts.completedDates.map { it.dayOfMonth }.toSet(),
            earlyRiseDays = earlyRiseDays,
            earlyRiseCount = earlyRiseDays.size,
            loadSource = MonthOverviewLoadSource.CACHE_MISS
        )
    }

    /**
     * True when, for every non-deleted custom day, the saved counts of porn and masturbation items
     * of kind "artificial" sum to artificialCount. For example, porn artificial with count 2 and
     * artificialCount 2 passes, while artificialCount 3 fails. With no days it is true.
     */
    internal suspend fun hasKnownLegacyMetricCategories(userId: String): Boolean =
        customCheckinRepository.localDays(userId).values
            .filter { !it.isDeleted }
            .all { day ->
                val fixedCategoryCount = listOf("porn", "masturbation").sumOf { category ->
                    day.savedItems[category]
                        ?.takeIf { it.kind == "artificial" }
                        ?.let { day.savedCounts[category] ?: 0 }
                        ?: 0
                }
                fixedCategoryCount == day.artificialCount
            }

    /**
     * Equality by userId and month, so each user has at most one cached entry per month.
     */
    data class MonthOverviewCacheKey(
        val userId: String,
        val month: YearMonth
    )

    /**
     * Stores the day, version and month-filtered custom days that a hit must match.
     */
    data class MonthOverviewCacheEntry(
        val cachedOn: LocalDate,
        val version: Long,
        val data: MonthOverviewData,
        val customDays: Map<LocalDate, CustomCheckinDay>
    )

    companion object {
        private const val TAG = "DOPAMINE_STATS"

        /**
         * All-zero result returned for blank user IDs without touching the database.
         */
        val EMPTY_SNAPSHOT = DopamineStatsSnapshotModel(
            0,
            0,
            0,
            0,
            0,
            0,
            false,
            0L,
            RelapseRiskModel.Inputs.empty(),
            emptyList()
        )
    }
}
