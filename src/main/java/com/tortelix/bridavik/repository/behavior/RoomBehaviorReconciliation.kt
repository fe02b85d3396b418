/*
 * Pulls behavior facts from a remote change feed page by page and writes them into the local Room
 * database while an account is being restored. reconcileForRestore captures or checks a restore
 * session, then runs the restore body under a per-user singleFlight policy. reconcilePages starts
 * from the stored cursor and calls applyPage for each fetched page. applyPage checks every change
 * before anything is written, then writes relapses, daily check-ins, completion facts and the new
 * cursor inside one factProjectionOwner.commit call. That call first runs requireCurrent, so a
 * session or dataset change aborts the page, and diagnostics are recorded for every page, cursor
 * reset and final outcome.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.BehaviorCompletionFactEntity
import com.tortelix.bridavik.database.entities.BehaviorDailyState
import com.tortelix.bridavik.database.entities.BehaviorReconciliationState
import com.tortelix.bridavik.database.entities.DopamineActivityConfig
import com.tortelix.bridavik.database.entities.DopamineCheckinDay
import com.tortelix.bridavik.database.entities.DopamineReflection
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import com.google.gson.Gson
import java.nio.charset.StandardCharsets
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.CancellationException

/**
 * Restore-time reconciler: remote supplies pages, activityResolver maps activity ids to captured
 * activities, and clock stamps every import and lag measurement. userPreferences and
 * customCheckins are read again on each commit to confirm the session still holds. diagnostics
 * defaults to the no-op sink.
 */
