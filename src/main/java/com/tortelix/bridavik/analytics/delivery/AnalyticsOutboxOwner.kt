/*
 * Stores analytics events as rows in a local outbox and uploads them to the API in batches. Writes
 * and drains both check an optional upload gate and an in-memory account generation, and raising
 * that generation makes enqueues already in flight give up. Each enqueue path stores a row, and
 * most then ask the foreground scheduler to drain; the scheduler calls back into prepareQueue and
 * drainOnce. drainPending holds a mutex and loops over critical or standard batches until the
 * queue is empty, a later wakeup is recorded, or a delivery fails. Imports copy frozen payloads
 * into the outbox, and an identical existing row counts as success.
 */
package com.tortelix.bridavik.analytics.delivery

import com.tortelix.bridavik.analytics.model.AnalyticsEvent
import com.tortelix.bridavik.analytics.network.AnalyticsProtocolV2ApiService
import com.tortelix.bridavik.analytics.queue.AnalyticsUploadGate
import com.google.gson.Gson
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * When uploadGate is null, storage writes and upload permits run their action directly and nothing
 * is ever treated as blocked.
 */
class AnalyticsOutboxOwner (internal val dao: AnalyticsDeliveryOutboxDao, private val gson: Gson, private val api: AnalyticsProtocolV2ApiService, private val policy: AnalyticsDeliveryPolicy, private val runtime: AnalyticsOutboxRuntime = AnalyticsOutboxRuntime(), private val uploadGate: AnalyticsUploadGate? = null) {
    /**
     * Starts at 0 on each instance. Callers capture it before persisting and persistEntity
     * compares it again, so incrementing it turns every persist captured earlier into a no-op that
     * returns false.
     */
    internal val accountGeneration = AtomicLong(0L)
    /**
     * Shared by drainPending and drainOnce, so batch selection and delivery from the two paths
     * never interleave.
     */
    private val drainMutex = Mutex()
    private val batchDelivery = AnalyticsBatchDelivery(dao, gson, api, policy, runtime)
    /**
     * The scheduler gets prepareQueue and drainOnce as callbacks, so scheduled runs go through the
     * same permit and mutex as direct drains.
     */
    private val foregroundDrain =
        AnalyticsForegroundDrainScheduler(dao, runtime, uploadGate, ::prepareQueue, ::drainOnce, policy::canUpload)

    /**
     * All three conditions must hold; a null gate counts as not blocked because the comparison is
     * against true.
     */
    private fun deliveryEnabled(): Boolean =
        uploadGate?.uploadsBlocked() != true && runtime.foregroundUploadEnabled() && policy.canUpload()

    fun enqueue(event: AnalyticsEvent) {
        // The generation is captured on the caller's thread before launch, so a deletion that
        // lands before the coroutine runs makes the insert refuse the event.
        val generation = accountGeneration.get()
        runtime.scope.launch {
            try {
                if (persistEntity(event, generation, "STANDARD", null, null)) signalDrain()
            } catch (e: RuntimeException) {
                // Only RuntimeException is caught here; it is reported and the event is dropped.
                runtime.diagnostic(e)
            }
        }
    }

    /**
     * Used by callers already inside a gate storage write: it passes usesCurrentTransaction so the
     * insert runs in that write instead of opening another.
     */
    internal suspend fun enqueueInsideStorageWrite(
        event: AnalyticsEvent,
        priority: String = "STANDARD",
        flowInstanceId: String? = null,
        flowSequence: Long? = null,
    ): Boolean {
        // Flow id and sequence must be both present or both absent; for example, id "a" with a
        // null sequence throws IllegalArgumentException.
        require((flowInstanceId == null) == (flowSequence == null))
        require(flowInstanceId == null || flowInstanceId.isNotBlank())
        require(flowSequence == null || flowSequence > 0)
        val generation = accountGeneration.get()
        val persisted = persistEntity(event, generation, priority, flowInstanceId, flowSequence, true)
        if (persisted) signalDrain()
        return persisted
    }

    /**
     * A blocked gate returns false before touching storage. A null from insertAndAdvanceGeneration
     * is treated as not inserted, and the call still succeeds when a row with the same
     * clientEventId matches on hash, name, schema version and flow fields.
     */
    private suspend fun importEntity(entity: AnalyticsDeliveryOutboxEntity): Boolean {
        if (uploadGate?.uploadsBlocked() == true) return false
        if (dao.insertAndAdvanceGeneration(entity) != null) return true
        val existing = dao.outboxRow(entity.clientEventId) ?: return false
        return existing.payloadHash == entity.payloadHash &&
            existing.eventName == entity.eventName &&
            existing.schemaVersion == entity.schemaVersion &&
            existing.flowInstanceId == entity.flowInstanceId &&
            existing.flowSequence == entity.flowSequence
    }

