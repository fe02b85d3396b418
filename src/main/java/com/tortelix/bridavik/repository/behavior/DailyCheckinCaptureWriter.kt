/*
 * Saves a daily check-in locally and queues it for upload. capture validates the command and
 * builds a submission request and an outbox row that share one lowercase request id. Inside a
 * single fact-projection commit it ensures each selected activity has a local config, reconciles
 * the date's natural-activity reflections with the selection, upserts the check-in day, records a
 * completion fact for a new day, and inserts the outbox row. After the commit it asks sync to
 * push, schedules upload when the flag is on, and logs the local save.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.BehaviorOutbox
import com.tortelix.bridavik.database.entities.DopamineActivityConfig
import com.tortelix.bridavik.database.entities.DopamineCheckinDay
import com.tortelix.bridavik.database.entities.DopamineReflection
import com.tortelix.bridavik.network.api.CheckinSubmissionRequest
import com.tortelix.bridavik.sync.repository.SyncRepository
import com.google.gson.GsonBuilder

class DailyCheckinCaptureWriter(
    private val database: BridavikDatabase,
    private val syncRepository: SyncRepository,
    private val scheduler: BehaviorUploadScheduler,
    private val uploadFeatureFlag: BehaviorUploadFeatureFlag,
    private val requestIdProvider: BehaviorRequestIdProvider,
    private val clock: BehaviorClock,
    private val diagnostics: BehaviorMigrationDiagnostics,
    private val factProjectionOwner: BehaviorFactProjectionOwner,
    private val completionRecorder: BehaviorCompletionRecorder
) {
    /**
     * serializeNulls makes null fields, such as the request's last argument, appear as explicit
     * nulls in payloadJson instead of being dropped.
     */
    private val gson = GsonBuilder().serializeNulls().create()

    suspend fun capture(command: DailyCheckinCaptureCommand): BehaviorCaptureReceipt {
        validateBehaviorCapture(command)
        // The same value also serves as the outbox id and as the mutation group id of every fact
        // written in the commit.
        val requestId = requestIdProvider.create().lowercase()
        val outboxId = requestId
        val deviceId = syncRepository.getDeviceId().lowercase()
        // Duplicates are dropped while order is kept, so [a, b, a] becomes [a, b] for the request,
        // the outbox JSON and the projection.
        val selectedIds = command.selectedActivityIds.distinct()
        val request = CheckinSubmissionRequest(requestId, "daily_checkin", command.localDate.toString(), command.timezone, command.clientCompletedAt, 2, deviceId, command.activityCatalogVersion, command.activityMode, selectedIds, null)
        val now = clock.now()
        // attemptCount 0 with nextAttemptAt equal to createdAt makes the row due straight away.
        val outbox = BehaviorOutbox(outboxId, command.userId, "daily_checkin", command.localDate.toString(), command.timezone, payloadJson = gson.toJson(request), activityCatalogVersion = command.activityCatalogVersion, activityMode = command.activityMode, selectedActivityIdsJson = gson.toJson(selectedIds), clientCompletedAt = command.clientCompletedAt, sourceDeviceId = deviceId, attemptCount = 0, nextAttemptAt = now, createdAt = now, updatedAt = now, mutationGroupId = requestId)
        // Local projection, completion facts and the outbox row are written in one commit.
        factProjectionOwner.commit(command.userId, BehaviorFactMutationKind.DAILY_CHECKIN) {
            ensureLocalActivityConfigs(command, now)
            replaceNaturalProjection(command, selectedIds, now, requestId)
            val day = upsertCompletedDay(command, now)
            // The second value of the pair is true only when no row, deleted or not, existed for
            // the date, so reviving a day records no new completion.
            if (day.second) completionRecorder.record(BehaviorCompletionMutation(command.userId, "daily_checkin", day.first.serverId, command.localDate.toString(), command.timezone, day.first.completedAt, now, mutationGroupId = requestId))
            database.behaviorOutboxDao().insert(outbox)
        }
        // These steps run only after the commit returns; if it throws, nothing is pushed,
        // scheduled or logged.
        syncRepository.requestImmediatePush(command.userId)
        if (uploadFeatureFlag.isEnabled()) scheduler.schedule(command.userId)
        database.recordBehaviorSavedLocally(diagnostics, command.userId, outboxId, "daily_checkin", now)
        return BehaviorCaptureReceipt(outboxId, BehaviorSyncDisplayState.SAVED_LOCALLY)
    }

    private fun completionMutation(reflection: DopamineReflection, command: DailyCheckinCaptureCommand, now: Long, revisedAt: Long?, requestId: String): BehaviorCompletionMutation =
        BehaviorCompletionMutation(command.userId, "natural_activity", reflection.serverId, reflection.activityDate.toString(), command.timezone, reflection.occurredAt, now, revisedAt, requestId)

    /**
     * This reads the raw ids, so a duplicate id finds the row inserted earlier in the loop. A
     * stored id whose type is not natural fails require, and an unknown id without a name fails
     * requireNotNull; either one throws inside the commit.
     */
    private suspend fun ensureLocalActivityConfigs(command: DailyCheckinCaptureCommand, now: Long) {
        val dao = database.dopamineActivityConfigDao()
        command.selectedActivityIds.forEach { id ->
            val existing = dao.getById(command.userId, id)
            if (existing != null) {
                require(existing.activityType == "natural") { "活动稳定身份与本地类型冲突" }
            } else dao.insert(DopamineActivityConfig(id, command.userId, requireNotNull(command.activityNamesById[id]), activityType = "natural", creater = "server_catalog", order = 0, syncUpdatedAt = now))
        }
    }

    /**
     * For each row on the date: active and unselected rows are soft-deleted, selected deleted rows
     * are revived, and selected ids with no row get a new one. Example: A active, B deleted,
     * selection [B, C] gives A deleted, B revived and C inserted.
     */
    suspend fun replaceNaturalProjection(command: DailyCheckinCaptureCommand, selectedIds: List<String>, now: Long, requestId: String) {
        val dao = database.dopamineReflectionDao()
        val rows = dao.getNaturalByDateIncludingDeleted(command.userId, command.localDate)
        rows.filter { it.deletedAt == null && it.activityId !in selectedIds }.forEach {
            dao.softDelete(it.id, now); syncRepository.enqueue(command.userId, "dopamine_reflections", it.serverId); completionRecorder.reviseExisting(command.userId, "natural_activity", it.serverId, now, now, requestId)
        }
        // Active ids that are still selected are left untouched and produce no sync entry or fact.
        val active = rows.filter { it.deletedAt == null }.map { it.activityId }.toSet()
        selectedIds.filter { it !in active }.forEach { id ->
            val existing = rows.find { it.activityId == id && it.deletedAt != null }
            // A revived row keeps its original occurredAt; only a new row takes clientCompletedAt.
            val row = existing?.copy(deletedAt = null, updatedAt = now) ?: DopamineReflection(userId = command.userId, activityId = id, activityDate = command.localDate, occurredAt = command.clientCompletedAt, createdAt = now, updatedAt = now)
            if (existing == null) dao.insert(row) else dao.update(row)
            syncRepository.enqueue(command.userId, "dopamine_reflections", row.serverId)
            if (existing == null) {
                completionRecorder.record(completionMutation(row, command, now, null, requestId))
            } else {
                completionRecorder.reviseExisting(command.userId, "natural_activity", row.serverId, now, null, requestId)
            }
        }
    }

    /**
     * Returns the stored row and whether it was newly inserted.
     */
    suspend fun upsertCompletedDay(command: DailyCheckinCaptureCommand, now: Long): Pair<DopamineCheckinDay, Boolean> {
        val dao = database.dopamineCheckinDayDao()
        val existing = dao.getByDateIncludingDeleted(command.userId, command.localDate)
        // An existing day, even a deleted one, is revived in place (the DAO's insert aborts on a
        // taken id) with its original completedAt; only a new day takes clientCompletedAt.
        val row = existing?.copy(deletedAt = null, syncUpdatedAt = now) ?: DopamineCheckinDay(userId = command.userId, checkinDate = command.localDate, completedAt = command.clientCompletedAt, syncUpdatedAt = now)
        if (existing != null) dao.update(row) else dao.insert(row)
        // The day is queued for sync in both branches, so a revived day is pushed as well.
        syncRepository.enqueue(command.userId, "dopamine_checkin_days", row.serverId)
        return row to (existing == null)
    }
}
