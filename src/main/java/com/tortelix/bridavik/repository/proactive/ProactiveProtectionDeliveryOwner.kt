/*
 * Delivers proactive reminder instances for one user. Pending schedule intents become platform
 * alarms. A fired alarm either posts or suppresses a notification, and the user's actions on a
 * posted or opened moment are recorded as instance commands. The public methods other than
 * trustedClock and reconcileDeliveryIntentsLocked take the shared mutex themselves, while the
 * methods ending in Locked take no lock. Each action reads the stored snapshot and finds the
 * instance by id. It checks version, status and expiry, dispatches a command through commands,
 * then updates the platform notification and the conflict registry. Snapshots with contractVersion
 * 2 report native notification outcomes as channel receipts through receipts instead of POSTED or
 * SUPPRESSED commands.
 */
package com.tortelix.bridavik.repository.proactive

import com.tortelix.bridavik.utils.notifications.NotificationDeliveryArbiter
import com.tortelix.bridavik.utils.notifications.NotificationDeliveryCandidate
import com.tortelix.bridavik.utils.notifications.NotificationDeliveryConflictSource
import com.tortelix.bridavik.utils.notifications.NotificationDeliveryDecision
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.math.abs

/**
 * All collaborators are injected. syncLocked is invoked only while mutex is held, so it must not
 * try to take that mutex again.
 */
