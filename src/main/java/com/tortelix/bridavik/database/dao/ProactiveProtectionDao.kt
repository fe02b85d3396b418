/*
 * Room data access for a user's proactive-protection data. It covers a projection (one state row
 * plus risk windows, plans, instances and decisions), a command outbox, schedule intents and
 * action outcomes. replaceProjection swaps the whole projection in one transaction. By comparing
 * the instances stored before with the incoming ones, it writes a schedule intent for each
 * instance that vanished or changed. Outbox, intent and outcome rows leave 'pending' only through
 * conditional updates that return how many rows changed, and finishOutboxAndReplaceProjection
 * makes the projection swap depend on that count.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.tortelix.bridavik.database.entities.ProactiveActionOutcomeEntity
import com.tortelix.bridavik.database.entities.ProactiveCommandOutboxEntity
import com.tortelix.bridavik.database.entities.ProactiveDecisionProjectionEntity
import com.tortelix.bridavik.database.entities.ProactiveInstanceProjectionEntity
import com.tortelix.bridavik.database.entities.ProactivePlanProjectionEntity
import com.tortelix.bridavik.database.entities.ProactiveProjectionStateEntity
import com.tortelix.bridavik.database.entities.ProactiveRiskWindowProjectionEntity
import com.tortelix.bridavik.database.entities.ProactiveScheduleIntentEntity

@Dao
interface ProactiveProtectionDao {
    /**
     * Null means no projection is stored for the user, and projection returns null in that case.
     */
    @Query("SELECT * FROM proactive_projection_state WHERE user_id = :userId")
    suspend fun state(userId: String): ProactiveProjectionStateEntity?

    @Upsert
    suspend fun upsertState(entity: ProactiveProjectionStateEntity)

    /**
     * Upsert inserts new keys and updates existing ones but never removes rows missing from the
     * list, which is why replaceProjection deletes first.
     */
    @Upsert
    suspend fun upsertRiskWindows(entities: List<ProactiveRiskWindowProjectionEntity>)

    @Upsert
    suspend fun upsertPlans(entities: List<ProactivePlanProjectionEntity>)

    @Upsert
    suspend fun upsertInstances(entities: List<ProactiveInstanceProjectionEntity>)

    @Upsert
    suspend fun upsertDecisions(entities: List<ProactiveDecisionProjectionEntity>)

    /**
     * Most recently seen windows come first.
     */
    @Query(
        "SELECT * FROM proactive_risk_window_projection " +
            "WHERE user_id = :userId ORDER BY last_seen_at DESC",
    )
    suspend fun riskWindows(userId: String): List<ProactiveRiskWindowProjectionEntity>

    /**
     * Plans are ordered by scheduled time, with plan_id breaking ties so equal times keep a fixed
     * order.
     */
    @Query(
        "SELECT * FROM proactive_plan_projection " +
            "WHERE user_id = :userId ORDER BY scheduled_at, plan_id",
    )
    suspend fun plans(userId: String): List<ProactivePlanProjectionEntity>

    /**
     * Instances use the same ordering scheme, with instance_id breaking ties.
     */
    @Query(
        "SELECT * FROM proactive_instance_projection " +
            "WHERE user_id = :userId ORDER BY scheduled_at, instance_id",
    )
    suspend fun instances(userId: String): List<ProactiveInstanceProjectionEntity>

    /**
     * The newest source update comes first, and decision_id descending orders decisions with the
     * same timestamp.
     */
    @Query(
        "SELECT * FROM proactive_decision_projection " +
            "WHERE user_id = :userId ORDER BY source_updated_at_ms DESC, decision_id DESC",
    )
    suspend fun decisions(userId: String): List<ProactiveDecisionProjectionEntity>

    @Query("DELETE FROM proactive_projection_state WHERE user_id = :userId")
    suspend fun deleteState(userId: String)

    @Query("DELETE FROM proactive_risk_window_projection WHERE user_id = :userId")
    suspend fun deleteRiskWindows(userId: String)

    @Query("DELETE FROM proactive_plan_projection WHERE user_id = :userId")
    suspend fun deletePlans(userId: String)

    @Query("DELETE FROM proactive_instance_projection WHERE user_id = :userId")
    suspend fun deleteInstances(userId: String)

    @Query("DELETE FROM proactive_decision_projection WHERE user_id = :userId")
    suspend fun deleteDecisions(userId: String)

    /**
     * ABORT makes a conflicting insert throw rather than replace a command already queued.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertCommandOutbox(entity: ProactiveCommandOutboxEntity)

    /**
     * Both 'pending' and 'retryable' rows are outstanding; the oldest created comes first, with
     * outbox_id breaking ties.
     */
    @Query(
        "SELECT * FROM proactive_command_outbox " +
            "WHERE user_id = :userId AND status IN ('pending', 'retryable') " +
            "ORDER BY created_at_ms, outbox_id",
    )
    suspend fun pendingOutbox(userId: String): List<ProactiveCommandOutboxEntity>

    @Query(
        "SELECT * FROM proactive_command_outbox " +
            "WHERE user_id = :userId AND outbox_id = :outboxId",
    )
    suspend fun outbox(userId: String, outboxId: String): ProactiveCommandOutboxEntity?

    @Query(
        "UPDATE proactive_command_outbox SET attempt_count = attempt_count + 1, updated_at_ms = :updatedAt " +
            "WHERE user_id = :userId AND outbox_id = :outboxId",
    )
    /**
     * Increments attempt_count and stamps updated_at_ms whatever the row's status. It returns 0
     * when no row matches the user and id.
     */
    suspend fun recordOutboxAttempt(
        userId: String,
        outboxId: String,
        updatedAt: Long,
    ): Int

    /**
     * Only a row still in 'pending' changes, so the result is 1 when this call finished it and 0
     * when it was already finished or absent.
     */
    @Query(
        "UPDATE proactive_command_outbox SET status = :status, terminalCode = :terminal, " +
            "updatedAt = :now " +
            "WHERE userId = :userId AND requestId = :requestId AND status = 'pending'",
    )
    suspend fun finishOutbox(
        userId: String,
        requestId: String,
        status: String,
        terminal: String?,
        now: Long,
    ): Int

    @Query("DELETE FROM proactive_command_outbox WHERE user_id = :userId")
    suspend fun deleteCommandOutbox(userId: String)

    /**
     * Upsert lets persistScheduleIntents overwrite an intent that has the same primary key instead
     * of failing.
     */
    @Upsert
    suspend fun upsertScheduleIntent(entity: ProactiveScheduleIntentEntity)

    /**
     * Only pending intents are returned, ordered by intent_id.
     */
    @Query(
        "SELECT * FROM proactive_schedule_intent " +
            "WHERE user_id = :userId AND status = 'pending' ORDER BY intent_id",
    )
    suspend fun pendingScheduleIntents(userId: String): List<ProactiveScheduleIntentEntity>

    /**
     * As with the outbox, only a pending intent changes, and the returned count shows whether one
     * did.
     */
    @Query(
        "UPDATE proactive_schedule_intent SET status = :status, updated_at_ms = :updatedAt " +
            "WHERE user_id = :userId AND intent_id = :intentId AND status = 'pending'",
    )
    suspend fun finishScheduleIntent(
        userId: String,
        intentId: String,
        scheduledAt: Long,
        status: String,
        updatedAt: Long,
    ): Int

    @Query("DELETE FROM proactive_schedule_intent WHERE user_id = :userId")
    suspend fun deleteScheduleIntents(userId: String)

    /**
     * ABORT makes an insert with a conflicting key throw instead of replacing an existing outcome.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertActionOutcome(entity: ProactiveActionOutcomeEntity)

    /**
     * Outstanding outcomes are those in 'pending' or 'retryable', oldest start first, with
     * action_id breaking ties.
     */
    @Query(
        "SELECT * FROM proactive_action_outcome " +
            "WHERE user_id = :userId AND status IN ('pending', 'retryable') " +
            "ORDER BY started_at_ms, action_id",
    )
    suspend fun pendingActionOutcomes(userId: String): List<ProactiveActionOutcomeEntity>

    /**
     * The highest attempt wins. For example, with attempts 1, 2 and 3 stored for an action,
     * attempt 3 is returned.
     */
    @Query(
        "SELECT * FROM proactive_action_outcome " +
            "WHERE user_id = :userId AND action_id = :actionId " +
            "ORDER BY attempt DESC LIMIT 1",
    )
    suspend fun latestActionOutcome(
        userId: String,
        actionId: String,
    ): ProactiveActionOutcomeEntity?

    @Query(
        "UPDATE proactive_action_outcome " +
            "SET status = 'pending', attempt = attempt + 1, started_at_ms = :now, updated_at_ms = :now " +
            "WHERE user_id = :userId AND action_id = :actionId AND status = 'retryable'",
    )
    /**
     * Moves a 'retryable' outcome back to 'pending', adds one to attempt and sets both timestamps
     * to now. A row in any other status is left alone and 0 is returned.
     */
    suspend fun recordActionOutcomeAttempt(
        userId: String,
        actionId: String,
        now: Long,
    ): Int

    /**
     * Only a pending row changes, and the returned count tells the caller whether it did.
     */
    @Query(
        "UPDATE proactive_action_outcomes SET revision = :revision, serverReceivedAt = :received, " +
            "suggestion = :suggestion, status = :status, terminalCode = :terminal, updatedAt = :now " +
            "WHERE userId = :userId AND requestId = :requestId AND status = 'pending'",
    )
    suspend fun finishActionOutcome(
        userId: String,
        requestId: String,
        revision: Long,
        received: Long?,
        suggestion: String?,
        status: String,
        terminal: String?,
        now: Long,
    ): Int

    /**
     * Returns this user's outbox rows for one protection channel in exactly the given status, in
     * no set order.
     */
    @Query(
        "SELECT * FROM proactive_command_outbox " +
            "WHERE user_id = :userId AND protection_channel = :channel AND status = :status",
    )
    suspend fun retainedChannelReceipts(
        userId: String,
        channel: String,
        status: String,
    ): List<ProactiveCommandOutboxEntity>

    @Query("DELETE FROM proactive_action_outcome WHERE user_id = :userId")
    suspend fun deleteActionOutcomes(userId: String)

    /**
     * All five reads run inside one transaction, so the lists match the state row returned with
     * them.
     */
    @Transaction
    suspend fun projection(userId: String): ProactiveProjectionDatabaseRows? {
        // Without a state row there is no projection, even if child rows are still stored.
        val state = state(userId) ?: return null
        return ProactiveProjectionDatabaseRows(
            state = state,
            riskWindows = riskWindows(userId),
            plans = plans(userId),
            instances = instances(userId),
            decisions = decisions(userId),
        )
    }

    /**
     * Replaces the user's whole projection and then records schedule intents for instance changes.
     * All of this runs in one transaction, so a failure leaves the old projection and intents in
     * place.
     */
    @Transaction
    suspend fun replaceProjection(
        entity: ProactiveProjectionStateEntity,
        riskWindows: List<ProactiveRiskWindowProjectionEntity>,
        plans: List<ProactivePlanProjectionEntity>,
        instances: List<ProactiveInstanceProjectionEntity>,
        decisions: List<ProactiveDecisionProjectionEntity>,
    ) {
        // Keep the instances stored before the replacement to derive schedule intents afterwards.
        val previousInstances = instances(entity.userId).associateBy { it.instanceId }
        // Existing rows are deleted before the upserts, so rows missing from the new lists do not
        // survive the replacement.
        deleteDecisions(entity.userId)
        deleteInstances(entity.userId)
        deletePlans(entity.userId)
        deleteRiskWindows(entity.userId)
        upsertRiskWindows(riskWindows)
        upsertPlans(plans)
        upsertInstances(instances)
        upsertDecisions(decisions)
        // The state row is written after its children, and its syncedAt becomes the timestamp of
        // every intent written next.
        upsertState(entity)
        persistScheduleIntents(entity.userId, entity.syncedAt, previousInstances, instances)
    }

    /**
     * Turns the difference between stored and incoming instances into schedule intents, one upsert
     * per affected instance.
     */
    private suspend fun persistScheduleIntents(
        userId: String,
        syncedAt: Long,
        previousInstances: Map<String, ProactiveInstanceProjectionEntity>,
        instances: List<ProactiveInstanceProjectionEntity>,
    ) {
        val incomingIds = instances.mapTo(mutableSetOf(), ProactiveInstanceProjectionEntity::instanceId)
        // An instance missing from the new list gets a pending 'cancel' intent carrying its last
        // stored version and scheduledAt.
        previousInstances.values
            .filter { it.instanceId !in incomingIds }
            .forEach { previous ->
                upsertScheduleIntent(
                    previous.toScheduleIntent(userId, "cancel", nowMillis = syncedAt),
                )
            }
        instances.forEach { current ->
            val previous = previousInstances[current.instanceId]
            // An instance whose version, status and scheduledAt all match its stored copy writes
            // nothing, so syncing the same data again adds no intents.
            if (!requiresReschedule(previous, current)) return@forEach
            // PLANNED asks for a claim and LEASED for scheduling, both pending. OPENED, POSTED and
            // SCHEDULED (except the reschedule case) are written as settled and already completed.
            // Any other status becomes a pending cancel.
            val (action, status) = when (current.status) {
                "PLANNED" -> "claim" to "pending"
                "LEASED" -> "schedule" to "pending"
                "SCHEDULED" -> {
                    // For example, a stored POSTED instance at 1000 that arrives as SCHEDULED at
                    // 2000 gives a pending reschedule. A stored LEASED instance at 1000 arriving
                    // as SCHEDULED at 1000 gives settled.
                    if (
                        previous?.status == "POSTED" &&
                        previous.scheduledAt != current.scheduledAt
                    ) {
                        "reschedule" to "pending"
                    } else {
                        "settled" to "completed"
                    }
                }
                "OPENED", "POSTED" ->
                    "settled" to "completed"
                else -> "cancel" to "pending"
            }
            upsertScheduleIntent(current.toScheduleIntent(userId, action, status, syncedAt))
        }
    }

    /**
     * Ties finishing one outbox request to replacing the projection from the given rows in a
     * single transaction.
     */
    @Transaction
    suspend fun finishOutboxAndReplaceProjection(
        userId: String,
        requestId: String,
        status: String,
        terminal: String?,
        now: Long,
        rows: ProactiveProjectionDatabaseRows,
    ) {
        // check throws IllegalStateException unless exactly one row changed, which aborts the
        // transaction before the projection is touched.
        check(finishOutbox(userId, requestId, status, terminal, now) == 1)
        replaceProjection(
            entity = rows.state,
            riskWindows = rows.riskWindows,
            plans = rows.plans,
            instances = rows.instances,
            decisions = rows.decisions,
        )
    }

    /**
     * Removes the five projection tables that replaceProjection writes, leaving the outbox,
     * intents and outcomes in place.
     */
    @Transaction
    suspend fun clearProjection(userId: String) {
        deleteDecisions(userId)
        deleteInstances(userId)
        deletePlans(userId)
        deleteRiskWindows(userId)
        deleteState(userId)
    }

    /**
     * Extends clearProjection to the command outbox, schedule intents and action outcomes, all
     * inside this one transaction.
     */
    @Transaction
    suspend fun clearDeletedAccount(userId: String) {
        clearProjection(userId)
        deleteCommandOutbox(userId)
        deleteScheduleIntents(userId)
        deleteActionOutcomes(userId)
    }
}

/**
 * True for a new instance, or when version, status or scheduledAt differs; a change only to other
 * columns produces no intent.
 */
private fun requiresReschedule(previous: ProactiveInstanceProjectionEntity?, current: ProactiveInstanceProjectionEntity): Boolean =
    previous == null || previous.version != current.version || previous.status != current.status || previous.scheduledAt != current.scheduledAt

/**
 * Copies instanceId, version and scheduledAt into the intent, puts the action string in scope, and
 * uses nowMillis for both timestamps. Cancel intents rely on the default 'pending' status.
 */
private fun ProactiveInstanceProjectionEntity.toScheduleIntent(userId: String, scope: String, status: String = "pending", nowMillis: Long) =
    ProactiveScheduleIntentEntity(userId, instanceId, version, scope, scheduledAt, status, nowMillis, nowMillis)
