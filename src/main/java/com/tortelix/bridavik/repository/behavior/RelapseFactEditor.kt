/*
 * Records corrections and deletions of relapse facts on the device, then queues them for upload.
 * Both correct and delete do their writes inside factProjectionOwner.commit for one user and one
 * mutation kind. Each one checks the relapse state chain, swaps the linked dopamine reflections,
 * updates the state row and inserts an outbox row whose payload is the JSON to upload. After the
 * commit returns, each notifies episode source changes, asks for a push and records a
 * saved-locally diagnostic. Retried commands return the receipt of work already stored instead of
 * writing again, and getState derives a status from the state row and its deletion outbox row.
 */
package com.tortelix.bridavik.repository.behavior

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

class RelapseFactEditor(
    private val database: BridavikDatabase,
    private val syncRepository: SyncRepository,
    private val scheduler: BehaviorUploadScheduler,
    private val uploadFeatureFlag: BehaviorUploadFeatureFlag,
    private val requestIdProvider: BehaviorRequestIdProvider,
    private val submissionIdProvider: BehaviorSubmissionIdProvider,
    private val clock: BehaviorClock,
    private val diagnostics: BehaviorMigrationDiagnostics = NoOpBehaviorMigrationDiagnostics,
    private val factProjectionOwner: BehaviorFactProjectionOwner,
    private val episodeSourceChanges: BehaviorEpisodeSourceChanges
) {

    /**
     * Nulls are written out, so the JSON text always has the same fields. resumeCorrection
     * compares payloads as exact strings, and both sides come from this one instance.
     */
    private val gson = GsonBuilder().serializeNulls().create()

    /**
     * A single `now` is taken before the commit and used for every timestamp, for the episode
     * change and for the diagnostic, so all rows written by one call share the same time.
     */
    suspend fun correct(
        command: RelapseCorrectionCommand,
        cardEdit: (suspend () -> Unit)? = null
    ): BehaviorCaptureReceipt {
        // Bad input fails with IllegalArgumentException before any commit starts, so nothing is
        // written.
        validate(command)
        val now = clock.now()
        val receipt = factProjectionOwner.commit(
            userId = command.userId,
            mutationKind = BehaviorFactMutationKind.RELAPSE_CORRECTION
        ) {
            val stateDao = database.behaviorRelapseStateDao()
            val old = stateDao.get(command.userId, command.supersedesSubmissionId)
                ?: throw RelapseChainConflictException("找不到待更正的破戒事实")
            // A stored successor means this command is treated as a retry. resumeCorrection checks
            // that it matches and returns its receipt, and no new rows are written.
            val existingSuccessor = stateDao.getSuccessor(command.userId, old.submissionId)
            if (existingSuccessor != null) {
                resumeCorrection(old, existingSuccessor, command)
            } else {
                // With no successor row, old must still be the head of its chain. A set superseded
                // link without a successor is a conflict.
                if (old.supersededBySubmissionId != null) {
                    throw RelapseChainConflictException("待更正事实不是当前链头")
                }
                // Both ids are lowercased before the check, so two values that differ only in case
                // also fail it.
                val requestId = requestIdProvider.create().lowercase()
                val submissionId = submissionIdProvider.create().lowercase()
                require(requestId != submissionId) {
                    "request_id 与 submission_id 必须独立"
                }
                // Sorting by id gives stable JSON: selecting ids b then a stores [a, b], the same
                // as selecting a then b. buildCorrectionRequest sorts the same way, which keeps
                // retried payloads equal.
                val sorted = command.selectedActivities.sortedBy { it.id }
                val activitiesJson = gson.toJson(sorted)
                // Copying old carries over the local date, occurrence time, timezone, device and
                // catalog fields. Only identity, chain links, status and timestamps change, and
                // supersedes points back to old.
                val next = old.copy(
                    submissionId = submissionId,
                    requestId = requestId,
                    clientCompletedAt = now,
                    selectedActivitiesJson = activitiesJson,
                    supersedesSubmissionId = old.submissionId,
                    serverStatus = "active",
                    deletionRequestId = null,
                    supersededBySubmissionId = null,
                    questionnaireDetailsAvailable = true,
                    createdAt = now,
                    updatedAt = now
                )
                val request = buildCorrectionRequest(old, next, command)
                // toOutbox copies the state's full activity JSON. This replaces it with the sorted
                // id list only.
                val outbox = toOutbox(next, requestId, submissionId, gson.toJson(request), now)
                    .copy(selectedActivityIdsJson = gson.toJson(sorted.map { it.id }))
                // Configs are made sure of first, then the old reflections are tombstoned and the
                // new ones appended, all before the chain is moved.
                ensureLocalActivityConfigs(command.userId, sorted, now)
                tombstoneProjection(command.userId, old.submissionId, now)
                appendProjection(command.userId, next, sorted, now)
                val marked = stateDao.markSuperseded(
                    command.userId,
                    old.submissionId,
                    submissionId,
                    now
                )
                // Any count other than one means the row changed or was already superseded. The
                // exception leaves commit, so no receipt is returned and no episode change or
                // upload follows.
                if (marked != 1) throw RelapseChainConflictException("更正链已经发生变化")
                stateDao.insert(next)
                database.behaviorRelapseQuestionnaireCompletionDao().insert(
                    BehaviorRelapseQuestionnaireCompletion(
                        submissionId = submissionId,
                        userId = command.userId,
                        payloadJson = gson.toJson(command.completion),
                        createdAt = now
                    )
                )
                database.behaviorOutboxDao().insert(outbox)
                // The optional card edit runs last inside the commit block, after every row for
                // the correction is written.
                cardEdit?.invoke()
                BehaviorCaptureReceipt(requestId, BehaviorSyncDisplayState.SAVED_LOCALLY)
            }
        }
        // The change is keyed by the superseded submission id, not the new one. This and the steps
        // below also run on the retry path, because they sit outside the commit block.
        episodeSourceChanges.sourceChanged(
            BehaviorEpisodeSourceChange.RelapseChanged(
                BehaviorEpisodeUser(command.userId),
                command.supersedesSubmissionId,
                now
            )
        )
        scheduleUpload(command.userId)
        database.recordBehaviorSavedLocally(
            diagnostics = diagnostics,
            userId = command.userId,
            correlationValue = receipt.requestId,
            factType = "relapse_submission",
            nowMillis = now
        )
        return receipt
    }

    /**
     * Repeating a delete does not queue a second request. If the row already has a deletion
     * request id, the existing outbox row's status becomes the receipt's display state.
     */
    suspend fun delete(userId: String, submissionId: String): BehaviorCaptureReceipt {
        require(userId.isNotBlank())
        require(submissionId.isNotBlank())
        val now = clock.now()
        val receipt = factProjectionOwner.commit(
            userId = userId,
            mutationKind = BehaviorFactMutationKind.RELAPSE_DELETE
        ) {
            val stateDao = database.behaviorRelapseStateDao()
            val current = stateDao.get(userId, submissionId)
                ?: throw RelapseChainConflictException("找不到待删除的破戒事实")
            val existingDeletion = current.deletionRequestId
            if (existingDeletion == null) {
                val requestId = requestIdProvider.create().lowercase()
                // The delete outbox row reuses the current state's context fields. Its payload
                // carries only the submission id, and its operation is marked as delete_relapse.
                val outbox = toOutbox(
                    current,
                    requestId,
                    submissionId,
                    gson.toJson(RelapseDeletionPayload(submissionId)),
                    now
                ).copy(operation = "delete_relapse")
                tombstoneProjection(userId, submissionId, now)
                // Exactly one row must be marked, otherwise the deletion state changed in between
                // and the call fails with a conflict.
                val marked = stateDao.markPendingDeletion(
                    userId,
                    submissionId,
                    requestId,
                    now
                )
                if (marked != 1) throw RelapseChainConflictException("删除状态已经发生变化")
                database.behaviorOutboxDao().insert(outbox)
                BehaviorCaptureReceipt(requestId, BehaviorSyncDisplayState.SAVED_LOCALLY)
            } else {
                // A deletion id without its outbox row fails here with IllegalArgumentException.
                val outbox = requireNotNull(database.behaviorOutboxDao().get(existingDeletion))
                BehaviorCaptureReceipt(existingDeletion, outbox.toDisplayState())
            }
        }
        episodeSourceChanges.sourceChanged(
            BehaviorEpisodeSourceChange.RelapseChanged(
                BehaviorEpisodeUser(userId),
                submissionId,
                now
            )
        )
        scheduleUpload(userId)
        database.recordBehaviorSavedLocally(
            diagnostics = diagnostics,
            userId = userId,
            correlationValue = receipt.requestId,
            factType = "relapse_submission",
            nowMillis = now
        )
        return receipt
    }

    /**
     * A deletion outbox status takes precedence over the server status. For example, an "active"
     * state whose deletion outbox is "conflict" reports NEEDS_ACTION, and any other non-accepted
     * outbox status reports PENDING_DELETE. Returns null when no state row exists.
     */
    suspend fun getState(userId: String, submissionId: String): RelapseLocalState? {
        val state = database.behaviorRelapseStateDao().get(userId, submissionId) ?: return null
        val outbox = state.deletionRequestId
            ?.let { database.behaviorOutboxDao().get(it) }
        val status = when {
            outbox?.status == "accepted" -> RelapseFactStatus.DELETED
            outbox?.status in TERMINAL_STATUSES -> RelapseFactStatus.NEEDS_ACTION
            outbox != null -> RelapseFactStatus.PENDING_DELETE
            state.serverStatus == "deleted" -> RelapseFactStatus.DELETED
            state.serverStatus == "superseded" -> RelapseFactStatus.SUPERSEDED
            else -> RelapseFactStatus.ACTIVE
        }
        return RelapseLocalState(
            submissionId = state.submissionId,
            status = status,
            questionnaireDetailsAvailable = state.questionnaireDetailsAvailable
        )
    }

    /**
     * Writes one reflection per selected activity, dated by parsing the state's local date as an
     * ISO date. Each reflection is linked by behaviorSubmissionId so tombstoneProjection can find
     * it later, and each is queued for sync by its server id.
     */
    private suspend fun appendProjection(
        userId: String,
        state: BehaviorRelapseState,
        activities: List<CapturedActivity>,
        now: Long
    ) {
        val reflectionDao = database.dopamineReflectionDao()
        activities.forEach { activity ->
            val reflection = DopamineReflection(
                userId = userId,
                activityId = activity.id,
                activityDate = LocalDate.parse(state.localDate),
                occurredAt = state.occurredAt,
                createdAt = now,
                updatedAt = now,
                behaviorSubmissionId = state.submissionId
            )
            reflectionDao.insert(reflection)
            syncRepository.enqueue(userId, "dopamine_reflections", reflection.serverId)
        }
    }

    /**
     * Soft-deletes and queues for sync every reflection linked to the submission. If none are
     * linked, nothing happens.
     */
    private suspend fun tombstoneProjection(userId: String, submissionId: String, now: Long) {
        val reflectionDao = database.dopamineReflectionDao()
        reflectionDao.getByBehaviorSubmissionId(userId, submissionId).forEach {
            reflectionDao.softDelete(it.id, now)
            syncRepository.enqueue(userId, "dopamine_reflections", it.serverId)
        }
    }

    /**
     * Captured activities carry type "relapse", but their local configs are stored under the
     * legacy type. An existing config with the same id and any other type fails the require.
     */
    private suspend fun ensureLocalActivityConfigs(
        userId: String,
        activities: List<CapturedActivity>,
        now: Long
    ) {
        val dao = database.dopamineActivityConfigDao()
        activities.forEach { activity ->
            val existing = dao.getById(userId, activity.id)
            require(existing == null || existing.activityType == LEGACY_RELAPSE_ACTIVITY) {
                "活动稳定身份与本地类型冲突"
            }
            if (existing == null) {
                dao.insert(
                    DopamineActivityConfig(
                        id = activity.id,
                        userId = userId,
                        activityName = activity.name,
                        activityType = LEGACY_RELAPSE_ACTIVITY,
                        creater = "server_catalog",
                        syncUpdatedAt = now
                    )
                )
            }
        }
    }

    /**
     * Context fields come from old, while the request id, submission id and completion time come
     * from next. The output must depend only on these inputs, because resumeCorrection rebuilds it
     * with the stored successor and compares the JSON text.
     */
    private fun buildCorrectionRequest(
        old: BehaviorRelapseState,
        next: BehaviorRelapseState,
        command: RelapseCorrectionCommand
    ): CheckinSubmissionRequest {
        return CheckinSubmissionRequest(
            requestId = next.requestId,
            submissionKind = old.submissionKind,
            localDate = old.localDate,
            timezone = old.timezone,
            clientCompletedAt = next.clientCompletedAt,
            submissionSchemaVersion = SCHEMA_VERSION,
            sourceDeviceId = old.sourceDeviceId,
            activityCatalogVersion = old.activityCatalogVersion,
            activityMode = old.activityMode,
            selectedActivityIds = command.selectedActivities.sortedBy { it.id }.map { it.id },
            relapseSubmission = RelapseSubmissionRequest(
                submissionId = next.submissionId,
                supersedesSubmissionId = old.submissionId,
                occurredAt = old.occurredAt,
                occurredAtPrecision = old.occurredAtPrecision,
                questionnaireId = command.completion.questionnaire.id,
                questionnaireVersion = command.completion.questionnaire.version,
                answers = command.completion.completion.answers.associate {
                    // Answers become a map from question id to a list of option ids. Duplicate
                    // question ids are already rejected by validate.
                    it.questionId to it.selectedOptionIds.toList()
                }
            )
        )
    }

    /**
     * A retry must match both the queued payload and the stored questionnaire answers. A stored
     * completion that fails to parse counts as missing and is reported as a conflict.
     */
    private suspend fun resumeCorrection(
        old: BehaviorRelapseState,
        existing: BehaviorRelapseState,
        command: RelapseCorrectionCommand
    ): BehaviorCaptureReceipt {
        // Fails with IllegalArgumentException if the successor's outbox row is missing.
        val outbox = requireNotNull(database.behaviorOutboxDao().get(existing.requestId))
        val expectedPayload = gson.toJson(buildCorrectionRequest(old, existing, command))
        if (outbox.payloadJson != expectedPayload) {
            throw RelapseChainConflictException("同一前驱已经存在不同的更正后继")
        }
        val completion = database.behaviorRelapseQuestionnaireCompletionDao()
            .get(command.userId, existing.submissionId)
            ?.payloadJson
            ?.let { runCatching { gson.fromJson(it, StoredQuestionnaireCompletion::class.java) }.getOrNull() }
        if (completion == null || !completion.hasSameQuestionnaireFactsAs(command.completion)) {
            throw RelapseChainConflictException("同一更正后继的问卷答案发生冲突")
        }
        return BehaviorCaptureReceipt(existing.requestId, outbox.toDisplayState())
    }

    /**
     * An immediate push is always requested. The upload scheduler runs only when the feature flag
     * is on.
     */
    private fun scheduleUpload(userId: String) {
        syncRepository.requestImmediatePush(userId)
        if (uploadFeatureFlag.isEnabled) {
            scheduler.schedule(userId)
        }
    }

    /**
     * nextAttemptAt equals now, so the row is due for its first attempt right away.
     */
    private fun toOutbox(
        state: BehaviorRelapseState,
        requestId: String,
        submissionId: String,
        payloadJson: String,
        now: Long
    ): BehaviorOutbox {
        return BehaviorOutbox(
            requestId = requestId,
            userId = state.userId,
            submissionKind = state.submissionKind,
            localDate = state.localDate,
            timezone = state.timezone,
            relapseSubmissionId = submissionId,
            activityCatalogVersion = state.activityCatalogVersion,
            activityMode = state.activityMode,
            selectedActivityIdsJson = state.selectedActivitiesJson,
            clientCompletedAt = state.clientCompletedAt,
            sourceDeviceId = state.sourceDeviceId,
            payloadJson = payloadJson,
            nextAttemptAt = now,
            createdAt = now,
            updatedAt = now
        )
    }

    /**
     * Rejects blank ids, an empty selection, repeated activity ids and any activity whose type is
     * not "relapse".
     */
    private fun validate(command: RelapseCorrectionCommand) {
        require(command.userId.isNotBlank())
        require(command.supersedesSubmissionId.isNotBlank())
        require(command.selectedActivities.isNotEmpty())
        require(command.selectedActivities.distinctBy { it.id }.size == command.selectedActivities.size)
        command.selectedActivities.forEach { require(it.type == RELAPSE_ACTIVITY) }
        validate(command.completion)
    }

    /**
     * Only answered questions are checked, so questions with no answer pass. Selection counts are
     * inclusive at both ends: with a minimum of 1 and a maximum of 2, picking 3 options fails.
     */
    private fun validate(completion: StoredQuestionnaireCompletion) {
        require(completion.questionnaire.id == completion.completion.questionnaireId)
        require(completion.questionnaire.version == completion.completion.version)
        val questionById = completion.questionnaire.questions.associateBy { it.id }
        val answers = completion.completion.answers
        require(answers.map { it.questionId }.toSet().size == answers.size)
        answers.forEach { answer ->
            val question = requireNotNull(questionById[answer.questionId])
            val optionIds = question.options.map { it.id }.toSet()
            require(answer.selectedOptionIds.all { it in optionIds })
            require(question.minSelections <= answer.selectedOptionIds.size)
            require(answer.selectedOptionIds.size <= question.maxSelections)
        }
    }

    /**
     * Any status other than the four listed, including unknown ones, shows as saved locally.
     */
    private fun BehaviorOutbox.toDisplayState(): BehaviorSyncDisplayState {
        return when (status) {
            "uploading" -> BehaviorSyncDisplayState.SYNCING
            "accepted" -> BehaviorSyncDisplayState.SYNCED
            "conflict", "rejected_terminal" -> BehaviorSyncDisplayState.NEEDS_ACTION
            else -> BehaviorSyncDisplayState.SAVED_LOCALLY
        }
    }

    private companion object {
        const val SCHEMA_VERSION = 2
        const val RELAPSE_ACTIVITY = "relapse"
        const val LEGACY_RELAPSE_ACTIVITY = "artificial"
        /**
         * The same two statuses that toDisplayState maps to NEEDS_ACTION.
         */
        val TERMINAL_STATUSES = setOf("conflict", "rejected_terminal")
    }
}
