/*
 * Keeps a per-user proactive reminder projection and routes delivery, command and channel-receipt
 * actions to helper owners, passing the same Mutex to the command and delivery owners. A sync
 * first resends queued channel receipts, plan commands and instance commands. It then fetches
 * incremental changes, or a full snapshot when no change cursor is cached, stores the result,
 * refreshes or clears the clock anchor, and may queue a timezone-change plan command. The public
 * sync entry points pass Trusted or LastTrusted projections to the delivery owner to reconcile
 * delivery intents. Home-candidate selection and home-presentation recording read the stored
 * snapshot under that same lock.
 */
package com.tortelix.bridavik.repository.proactive

import com.tortelix.bridavik.utils.notifications.NotificationDeliveryArbiter
import com.tortelix.bridavik.utils.notifications.NotificationDeliveryConflictSource
import java.time.ZoneId
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.abs
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Implements both the projection owner and the plan command outbox. Every collaborator except the
 * transport has a Kotlin default, so direct construction only needs a transport.
 */
@Singleton
class DefaultProactiveProtectionProjectionOwner @Inject constructor(
    private val transport: ProactiveProtectionTransport,
    private val invitationStore: ProactiveProtectionInvitationStore =
        VisibleProactiveProtectionInvitationStore,
    private val projectionStore: ProactiveProtectionProjectionStore =
        InMemoryProactiveProtectionProjectionStore(),
    private val sessionAccess: ProactiveProtectionSessionAccess =
        AlwaysActiveProactiveProtectionSession,
    private val deliveryPlatform: ProactiveProtectionDeliveryPlatform =
        DisabledProactiveProtectionDeliveryPlatform,
    private val deliveryArbiter: NotificationDeliveryArbiter = NotificationDeliveryArbiter(),
    private val conflictSource: NotificationDeliveryConflictSource =
        NotificationDeliveryConflictSource.Empty,
    private val clock: ProactiveProtectionClock = SystemProactiveProtectionClock(),
    // Defaults to elapsed nanoTime expressed in milliseconds.
    private val monotonicClock: ProactiveProtectionMonotonicClock =
        ProactiveProtectionMonotonicClock { System.nanoTime() / 1_000_000L },
    private val clockAnchorStore: ProactiveProtectionClockAnchorStore =
        InMemoryProactiveProtectionClockAnchorStore(),
    private val installationIdentity: ProactiveInstallationIdentity? = null,
    private val analyticsSink: ProactiveProtectionAnalyticsSink =
        NoOpProactiveProtectionAnalyticsSink,
) : ProactiveProtectionProjectionOwner, ProactivePlanCommandOutbox {
    // kotlinx Mutex is not reentrant, so members named with Locked assume the caller already holds
    // it. Calling withLock again from inside a locked section would suspend forever.
    private val mutex = Mutex()
    // Handles plan and instance commands; it receives the same mutex so its locked and unlocked
    // entry points coordinate with this class.
    private val commands = ProactiveProtectionCommandOwner(
        transport,
        projectionStore,
        sessionAccess,
        analyticsSink,
        mutex,
    )
    // Builds and sends channel receipts; it gets the clock and installation identity but no mutex,
    // so its calls here happen inside this class's locked sections.
    private val channelReceipts = ProactiveProtectionChannelReceiptOwner(
        transport,
        projectionStore,
        clock,
        installationIdentity,
    )
    // Gets syncLocked as a function reference, plus the command and receipt owners, so delivery
    // actions can re-sync and send commands without going through the public sync method.
    private val deliveryOwner = ProactiveProtectionDeliveryOwner(
        projectionStore,
        sessionAccess,
        deliveryPlatform,
        deliveryArbiter,
        conflictSource,
        clock,
        monotonicClock,
        clockAnchorStore,
        installationIdentity,
        analyticsSink,
        mutex,
        commands,
        channelReceipts,
        ::syncLocked,
    )

    override suspend fun commandInstance(
        userId: String,
        instanceId: String,
        request: ProactiveInstanceCommandRequest,
    ): ProactiveInstanceCommandDispatchResult = commands.commandInstance(userId, instanceId, request)

    // Never touches the network and never returns Trusted: an inactive session or an empty store
    // gives Failure, otherwise the cached snapshot comes back as LastTrusted.
    override suspend fun current(userId: String): ProactiveProtectionProjection =
        mutex.withLock {
            if (!sessionAccess.active(userId)) {
                return@withLock ProactiveProtectionProjection.Failure
            }
            projectionStore.read(userId)?.let(ProactiveProtectionProjection::LastTrusted)
                ?: ProactiveProtectionProjection.Failure
        }

    override suspend fun deliverScheduled(
        userId: String,
        instanceId: String,
        expectedVersion: Long,
    ): ProactiveDeliveryResult =
        deliveryOwner.deliverScheduled(userId, instanceId, expectedVersion)

    // Runs without the mutex; it hides the invitation for this exact revision and then reports the
    // denial to analytics.
    override fun dismissInvitation(userId: String, riskWindowId: String, revision: Long) {
        invitationStore.hide(userId, riskWindowId, revision)
        analyticsSink.invitationDenied(userId, riskWindowId, revision)
    }

    override suspend fun dismissScheduled(
        userId: String,
        instanceId: String,
        expectedVersion: Long,
    ): ProactiveDeliveryResult =
        deliveryOwner.dismissScheduled(userId, instanceId, expectedVersion)

    override suspend fun dispatchPlanCommand(
        userId: String,
        planId: String,
        request: ProactivePlanCommandRequest,
    ): ProactivePlanManagementResult = commands.dispatchPlanCommand(userId, planId, request)

    // Returns null unless the snapshot uses contract version 2, dual-channel delivery is admitted
    // with both Android and home in-app delivery on, and the delivery owner trusts the clock.
    // Among eligible instances the latest deliveryAtMs wins, then the earliest expiry, then the
    // highest attempt, then instanceId. Example: instances delivered at 1_000 and 2_000 pick the
    // 2_000 one; if both were at 2_000, the one expiring at 5_000 beats one expiring at 6_000.
    override suspend fun homeCandidate(userId: String): ProactiveHomeCandidate? =
        mutex.withLock {
            if (!sessionAccess.active(userId)) {
                return@withLock null
            }
            val snapshot = projectionStore.read(userId) ?: return@withLock null
            val dual = snapshot.dualChannel
            if (
                snapshot.contractVersion != 2 ||
                    dual == null ||
                    !dual.admitted ||
                    !dual.androidDelivery ||
                    !dual.homeInAppDelivery ||
                    !deliveryOwner.trustedClock(userId)
            ) {
                return@withLock null
            }
            // A null installation id turns off the installation filter in isHomeCandidate, so
            // instances for any installation can qualify.
            val installationId = installationIdentity?.installationId()
            val nowMs = clock.nowMillis()
            snapshot.instances
                .filter { instance -> isHomeCandidate(nowMs, installationId, snapshot, instance) }
                .sortedWith(
                    compareByDescending<ProactiveReminderInstance> { it.deliveryAtMs }
                        .thenBy { it.expiresAtMs }
                        .thenByDescending { it.deliveryAttempt }
                        .thenBy { it.instanceId },
                )
                .firstOrNull()
                ?.let { instance ->
                    ProactiveHomeCandidate(
                        instance.instanceId,
                        instance.deliveryAttempt,
                        instance.planRevision,
                        instance.actionKey,
                        instance.actionDisplayKey,
                        instance.status,
                        instance.deliveryAtMs,
                        instance.expiresAtMs,
                    )
                }
        }

    // Reads the invitation store without the mutex, matching dismissInvitation.
    override fun invitationVisible(userId: String, riskWindowId: String, revision: Long): Boolean =
        !invitationStore.isHidden(userId, riskWindowId, revision)

    override suspend fun notNeededNow(
        userId: String,
        instanceId: String,
        expectedVersion: Long,
    ): ProactiveDeliveryResult =
        deliveryOwner.notNeededNow(userId, instanceId, expectedVersion)

    override suspend fun openMoment(
        userId: String,
        instanceId: String,
        source: ProactiveMomentOpenSource,
    ): ProactiveProtectionMoment =
        deliveryOwner.openMoment(userId, instanceId, source)

    // Same as sync: flush outbound queues, fetch, then reconcile delivery intents.
    override suspend fun reconcileDelivery(userId: String): ProactiveProtectionProjection =
        sync(userId)

    // The receipt is stored before it is sent, so a failed send still leaves it for the
    // pending-receipt flush in syncLocked.
    override suspend fun recordHomePresented(
        userId: String,
        presentation: ProactiveHomePresentation,
    ): ProactiveHomePresentationResult =
        mutex.withLock {
            if (!sessionAccess.active(userId)) {
                return@withLock ProactiveHomePresentationResult.Invalid.INSTANCE
            }
            val snapshot = projectionStore.read(userId)
                ?: return@withLock ProactiveHomePresentationResult.Invalid.INSTANCE
            // singleOrNull also rejects a snapshot that holds the same instanceId twice.
            val instance = snapshot.instances.singleOrNull {
                it.instanceId == presentation.instanceId
            } ?: return@withLock ProactiveHomePresentationResult.Invalid.INSTANCE
            if (!channelReceipts.validHomePresentation(snapshot, instance, presentation)) {
                return@withLock ProactiveHomePresentationResult.Invalid.INSTANCE
            }
            // The receipt carries the presentation's own timestamp, while the enqueue below is
            // stamped with the current clock time.
            val request = channelReceipts.channelReceiptRequest(
                instance,
                ProactiveDeliveryChannel.HOME_IN_APP,
                ProactiveChannelEvent.PRESENTED,
                nowMillis = presentation.occurredAtMs,
            )
            val enqueued = projectionStore.enqueueChannelReceipt(
                userId,
                instance.instanceId,
                request,
                clock.nowMillis(),
            )
            // If enqueuing fails, nothing is sent and the posted notification is left in place.
            if (!enqueued) {
                return@withLock ProactiveHomePresentationResult.Failure.INSTANCE
            }
            // Cancels the system notification once the receipt is stored, before the send result
            // is known, so the reminder is not shown in both channels.
            deliveryPlatform.cancelNotification(instance.instanceId)
            when (
                channelReceipts.sendStoredChannelReceipt(
                    userId,
                    StoredProactiveChannelReceipt(instance.instanceId, request),
                )
            ) {
                is ProactiveChannelReceiptResult.Accepted -> ProactiveHomePresentationResult.Recorded.INSTANCE
                is ProactiveChannelReceiptResult.Deduplicated -> ProactiveHomePresentationResult.AlreadyRecorded.INSTANCE
                // A transport failure still counts as recorded, because the receipt was enqueued
                // above and syncLocked resends whatever pendingChannelReceipts returns.
                ProactiveChannelReceiptResult.Failure -> ProactiveHomePresentationResult.Recorded.INSTANCE
                // Server-side rejections make the presentation Invalid even though the
                // notification has already been cancelled.
                ProactiveChannelReceiptResult.AccountInactive,
                ProactiveChannelReceiptResult.Conflict,
                ProactiveChannelReceiptResult.Invalid,
                ProactiveChannelReceiptResult.NotFound,
                ProactiveChannelReceiptResult.Gone,
                ProactiveChannelReceiptResult.Unprocessable,
                ProactiveChannelReceiptResult.Unsupported -> {
                    ProactiveHomePresentationResult.Invalid.INSTANCE
                }
            }
        }

    // Syncs first. It expires or reschedules instances only when the projection is Trusted or
    // LastTrusted and the delivery owner trusts the clock; otherwise it returns the projection
    // unchanged.
    override suspend fun recoverSystemState(userId: String, reason: String): ProactiveProtectionProjection =
        mutex.withLock {
            val projection = syncLocked(userId)
            if (
                projection !is ProactiveProtectionProjection.Trusted &&
                    projection !is ProactiveProtectionProjection.LastTrusted
            ) {
                return@withLock projection
            }
            if (!deliveryOwner.trustedClock(userId)) {
                return@withLock projection
            }
            val nowMs = clock.nowMillis()
            // Read after syncLocked, so it reflects whatever the sync just stored.
            val snapshot = projectionStore.read(userId) ?: return@withLock projection
            // Example with nowMs 10_000: a SCHEDULED instance expiring at 9_000 gets an EXPIRED
            // command and its platform delivery is cancelled. One delivering at 12_000 and
            // expiring at 20_000 is rescheduled. One delivering at 8_000 and expiring at 20_000
            // matches neither filter.
            snapshot.instances
                .filter { instance ->
                    instance.status == ProactiveReminderInstanceStatus.SCHEDULED &&
                        nowMs >= instance.expiresAtMs
                }
                .forEach { instance ->
                    val request = instanceCommandRequest(
                        instance,
                        ProactiveInstanceCommand.EXPIRED,
                        reason,
                    )
                    // Uses the Locked variant because this block already holds the mutex.
                    commands.dispatchInstanceCommandLocked(userId, instance.instanceId, request)
                    deliveryPlatform.cancel(instance.instanceId)
                }
            snapshot.instances
                .filter { instance ->
                    instance.status == ProactiveReminderInstanceStatus.SCHEDULED &&
                        instance.deliveryAtMs > nowMs &&
                        nowMs < instance.expiresAtMs
                }
                .forEach { instance ->
                    deliveryPlatform.schedule(userId, instance, instance.version)
                }
            // The reconciled projection, not the one from syncLocked, is what callers receive.
            deliveryOwner.reconcileDeliveryIntentsLocked(userId, projection)
        }

    override suspend fun skipToday(
        userId: String,
        instanceId: String,
        expectedVersion: Long,
    ): ProactiveDeliveryResult =
        deliveryOwner.skipToday(userId, instanceId, expectedVersion)

    override suspend fun snoozeScheduled(
        userId: String,
        instanceId: String,
        expectedVersion: Long,
    ): ProactiveDeliveryResult =
        deliveryOwner.snoozeScheduled(userId, instanceId, expectedVersion)

    override suspend fun sync(userId: String): ProactiveProtectionProjection =
        mutex.withLock {
            val projection = syncLocked(userId)
            if (
                projection !is ProactiveProtectionProjection.Trusted &&
                    projection !is ProactiveProtectionProjection.LastTrusted
            ) {
                return@withLock projection
            }
            deliveryOwner.reconcileDeliveryIntentsLocked(userId, projection)
        }

    // The cache is used only when the last sync age lies in 0..cacheTtlMillis inclusive. Example:
    // synced at 1_000 with ttl 5_000, a call at 4_000 (age 3_000) returns the cached LastTrusted,
    // while one at 7_000 (age 6_000) syncs. A negative age from a clock moved backwards also
    // forces a sync.
    override suspend fun syncIfStale(
        userId: String,
        cacheTtlMillis: Long,
    ): ProactiveProtectionProjection =
        mutex.withLock {
            if (!sessionAccess.active(userId)) {
                return@withLock ProactiveProtectionProjection.Failure
            }
            val freshProjection = projectionStore.lastSyncedAt(userId)
                ?.let { lastSynced -> clock.nowMillis() - lastSynced }
                ?.takeIf { age -> age in 0L..cacheTtlMillis }
                ?.let {
                    // When a sync timestamp exists but the store has no snapshot, this yields
                    // Failure, which is non-null, so no sync follows and Failure is returned.
                    projectionStore.read(userId)
                        ?.let(ProactiveProtectionProjection::LastTrusted)
                        ?: ProactiveProtectionProjection.Failure
                }
            val projection = freshProjection ?: syncLocked(userId)
            if (
                projection !is ProactiveProtectionProjection.Trusted &&
                    projection !is ProactiveProtectionProjection.LastTrusted
            ) {
                return@withLock projection
            }
            deliveryOwner.reconcileDeliveryIntentsLocked(userId, projection)
        }

    // Queues and sends a TIMEZONE_CHANGED plan command when the device zone differs from the
    // plan's stored timezone.
    private suspend fun reportTimezoneChangeIfNeeded(
        userId: String,
        snapshot: ProactiveProtectionSnapshot,
    ) {
        // Without an installation identity, no plan can be matched to this device, so nothing is
        // reported.
        val identity = installationIdentity ?: return
        val observedTimezone = ZoneId.systemDefault().id
        // Only ACTIVE plans delivered to this installation whose timezone differs from the current
        // system zone count.
        val affectedPlans = snapshot.plans.filter { plan ->
            plan.status == ProactiveReminderPlanStatus.ACTIVE &&
                plan.deliveryInstallationId == identity.installationId() &&
                plan.timezone != observedTimezone
        }
        // Zero or several affected plans both mean nothing is sent; only exactly one triggers a
        // report.
        val plan = affectedPlans.singleOrNull() ?: return
        // Putting the observed zone id in the action makes the request id differ per observed zone
        // for the same plan version.
        val request = ProactivePlanCommandRequest(
            requestId = identity.pendingCommandRequestId(
                userId = userId,
                planId = plan.planId,
                revision = plan.version,
                action = "TIMEZONE_CHANGED_$observedTimezone",
            ),
            expectedVersion = plan.version,
            command = ProactivePlanCommand.TIMEZONE_CHANGED,
            deliveryInstallationId = identity.installationId(),
            observedTimezone = observedTimezone,
        )
        val queued = projectionStore.enqueuePlanCommand(
            userId = userId,
            planId = plan.planId,
            request = request,
            nowMs = clock.nowMillis(),
        )
        // The command is sent only after it is stored, so a failed send still has a queued copy
        // for the next syncLocked flush.
        if (!queued) return
        commands.sendStoredCommand(userId, StoredProactivePlanCommand(plan.planId, request))
    }

    // The caller must hold the mutex. Outbound receipts and commands are flushed before fetching,
    // so the fetched state can already include those local changes.
    internal suspend fun syncLocked(userId: String): ProactiveProtectionProjection {
        if (!sessionAccess.active(userId)) {
            return ProactiveProtectionProjection.Failure
        }
        for (receipt in projectionStore.pendingChannelReceipts(
            userId = userId,
            nowMs = clock.nowMillis(),
        )) {
            channelReceipts.sendStoredChannelReceipt(userId, receipt)
        }
        for (command in projectionStore.pendingPlanCommands(userId)) {
            commands.sendStoredCommand(userId, command)
        }
        for (command in projectionStore.pendingInstanceCommands(userId)) {
            commands.sendStoredInstanceCommand(userId, command)
        }
        val cachedSnapshot = projectionStore.read(userId)
        // With a cached cursor it asks for changes since that cursor; without a cached snapshot or
        // cursor it requests a full snapshot.
        val result = cachedSnapshot?.changeCursor
            ?.let { cursor -> transport.changesV2(userId, cursor) }
            ?: transport.snapshotV2(userId)
        when (result) {
            is ProactiveProtectionTransportResult.Success -> {
                val observedAtMs = clock.nowMillis()
                // More than five minutes away from server time: the clock anchor is not trusted.
                if (abs(observedAtMs - result.snapshot.serverTimeMs) > 300_000L) {
                    clockAnchorStore.clear(userId)
                } else {
                    clockAnchorStore.write(
                        userId,
                        ProactiveProtectionClockAnchor(
                            wallTimeMs = observedAtMs,
                            elapsedRealtimeMs = monotonicClock.nowMillis(),
                        ),
                    )
                }
                // The stored copy is read back below, falling back to the received snapshot only
                // if the read gives null.
                projectionStore.replace(
                    userId = userId,
                    snapshot = result.snapshot,
                    wallNow = observedAtMs,
                )
                analyticsSink.publishSnapshot(userId, result.snapshot)
                // Runs after replace, so the timezone check sees the plans just received.
                reportTimezoneChangeIfNeeded(userId, result.snapshot)
                val trusted = projectionStore.read(userId) ?: result.snapshot
                return ProactiveProtectionProjection.Trusted(trusted)
            }
            // Unsupported removes the cached projection and anchor, so later current calls return
            // Failure.
            ProactiveProtectionTransportResult.Unsupported -> {
                projectionStore.clearProjection(userId)
                clockAnchorStore.clear(userId)
                return ProactiveProtectionProjection.Unsupported
            }
            // An inactive account returns Failure but keeps the cached snapshot in the store.
            ProactiveProtectionTransportResult.AccountInactive -> {
                return ProactiveProtectionProjection.Failure
            }
            // A transport failure degrades to the cached snapshot as LastTrusted, or to Failure if
            // nothing is cached.
            ProactiveProtectionTransportResult.Failure -> {
                val lastTrusted = projectionStore.read(userId)
                return lastTrusted?.let(ProactiveProtectionProjection::LastTrusted)
                    ?: ProactiveProtectionProjection.Failure
            }
        }
    }

    private companion object {
        /**
         * An instance qualifies when its status is openable, deliveryAtMs <= nowMs < expiresAtMs,
         * it belongs to this installation when one is known, and its plan exists at the same
         * revision and is ACTIVE. Example: with nowMs 5_000, delivery at 4_000 and expiry at 5_000
         * fails because the expiry is exclusive, while expiry at 6_000 passes.
         */
        fun isHomeCandidate(
            nowMs: Long,
            installationId: String?,
            snapshot: ProactiveProtectionSnapshot,
            instance: ProactiveReminderInstance,
        ): Boolean {
            if (instance.status !in HOME_OPENABLE_STATUSES) {
                return false
            }
            val deliveryAtMs = instance.deliveryAtMs
            if (nowMs >= instance.expiresAtMs || deliveryAtMs > nowMs) {
                return false
            }
            if (installationId != null && instance.deliveryInstallationId != installationId) {
                return false
            }
            return snapshot.plans.any { plan ->
                plan.planId == instance.planId &&
                    plan.revision == instance.planRevision &&
                    plan.status == ProactiveReminderPlanStatus.ACTIVE
            }
        }
    }
}