class RoomBehaviorReconciliation(
    internal val database: BridavikDatabase,
    private val remote: BehaviorChangesRemote,
    private val activityResolver: BehaviorActivityResolver,
    private val clock: BehaviorClock,
    internal val diagnostics: BehaviorMigrationDiagnostics = NoOpBehaviorMigrationDiagnostics,
    internal val factProjectionOwner: BehaviorFactProjectionOwner,
    private val userPreferences: EncryptedUserPreferences,
    private val customCheckins: CustomCheckinRepository
) : BehaviorReconciliation {
    /**
     * Ordinary reconciliation is switched off: it returns Disabled without reading the database or
     * the remote, so only the restore entry point does any work.
     */
    override suspend fun reconcile(userId: String): BehaviorReconciliationResult {
        return BehaviorReconciliationResult.Disabled
    }

    override suspend fun reconcileForRestore(
        userId: String,
        resetCursor: Boolean,
        session: BehaviorRestoreSession?
    ): BehaviorReconciliationResult {
        // With no session passed in, one is captured from the preferences together with the
        // current dataset epoch. If capture yields null, the call ends in TerminalFailure before
        // anything is fetched.
        val captured = session ?: BehaviorRestoreSession.capture(
            userId = userId,
            preferences = userPreferences,
            datasetEpoch = customCheckins.datasetEpoch(userId).toLong()
        ) ?: return BehaviorReconciliationResult.TerminalFailure(
            IllegalStateException("恢复账号会话不可用")
        )
        // A caller-supplied session must belong to the same userId and still match the
        // preferences; otherwise the run is rejected as terminal with no fetch.
        if (captured.userId != userId || !captured.isCurrent(userPreferences)) {
            return BehaviorReconciliationResult.TerminalFailure(
                IllegalStateException("恢复账号会话已变化")
            )
        }
        // The body runs through singleFlight keyed by userId, and resetCursor and the checked
        // session are passed through unchanged.
        return BehaviorReconciliationExecutionPolicy.singleFlight(userId) {
            reconcileForRestoreBody(resetCursor, userId, captured)
        }
    }

    internal suspend fun reconcilePages(
        session: BehaviorRestoreSession
    ): BehaviorReconciliationResult {
        val userId = session.userId
        // A missing state row leaves cursor null, which is the same value a server-requested reset
        // falls back to.
        val initialState = database.behaviorReconciliationStateDao().get(userId)
        var cursor = initialState?.cursor
        var applied = 0
        var resetAttempted = false
        var result: BehaviorReconciliationResult? = null
        // Every exit path sets result first, and the top of the next iteration returns it, so the
        // completed diagnostic is written once with the number of applied pages. For example,
        // three pages with the last one having hasMore false end in Completed(3). Exceptions
        // thrown by fetchForRestore, and cancellation, leave the loop without this record.
        while (true) {
            val finished = result
            if (finished != null) {
                diagnostics.record(
                    BehaviorMigrationDiagnostic(
                        operation = "completed",
                        result = diagnosticResult(finished),
                        pageCount = applied
                    )
                )
                return finished
            }
            when (val fetched = remote.fetchForRestore(session, cursor, PAGE_LIMIT)) {
                is BehaviorChangesFetchResult.Page -> {
                    val page = fetched.page
                    // runCatching also catches CancellationException, so it is rethrown below to
                    // keep coroutine cancellation working instead of turning it into a retry.
                    val outcome = runCatching { applyPage(session, page) }
                    val failure = outcome.exceptionOrNull()
                    if (failure is CancellationException) {
                        throw failure
                    }
                    // A failed page does not move the cursor and ends the run as retryable. The
                    // stored cursor is only written inside a successful commit, so the next run
                    // resumes at this same page.
                    if (outcome.isFailure) {
                        recordPage(page, "retry")
                        result = BehaviorReconciliationResult.RetryableFailure(
                            requireNotNull(outcome.exceptionOrNull())
                        )
                    } else {
                        applied++
                        recordPage(page, "applied")
                        // Only the in-memory cursor moves here; the persisted copy was already
                        // written by applyPage in the same commit as the page's facts.
                        cursor = page.nextCursor
                        if (!page.hasMore) {
                            result = BehaviorReconciliationResult.Completed(applied)
                        }
                    }
                }
                BehaviorChangesFetchResult.ResetRequired -> {
                    // Only one cursor reset is allowed per run; a repeated request is terminal.
                    if (!resetAttempted) {
                        diagnostics.record(BehaviorMigrationDiagnostic("cursor_reset", "server_requested"))
                        resetAttempted = true
                        // The next iteration refetches from a null cursor. Pages applied before
                        // the reset stay counted in applied.
                        cursor = null
                    } else {
                        result = BehaviorReconciliationResult.TerminalFailure(
                            IllegalStateException("服务器重复拒绝空游标")
                        )
                    }
                }
                is BehaviorChangesFetchResult.RetryableFailure -> {
                    // Fetch failures end the run without a page record, and the cursor stays at
                    // the last applied page.
                    diagnostics.record(BehaviorMigrationDiagnostic("fetch", "retry"))
                    result = BehaviorReconciliationResult.RetryableFailure(fetched.cause)
                }
                is BehaviorChangesFetchResult.TerminalFailure -> {
                    diagnostics.record(BehaviorMigrationDiagnostic("fetch", "terminal"))
                    result = BehaviorReconciliationResult.TerminalFailure(fetched.cause)
                }
            }
        }
    }

    /**
     * Lag is now minus the newest changedAt on the page, clamped at zero, and an empty page
     * reports 0. For example, now 10000 and newest 9400 give 600.
     */
    private fun recordPage(page: BehaviorChangesPage, result: String) {
        val newestChangeAt = page.changes.maxOfOrNull { it.changedAt }
        val lag = newestChangeAt?.let { maxOf(0L, clock.now() - it) } ?: 0L
        diagnostics.record(
            BehaviorMigrationDiagnostic(
                operation = "page_applied",
                result = result,
                changeCount = page.changes.size,
                cursorLagMillis = lag
            )
        )
        // Per-type counts are emitted only for applied pages. A page with three daily changes and
        // one completion change yields two fact_count records, with counts 3 and 1.
        if (result == "applied") {
            page.changes.groupingBy { it.factType }.eachCount().forEach { (kind, count) ->
                diagnostics.record(
                    BehaviorMigrationDiagnostic(
                        operation = "fact_count",
                        result = "applied",
                        factType = kind,
                        changeCount = count
                    )
                )
            }
        }
    }

    /**
     * All checks and activity resolution happen before factProjectionOwner.commit. A bad change
     * anywhere on the page therefore throws before any row for that page is written, and
     * reconcilePages turns the throw into a retryable failure.
     */
    private suspend fun applyPage(
        session: BehaviorRestoreSession,
        page: BehaviorChangesPage
    ) {
        val userId = session.userId
        // nextCursor becomes the stored cursor, so a blank value is refused before it can be
        // saved.
        if (page.nextCursor.isBlank()) {
            throw IllegalArgumentException("服务器 next_cursor 不能为空")
        }
        val changeTypes = setOf(
            DAILY_FACT,
            RELAPSE_FACT,
            COMPLETION_FACT
        )
        if (page.changes.any { it.factType !in changeTypes }) {
            throw IllegalArgumentException("服务器返回未知事实类型")
        }
        // Each change is routed by factType and must carry the matching payload. Daily and relapse
        // facts accept only upsert, while completions below also accept delete.
        val dailyChanges = page.changes.mapNotNull { change ->
            if (change.factType != DAILY_FACT) return@mapNotNull null
            val daily = change.dailyCheckin
            if (change.changeType != UPSERT_CHANGE || daily == null) {
                throw IllegalArgumentException("每日事实变化结构无效")
            }
            daily
        }
        val relapseChanges = page.changes.mapNotNull { change ->
            if (change.factType != RELAPSE_FACT) return@mapNotNull null
            val submission = change.relapseSubmission
            if (change.changeType != UPSERT_CHANGE || submission == null) {
                throw IllegalArgumentException("破戒事实变化结构无效")
            }
            submission
        }
        val completionChanges = page.changes.mapNotNull { change ->
            if (change.factType != COMPLETION_FACT) return@mapNotNull null
            val completion = change.completion
            if (change.changeType !in setOf(UPSERT_CHANGE, DELETE_CHANGE) || completion == null) {
                throw IllegalArgumentException("完成事实变化结构无效")
            }
            // deletedAt must be set exactly when the change is a delete. An upsert that carries
            // deletedAt, or a delete without it, is rejected.
            if ((completion.deletedAt != null) != (change.changeType == DELETE_CHANGE)) {
                throw IllegalArgumentException("完成事实删除状态不一致")
            }
            completion
        }
        // Resolved daily activities must cover exactly the selected ids as a set. An id the
        // catalog cannot resolve, or an extra one it returns, rejects the page.
        val activitiesByDate = dailyChanges.associateWith { change ->
            activityResolver.resolve(
                catalogVersion = change.activityCatalogVersion,
                modeId = change.activityMode,
                activityIds = change.selectedActivityIds
            ).also { activities ->
                if (activities.map { it.id }.toSet() != change.selectedActivityIds.toSet()) {
                    throw IllegalArgumentException("活动目录不能解析服务器活动")
                }
            }
        }
        // Relapse activities skip that id check, but both groups then share a name check. After
        // removing duplicate ids, two different ids with the same name abort the page, for example
        // ids a1 and a2 both named Walk.
        val relapseActivities = relapseChanges.associateWith { change ->
            activityResolver.resolve(
                catalogVersion = change.activityCatalogVersion,
                modeId = change.activityMode,
                activityIds = change.selectedActivityIds
            )
        }
        (relapseActivities.values + activitiesByDate.values).flatten()
            .distinctBy { it.id }
            .groupBy { it.name }
            .forEach { (_, activities) ->
                if (activities.map { it.id }.distinct().size > 1) {
                    throw IllegalArgumentException("活动目录包含重名稳定身份")
                }
            }
        // requireCurrent runs again inside the commit, so a session or dataset change between
        // validation and writing stops the page before its first write.
        factProjectionOwner.commit(userId, BehaviorFactMutationKind.RECONCILIATION) {
            requireCurrent(session)
            // One timestamp stamps the relapses and the cursor row, while applyDaily reads the
            // clock again for its own rows.
            val importedAt = clock.now()
            val relapseProjector = BehaviorRelapseProjector(database)
            // Relapses are applied in occurredAt order, with submissionId breaking ties, so the
            // projection does not depend on the order the server sent them in.
            relapseChanges
                .sortedWith(
                    compareBy<BehaviorRelapseSubmissionChange> { it.occurredAt }
                        .thenBy { it.submissionId }
                )
                .forEach { change ->
                    relapseProjector.apply(
                        userId = userId,
                        change = change,
                        activities = requireNotNull(relapseActivities[change]),
                        timestamp = importedAt
                    )
                }
            // Only natural activities reach the daily projection, even though all selected ids
            // were resolved and checked.
            dailyChanges.forEach { change ->
                applyDaily(
                    userId = userId,
                    change = change,
                    activities = requireNotNull(activitiesByDate[change]).filter {
                        it.type == NATURAL_ACTIVITY
                    }
                )
            }
            completionChanges.forEach { change ->
                applyCompletion(userId, change)
            }
            // The cursor is written last in the same commit, after every fact on the page.
            database.behaviorReconciliationStateDao().upsert(
                BehaviorReconciliationState(
                    userId = userId,
                    cursor = page.nextCursor,
                    updatedAt = importedAt
                )
            )
        }
    }

    /**
     * Throws if the preferences no longer match the session or if the local dataset epoch has
     * moved since capture. It is used as a guard at the start of every page commit.
     */
    internal suspend fun requireCurrent(session: BehaviorRestoreSession) {
        if (!session.isCurrent(userPreferences)) {
            throw IllegalStateException("恢复账号会话已变化")
        }
        if (customCheckins.datasetEpoch(session.userId).toLong() != session.datasetEpoch) {
            throw IllegalStateException("本机恢复数据集已变化")
        }
    }

    /**
     * The daily state row is always upserted from the server. The natural reflection and check-in
     * projection is rebuilt only when no newer local submission is waiting in the outbox.
     */
    private suspend fun applyDaily(
        userId: String,
        change: BehaviorDailyCheckinChange,
        activities: List<CapturedActivity>
    ) {
        val importedAt = clock.now()
        // Parsing first makes a malformed localDate throw before any row for this day is written.
        val date = LocalDate.parse(change.localDate)
        database.behaviorDailyStateDao().upsert(
            BehaviorDailyState(
                userId = userId,
                localDate = change.localDate,
                timezone = change.timezone,
                activityCatalogVersion = change.activityCatalogVersion,
                activityMode = change.activityMode,
                selectedActivityIdsJson = Gson().toJson(change.selectedActivityIds),
                firstCompletedAt = change.firstCompletedAt,
                lastSubmittedAt = change.lastSubmittedAt,
                lastServerReceivedAt = change.lastServerReceivedAt,
                updatedAt = importedAt
            )
        )
        val pendingVersion = database.behaviorOutboxDao().getLatestPendingDaily(
            userId,
            change.localDate
        )
        // A newer local submission is still pending upload; keep the local projection.
        if (pendingVersion != null && pendingVersion.clientCompletedAt > change.lastSubmittedAt) {
            return
        }
        // Configs are made sure to exist before reflections that point at these activity ids are
        // inserted.
        ensureActivityConfigs(userId, activities, importedAt)
        replaceNaturalProjection(userId, date, change, activities, importedAt)
    }

    /**
     * For each activity: its name must not belong to a different id, and an existing row with the
     * same id must be natural. Missing ids are inserted with a derived serverId. Rows that already
     * exist are left as they are, so a renamed activity keeps its old local name.
     */
    private suspend fun ensureActivityConfigs(
        userId: String,
        activities: List<CapturedActivity>,
        updatedAt: Long
    ) {
        val configDao = database.dopamineActivityConfigDao()
        activities.forEach { activity ->
            val identity = configDao.getById(userId, activity.id)
            val byName = configDao.getByName(userId, activity.name)
            if (byName != null && byName.id != activity.id) {
                throw IllegalArgumentException("活动名称与稳定身份冲突")
            }
            if (identity != null && identity.activityType != NATURAL_ACTIVITY) {
                throw IllegalArgumentException("活动稳定身份与本地类型冲突")
            }
            if (identity == null) {
                configDao.insert(
                    DopamineActivityConfig(
                        id = activity.id,
                        userId = userId,
                        activityName = activity.name,
                        activityType = NATURAL_ACTIVITY,
                        creater = "server_catalog",
                        serverId = stableId("behavior-activity", activity.id),
                        syncUpdatedAt = updatedAt
                    )
                )
            }
        }
    }

    /**
     * Checks identity, type, revision and time fields, then finds the local fact by completionType
     * and sourceId. It inserts when there is none, and otherwise updates only revision, deletedAt
     * and serverReceivedAt.
     */
    private suspend fun applyCompletion(
        userId: String,
        change: BehaviorCompletionChange
    ) {
        if (change.factId.isBlank() || change.sourceId.isBlank()) {
            throw IllegalArgumentException("完成事实身份为空")
        }
        // Revision must be positive and completedAt greater than zero. deletedAt may equal
        // completedAt but may not come before it.
        if (change.completionType !in COMPLETION_TYPES || change.revision <= 0L) {
            throw IllegalArgumentException("完成事实类型或修订无效")
        }
        if (
            change.completedAt <= 0L ||
            change.deletedAt?.let { it < change.completedAt } == true
        ) {
            throw IllegalArgumentException("完成事实时间无效")
        }
        // The parsed value is discarded; this call only rejects a badly formatted date.
        LocalDate.parse(change.localDate)
        val dao = database.behaviorCompletionFactDao()
        val existing = dao.getBySource(userId, change.completionType, change.sourceId)
        if (existing == null) {
            dao.insert(
                BehaviorCompletionFactEntity(
                    factId = change.factId,
                    userId = userId,
                    completionType = change.completionType,
                    sourceId = change.sourceId,
                    localDate = change.localDate,
                    timezone = change.timezone,
                    completedAt = change.completedAt,
                    revision = change.revision,
                    sourceRevisionAt = change.completedAt,
                    deletedAt = change.deletedAt,
                    serverReceivedAt = change.serverReceivedAt
                )
            )
            return
        }
        // factId, localDate, timezone and completedAt are fixed once stored. Any difference is
        // treated as a conflict and thrown, never merged.
        if (
            existing.factId != change.factId ||
            existing.localDate != change.localDate ||
            existing.timezone != change.timezone ||
            existing.completedAt != change.completedAt
        ) {
            throw IllegalArgumentException("完成事实冻结身份冲突")
        }
        // Older revisions are ignored, while an equal revision is rewritten. With a stored
        // revision of 5, an incoming 4 is skipped, and an incoming 5 rewrites deletedAt and
        // serverReceivedAt.
        if (existing.revision > change.revision) return
        dao.update(
            existing.copy(
                revision = change.revision,
                deletedAt = change.deletedAt,
                serverReceivedAt = change.serverReceivedAt
            )
        )
    }

    /**
     * Every natural reflection for the date is deleted together with its queued upload, and then
     * one reflection is inserted per activity, so an empty list leaves the day with none. The
     * check-in day row is then rewritten in place or created.
     */
    private suspend fun replaceNaturalProjection(
        userId: String,
        date: LocalDate,
        change: BehaviorDailyCheckinChange,
        activities: List<CapturedActivity>,
        updatedAt: Long
    ) {
        // Queued uploads are removed by the reflection's serverId so that deleted local rows are
        // not sent later.
        database.dopamineReflectionDao().getNaturalByDate(userId, date).forEach { reflection ->
            database.syncUploadQueueDao().deleteByIdentity(
                userId,
                "dopamine_reflections",
                reflection.serverId
            )
            database.dopamineReflectionDao().delete(reflection)
        }
        activities.forEach { activity ->
            database.dopamineReflectionDao().insert(
                DopamineReflection(
                    userId = userId,
                    activityId = activity.id,
                    activityDate = date,
                    occurredAt = change.lastSubmittedAt,
                    createdAt = change.firstCompletedAt,
                    isBackfilled = date.isBefore(LocalDate.now()),
                    serverId = stableId(
                        "behavior-daily-reflection",
                        "$userId:${change.localDate}:${activity.id}"
                    ),
                    updatedAt = updatedAt
                )
            )
        }
        // The day's pending upload is dropped because the row is about to be overwritten with
        // server data.
        val existing = database.dopamineCheckinDayDao().getByDateIncludingDeleted(userId, date)
        if (existing != null) {
            database.syncUploadQueueDao().deleteByIdentity(
                userId,
                "dopamine_checkin_days",
                existing.serverId
            )
        }
        // The existing row id and serverId are reused so the same day is rewritten in place (the
        // DAO's insert aborts on a taken id), and deletedAt is cleared, which revives a soft-deleted day.
        val day =
            DopamineCheckinDay(
                id = existing?.id ?: 0L,
                userId = userId,
                checkinDate = date,
                completedAt = change.firstCompletedAt,
                isBackfilled = date.isBefore(LocalDate.now()),
                serverId = existing?.serverId ?: stableId(
                    "behavior-daily-day",
                    "$userId:${change.localDate}"
                ),
                syncUpdatedAt = updatedAt,
                deletedAt = null
            )
        if (existing != null) database.dopamineCheckinDayDao().update(day) else database.dopamineCheckinDayDao().insert(day)
    }

    /**
     * Builds a name-based UUID from "namespace:name" in UTF-8. The same inputs always give the
     * same id, so a repeated import of a day or activity gets the same serverId.
     */
    private fun stableId(namespace: String, name: String): String {
        val bytes = "$namespace:$name".toByteArray(StandardCharsets.UTF_8)
        return UUID.nameUUIDFromBytes(bytes).toString()
    }

    private companion object {
        /**
         * Maximum number of changes requested in each fetch.
         */
        const val PAGE_LIMIT = 100
        const val DAILY_FACT = "daily_checkin"
        const val RELAPSE_FACT = "relapse_submission"
        const val COMPLETION_FACT = "completion"
        const val UPSERT_CHANGE = "upsert"
        const val DELETE_CHANGE = "delete"
        const val NATURAL_ACTIVITY = "natural"
        /**
         * Completion types that applyCompletion accepts; any other type rejects the whole page.
         */
        val COMPLETION_TYPES = setOf(
            "daily_checkin",
            "natural_activity",
            "reflection_diary"
        )
    }
}
