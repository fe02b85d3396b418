/*
 * Records relapse and daily check-in captures in the local Room database and queues them for
 * upload. A relapse begins as a draft whose context is stored as JSON, written under a per-user
 * write permit inside a Room transaction. Completing that draft with a questionnaire rebuilds the
 * full submission payload, then writes projections, relapse state, the stored completion and an
 * outbox row in one fact-projection commit that ends by deleting the draft. Daily check-ins and
 * relapse corrections, deletions and state reads are handed to two helper writers built from the
 * same dependencies. Sync-state queries collapse outbox rows for a date or mutation group into one
 * display state.
 */
package com.tortelix.bridavik.repository.behavior

import androidx.room.withTransaction
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.BehaviorOutbox
import com.tortelix.bridavik.database.entities.BehaviorRelapseQuestionnaireCompletion
import com.tortelix.bridavik.database.entities.BehaviorRelapseState
import com.tortelix.bridavik.database.entities.DopamineActivityConfig
import com.tortelix.bridavik.database.entities.DopamineReflection
import com.tortelix.bridavik.domain.behavior.StoredQuestionnaireCompletion
import com.tortelix.bridavik.network.api.CheckinSubmissionRequest
import com.tortelix.bridavik.network.api.RelapseSubmissionRequest
import com.tortelix.bridavik.sync.repository.SyncRepository
import com.google.gson.GsonBuilder
import java.time.LocalDate
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * Serves both the capture side and the sync-status side from one singleton, so the writers it
 * builds share the same database, scheduler and flag. The default completion recorder uses the
 * same database and clock as everything else.
 */
