/*
 * Records behavior completion facts per user, completion type and source, and queues each accepted
 * change for upload. record validates the mutation and looks up the stored fact for the same key.
 * It then returns that fact unchanged, revises it or creates a new one. The fact write and its
 * outbox row are committed in one transaction. reviseExisting pushes a new source revision or
 * deletion through record, reusing the stored date, timezone and completion time.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.BehaviorCompletionFactEntity
import com.tortelix.bridavik.database.entities.BehaviorOutbox
import com.tortelix.bridavik.network.api.BehaviorCompletionFactRequest
import com.tortelix.bridavik.network.api.BehaviorCompletionSubmissionRequest
import androidx.room.withTransaction
import com.google.gson.GsonBuilder
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BehaviorCompletionRecorder @Inject constructor(
    private val database: BridavikDatabase,
    private val clock: BehaviorClock
) {
    /**
     * serializeNulls keeps null fields such as deletedAt in payloadJson as explicit nulls instead
     * of dropping them.
     */
    private val gson = GsonBuilder().serializeNulls().create()

    /**
     * Returns either the stored fact, when the mutation brings nothing new, or the fact that was
     * written; any failed require throws IllegalArgumentException before the database is touched.
     */
    suspend fun record(mutation: BehaviorCompletionMutation): BehaviorCompletionFactEntity {
        require(mutation.userId.isNotBlank())
        require(mutation.sourceId.isNotBlank())
        require(mutation.completedAt > 0)
        require(mutation.sourceRevisionAt > 0)
        require(mutation.completionType in SUPPORTED_TYPES)
        // A deletion may not predate the completion; equal timestamps pass.
        require(mutation.deletedAt == null || mutation.deletedAt >= mutation.completedAt)

        val completionDao = database.behaviorCompletionFactDao()
        val existing = completionDao.getBySource(
            mutation.userId,
            mutation.completionType,
            mutation.sourceId
        )
        // Older source revision, or same source revision and deletion state: nothing new to record.
        if (
            existing != null &&
            (existing.sourceRevisionAt > mutation.sourceRevisionAt ||
                (existing.sourceRevisionAt == mutation.sourceRevisionAt &&
                    existing.deletedAt == mutation.deletedAt))
        ) {
            return existing
        }

        // On revision only the revision counter, source revision and deletion change, so a
        // mutation's localDate, timezone and completedAt are ignored for an existing fact; e.g.
        // stored revision 2 at sourceRevisionAt 100 and a mutation at 150 yields revision 3, and
        // serverReceivedAt is reset to null.
        val fact = existing?.copy(
            revision = existing.revision + 1,
            sourceRevisionAt = mutation.sourceRevisionAt,
            deletedAt = mutation.deletedAt,
            serverReceivedAt = null
        ) ?: BehaviorCompletionFactEntity(
            factId = UUID.randomUUID().toString(),
            userId = mutation.userId,
            completionType = mutation.completionType,
            sourceId = mutation.sourceId,
            localDate = mutation.localDate,
            timezone = mutation.timezone,
            completedAt = mutation.completedAt,
            revision = 1,
            sourceRevisionAt = mutation.sourceRevisionAt,
            deletedAt = mutation.deletedAt
        )

        // Writing the fact and its outbox row together means a changed fact is never left without
        // a queued submission, nor a submission without its fact.
        database.withTransaction {
            if (existing == null) completionDao.insert(fact) else completionDao.update(fact)
            enqueue(fact, mutation.mutationGroupId)
        }
        return fact
    }

    /**
     * Returns null without recording anything when no fact exists for the source, so it can only
     * revise, never create.
     */
    suspend fun reviseExisting(
        userId: String,
        completionType: String,
        sourceId: String,
        sourceRevisionAt: Long,
        deletedAt: Long?,
        mutationGroupId: String? = null
    ): BehaviorCompletionFactEntity? {
        val existing = database.behaviorCompletionFactDao()
            .getBySource(userId, completionType, sourceId)
            ?: return null
        return record(
            BehaviorCompletionMutation(
                userId = userId,
                completionType = completionType,
                sourceId = sourceId,
                localDate = existing.localDate,
                timezone = existing.timezone,
                completedAt = existing.completedAt,
                sourceRevisionAt = sourceRevisionAt,
                deletedAt = deletedAt,
                mutationGroupId = mutationGroupId
            )
        )
    }

    /**
     * Each call makes a fresh key that serves as both the request's idempotency key and the outbox
     * requestId, and as the mutation group when none is given.
     */
    private suspend fun enqueue(entity: BehaviorCompletionFactEntity, groupId: String?) {
        val idempotencyKey = UUID.randomUUID().toString()
        val request = BehaviorCompletionSubmissionRequest(
            idempotencyKey,
            contractVersion = 1,
            fact = entity.toRequest()
        )
        // nextAttemptAt is set to now so the row is due for its first attempt immediately.
        val now = clock.now()
        database.behaviorOutboxDao().insert(
            BehaviorOutbox(
                requestId = idempotencyKey,
                userId = entity.userId,
                submissionKind = entity.completionType,
                localDate = entity.localDate,
                timezone = entity.timezone,
                payloadJson = gson.toJson(request),
                activityCatalogVersion = 0,
                activityMode = "completion",
                selectedActivityIdsJson = "[]",
                clientCompletedAt = entity.completedAt,
                sourceDeviceId = "completion_owner",
                createdAt = now,
                nextAttemptAt = now,
                updatedAt = now,
                operation = "submit_completion",
                mutationGroupId = groupId ?: idempotencyKey
            )
        )
    }

    private fun BehaviorCompletionFactEntity.toRequest() = BehaviorCompletionFactRequest(
        factId = factId,
        completionType = completionType,
        sourceId = sourceId,
        localDate = localDate,
        timezone = timezone,
        completedAt = completedAt,
        revision = revision,
        deletedAt = deletedAt
    )

    private companion object {
        // record rejects any completionType outside this set.
        val SUPPORTED_TYPES = setOf(
            "daily_checkin",
            "natural_activity",
            "reflection_diary"
        )
    }
}