    private suspend fun persistEntity(
        event: AnalyticsEvent,
        expectedGeneration: Long,
        priority: String,
        flowInstanceId: String?,
        flowSequence: Long?,
        usesCurrentTransaction: Boolean = false,
    ): Boolean {
        // Fails fast here, and the generation is checked again inside persist, because a gate
        // storage write may run later.
        if (uploadGate?.uploadsBlocked() == true || expectedGeneration != accountGeneration.get()) return false
        val payloadJson = gson.toJson(event)
        // now feeds createdAt, expireAt and nextAttemptAt, so a new row is due at once. For
        // example, now = 1,000 gives a standard row expireAt 604,801,000.
        val now = runtime.nowMillis()
        // The catalog can override the requested priority based on the event name, and retention
        // follows the normalized value.
        val normalizedPriority = AnalyticsDeliveryPriorityCatalog.normalize(event.eventName, priority)
        // Critical events are retained for 14 days, everything else for 7.
        val retentionMillis = if (normalizedPriority == "CRITICAL") 14L * 24L * 60L * 60L * 1000L else 7L * 24L * 60L * 60L * 1000L
        // Returns null when the generation moved after capture; persistEntity then reports false.
        val persist: suspend () -> Long? = {
            if (expectedGeneration == accountGeneration.get()) {
                dao.insertAndAdvanceGeneration(
                    AnalyticsDeliveryOutboxEntity(
                        clientEventId = event.clientEventId,
                        eventName = event.eventName,
                        schemaVersion = event.eventSchemaVersion,
                        priority = normalizedPriority,
                        flowInstanceId = flowInstanceId,
                        flowSequence = flowSequence,
                        payloadJson = payloadJson,
                        payloadHash = payloadJson.sha256(),
                        state = "PENDING",
                        createdAt = now,
                        expireAt = now + retentionMillis,
                        nextAttemptAt = now,
                        sizeBytes = payloadJson.toByteArray(Charsets.UTF_8).size,
                    ),
                )
            } else {
                null
            }
        }
        // A null from either branch means no row was stored.
        val persisted = if (usesCurrentTransaction) persist()
        else withStorageWrite(persist)
        if (persisted == null) return false
        // Queue health is reported only after a row was actually inserted.
        signalQueueHealth()
        return true
    }

    /**
     * Uses the generation current at call time, so only a change between this read and the insert
     * can reject the event. This overload and persistOrdered do not signal a drain.
     */
    internal suspend fun persist(
        event: AnalyticsEvent,
        priority: String = "STANDARD",
    ): Boolean = persistEntity(event, accountGeneration.get(), priority, null, null)

    /**
     * Lets callers pass a generation captured earlier, for example from currentEnqueueGeneration.
     */
    internal suspend fun persist(
        event: AnalyticsEvent,
        expectedGeneration: Long,
        priority: String = "STANDARD",
    ): Boolean = persistEntity(event, expectedGeneration, priority, null, null)

    internal suspend fun persistOrdered(
        event: AnalyticsEvent,
        priority: String,
        flowInstanceId: String,
        flowSequence: Long,
    ): Boolean = persistOrdered(event, accountGeneration.get(), priority, flowInstanceId, flowSequence)

    internal suspend fun persistOrdered(
        event: AnalyticsEvent,
        expectedGeneration: Long,
        priority: String,
        flowInstanceId: String,
        flowSequence: Long,
    ): Boolean {
        // The sequence must be at least 1; 0 throws IllegalArgumentException.
        require(flowInstanceId.isNotBlank())
        require(flowSequence > 0)
        return persistEntity(event, expectedGeneration, priority, flowInstanceId, flowSequence)
    }

    internal suspend fun importOrderedPayload(entry: AnalyticsOrderedPayloadImport): Boolean {
        val payload = entry.payload
        val priority = AnalyticsDeliveryPriorityCatalog.normalize(
            payload.eventName,
            "CRITICAL",
        )
        // Rows are imported only when the catalog keeps this event name at CRITICAL; otherwise the
        // method returns false without writing.
        if (priority != "CRITICAL") return false
        return importEntity(
            AnalyticsDeliveryOutboxEntity(
                clientEventId = payload.clientEventId,
                eventName = payload.eventName,
                schemaVersion = payload.schemaVersion,
                priority = priority,
                flowInstanceId = entry.flow.flowInstanceId,
                flowSequence = entry.flow.flowSequence,
                payloadJson = payload.payloadJson,
                payloadHash = payload.payloadJson.sha256(),
                state = if (entry.deadLetter) "DEAD_LETTER" else "PENDING",
                createdAt = payload.createdAt,
                expireAt = payload.expireAt,
                nextAttemptAt = payload.createdAt,
                attempts = entry.attempts,
                lastErrorCode = "legacy_paid_activation_dead_letter".takeIf { entry.deadLetter },
                lastErrorAt = payload.createdAt.takeIf { entry.deadLetter },
                firstFailedAt = payload.createdAt.takeIf { entry.deadLetter },
                deadLetterRevision = runtime.deliveryRevision.takeIf { entry.deadLetter },
                sizeBytes = payload.payloadJson.toByteArray(Charsets.UTF_8).size,
            ),
        )
    }

