/*
 * Caches next-decision resolutions per user and period in the Room database and turns them into
 * lifecycle outcomes and snapshots. Reads first look up a row by exact period id, then fall back
 * to any row whose window overlaps the requested daily, weekly or proactive window. A row is
 * decoded and kept only if matchesPeriod confirms its scope, source type, authority version and
 * window. Writes upsert one row per resolution, take cachedAt from cacheRetention and report the
 * write back to it; a resolution without a record deletes the row instead. Outcome methods check
 * the record's window, the authorization of its personal basis and its current context before
 * returning Ready, and may delete the cache when authorization fails.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.NextDecisionPeriodCacheEntity
import com.tortelix.bridavik.domain.behavior.NextDecisionCommandKind
import com.tortelix.bridavik.domain.behavior.NextDecisionPeriodScope
import com.tortelix.bridavik.domain.behavior.NextDecisionPhase
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import com.tortelix.bridavik.domain.behavior.NextDecisionWireCodec
import com.tortelix.bridavik.repository.streak.NextDecisionDailyFeatureFlag
import com.tortelix.bridavik.repository.streak.NextDecisionWeeklyFeatureFlag
import kotlinx.coroutines.sync.Mutex
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.WeekFields
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

/**
 * personalBasisAuthorized is used both when deciding whether a Ready record may be shown and when
 * offering a basis denial in a snapshot.
 */