@Singleton
class RoomDailyBehaviorCapture @Inject constructor(
    internal val database: BridavikDatabase,
    private val syncRepository: SyncRepository,
    private val scheduler: BehaviorUploadScheduler,
    private val uploadFeatureFlag: BehaviorUploadFeatureFlag,
    internal val requestIdProvider: BehaviorRequestIdProvider,
    internal val submissionIdProvider: BehaviorSubmissionIdProvider,
    internal val clock: BehaviorClock,
    private val diagnostics: BehaviorMigrationDiagnostics = NoOpBehaviorMigrationDiagnostics,
    private val factProjectionOwner: BehaviorFactProjectionOwner,
    private val episodeSourceChanges: BehaviorEpisodeSourceChanges,
    private val completionRecorder: BehaviorCompletionRecorder = BehaviorCompletionRecorder(
        database,
        clock,
    ),
) : BehaviorCapture,
    BehaviorCaptureSyncGateway {
    /**
     * Nulls are serialized, so optional fields always appear as keys. That keeps payload JSON
     * built at different times comparable string for string in the duplicate-request check inside
     * the commit.
     */
    private val gson = GsonBuilder().serializeNulls().create()
    /**
     * Also called from inside the relapse commit for daily_checkin submissions. Those calls
     * replace the natural-activity projection and upsert the completed day, so both paths write
     * the same rows.
     */
    private val dailyCheckinWriter = DailyCheckinCaptureWriter(
        database = database,
        syncRepository = syncRepository,
        scheduler = scheduler,
        uploadFeatureFlag = uploadFeatureFlag,
        requestIdProvider = requestIdProvider,
        clock = clock,
        diagnostics = diagnostics,
        factProjectionOwner = factProjectionOwner,
        completionRecorder = completionRecorder,
    )
    /**
     * Handles relapse corrections, deletions and state lookups.
     */
    private val relapseFactEditor = RelapseFactEditor(
        database = database,
        syncRepository = syncRepository,
        scheduler = scheduler,
        uploadFeatureFlag = uploadFeatureFlag,
        requestIdProvider = requestIdProvider,
        submissionIdProvider = submissionIdProvider,
        clock = clock,
        diagnostics = diagnostics,
        factProjectionOwner = factProjectionOwner,
        episodeSourceChanges = episodeSourceChanges,
    )

    override suspend fun beginRelapseCapture(
        command: RelapseCaptureStartCommand,
    ): RelapseCaptureDraftReceipt {
        // Validation runs before the device id is read or anything is written.
        validateBehaviorCapture(command)
        // Lowercasing with Locale.ROOT keeps the stored device id the same whatever the device
        // language is.
        val deviceId = syncRepository.getDeviceId().lowercase(Locale.ROOT)
        val localDateIso = command.localDate.toString()
        // Everything needed to build the upload later is frozen here. Activities are sorted by id,
        // so picking ids "b" then "a" stores [a, b], and the same selection always yields the same
        // JSON.
        val contextJson =
            gson.toJson(
                RelapseDraftContext(
                    submissionKind = command.submissionKind,
                    localDate = localDateIso,
                    timezone = command.timezone,
                    clientCompletedAt = command.clientCompletedAt,
                    occurredAt = command.occurredAt,
                    occurredAtPrecision = command.occurredAtPrecision,
                    activityCatalogVersion = command.activityCatalogVersion,
                    activityMode = command.activityMode,
                    selectedActivities = command.selectedActivities.sortedBy { it.id },
                    sourceDeviceId = deviceId,
                ),
            )
        // The permit for this user wraps the transaction, and the draft insert happens inside
        // both.
        return syncRepository.withWritePermit(command.userId) {
            database.withTransaction {
                RelapseCaptureDraftInvocation(this@RoomDailyBehaviorCapture, command, contextJson).invoke()
            }
        }
    }

    /**
     * Handled entirely by the check-in writer.
     */
    override suspend fun captureDailyCheckin(
        command: DailyCheckinCaptureCommand,
    ): BehaviorCaptureReceipt = dailyCheckinWriter.capture(command)

    /**
     * Same path as the card-edit variant, with no extra local writes.
     */
    override suspend fun completePendingRelapse(
        userId: String,
        submissionId: String,
        completion: StoredQuestionnaireCompletion,
    ): RelapseCompletionResult = completePendingRelapseInternal(userId, submissionId, completion, cardEdit = null)

    override suspend fun completePendingRelapseWithCardEdit(
        userId: String,
        submissionId: String,
        completion: StoredQuestionnaireCompletion,
        afterLocalWrites: (suspend () -> Unit)?,
    ): RelapseCompletionResult = completePendingRelapseInternal(userId, submissionId, completion, afterLocalWrites)

    /**
     * Returns Completed only when this call wrote the outbox row. A missing draft, or a draft
     * taken by another writer before the commit, is answered from the stored relapse state
     * instead. The payload is built before the commit so it can be compared with any outbox row
     * already holding the same request id.
     */
    private suspend fun completePendingRelapseInternal(
        userId: String,
        submissionId: String,
        completion: StoredQuestionnaireCompletion,
        cardEdit: (suspend () -> Unit)?,
    ): RelapseCompletionResult {
        // No draft means the submission was already completed or never started, and
        // completedRelapseResult tells these apart.
        val draft =
            database.behaviorRelapseDraftDao().get(userId, submissionId)
                ?: return completedRelapseResult(userId, submissionId, completion)
        // A repeat call after completion never reaches this validation. It is judged only by
        // comparing answers.
        validateBehaviorCapture(completion)
        // The payload uses the values captured at start, not current ones, and keeps their id
        // order.
        val context = gson.fromJson(draft.payloadContextJson, RelapseDraftContext::class.java)
        val selectedActivityIds = context.selectedActivities.map { it.id }
        val payloadJson =
            gson.toJson(
                CheckinSubmissionRequest(
                    requestId = draft.requestId,
                    submissionKind = context.submissionKind,
                    localDate = context.localDate,
                    timezone = context.timezone,
                    clientCompletedAt = context.clientCompletedAt,
                    submissionSchemaVersion = 2,
                    sourceDeviceId = context.sourceDeviceId,
                    activityCatalogVersion = context.activityCatalogVersion,
                    activityMode = context.activityMode,
                    selectedActivityIds = selectedActivityIds,
                    relapseSubmission =
                        RelapseSubmissionRequest(
                            submissionId = draft.submissionId,
                            occurredAt = context.occurredAt,
                            occurredAtPrecision = context.occurredAtPrecision,
                            questionnaireId = completion.questionnaire.id,
                            questionnaireVersion = completion.questionnaire.version,
                            answers =
                                completion.completion.answers.associate {
                                    // Answers are keyed by question id. If one question id appears
                                    // twice, the later entry wins.
                                    it.questionId to it.selectedOptionIds.toList()
                                },
                        ),
                ),
            )
        // One timestamp is shared by every row written below, so createdAt, updatedAt and
        // nextAttemptAt match.
        val now = clock.now()
        // The block returns false when it wrote nothing because the draft changed, and true when
        // the draft was consumed here.
        val committedNow =
            factProjectionOwner.commit(
                userId = userId,
                mutationKind = BehaviorFactMutationKind.RELAPSE_CAPTURE,
            ) {
                // The draft was consumed or replaced by another writer in the meantime.
                if (database.behaviorRelapseDraftDao().get(userId, submissionId) != draft) {
                    return@commit false
                }
                // An outbox row already holding this request id means the submission was written
                // before. An identical payload just drops the leftover draft, and a different
                // payload fails the require with an exception.
                val existing = database.behaviorOutboxDao().get(draft.requestId)
                if (existing != null) {
                    require(existing.payloadJson == payloadJson) { "相同 request_id 的载荷发生冲突" }
                    database.behaviorRelapseDraftDao().delete(draft.requestId)
                    return@commit true
                }
                // Activity configs must exist before the card edit and the projections that refer
                // to them.
                ensureLocalActivityConfigs(userId, context.selectedActivities, now)
                // The card-edit callback runs inside the same commit block, after configs exist
                // and before any projection is written.
                cardEdit?.invoke()
                val localDate = LocalDate.parse(context.localDate)
                // For daily_checkin only the natural activities replace the natural projection.
                // Relapse-type activities are appended separately below.
                if (context.submissionKind == "daily_checkin") {
                    val natural = context.selectedActivities.filter { it.type == "natural" }
                    dailyCheckinWriter.replaceNaturalProjection(
                        DailyCheckinCaptureCommand(
                            userId = userId,
                            localDate = localDate,
                            timezone = context.timezone,
                            clientCompletedAt = context.clientCompletedAt,
                            activityCatalogVersion = context.activityCatalogVersion,
                            activityMode = context.activityMode,
                            selectedActivityIds = natural.map { it.id }.toSet(),
                            activityNamesById = context.selectedActivities.associate { it.id to it.name },
                        ),
                        selectedIds = natural.map { it.id },
                        now = now,
                        requestId = draft.requestId,
                    )
                }
                // Skipped when reflections for this submission already exist.
                appendRelapseProjection(userId, draft.submissionId, context, now)
                database.behaviorRelapseStateDao().insert(
                    BehaviorRelapseState(
                        submissionId = draft.submissionId,
                        userId = userId,
                        requestId = draft.requestId,
                        submissionKind = context.submissionKind,
                        localDate = context.localDate,
                        timezone = context.timezone,
                        clientCompletedAt = context.clientCompletedAt,
                        occurredAt = context.occurredAt,
                        occurredAtPrecision = context.occurredAtPrecision,
                        activityCatalogVersion = context.activityCatalogVersion,
                        activityMode = context.activityMode,
                        selectedActivitiesJson = gson.toJson(context.selectedActivities),
                        sourceDeviceId = context.sourceDeviceId,
                        createdAt = now,
                        updatedAt = now,
                    ),
                )
                // The completion is kept as JSON so a later repeated completion can be compared
                // against it.
                database.behaviorRelapseQuestionnaireCompletionDao().insert(
                    BehaviorRelapseQuestionnaireCompletion(
                        submissionId = draft.submissionId,
                        userId = userId,
                        payloadJson = gson.toJson(completion),
                        createdAt = now,
                    ),
                )
                // The completed day uses every selected id, not just the natural ones passed to
                // the projection above.
                if (context.submissionKind == "daily_checkin") {
                    val (completedDay, changedCompletedState) =
                        dailyCheckinWriter.upsertCompletedDay(
                            DailyCheckinCaptureCommand(
                                userId = userId,
                                localDate = localDate,
                                timezone = context.timezone,
                                clientCompletedAt = context.clientCompletedAt,
                                activityCatalogVersion = context.activityCatalogVersion,
                                activityMode = context.activityMode,
                                selectedActivityIds = selectedActivityIds.toSet(),
                                activityNamesById =
                                    context.selectedActivities.associate { it.id to it.name },
                            ),
                            now,
                        )
                    // A completion is recorded only when the day's completed state actually
                    // changed. It is grouped under the draft's request id.
                    if (changedCompletedState) {
                        completionRecorder.record(
                            BehaviorCompletionMutation(
                                userId = userId,
                                completionType = "daily_checkin",
                                sourceId = completedDay.serverId,
                                localDate = context.localDate,
                                timezone = context.timezone,
                                completedAt = completedDay.completedAt,
                                sourceRevisionAt = now,
                                mutationGroupId = draft.requestId,
                            ),
                        )
                    }
                }
                // nextAttemptAt equals now, so the row is due for upload at once.
                // relapseSubmissionId links it back to the relapse state.
                database.behaviorOutboxDao().insert(
                    BehaviorOutbox(
                        requestId = draft.requestId,
                        userId = userId,
                        submissionKind = context.submissionKind,
                        localDate = context.localDate,
                        timezone = context.timezone,
                        payloadJson = payloadJson,
                        activityCatalogVersion = context.activityCatalogVersion,
                        activityMode = context.activityMode,
                        selectedActivityIdsJson = gson.toJson(selectedActivityIds),
                        clientCompletedAt = context.clientCompletedAt,
                        sourceDeviceId = context.sourceDeviceId,
                        createdAt = now,
                        nextAttemptAt = now,
                        updatedAt = now,
                        relapseSubmissionId = draft.submissionId,
                    ),
                )
                // The draft is deleted last, so a later call finds no draft and goes down the
                // already-completed path.
                database.behaviorRelapseDraftDao().delete(draft.requestId)
                true
            }
        // Another writer consumed or replaced the draft, so the result comes from what is stored.
        if (!committedNow) {
            return completedRelapseResult(userId, submissionId, completion)
        }
        // Notification, push and scheduling happen only after a successful commit, never for a
        // skipped one.
        episodeSourceChanges.sourceChanged(
            BehaviorEpisodeSourceChange.RelapseChanged(
                BehaviorEpisodeUser(userId),
                submissionId,
                now,
            ),
        )
        syncRepository.requestImmediatePush(userId)
        // An immediate push is requested every time, but the background upload is scheduled only
        // when the flag is on.
        if (uploadFeatureFlag.isEnabled()) {
            scheduler.schedule(userId)
        }
        database.recordBehaviorSavedLocally(diagnostics, userId, draft.requestId, context.submissionKind, now)
        return RelapseCompletionResult.Completed(
            receipt =
                BehaviorCaptureReceipt(
                    requestId = draft.requestId,
                    syncState = BehaviorSyncDisplayState.SAVED_LOCALLY,
                ),
        )
    }

    /**
     * Returns DraftMissing when no relapse state exists, and AlreadyCompleted when the stored
     * answers match the given completion. Anything else gives CompletionConflict, including stored
     * JSON that fails to parse, because runCatching turns that into null.
     */
    private suspend fun completedRelapseResult(
        userId: String,
        submissionId: String,
        completion: StoredQuestionnaireCompletion,
    ): RelapseCompletionResult {
        val state =
            database.behaviorRelapseStateDao().get(userId, submissionId)
                ?: return RelapseCompletionResult.DraftMissing
        val stored =
            database.behaviorRelapseQuestionnaireCompletionDao().get(userId, submissionId)
                ?.payloadJson
                ?.let { runCatching { gson.fromJson(it, StoredQuestionnaireCompletion::class.java) }.getOrNull() }
        return if (stored?.hasSameQuestionnaireFactsAs(completion) == true) {
            RelapseCompletionResult.AlreadyCompleted
        } else {
            RelapseCompletionResult.CompletionConflict
        }
    }

    /**
     * Creates a local config for each activity not yet known, mapping type "relapse" to
     * "artificial", so a relapse activity is stored locally as artificial. A known id whose stored
     * type differs fails the require. A matching config is left as it is, and its name is not
     * updated.
     */
    private suspend fun ensureLocalActivityConfigs(
        userId: String,
        activities: List<CapturedActivity>,
        now: Long,
    ) {
        val dao = database.dopamineActivityConfigDao()
        activities.forEach { activity ->
            val localType = if (activity.type == "relapse") "artificial" else activity.type
            val existing = dao.getById(userId, activity.id)
            require(existing == null || existing.activityType == localType) { "活动稳定身份与本地类型冲突" }
            if (existing == null) {
                dao.insert(
                    DopamineActivityConfig(
                        id = activity.id,
                        userId = userId,
                        activityName = activity.name,
                        activityType = localType,
                        creater = "server_catalog",
                        syncUpdatedAt = now,
                    ),
                )
            }
        }
    }

    /**
     * Writes one reflection per relapse-type activity and queues each for sync under its serverId.
     * If any reflection already carries this submission id, nothing is added, so a repeated commit
     * does not duplicate them.
     */
    private suspend fun appendRelapseProjection(
        userId: String,
        submissionId: String,
        context: RelapseDraftContext,
        now: Long,
    ) {
        if (database.dopamineReflectionDao().getByBehaviorSubmissionId(userId, submissionId).isNotEmpty()) return
        context.selectedActivities.filter { it.type == "relapse" }.forEach { activity ->
            val projection =
                DopamineReflection(
                    userId = userId,
                    activityId = activity.id,
                    activityDate = LocalDate.parse(context.localDate),
                    occurredAt = context.occurredAt,
                    createdAt = now,
                    updatedAt = now,
                    behaviorSubmissionId = submissionId,
                )
            database.dopamineReflectionDao().insert(projection)
            syncRepository.enqueue(userId, "dopamine_reflections", projection.serverId)
        }
    }

    /**
     * Corrections, deletions and state reads all go to the relapse fact editor.
     */
    override suspend fun correctRelapse(command: RelapseCorrectionCommand) = relapseFactEditor.correct(command)

    override suspend fun correctRelapseWithCardEdit(
        command: RelapseCorrectionCommand,
        afterLocalWrites: (suspend () -> Unit)?,
    ) = relapseFactEditor.correct(command, afterLocalWrites)

    override suspend fun deleteRelapse(
        userId: String,
        submissionId: String,
    ) = relapseFactEditor.delete(userId, submissionId)

    override suspend fun getRelapseState(
        userId: String,
        submissionId: String,
    ) = relapseFactEditor.getState(userId, submissionId)

    /**
     * All outbox rows for the date, across every submission kind, are folded into one state.
     */
    override suspend fun getLatestSyncState(
        userId: String,
        localDate: LocalDate,
    ): BehaviorSyncDisplayState? {
        val rows = database.behaviorOutboxDao().getAllForDate(userId, localDate.toString())
        return rows.toAggregateDisplayState()
    }

    /**
     * mapNotNull drops empty groups, so observers get no emission until a row exists, rather than
     * a null.
     */
    override fun observeSyncState(requestId: String): Flow<BehaviorSyncDisplayState?> =
        database.behaviorOutboxDao().observeMutationGroup(requestId).mapNotNull { group ->
            group.takeIf { it.isNotEmpty() }?.toAggregateDisplayState()
        }

    /**
     * Same empty-list filtering as observeSyncState, applied to every row for the date.
     */
    override fun observeLatestSyncState(
        userId: String,
        localDate: LocalDate,
    ): Flow<BehaviorSyncDisplayState> =
        database.behaviorOutboxDao()
            .observeAllForDate(userId, localDate.toString())
            .mapNotNull { rows -> rows.takeIf { it.isNotEmpty() }?.toAggregateDisplayState() }

    /**
     * The DAO counts are narrowed to Int for the summary.
     */
    override suspend fun getSyncSummary(userId: String): BehaviorCaptureSyncSummary {
        val dao = database.behaviorOutboxDao()
        return BehaviorCaptureSyncSummary(
            pendingUploadCount = dao.countPendingUploadByUser(userId).toInt(),
            needsActionCount = dao.countNeedsActionByUser(userId).toInt(),
        )
    }

    /**
     * A blank user id fails the require.
     */
    override suspend fun getLegacyPendingRelapseSubmissionId(userId: String): String? {
        require(userId.isNotBlank())
        return database.behaviorRelapseDraftDao().getLegacyRouteRecoverable(userId)?.submissionId
    }

    /**
     * Does nothing while the upload flag is off.
     */
    override fun triggerPendingUpload(userId: String) {
        if (uploadFeatureFlag.isEnabled()) {
            scheduler.schedule(userId)
        }
    }
}