    /**
     * Always stored as STANDARD and PENDING with no flow fields, and carries over the caller's
     * attempt count.
     */
    internal suspend fun importStandardPayload(payload: FrozenAnalyticsPayload, attempts: Int): Boolean {
        return importEntity(
            AnalyticsDeliveryOutboxEntity(
                clientEventId = payload.clientEventId,
                eventName = payload.eventName,
                schemaVersion = payload.schemaVersion,
                priority = "STANDARD",
                payloadJson = payload.payloadJson,
                payloadHash = payload.payloadJson.sha256(),
                state = "PENDING",
                createdAt = payload.createdAt,
                expireAt = payload.expireAt,
                nextAttemptAt = payload.createdAt,
                attempts = attempts,
                sizeBytes = payload.payloadJson.toByteArray(Charsets.UTF_8).size,
            ),
        )
    }

    internal fun currentEnqueueGeneration(): Long = accountGeneration.get()

    suspend fun prepareForAccountDeletion() {
        // The increment comes first, so a persist racing with deletion sees the mismatch; no rows
        // are removed here.
        accountGeneration.incrementAndGet()
        foregroundDrain.cancel()
    }

    fun signalValidatedNetwork() = signalDrain()

    private suspend fun wakeEnabledDeliveryPaths() {
        if (uploadGate?.uploadsBlocked() == true) return
        // Wakeups skip ordinary backoff so released rows can go out immediately.
        if (runtime.foregroundUploadEnabled()) foregroundDrain.schedule(ignoreOrdinaryBackoff = true)
    }

    fun signalDeliveryConfigurationChanged() {
        if (uploadGate?.uploadsBlocked() == true) return
        runtime.scope.launch {
            runCatching {
                // Failures in either step are reported, not rethrown.
                dao.releaseConfigurationFailures(runtime.nowMillis())
                wakeEnabledDeliveryPaths()
            }.onFailure { runtime.diagnostic(it) }
        }
    }

    suspend fun synchronizeUploadPolicy(policy: EffectiveAnalyticsUploadPolicy) {
        if (uploadGate?.uploadsBlocked() == true) return
        val previous = dao.dispatchState()?.policyVersion
        // Throws IllegalStateException if the version cannot be stored.
        check(dao.persistPolicyVersion(policy.policyVersion))
        // Configuration failures are released only when there was no stored version or the version
        // changed; the drain is woken in either case.
        if (previous == null || previous != policy.policyVersion) {
            dao.releaseConfigurationFailures(runtime.nowMillis())
        }
        wakeEnabledDeliveryPaths()
    }

    fun signalDrain() {
        if (uploadGate?.uploadsBlocked() == true || !runtime.foregroundUploadEnabled()) return
        runtime.scope.launch {
            runCatching { foregroundDrain.schedule(ignoreOrdinaryBackoff = true) }.onFailure { runtime.diagnostic(it) }
        }
    }

    internal suspend fun drainPending(ignoreOrdinaryBackoff: Boolean = false): Boolean {
        if (!deliveryEnabled()) return false
        // A null result from the gate permit becomes false. The method returns true when at least
        // one batch was delivered.
        return withUploadPermit {
            drainMutex.withLock {
                prepareQueue(runtime.nowMillis())
                var delivered = false
                // After one successful batch, backoff is ignored for the rest of this run.
                var ignoreBackoffForCapturedSet = ignoreOrdinaryBackoff
                while (deliveryEnabled()) {
                    val dispatchState = dao.dispatchState()
                    // Read before selection, so an insert that advances the generation during this
                    // pass stops markEmptyIfGenerationUnchanged from marking the queue empty.
                    val observedGeneration = dispatchState?.enqueueGeneration ?: 0L
                    val now = runtime.nowMillis()
                    val batch = selectNextBatch(now, ignoreBackoffForCapturedSet)
                    if (batch.isEmpty()) {
                        val nextWakeupAt = dao.earliestPendingWakeupAt(now)
                        // Rows exist but none are due yet: record the earliest wakeup and stop.
                        if (nextWakeupAt != null) {
                            dao.persistNextWakeup(nextWakeupAt)
                            return@withLock delivered
                        }
                        if (dao.markEmptyIfGenerationUnchanged(observedGeneration)) return@withLock delivered
                        // The generation moved while draining: look for the new rows before stopping.
                        val retryWakeupAt = dao.earliestPendingWakeupAt(now) ?: return@withLock delivered
                        // A row added during the pass that is already due sends the loop around
                        // again; a later one records its wakeup.
                        if (retryWakeupAt > now) {
                            dao.persistNextWakeup(retryWakeupAt)
                            return@withLock delivered
                        }
                        continue
                    }
                    // A failed delivery ends the run and returns whether any earlier batch went
                    // out.
                    if (!deliverSelectedBatch(batch)) return@withLock delivered
                    delivered = true
                    ignoreBackoffForCapturedSet = true
                }
                delivered
            }
        } ?: false
    }