internal class RoomNextDecisionPeriodCache(
    private val database: BridavikDatabase,
    private val clock: BehaviorClock,
    private val recommendationSource: NextDecisionEpisodeSource,
    private val currentContexts: CurrentContextPersistence?,
    private val dailyDecisionFlag: NextDecisionDailyFeatureFlag,
    private val weeklyDecisionFlag: NextDecisionWeeklyFeatureFlag,
    private val cacheRetention: NextDecisionCacheRetention,
    private val personalBasisAuthorized: (NextDecisionRecord) -> Boolean
) {
    /**
     * Holds one Mutex per user id, created on first request and kept for the life of this object,
     * so daily, weekly and proactive refs of the same user share a lock.
     */
    private val periodLocks = ConcurrentHashMap<String, Mutex>()

    private fun activeContextSession(user: String): PersonalizationSession? = recommendationSource.activeSession(user)

    /**
     * Records without a context reference count as active. Otherwise the context must be found at
     * clock.now(). When currentContexts is null the lookup yields null, so such a record counts as
     * inactive.
     */
    private suspend fun currentPeriodContextActive(record: NextDecisionRecord): Boolean {
        val contextReference = record.instance.contextReference ?: return true
        val context = currentContexts?.current(
            userId = record.instance.userId,
            reference = contextReference,
            now = clock.now()
        )
        return context != null
    }

    /**
     * Returns inclusive start and end epoch millis, or null if any parse or check throws.
     * Proactive refs return their stored window unchanged. A daily window runs from local midnight
     * to the next midnight minus 1 ms in ref.timezone, so a day with a daylight-saving shift spans
     * 23 or 25 hours.
     */
    private fun periodWindow(ref: NextDecisionPeriodRef): Pair<Long, Long>? = runCatching {
        if (ref.scope == NextDecisionPeriodScope.PROACTIVE) {
            val startedAt = requireNotNull(ref.windowStartedAt)
            val expiresAt = requireNotNull(ref.windowExpiresAt)
            require(startedAt > 0 && expiresAt > startedAt)
            return@runCatching startedAt to expiresAt
        }
        val zone = ZoneId.of(ref.timezone)
        val start = when (ref.scope) {
            NextDecisionPeriodScope.DAILY -> LocalDate.parse(ref.periodId)
            // ISO week: week 1 is the week containing January 4th.
            NextDecisionPeriodScope.WEEKLY -> ref.periodId.removePrefix("W").split("-W").let { parts ->
                require(parts.size == 2)
                // Splitting the week id on "-W" gives the year and the week number. The date is
                // then moved to that week and onto its Monday, which is ISO day 1.
                LocalDate.of(parts[0].toInt(), 1, 4)
                    .with(WeekFields.ISO.weekOfWeekBasedYear(), parts[1].toLong())
                    .with(WeekFields.ISO.dayOfWeek(), 1)
            }
            // This branch is never reached, because proactive refs return early; it only makes the
            // when exhaustive.
            NextDecisionPeriodScope.PROACTIVE -> error("handled above")
        }
        val days = if (ref.scope == NextDecisionPeriodScope.DAILY) 1L else 7L
        val startedAt = start.atStartOfDay(zone).toInstant().toEpochMilli()
        // Subtracting 1 ms makes the end inclusive, which matches the <= and >= overlap test in
        // matchesPeriod; a weekly window ends at the last millisecond of Sunday.
        val endedAt = start.plusDays(days).atStartOfDay(zone).toInstant().toEpochMilli() - 1L
        startedAt to endedAt
    }.getOrNull()

    /**
     * Records in the STARTED phase, and resolutions without a record, go straight to periodOutcome
     * whatever the window. Other records get NoDecision only when now is strictly before
     * windowStartedAt or strictly after windowExpiresAt, so both bounds count as inside the
     * window.
     */
    suspend fun cachedPeriodOutcome(
        ref: NextDecisionPeriodRef,
        resolution: NextDecisionResolution
    ): PeriodLifecycleOutcome {
        val record = resolution.recordOrNull() ?: return periodOutcome(ref, resolution)
        if (record.state.phase == NextDecisionPhase.STARTED) return periodOutcome(ref, resolution)
        val now = clock.now()
        if (now < record.instance.source.windowStartedAt) {
            return PeriodLifecycleOutcome.NoDecision("authority_unknown")
        }
        if (now > record.instance.source.windowExpiresAt) {
            return PeriodLifecycleOutcome.NoDecision("expired")
        }
        return periodOutcome(ref, resolution)
    }

    suspend fun deletePeriodCache(ref: NextDecisionPeriodRef, resolution: NextDecisionResolution?) {
        val loadedId = resolution?.recordOrNull()?.instance?.source?.periodId
        database.nextDecisionPeriodDao().deleteCache(
            userId = ref.user.value,
            scope = ref.scope.wireValue,
            periodId = if (ref.scope == NextDecisionPeriodScope.PROACTIVE) {
                ref.periodId
            } else {
                // For daily and weekly refs the loaded record's period id is preferred.
                // readPeriodCache may return a row found by window overlap, whose period id can
                // differ from ref.periodId.
                loadedId ?: ref.periodId
            }
        )
    }

    fun matchesPeriod(
        source: NextDecisionPeriodRef,
        resolution: NextDecisionResolution
    ): Boolean {
        // A resolution without a record matches only when it is a NoDecision.
        val record = resolution.recordOrNull() ?: return resolution is NextDecisionResolution.NoDecision
        val cachedSource = record.instance.source
        // Rows with no authority version are never accepted; persistPeriodResolution also refuses
        // to write such rows.
        if (record.instance.scope != source.scope.wireValue ||
            cachedSource.sourceType != source.scope.sourceType ||
            cachedSource.authorityVersion == null
        ) {
            return false
        }
        if (source.scope == NextDecisionPeriodScope.PROACTIVE) {
            // Proactive records match only on exact equality of instance id, event id, both window
            // bounds and timezone.
            return record.instance.id == source.decisionInstanceId &&
                cachedSource.eventId == source.periodId &&
                cachedSource.windowStartedAt == source.windowStartedAt &&
                cachedSource.windowExpiresAt == source.windowExpiresAt &&
                cachedSource.timezone == source.timezone
        }
        // periodRef throws for an unknown scope wire value or a missing period id; either case
        // counts as no match.
        val loaded = runCatching { periodRef(source.user, record) }.getOrElse { return false }
        val sourceWindow = periodWindow(source) ?: return false
        val cachedWindow = periodWindow(loaded) ?: return false
        // The stored window must equal the one recomputed from the record's own period, and it
        // must overlap the requested window inclusively. If the cached timezone differs from the
        // requested one, the two days are shifted but still overlap, so the row matches.
        return cachedSource.windowStartedAt == cachedWindow.first &&
            cachedSource.windowExpiresAt == cachedWindow.second &&
            cachedWindow.first <= sourceWindow.second &&
            cachedWindow.second >= sourceWindow.first
    }

    /**
     * Returns false for resolutions that carry no record.
     */
    fun mayContinueWhileClosed(resolution: NextDecisionResolution): Boolean =
        resolution.recordOrNull()?.state?.phase == NextDecisionPhase.STARTED

    fun periodLock(source: NextDecisionPeriodRef): Mutex = periodLocks.getOrPut(source.user.value) { Mutex() }

    /**
     * Ready records that fail periodReadyAuthorized also lose their cache row. A NoDecision that
     * carries a record in any phase other than READY is still shown as Ready with a snapshot.
     * Without a record, or with a READY one, it becomes NoDecision with the resolution's code.
     */
    suspend fun periodOutcome(
        ref: NextDecisionPeriodRef,
        resolution: NextDecisionResolution
    ): PeriodLifecycleOutcome = when (resolution) {
        is NextDecisionResolution.Ready ->
            if (periodReadyAuthorized(resolution.record)) {
                PeriodLifecycleOutcome.Ready(periodSnapshot(ref, resolution))
            } else {
                deletePeriodCache(ref, resolution)
                PeriodLifecycleOutcome.NoDecision("personalization_unavailable")
            }
        is NextDecisionResolution.NoDecision ->
            if (resolution.record != null && resolution.record.state.phase != NextDecisionPhase.READY) {
                PeriodLifecycleOutcome.Ready(periodSnapshot(ref, resolution))
            } else {
                PeriodLifecycleOutcome.NoDecision(resolution.code)
            }
        is NextDecisionResolution.Unsupported -> PeriodLifecycleOutcome.NoDecision(resolution.code)
        is NextDecisionResolution.Unavailable ->
            PeriodLifecycleOutcome.Unavailable(resolution.code)
    }

    /**
     * Records without a personal basis always pass. Otherwise the callback must approve first, and
     * only then is the context lookup run.
     */
    suspend fun periodReadyAuthorized(record: NextDecisionRecord): Boolean = when {
        record.instance.personalBasis == null -> true
        !personalBasisAuthorized(record) -> false
        else -> currentPeriodContextActive(record)
    }

    /**
     * Rebuilds a ref from a cached record. single throws unless exactly one scope has the record's
     * wire value, and requireNotNull throws when a daily or weekly record has no period id.
     * Proactive refs use the event id as their period id.
     */
    fun periodRef(user: BehaviorEpisodeUser, record: NextDecisionRecord): NextDecisionPeriodRef {
        val source = record.instance.source
        val scope = NextDecisionPeriodScope.entries.single { it.wireValue == record.instance.scope }
        if (scope == NextDecisionPeriodScope.PROACTIVE) {
            return NextDecisionPeriodRef(
                user = user,
                scope = scope,
                periodId = source.eventId,
                timezone = source.timezone,
                decisionInstanceId = record.instance.id,
                windowStartedAt = source.windowStartedAt,
                windowExpiresAt = source.windowExpiresAt
            )
        }
        return NextDecisionPeriodRef(
            user = user,
            scope = scope,
            periodId = requireNotNull(source.periodId),
            timezone = source.timezone
        )
    }

    fun periodScopeEnabled(scope: NextDecisionPeriodScope): Boolean = when (scope) {
        NextDecisionPeriodScope.DAILY -> dailyDecisionFlag.isDailyNextDecisionEnabled()
        NextDecisionPeriodScope.WEEKLY -> weeklyDecisionFlag.isWeeklyNextDecisionEnabled()
        // The proactive scope has no feature flag and is always enabled.
        NextDecisionPeriodScope.PROACTIVE -> true
    }

    fun periodSnapshot(
        source: NextDecisionPeriodRef,
        resolution: NextDecisionResolution
    ): NextDecisionPeriodSnapshot {
        val record = resolution.recordOrNull()
        // A decision is offered for a READY record that allows START, or for a STARTED record that
        // allows COMPLETE.
        val canStart = record?.takeIf {
            (it.state.phase == NextDecisionPhase.READY &&
                NextDecisionCommandKind.START in resolution.allowedCommands) ||
                (
                    it.state.phase == NextDecisionPhase.STARTED &&
                        NextDecisionCommandKind.COMPLETE in resolution.allowedCommands
                )
        }
        val decision = canStart?.let {
            ExpectedPeriodDecision(
                source = source,
                instanceId = it.instance.id,
                sourceId = it.instance.source.eventId,
                actionKey = it.instance.actionKey,
                version = it.state.version
            )
        }
        // A denial needs a personal basis, an allowed DENY_BASIS command and the callback's
        // approval.
        val canDeny = record?.takeIf {
            it.instance.personalBasis != null &&
                NextDecisionCommandKind.DENY_BASIS in resolution.allowedCommands &&
                personalBasisAuthorized(it)
        }
        // The denial is null when the user has no active session, even if all other conditions
        // hold.
        val denial = canDeny?.let { record ->
            activeContextSession(source.user.value)?.let { session ->
                ExpectedPeriodBasisDenial(
                    source = source,
                    instanceId = record.instance.id,
                    version = record.state.version,
                    session = session
                )
            }
        }
        return NextDecisionPeriodSnapshot(source, resolution, decision, denial)
    }

    suspend fun persistPeriodResolution(
        ref: NextDecisionPeriodRef,
        resolution: NextDecisionResolution,
        resolutionJson: String,
        now: Long
    ) {
        val record = resolution.recordOrNull()
        // A resolution without a record removes the row under ref.periodId instead of writing one.
        if (record == null) {
            database.nextDecisionPeriodDao().deleteCache(
                userId = ref.user.value,
                scope = ref.scope.wireValue,
                periodId = ref.periodId
            )
            return
        }
        val source = record.instance.source
        val dao = database.nextDecisionPeriodDao()
        // The existing row is looked up by source event id, not by period id. A stored JSON that
        // fails to decode is passed on as a null resolution.
        val existing = dao.cacheBySource(ref.user.value, source.eventId)
        val existingResolution = existing?.resolutionJson?.let { json ->
            runCatching { NextDecisionWireCodec.decode(json, ref.user.value) }.getOrNull()
        }
        // cacheRetention chooses the stored cachedAt from the existing resolution, its cachedAt
        // and now.
        val cachedAt = cacheRetention.anchoredCachedAt(
            resolution = existingResolution,
            incoming = record,
            existingCachedAt = existing?.cachedAt,
            cachedAt = now
        )
        dao.upsertCache(
            NextDecisionPeriodCacheEntity(
                userId = ref.user.value,
                scope = ref.scope.wireValue,
                periodId = when (ref.scope) {
                    NextDecisionPeriodScope.PROACTIVE -> ref.periodId
                    NextDecisionPeriodScope.DAILY,
                    NextDecisionPeriodScope.WEEKLY -> requireNotNull(source.periodId)
                },
                sourceId = source.eventId,
                timezone = source.timezone,
                windowStartedAt = source.windowStartedAt,
                windowExpiresAt = source.windowExpiresAt,
                authorityVersion = requireNotNull(source.authorityVersion).toLong(),
                decisionInstanceId = record.instance.id,
                resolutionJson = resolutionJson,
                cachedAt = cachedAt
            )
        )
        // Runs only after the upsert has returned, with the same cachedAt that was stored.
        cacheRetention.terminalWritten(record, cachedAt)
    }

    suspend fun readPeriodCache(ref: NextDecisionPeriodRef): NextDecisionResolution? {
        // A ref whose window cannot be built, for example an unparseable zone or date, never reads
        // the cache.
        val window = periodWindow(ref) ?: return null
        val dao = database.nextDecisionPeriodDao()
        // An exact period-id hit takes precedence. Otherwise the first row overlapping the window
        // is used, which lets a row stored under a different period id be found.
        val cached = dao.cache(ref.user.value, ref.scope.wireValue, ref.periodId)
            ?: dao.overlappingCache(ref.user.value, ref.scope.wireValue, window.first, window.second)
            ?: return null
        val resolution = runCatching {
            NextDecisionWireCodec.decode(cached.resolutionJson, ref.user.value)
        }.getOrNull()
        // A row that fails to decode or does not match the ref yields null rather than an error.
        return resolution?.takeIf { matchesPeriod(ref, it) }
    }

    /**
     * Builds a name-based UUID from the three joined inputs, so the same instance, device and
     * purpose always give the same id.
     */
    fun stablePeriodId(instanceId: String, deviceId: String, purpose: String): String =
        UUID.nameUUIDFromBytes("$instanceId:$deviceId:$purpose".toByteArray(Charsets.UTF_8)).toString()

    fun validPeriodRef(source: NextDecisionPeriodRef): Boolean = runCatching {
        ZoneId.of(source.timezone)
        when (source.scope) {
            NextDecisionPeriodScope.DAILY -> LocalDate.parse(source.periodId)
            // Only the "YYYY-Www" shape is checked here; the week number itself is checked when
            // periodWindow builds the window.
            NextDecisionPeriodScope.WEEKLY -> require(
                Pattern.compile("^[0-9]{4}-W[0-9]{2}$").matcher(source.periodId).matches()
            )
            NextDecisionPeriodScope.PROACTIVE -> {
                // Proactive refs need UUID period and instance ids, a non-blank delivery
                // installation id and a positive start before expiry.
                UUID.fromString(source.periodId)
                UUID.fromString(requireNotNull(source.decisionInstanceId))
                require(!source.deliveryInstallationId.isNullOrBlank())
                val startedAt = requireNotNull(source.windowStartedAt)
                val expiresAt = requireNotNull(source.windowExpiresAt)
                require(startedAt > 0 && expiresAt > startedAt)
            }
        }
    }.isSuccess
}