internal class ProactiveProtectionDeliveryOwner(
    private val projectionStore: ProactiveProtectionProjectionStore,
    private val sessionAccess: ProactiveProtectionSessionAccess,
    private val deliveryPlatform: ProactiveProtectionDeliveryPlatform,
    private val deliveryArbiter: NotificationDeliveryArbiter,
    private val conflictSource: NotificationDeliveryConflictSource,
    private val clock: ProactiveProtectionClock,
    private val monotonicClock: ProactiveProtectionMonotonicClock,
    private val clockAnchorStore: ProactiveProtectionClockAnchorStore,
    private val installationIdentity: ProactiveInstallationIdentity?,
    private val analyticsSink: ProactiveProtectionAnalyticsSink,
    private val mutex: Mutex,
    private val commands: ProactiveProtectionCommandOwner,
    private val receipts: ProactiveProtectionChannelReceiptOwner,
    private val syncLocked: suspend (String) -> Unit,
) {
    /**
     * Steps run in a fixed order: arbitration, any already-recorded post, the foreground card,
     * platform availability, the post itself, then recording the outcome. Every early return that
     * suppresses also removes the conflict candidate. After a successful post the candidate stays
     * registered, so later candidates can be weighed against it.
     */
    private suspend fun deliverEligibleInstanceLocked(
        userId: String,
        snapshot: ProactiveProtectionSnapshot,
        instance: ProactiveReminderInstance,
        wallClockMs: Long,
    ): ProactiveDeliveryResult {
        // The instance id keys this candidate, and conflictSource.remove later uses the same id.
        // The source tag and the delivery and expiry times let the arbiter compare it with other
        // notifications.
        val candidate = NotificationDeliveryCandidate(
            instance.instanceId,
            "proactive_protection",
            instance.deliveryAtMs,
            instance.expiresAtMs,
        )
        // The candidate is registered before decide runs, so contextFor sees it among the current
        // entries.
        conflictSource.register(candidate)
        if (deliveryArbiter.decide(
                candidate,
                conflictSource.contextFor(candidate),
                wallClockMs,
            ) is NotificationDeliveryDecision.Suppress
        ) {
            // On contract 2 a conflict only drops the candidate; it sends no command and no
            // receipt. The legacy path also cancels the notification and dispatches SUPPRESSED.
            return if (snapshot.contractVersion == 2) {
                conflictSource.remove(instance.instanceId)
                ProactiveDeliveryResult.Suppressed("delivery_conflict")
            } else {
                suppressInstanceLocked(userId, instance, "delivery_conflict")
            }
        }
        // If a POST_ACCEPTED receipt is already recorded, this returns Posted without posting a
        // second notification for the same instance.
        if (snapshot.contractVersion == 2 &&
            receipts.nativePostAcceptedRecorded(userId, instance)
        ) {
            return ProactiveDeliveryResult.Posted
        }
        // The moment is already shown in the foreground. On contract 2 it is suppressed only once
        // a home presentation is recorded; otherwise it falls through and posts normally.
        if (deliveryPlatform.foregroundInstanceId() == instance.instanceId) {
            if (snapshot.contractVersion == 2 &&
                receipts.homePresentationRecorded(snapshot, userId, instance)
            ) {
                conflictSource.remove(instance.instanceId)
                receipts.enqueueAndSendChannelReceiptLocked(
                    userId,
                    instance,
                    ProactiveDeliveryChannel.NATIVE_NOTIFICATION,
                    ProactiveChannelEvent.SKIPPED_FOREGROUND_VISIBLE,
                )
                return ProactiveDeliveryResult.Suppressed("foreground_card")
            }
            // Legacy contracts suppress the foreground case with no SUPPRESSED command, unlike the
            // other legacy suppression paths.
            if (snapshot.contractVersion != 2) {
                conflictSource.remove(instance.instanceId)
                return ProactiveDeliveryResult.Suppressed("foreground_card")
            }
        }
        val availability = deliveryPlatform.availability()
        if (availability is ProactiveNotificationAvailability.Suppressed) {
            return if (snapshot.contractVersion == 2) {
                conflictSource.remove(instance.instanceId)
                // The receipt carries the reason as mapped by channelFailureReason, while the
                // returned result keeps the platform's raw reason.
                receipts.enqueueAndSendChannelReceiptLocked(
                    userId,
                    instance,
                    ProactiveDeliveryChannel.NATIVE_NOTIFICATION,
                    ProactiveChannelEvent.POST_FAILED,
                    receipts.channelFailureReason(availability.reason),
                )
                ProactiveDeliveryResult.Suppressed(availability.reason)
            } else {
                suppressInstanceLocked(userId, instance, availability.reason)
            }
        }
        // The legacy POSTED command below advances the version, as every instance command must, so
        // there the notification's Snooze and Dismiss carry version + 1, as the alarm does for
        // SCHEDULED; a contract 2 receipt is no command and leaves the version as it is.
        val posted = deliveryPlatform.post(
            userId,
            if (snapshot.contractVersion == 2) instance else instance.copy(version = instance.version + 1),
        )
        // A failed post is reported in the receipt as platform_post_error but returned as
        // delivery_error. The legacy path dispatches SUPPRESSED with delivery_error.
        if (!posted) {
            return if (snapshot.contractVersion == 2) {
                conflictSource.remove(instance.instanceId)
                receipts.enqueueAndSendChannelReceiptLocked(
                    userId,
                    instance,
                    ProactiveDeliveryChannel.NATIVE_NOTIFICATION,
                    ProactiveChannelEvent.POST_FAILED,
                    "platform_post_error",
                )
                ProactiveDeliveryResult.Suppressed("delivery_error")
            } else {
                suppressInstanceLocked(userId, instance, "delivery_error")
            }
        }
        // The notification is already on screen here, so a receipt outcome can only keep it or
        // withdraw it.
        if (snapshot.contractVersion == 2) {
            return when (
                receipts.enqueueAndSendChannelReceiptLocked(
                    userId,
                    instance,
                    ProactiveDeliveryChannel.NATIVE_NOTIFICATION,
                    ProactiveChannelEvent.POST_ACCEPTED,
                )
            ) {
                is ProactiveChannelReceiptResult.Accepted,
                is ProactiveChannelReceiptResult.Deduplicated,
                ProactiveChannelReceiptResult.AccountInactive,
                ProactiveChannelReceiptResult.Failure,
                -> ProactiveDeliveryResult.Posted

                // A missing receipt result or a rejection withdraws the notification that was just
                // posted and reports Stale. Failure and AccountInactive still count as Posted and
                // leave it visible.
                ProactiveChannelReceiptResult.Conflict,
                ProactiveChannelReceiptResult.Invalid,
                ProactiveChannelReceiptResult.NotFound,
                ProactiveChannelReceiptResult.Gone,
                ProactiveChannelReceiptResult.Unprocessable,
                ProactiveChannelReceiptResult.Unsupported,
                null,
                -> {
                    deliveryPlatform.cancelNotification(instance.instanceId)
                    ProactiveDeliveryResult.Stale
                }
            }
        }
        // Only a Conflict from the legacy POSTED command withdraws the notification. Every other
        // dispatch result is treated as posted.
        return when (commands.dispatchInstanceCommandLocked(
            userId = userId,
            instanceId = instance.instanceId,
            request = instance.instanceCommandRequest(ProactiveInstanceCommand.POSTED),
        )) {
            is ProactiveInstanceCommandDispatchResult.Conflict -> {
                deliveryPlatform.cancelNotification(instance.instanceId)
                ProactiveDeliveryResult.Stale
            }

            else -> ProactiveDeliveryResult.Posted
        }
    }

    /**
     * Shared body of notNeededNow and skipToday. The instance must still be OPENED at
     * expectedVersion and not yet expired. A Conflict returns Stale and leaves the alarm in place;
     * any other dispatch result cancels the instance's delivery and returns the caller's result.
     */
    private suspend fun finishOpenedMoment(
        userId: String,
        instanceId: String,
        expectedVersion: Long,
        command: ProactiveInstanceCommand,
        result: ProactiveDeliveryResult,
    ): ProactiveDeliveryResult = mutex.withLock {
        if (!sessionAccess.active(userId)) return ProactiveDeliveryResult.Stale
        syncLocked(userId)
        val snapshot = projectionStore.read(userId)
            ?: return ProactiveDeliveryResult.Stale
        val instance = snapshot.instances.singleOrNull {
            it.instanceId == instanceId
        } ?: return ProactiveDeliveryResult.Stale
        // Expiry is checked against System.currentTimeMillis, not the injected clock. With
        // expiresAtMs 5_000 and a current time of 5_000, the moment is already Stale.
        if (instance.version != expectedVersion ||
            instance.status != ProactiveReminderInstanceStatus.OPENED ||
            System.currentTimeMillis() >= instance.expiresAtMs
        ) {
            return ProactiveDeliveryResult.Stale
        }
        val dispatch = commands.dispatchInstanceCommandLocked(
            userId = userId,
            instanceId = instanceId,
            request = instance.instanceCommandRequest(command),
        )
        if (dispatch is ProactiveInstanceCommandDispatchResult.Conflict) {
            return ProactiveDeliveryResult.Stale
        }
        deliveryPlatform.cancel(instanceId)
        return result
    }

    /**
     * Resolves an alarm whose expectedVersion is one ahead of the stored instance by applying a
     * locally pending snooze. Example: stored version 4 and alarm version 5, with exactly one
     * pending SNOOZE for this instance whose expectedVersion is 4. That command's snoozeUntilMs is
     * applied. Zero or two matching commands give null.
     */
    private suspend fun offlineSnoozedInstance(
        userId: String,
        instance: ProactiveReminderInstance,
        expectedVersion: Long,
    ): ProactiveReminderInstance? {
        if (instance.status != ProactiveReminderInstanceStatus.POSTED ||
            !instance.snoozeAllowed ||
            instance.snoozeCount != 0 ||
            expectedVersion != instance.version + 1
        ) {
            return null
        }
        val command = projectionStore.pendingInstanceCommands(userId).singleOrNull {
            it.instanceId == instance.instanceId &&
                it.request.command == ProactiveInstanceCommand.SNOOZE &&
                it.request.expectedVersion == instance.version
        }
        // A matching command with a null snoozeUntilMs also yields null, so the caller answers
        // Stale.
        val snoozeUntilMs = command?.request?.snoozeUntilMs ?: return null
        return instance.offlineSnoozed(snoozeUntilMs)
    }

    /**
     * An operation other than the four handled here does nothing.
     */
    private suspend fun processDeliveryIntentLocked(
        userId: String,
        operation: String,
        instance: ProactiveReminderInstance,
    ) {
        when (operation) {
            "claim" -> {
                commands.dispatchInstanceCommandLocked(
                    userId = userId,
                    instanceId = instance.instanceId,
                    request = instance.instanceCommandRequest(ProactiveInstanceCommand.CLAIM),
                )
            }

            "schedule" -> {
                // The alarm carries version + 1 because the SCHEDULED command dispatched below
                // advances the instance version. Actions from that alarm then match the stored
                // instance.
                val scheduled = deliveryPlatform.schedule(
                    userId,
                    instance,
                    instance.version + 1,
                )
                // The conflict candidate is registered only once an alarm actually exists.
                if (scheduled) conflictSource.register(instance.deliveryCandidate())
                // A missing snapshot also counts as legacy, since null is not equal to 2.
                val legacyCommand = projectionStore.read(userId)
                    ?.contractVersion != 2
                // The legacy path records a failed schedule as SUPPRESSED with delivery_error.
                // Contract 2 dispatches SCHEDULED even when scheduling failed.
                if (legacyCommand) {
                    commands.dispatchInstanceCommandLocked(
                        userId = userId,
                        instanceId = instance.instanceId,
                        request = instance.instanceCommandRequest(
                            command = if (scheduled) {
                                ProactiveInstanceCommand.SCHEDULED
                            } else {
                                ProactiveInstanceCommand.SUPPRESSED
                            },
                            reason = if (scheduled) null else "delivery_error",
                        ),
                    )
                } else commands.dispatchInstanceCommandLocked(
                    userId = userId,
                    instanceId = instance.instanceId,
                    request = instance.instanceCommandRequest(
                        ProactiveInstanceCommand.SCHEDULED,
                    ),
                )
            }

            "reschedule" -> {
                // A reschedule keeps the current version and dispatches no command.
                if (!deliveryPlatform.schedule(
                        userId,
                        instance,
                        instance.version,
                    )
                ) {
                    if (projectionStore.read(userId)
                            ?.contractVersion == 2
                    ) {
                        // On contract 2 a failed reschedule still closes the intent as completed,
                        // even though no alarm was set.
                        projectionStore.finishScheduleIntent(
                            userId,
                            instance.instanceId,
                            instance.version,
                            "completed",
                            System.currentTimeMillis(),
                        )
                    } else {
                        suppressInstanceLocked(userId, instance, "delivery_error")
                    }
                    return
                }
                conflictSource.register(instance.deliveryCandidate())
                projectionStore.finishScheduleIntent(
                    userId,
                    instance.instanceId,
                    instance.version,
                    "completed",
                    System.currentTimeMillis(),
                )
            }

            "cancel" -> {
                // The alarm and the conflict entry are both removed before the intent is closed.
                deliveryPlatform.cancel(instance.instanceId)
                conflictSource.remove(instance.instanceId)
                projectionStore.finishScheduleIntent(
                    userId,
                    instance.instanceId,
                    instance.version,
                    "completed",
                    System.currentTimeMillis(),
                )
            }
        }
    }

    /**
     * Takes no lock itself. With an untrusted clock no intent is touched. Each pass handles the
     * oldest pending intent, and when none remain it returns the given projection, or else the
     * stored snapshot as LastTrusted, or Failure if nothing is stored.
     */
    suspend fun reconcileDeliveryIntentsLocked(
        userId: String,
        projection: ProactiveProtectionProjection? = null,
    ): ProactiveProtectionProjection {
        if (!trustedClock(userId)) {
            return projection ?: projectionStore.read(userId)?.let {
                ProactiveProtectionProjection.LastTrusted(it)
            } ?: ProactiveProtectionProjection.Failure
        }
        // At most eight intents are handled per call. Any left over wait for the next call.
        repeat(8) {
            val intent = projectionStore.pendingScheduleIntents(userId).firstOrNull()
                ?: return projection ?: projectionStore.read(userId)?.let {
                    ProactiveProtectionProjection.LastTrusted(it)
                } ?: ProactiveProtectionProjection.Failure
            val snapshot = projectionStore.read(userId)
            val instance = snapshot?.instances
                ?.singleOrNull { it.instanceId == intent.instanceId }
            val gates = snapshot?.gates
            // Gates block only the operations that would create or move an alarm, so a cancel
            // always proceeds. If the snapshot or its gates are missing, nothing is blocked.
            val blockedByGate = intent.operation in setOf(
                "claim",
                "schedule",
                "reschedule",
            ) &&
                snapshot != null &&
                gates != null &&
                (!gates.instanceGeneration || !gates.androidDelivery)
            // An intent aimed at a vanished instance, another version or a closed gate is finished
            // as stale after its alarm and candidate are removed. Example: intent version 3
            // against instance version 4 is stale.
            if (instance == null ||
                instance.version != intent.expectedVersion ||
                blockedByGate
            ) {
                deliveryPlatform.cancel(intent.instanceId)
                conflictSource.remove(intent.instanceId)
                projectionStore.finishScheduleIntent(
                    userId,
                    intent.instanceId,
                    intent.expectedVersion,
                    "stale",
                    System.currentTimeMillis(),
                )
                // Ends this pass only; the loop continues with the next pending intent.
                return@repeat
            }
            processDeliveryIntentLocked(userId, intent.operation, instance)
        }
        // Every pass was used: answer with a fresh snapshot rather than the given projection.
        return projectionStore.read(userId)?.let {
            ProactiveProtectionProjection.LastTrusted(it)
        } ?: ProactiveProtectionProjection.Failure
    }

    /**
     * Returns Suppressed with the given reason whatever the SUPPRESSED dispatch answers.
     */
    private suspend fun suppressInstanceLocked(
        userId: String,
        instance: ProactiveReminderInstance,
        reason: String,
    ): ProactiveDeliveryResult {
        deliveryPlatform.cancelNotification(instance.instanceId)
        conflictSource.remove(instance.instanceId)
        commands.dispatchInstanceCommandLocked(
            userId = userId,
            instanceId = instance.instanceId,
            request = instance.instanceCommandRequest(
                command = ProactiveInstanceCommand.SUPPRESSED,
                reason = reason,
            ),
        )
        return ProactiveDeliveryResult.Suppressed(reason)
    }

    /**
     * Entry point for a fired alarm. Unlike the user actions, it syncs only when the store holds
     * no snapshot. The instance must match the alarm's version or resolve through a pending
     * offline snooze. Then the clock must be trusted and the instance neither expired nor invalid,
     * and a contract 2 delivery must not be late.
     */
    suspend fun deliverScheduled(
        userId: String,
        instanceId: String,
        expectedVersion: Long,
    ): ProactiveDeliveryResult = mutex.withLock {
        if (!sessionAccess.active(userId)) {
            return ProactiveDeliveryResult.Stale
        }
        val snapshot = projectionStore.read(userId) ?: run {
            syncLocked(userId)
            projectionStore.read(userId)
        } ?: return ProactiveDeliveryResult.Stale
        val initialInstance = snapshot.instances
            .singleOrNull { it.instanceId == instanceId }
            ?: return ProactiveDeliveryResult.Stale
        val wallNow = clock.nowMillis()
        val instance = if (initialInstance.version == expectedVersion) {
            initialInstance
        } else {
            // Later checks use the resolved instance, while validDelivery still receives the
            // alarm's expectedVersion.
            offlineSnoozedInstance(userId, initialInstance, expectedVersion)
                ?: return ProactiveDeliveryResult.Stale
        }
        // With an untrusted clock the alarm is dropped and no command is sent.
        if (!trustedClock(userId)) {
            deliveryPlatform.cancel(instanceId)
            return ProactiveDeliveryResult.Stale
        }
        val plan = snapshot.plans.singleOrNull { it.planId == instance.planId }
        // Only a SCHEDULED instance is expired here. One in another status past expiresAtMs is
        // left to validDelivery.
        if (instance.status == ProactiveReminderInstanceStatus.SCHEDULED &&
            wallNow >= instance.expiresAtMs
        ) {
            deliveryPlatform.cancel(instanceId)
            commands.dispatchInstanceCommandLocked(
                userId,
                instanceId,
                instance.instanceCommandRequest(
                    command = ProactiveInstanceCommand.EXPIRED,
                    reason = "window_elapsed",
                ),
            )
            return ProactiveDeliveryResult.Expired
        }
        // Any rejection by validDelivery cancels the alarm without dispatching a command.
        if (!validDelivery(
                snapshot,
                plan,
                instance,
                expectedVersion,
                wallNow,
                installationIdentity,
            )
        ) {
            deliveryPlatform.cancel(instanceId)
            return ProactiveDeliveryResult.Stale
        }
        // Contract v2 deliveries more than a minute past their slot are dropped.
        if (snapshot.contractVersion == 2 &&
            wallNow > instance.deliveryAtMs + 60000L
        ) {
            return ProactiveDeliveryResult.Stale
        }
        return deliverEligibleInstanceLocked(
            userId = userId,
            snapshot = snapshot,
            instance = instance,
            wallClockMs = wallNow,
        )
    }

    /**
     * Always syncs before reading. Expiry is judged by System.currentTimeMillis, and openedAtMs
     * records that same reading.
     */
    suspend fun openMoment(
        userId: String,
        instanceId: String,
        source: ProactiveMomentOpenSource,
    ): ProactiveProtectionMoment = mutex.withLock {
        if (!sessionAccess.active(userId)) {
            return ProactiveProtectionMoment.Unavailable
        }
        syncLocked(userId)
        val snapshot = projectionStore.read(userId)
            ?: return ProactiveProtectionMoment.Unavailable
        val initialInstance = snapshot.instances
            .singleOrNull { it.instanceId == instanceId }
            ?: return ProactiveProtectionMoment.Unavailable
        val now = System.currentTimeMillis()
        val window = snapshot.observationWindows.singleOrNull { it.instanceId == instanceId }
        // A terminal instance that has an observation window is shown as observed, even if it is
        // past expiry.
        if (window != null && initialInstance.status in TERMINAL_INSTANCE_STATUSES) {
            return ProactiveProtectionMoment.Observed(initialInstance, window)
        }
        // Expired or suppressed moments withdraw any notification still showing.
        if (now > initialInstance.expiresAtMs ||
            initialInstance.status == ProactiveReminderInstanceStatus.EXPIRED ||
            initialInstance.status == ProactiveReminderInstanceStatus.SUPPRESSED
        ) {
            deliveryPlatform.cancelNotification(instanceId)
            return ProactiveProtectionMoment.Expired
        }
        // The in-app card may also open a moment that is only scheduled.
        val openable = if (source == ProactiveMomentOpenSource.APP_CARD) {
            setOf(
                ProactiveReminderInstanceStatus.SCHEDULED,
                ProactiveReminderInstanceStatus.POSTED,
                ProactiveReminderInstanceStatus.OPENED,
            )
        } else {
            setOf(
                ProactiveReminderInstanceStatus.POSTED,
                ProactiveReminderInstanceStatus.OPENED,
            )
        }
        // For notification sources a SCHEDULED instance is Unavailable. Statuses outside the
        // openable set are also Unavailable.
        if (initialInstance.status !in openable) {
            return ProactiveProtectionMoment.Unavailable
        }
        // OPENED is dispatched only once. If the dispatch result is not Updated, the moment still
        // opens with the unchanged instance and no analytics event is sent.
        val instance = if (initialInstance.status != ProactiveReminderInstanceStatus.OPENED) {
            when (val result = commands.dispatchInstanceCommandLocked(
                userId = userId,
                instanceId = initialInstance.instanceId,
                request = initialInstance.instanceCommandRequest(
                    command = ProactiveInstanceCommand.OPENED,
                    openSource = source.wireValue,
                ),
            )) {
                is ProactiveInstanceCommandDispatchResult.Updated -> {
                    analyticsSink.instanceOpened(userId, result.instance, source)
                    result.instance
                }

                else -> initialInstance
            }
        } else {
            initialInstance
        }
        // Opening always withdraws the notification, since the moment is now on screen.
        deliveryPlatform.cancelNotification(instanceId)
        return ProactiveProtectionMoment.Ready(
            instance = instance,
            openedAtMs = now,
            observationWindow = window,
        )
    }

    /**
     * Closes an opened moment with NOT_NEEDED_NOW.
     */
    suspend fun notNeededNow(
        userId: String,
        instanceId: String,
        expectedVersion: Long,
    ): ProactiveDeliveryResult = finishOpenedMoment(
        userId = userId,
        instanceId = instanceId,
        expectedVersion = expectedVersion,
        command = ProactiveInstanceCommand.NOT_NEEDED_NOW,
        result = ProactiveDeliveryResult.NotNeededNow,
    )

    /**
     * Closes an opened moment with SKIPPED_TODAY.
     */
    suspend fun skipToday(
        userId: String,
        instanceId: String,
        expectedVersion: Long,
    ): ProactiveDeliveryResult = finishOpenedMoment(
        userId = userId,
        instanceId = instanceId,
        expectedVersion = expectedVersion,
        command = ProactiveInstanceCommand.SKIPPED_TODAY,
        result = ProactiveDeliveryResult.SkippedToday,
    )

    /**
     * Only a POSTED instance at expectedVersion can be dismissed. The dispatch result is ignored,
     * so the notification is withdrawn and Dismissed is returned either way.
     */
    suspend fun dismissScheduled(
        userId: String,
        instanceId: String,
        expectedVersion: Long,
    ): ProactiveDeliveryResult = mutex.withLock {
        if (!sessionAccess.active(userId)) {
            return ProactiveDeliveryResult.Stale
        }
        syncLocked(userId)
        val instance = projectionStore.read(userId)
            ?.instances
            ?.singleOrNull { it.instanceId == instanceId }
        if (instance == null ||
            instance.version != expectedVersion ||
            instance.status != ProactiveReminderInstanceStatus.POSTED
        ) {
            return ProactiveDeliveryResult.Stale
        }
        commands.dispatchInstanceCommandLocked(
            userId = userId,
            instanceId = instanceId,
            request = instance.instanceCommandRequest(ProactiveInstanceCommand.DISMISSED),
        )
        deliveryPlatform.cancelNotification(instanceId)
        return ProactiveDeliveryResult.Dismissed
    }

    /**
     * Allows a single snooze: the instance must be POSTED at expectedVersion with snoozeAllowed,
     * snoozeCount 0, and be unexpired by the injected clock.
     */
    suspend fun snoozeScheduled(
        userId: String,
        instanceId: String,
        expectedVersion: Long,
    ): ProactiveDeliveryResult = mutex.withLock {
        if (!sessionAccess.active(userId)) {
            return ProactiveDeliveryResult.Stale
        }
        syncLocked(userId)
        val snapshot = projectionStore.read(userId)
            ?: return ProactiveDeliveryResult.Stale
        val instance = snapshot.instances.singleOrNull {
            it.instanceId == instanceId
        } ?: return ProactiveDeliveryResult.Stale
        val now = clock.nowMillis()
        if (instance.version != expectedVersion ||
            instance.status != ProactiveReminderInstanceStatus.POSTED ||
            !instance.snoozeAllowed ||
            instance.snoozeCount != 0 ||
            now >= instance.expiresAtMs
        ) {
            return ProactiveDeliveryResult.Stale
        }
        // Snooze for ten minutes.
        val snoozeUntil = now + 600000L
        val dispatch = commands.dispatchInstanceCommandLocked(
            userId = userId,
            instanceId = instanceId,
            request = instance.instanceCommandRequest(
                command = ProactiveInstanceCommand.SNOOZE,
                snoozeUntilMs = snoozeUntil,
            ),
        )
        // The notification is withdrawn before the expiry test, so it goes away on both paths.
        deliveryPlatform.cancelNotification(instanceId)
        // Example: now 1_000_000 and expiresAtMs 1_500_000 give snoozeUntil 1_600_000, which is
        // past expiry. The alarm is cancelled and Expired is returned, though SNOOZE has already
        // been dispatched.
        if (snoozeUntil >= instance.expiresAtMs) {
            deliveryPlatform.cancel(instanceId)
            return ProactiveDeliveryResult.Expired
        }
        // If the dispatch did not return Updated, the snooze is applied locally. The new alarm
        // then carries updated.version, which deliverScheduled later compares with the stored
        // instance, falling back to offlineSnoozedInstance when they differ.
        val updated = (dispatch as? ProactiveInstanceCommandDispatchResult.Updated)
            ?.instance
            ?: instance.offlineSnoozed(snoozeUntil)
        val scheduled = deliveryPlatform.schedule(
            userId,
            updated,
            updated.version,
        )
        // On contract 2 a failed reschedule still reports Snoozed. Legacy contracts suppress the
        // instance instead.
        if (!scheduled && snapshot.contractVersion != 2) {
            return suppressInstanceLocked(userId, updated, "delivery_error")
        }
        return ProactiveDeliveryResult.Snoozed
    }

    // The wall clock is trusted while it stays within five minutes of the stored monotonic anchor.
    fun trustedClock(userId: String): Boolean {
        // Without a stored anchor the clock is never trusted.
        val anchor = clockAnchorStore.read(userId) ?: return false
        val monotonicNow = monotonicClock.nowMillis()
        val elapsed = monotonicNow - anchor.elapsedRealtimeMs
        // A monotonic reading below the anchor's cannot be projected, so the clock is untrusted.
        if (elapsed < 0) return false
        // The wall clock is predicted as the anchor's wall time plus monotonic elapsed time.
        // Example: anchor wall time 1_000_000 and elapsed 50_000 predict 1_050_000. A wall clock
        // of 1_350_000 is trusted, while 1_350_001 is not.
        return abs(clock.nowMillis() - (anchor.wallTimeMs + elapsed)) <=
            300000L
    }

}
