/*
 * Applies a server-sent relapse submission change to local storage: it validates the change
 * against its captured activities, settles any pending submit or delete command in the outbox,
 * stores the merged relapse state, and then rebuilds or tombstones the dopamine reflections
 * derived from it. apply is the only public entry point and runs the private helpers in a fixed
 * order. Validation comes before any database access, outbox reconciliation comes before the state
 * is built so the submit match result can feed the questionnaire flag, and the state upsert comes
 * before the reflection projection. Status merging uses STATUS_PRIORITY, so a stored deleted or
 * superseded status is never replaced by a weaker incoming one. Name-based UUIDs give reflections
 * and activity configs the same server ids each time the same submission is projected.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.BehaviorOutbox
import com.tortelix.bridavik.database.entities.BehaviorRelapseState
import com.tortelix.bridavik.database.entities.DopamineActivityConfig
import com.tortelix.bridavik.database.entities.DopamineReflection
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.nio.charset.StandardCharsets
import java.time.LocalDate
import java.util.UUID

class BehaviorRelapseProjector(
    private val database: BridavikDatabase,
    private val gson: Gson = Gson()
) {

    suspend fun apply(
        userId: String,
        change: BehaviorRelapseSubmissionChange,
        activities: List<CapturedActivity>,
        timestamp: Long
    ) {
        // Runs before any read or write, so a change that fails validation throws
        // IllegalArgumentException and leaves the database untouched.
        validate(change, activities)

        val relapseStateDao = database.behaviorRelapseStateDao()
        val existingState = relapseStateDao.get(userId, change.submissionId)
        val pendingSubmit = database.behaviorOutboxDao()
            .getPendingRelapseSubmit(userId, change.submissionId)
        val pendingDelete = database.behaviorOutboxDao()
            .getPendingRelapseDelete(userId, change.submissionId)
        // Holds true when the pending submit matched, false when it conflicted, and null when
        // there was none. The value later decides questionnaireDetailsAvailable in toState.
        val commandConflict = reconcileSubmitCommand(pendingSubmit, change, timestamp)
        // The delete command is acknowledged only when the server reports deleted. Otherwise it
        // stays pending and still forces the tombstone branch below.
        reconcileDeleteCommand(pendingDelete, change, timestamp)
        val effectiveStatus = strongestStatus(
            serverStatus = existingState?.serverStatus,
            incomingStatus = change.status
        )
        // When the stored status outranks the incoming one, only updatedAt changes and the
        // incoming fields are dropped. For example, stored deleted with incoming active keeps the
        // deleted row. Otherwise effectiveStatus equals change.status, and the row is rebuilt from
        // the change.
        val updatedState = existingState?.takeIf { effectiveStatus != change.status }
            ?.copy(updatedAt = timestamp)
            ?: toState(
                change = change,
                userId = userId,
                activities = activities,
                existingState = existingState,
                status = effectiveStatus,
                questionnaireOperationRejected = commandConflict,
                timestamp = timestamp
            )
        relapseStateDao.upsert(updatedState)

        // A pending delete hides the reflections even while the server still reports active.
        if (effectiveStatus != "active" || pendingDelete != null) {
            tombstoneProjection(userId, change.submissionId, timestamp)
        } else {
            replaceActiveProjection(userId, change, activities, timestamp)
        }
    }

    private suspend fun reconcileSubmitCommand(
        outbox: BehaviorOutbox?,
        change: BehaviorRelapseSubmissionChange,
        timestamp: Long
    ): Boolean? {
        if (outbox == null) return null
        // Activity ids are compared as sets, so order and duplicates do not matter. If the stored
        // JSON cannot be parsed, parseIds yields an empty set, and that can never equal the
        // selected ids because validate rejects an empty selection.
        val matches = outbox.submissionKind == change.submissionKind &&
            outbox.localDate == change.localDate &&
            outbox.timezone == change.timezone &&
            outbox.clientCompletedAt == change.clientCompletedAt &&
            outbox.activityCatalogVersion == change.activityCatalogVersion &&
            outbox.activityMode == change.activityMode &&
            parseIds(outbox.selectedActivityIdsJson) == change.selectedActivityIds.toSet() &&
            commandOccurrenceMatches(outbox.payloadJson, change)
        // A match records the server receipt time. A mismatch records CONTENT_CONFLICT and clears
        // serverReceivedAt.
        database.behaviorOutboxDao().reconcileCommandStatus(
            requestId = outbox.requestId,
            status = if (matches) "accepted" else "conflict",
            conflictCode = if (matches) null else CONTENT_CONFLICT,
            serverReceivedAt = if (matches) timestamp else null,
            updatedAt = timestamp
        )
        return matches
    }

    private suspend fun reconcileDeleteCommand(
        outbox: BehaviorOutbox?,
        change: BehaviorRelapseSubmissionChange,
        timestamp: Long
    ) {
        if (outbox == null || change.status != "deleted") return
        database.behaviorOutboxDao().reconcileCommandStatus(
            requestId = outbox.requestId,
            status = "accepted",
            conflictCode = null,
            serverReceivedAt = timestamp,
            updatedAt = timestamp
        )
    }

    private suspend fun replaceActiveProjection(
        userId: String,
        change: BehaviorRelapseSubmissionChange,
        activities: List<CapturedActivity>,
        timestamp: Long
    ) {
        // Only relapse activities become reflections; natural activities are validated but never
        // projected.
        val relapseActivities = activities.filter { it.type == RELAPSE_ACTIVITY }
        ensureActivityConfigs(userId, relapseActivities, timestamp)
        val reflectionDao = database.dopamineReflectionDao()
        // Rows already soft-deleted are removed as well, so the inserts below do not collide with
        // stale rows sharing the same stable serverId. Their queued uploads are dropped first so
        // no stale upload remains for a removed reflection.
        reflectionDao.getByBehaviorSubmissionIdIncludingDeleted(userId, change.submissionId)
            .forEach { reflection ->
                database.syncUploadQueueDao().deleteByIdentity(
                    userId = userId,
                    kind = "dopamine_reflections",
                    key = reflection.serverId
                )
                reflectionDao.delete(reflection)
            }
        // Each serverId is derived from user, submission and activity, so replaying the same
        // change recreates identical ids. LocalDate.parse throws if localDate is not an ISO date.
        relapseActivities.forEach { activity ->
            reflectionDao.insert(
                DopamineReflection(
                    userId = userId,
                    behaviorSubmissionId = change.submissionId,
                    serverId = stableId("behavior-relapse-reflection", "$userId:${change.submissionId}:${activity.id}"),
                    activityDate = LocalDate.parse(change.localDate),
                    activityId = activity.id,
                    occurredAt = change.occurredAt,
                    createdAt = timestamp,
                    updatedAt = change.serverReceivedAt
                )
            )
        }
    }

    /**
     * Unlike replaceActiveProjection, rows are kept and only marked deleted.
     */
    private suspend fun tombstoneProjection(userId: String, submissionId: String, timestamp: Long) {
        val reflectionDao = database.dopamineReflectionDao()
        reflectionDao.getByBehaviorSubmissionIdIncludingDeleted(userId, submissionId)
            .forEach { reflection ->
                database.syncUploadQueueDao().deleteByIdentity(
                    userId = userId,
                    kind = "dopamine_reflections",
                    key = reflection.serverId
                )
                // Rows that are already deleted keep their original deletedAt; only their pending
                // uploads are cleared.
                if (reflection.deletedAt == null) {
                    reflectionDao.softDelete(reflection.id, timestamp)
                }
            }
    }

    private suspend fun ensureActivityConfigs(
        userId: String,
        activities: List<CapturedActivity>,
        timestamp: Long
    ) {
        val activityDao = database.dopamineActivityConfigDao()
        // Each activity is checked both by id and by name, so the same name can never be attached
        // to two ids.
        activities.forEach { activity ->
            val byId = activityDao.getById(userId, activity.id)
            val byName = activityDao.getByName(userId, activity.name)
            if (byName != null && byName.id != activity.id) {
                throw IllegalArgumentException("活动名称与稳定身份冲突")
            }
            // An existing config with this id is accepted only if it already has the relapse
            // config type this method writes.
            if (byId != null && byId.activityType != LEGACY_RELAPSE_ACTIVITY) {
                throw IllegalArgumentException("活动稳定身份与本地类型冲突")
            }
            // Existing configs are never updated, so a renamed catalog activity keeps its old
            // local name.
            if (byId == null) {
                activityDao.insert(
                    DopamineActivityConfig(
                        id = activity.id,
                        userId = userId,
                        activityName = activity.name,
                        activityType = LEGACY_RELAPSE_ACTIVITY,
                        creater = "server_catalog",
                        serverId = stableId("behavior-activity", activity.id),
                        syncUpdatedAt = timestamp
                    )
                )
            }
        }
    }

    private fun validate(
        change: BehaviorRelapseSubmissionChange,
        activities: List<CapturedActivity>
    ) {
        require(change.status in STATUS_PRIORITY) { "未知破戒服务器状态" }
        require(change.submissionId.isNotBlank() && change.selectedActivityIds.isNotEmpty()) {
            "破戒摘要身份或活动为空"
        }
        // The id sets must match exactly. Extra captured activities, or a selected id with no
        // captured activity, fail here.
        require(activities.map { it.id }.toSet() == change.selectedActivityIds.toSet()) {
            "活动目录不能解析破戒摘要"
        }
        require(activities.any { it.type == RELAPSE_ACTIVITY }) { "破戒摘要缺少破戒活动" }
        // Every activity must be relapse or natural, and at least one (checked above) must be
        // relapse.
        require(activities.all { it.type in setOf(RELAPSE_ACTIVITY, NATURAL_ACTIVITY) }) {
            "破戒摘要活动类型无效"
        }
    }

    private fun commandOccurrenceMatches(
        payloadJson: String,
        change: BehaviorRelapseSubmissionChange
    ): Boolean {
        // Unparseable JSON or a missing relapse_submission object becomes null instead of an
        // exception, which makes the check below pass.
        val relapseSubmission = runCatching {
            gson.fromJson(payloadJson, JsonObject::class.java)
                ?.getAsJsonObject("relapse_submission")
        }.getOrNull()

        val payloadOccurredAt = relapseSubmission
            ?.get("occurred_at")
            ?.takeUnless { it.isJsonNull }
            ?.asLong
        val payloadPrecision = relapseSubmission
            ?.get("occurred_at_precision")
            ?.takeUnless { it.isJsonNull }
            ?.asString

        // If the payload lacks either the occurrence time or its precision, the occurrence is
        // treated as matching. Only when both are present must both equal the change.
        return payloadOccurredAt == null || payloadPrecision == null ||
            (payloadOccurredAt == change.occurredAt &&
                payloadPrecision == change.occurredAtPrecision)
    }

    /**
     * Every field describing the submission comes from the change. Request id, source device,
     * deletion request id, creation time and the questionnaire flag are carried over from any
     * existing state.
     */
    private fun toState(
        change: BehaviorRelapseSubmissionChange,
        userId: String,
        activities: List<CapturedActivity>,
        existingState: BehaviorRelapseState?,
        status: String,
        questionnaireOperationRejected: Boolean?,
        timestamp: Long
    ): BehaviorRelapseState = BehaviorRelapseState(
        submissionId = change.submissionId,
        userId = userId,
        requestId = existingState?.requestId ?: stableId("behavior-server-request", change.submissionId),
        submissionKind = change.submissionKind,
        localDate = change.localDate,
        timezone = change.timezone,
        clientCompletedAt = change.clientCompletedAt,
        occurredAt = change.occurredAt,
        occurredAtPrecision = change.occurredAtPrecision,
        activityCatalogVersion = change.activityCatalogVersion,
        activityMode = change.activityMode,
        selectedActivitiesJson = gson.toJson(activities.sortedBy { it.id }),
        sourceDeviceId = existingState?.sourceDeviceId ?: SERVER_RECONCILIATION_SOURCE,
        supersedesSubmissionId = change.supersedesSubmissionId,
        supersededBySubmissionId = change.supersededBySubmissionId,
        serverStatus = status,
        deletionRequestId = existingState?.deletionRequestId,
        questionnaireDetailsAvailable = when {
            // A submit that conflicted clears the flag. A match or an absent command keeps the
            // stored value, and a new state without one starts false.
            questionnaireOperationRejected == false -> false
            else -> existingState?.questionnaireDetailsAvailable == true
        },
        createdAt = existingState?.createdAt ?: change.serverReceivedAt,
        updatedAt = timestamp
    )

    /**
     * Lower priority wins, and equal priorities favour the incoming status. For example, stored
     * superseded (1) with incoming active (2) returns superseded. An unknown stored status makes
     * requireNotNull throw.
     */
    private fun strongestStatus(serverStatus: String?, incomingStatus: String): String {
        if (serverStatus == null) return incomingStatus
        return if (requireNotNull(STATUS_PRIORITY[serverStatus]) < requireNotNull(STATUS_PRIORITY[incomingStatus])) {
            serverStatus
        } else {
            incomingStatus
        }
    }

    /**
     * Builds a name-based UUID from prefix and value, so equal inputs always give the same id. The
     * prefix keeps ids for different kinds of record apart even when the values coincide.
     */
    private fun stableId(prefix: String, value: String): String = UUID.nameUUIDFromBytes(
        "$prefix:$value".toByteArray(StandardCharsets.UTF_8)
    ).toString()

    /**
     * Any parse failure, including a JSON null, yields an empty set rather than an exception.
     */
    private fun parseIds(json: String): Set<String> = runCatching {
        gson.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type).toSet()
    }.getOrDefault(emptySet())

    companion object {
        private const val SERVER_RECONCILIATION_SOURCE = "server_reconciliation"
        // Activity configs created from the catalog are stored with this type, and
        // ensureActivityConfigs rejects an existing config of any other type.
        private const val LEGACY_RELAPSE_ACTIVITY = "artificial"
        private const val RELAPSE_ACTIVITY = "relapse"
        private const val NATURAL_ACTIVITY = "natural"
        // Written as the conflict code on a submit command whose content differs from the server's
        // version.
        private const val CONTENT_CONFLICT = "behavior_reconciliation_content_conflict"

        // Lower value takes precedence when stored and incoming statuses disagree.
        val STATUS_PRIORITY = mapOf(
            "deleted" to 0,
            "superseded" to 1,
            "active" to 2
        )
    }
}