    /**
     * Delivers at most one batch and, unlike drainPending, does not check deliveryEnabled itself.
     */
    internal suspend fun drainOnce(ignoreOrdinaryBackoff: Boolean = true): Boolean =
        withUploadPermit {
            drainMutex.withLock {
                val now = runtime.nowMillis()
                prepareQueue(now)
                val batch = selectNextBatch(now, ignoreOrdinaryBackoff)
                if (batch.isEmpty()) false else deliverSelectedBatch(batch)
            }
        } ?: false

    suspend fun hasPendingDelivery(): Boolean = dao.pendingDeliveryCount(runtime.nowMillis()) > 0

    /**
     * Replays dead letters first, then runs queue maintenance with the runtime limits, then
     * reports health.
     */
    internal suspend fun prepareQueue(now: Long) {
        replayDeadLettersAfterRevisionChange(now)
        dao.maintainQueue(now, runtime.limits)
        signalQueueHealth()
    }

    private suspend fun deliverSelectedBatch(batch: List<AnalyticsDeliveryOutboxEntity>): Boolean {
        val delivered = batchDelivery.deliver(batch)
        // Only successful batches are recorded. Health is reported whether or not the batch was
        // delivered.
        if (delivered) dao.recordCompletedBatch(batch.last().priority)
        signalQueueHealth()
        return delivered
    }

    private suspend fun replayDeadLettersAfterRevisionChange(now: Long) {
        dao.replayDeadLettersAfterRevisionChange(runtime.deliveryRevision, now)
    }

    /**
     * For example, with 4 consecutive critical batches and 3 selectable standard rows, a standard
     * batch is chosen. With 3 consecutive critical batches and any critical row due, a critical
     * batch is chosen. Otherwise the batch is standard, which may be empty.
     */
    private suspend fun selectNextBatch(
        now: Long,
        ignorePendingBackoff: Boolean,
    ): List<AnalyticsDeliveryOutboxEntity> {
        val dispatchState = dao.dispatchState() ?: AnalyticsDeliveryDispatchStateEntity()
        val standardCount = dao.selectableCount(
            now = now,
            ignorePendingBackoff = ignorePendingBackoff,
            priority = "STANDARD",
        )
        // After too many critical batches in a row, let a standard batch through.
        val priority =
            if (
                dispatchState.consecutiveCriticalBatches >= MAX_CONSECUTIVE_CRITICAL_BATCHES &&
                    standardCount > 0
            ) {
                "STANDARD"
            } else if (
                dao.selectableCount(
                    now = now,
                    ignorePendingBackoff = ignorePendingBackoff,
                    priority = "CRITICAL",
                ) > 0
            ) {
                "CRITICAL"
            } else {
                "STANDARD"
            }
        return dao.nextPendingBatch(
            now = now,
            limit = MAX_BATCH_SIZE,
            ignorePendingBackoff = ignorePendingBackoff,
            priority = priority,
        )
    }

    private suspend fun <T> withStorageWrite(action: suspend () -> T): T? {
        val gate = uploadGate ?: return action()
        return gate.withStorageWrite(action)
    }

    private suspend fun <T> withUploadPermit(action: suspend () -> T): T? {
        val gate = uploadGate ?: return action()
        return gate.withUploadPermit(action)
    }

    private fun signalQueueHealth() {
        runCatching { runtime.reportQueueHealth() }.onFailure { runtime.diagnostic(it) }
    }

    /**
     * Returns lowercase hex of the UTF-8 bytes, 64 characters. Each byte is masked to 0..255 and
     * padded, so 0x0A becomes "0a".
     */
    internal fun String.sha256(): String =
        MessageDigest.getInstance("SHA-256").digest(toByteArray()).joinToString("") {
            it.toInt().and(0xff).toString(16).padStart(2, '0')
        }

    private companion object {
        /**
         * Upper bound on rows per uploaded batch.
         */
        const val MAX_BATCH_SIZE = 50
        /**
         * After this many critical batches in a row, a pending standard batch gets a turn.
         */
        const val MAX_CONSECUTIVE_CRITICAL_BATCHES = 4
    }
}
