/*
 * Schedules, delivers and cancels a one-off reminder that follows a user leaving the relapse
 * recovery flow for an eligible relapse episode. Leaving records the exit in preferences, then,
 * under the per-user sync write permit, checks eligibility in Room, mints a schedule generation,
 * registers a conflict candidate and hands the generation to the scheduler. Delivery later
 * rechecks that generation, asks the arbiter, claims the reminder, rechecks again and shows it,
 * releasing the claim if it is not shown. Entering the flow invalidates the generation, so any
 * reminder already scheduled is cancelled.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.BehaviorRelapseState
import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionContract
import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionWireCodec
import com.tortelix.bridavik.sync.repository.SyncRepository
import com.tortelix.bridavik.ui.navigation.NavigationRoutes
import com.tortelix.bridavik.utils.UserManager
import com.tortelix.bridavik.utils.notifications.NotificationDeliveryArbiter
import com.tortelix.bridavik.utils.notifications.NotificationDeliveryCandidate
import com.tortelix.bridavik.utils.notifications.NotificationDeliveryConflictSource
import com.tortelix.bridavik.utils.notifications.NotificationDeliveryDecision
import com.tortelix.bridavik.utils.preferences.NotificationPreferences
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RoomRelapseRecoveryReminderOwner @Inject constructor(
    private val database: BridavikDatabase,
    private val userManager: UserManager,
    private val featureFlag: RelapseRecoveryFeatureFlag,
    private val scheduler: RelapseRecoveryReminderScheduler,
    private val notifier: RelapseRecoveryReminderNotifier,
    private val notificationPreferences: NotificationPreferences,
    private val clock: BehaviorClock,
    private val syncRepository: SyncRepository,
    private val notificationDeliveryArbiter: NotificationDeliveryArbiter,
    private val notificationDeliveryConflictSource: NotificationDeliveryConflictSource,
) : RelapseRecoveryReminderOwner {

    override suspend fun scheduleAfterLeaving(userId: String, submissionId: String) {
        // Nothing happens unless preferences accept the leave mark, so the ongoing-episode
        // candidates stay registered in that case.
        if (!notificationPreferences.markRelapseRecoveryFlowLeft(userId, submissionId)) return
        // The call takes only a kind, so it drops every ongoing_episode candidate, not just this
        // user's.
        notificationDeliveryConflictSource.removeKind("ongoing_episode")
        try {
            syncRepository.withWritePermit(userId) {
                // With matchEpisode false, any submission in a chain resolves to the chain root,
                // and that root becomes the episodeId used from here on.
                val episode = eligibleEpisode(userId, submissionId, matchEpisode = false)
                    ?: return@withWritePermit
                // The generation ties this scheduling to this leave, so a later enterFlow can
                // invalidate it; null aborts the scheduling.
                val generation = notificationPreferences.createRelapseRecoveryScheduleGeneration(userId, episode.episodeId)
                    ?: return@withWritePermit
                // If the flow was re-entered after the generation was minted, nothing is
                // registered or scheduled.
                if (!isFlowInactive(userId, episode.episodeId, generation)) return@withWritePermit
                notificationDeliveryConflictSource.remove("ongoing-episode:$userId:${episode.episodeId}")
                // The candidate starts 30 minutes out and expires at the window end: now =
                // 1_000_000 gives scheduledAtMs 2_800_000.
                notificationDeliveryConflictSource.register(episode.toCandidate(clock.now() + FIXED_REMINDER_DELAY_MILLIS))
                scheduler.schedule(userId, episode.episodeId, generation)
            }
        } catch (_: Throwable) {
            // Failures are ignored; the reminder is simply not scheduled.
        }
    }

    /**
     * A throw from the permit or from delivery becomes false, the same result as a suppressed
     * reminder.
     */
    override suspend fun deliver(userId: String, episodeId: String, flowGeneration: Long): Boolean {
        return runCatching {
            syncRepository.withWritePermit(userId) {
                deliverWithPermit(userId, episodeId, flowGeneration)
            }
        }.getOrDefault(false)
    }

    override suspend fun enterFlow(userId: String, submissionId: String) {
        notificationPreferences.markRelapseRecoveryFlowEntered(userId, submissionId)
        runCatching {
            syncRepository.withWritePermit(userId) {
                // Resolving to the chain root keeps the candidate id and the invalidation on the
                // same id that scheduleAfterLeaving uses.
                val root = database.behaviorRelapseStateDao().getChainRootSubmissionId(userId, submissionId)
                    ?: return@withWritePermit
                // Long.MAX_VALUE as the expiry keeps this candidate in force until
                // scheduleAfterLeaving removes it.
                notificationDeliveryConflictSource.register(
                    NotificationDeliveryCandidate(
                        candidateId = "ongoing-episode:$userId:$root",
                        kind = "ongoing_episode",
                        scheduledAtMs = clock.now(),
                        expiresAtMs = Long.MAX_VALUE,
                    ),
                )
                // After invalidation, isFlowInactive fails for every earlier generation, so
                // pending deliveries cancel instead of showing.
                notificationPreferences.invalidateRelapseRecoveryEpisodeGeneration(userId, root)
                cancel(userId, root)
            }
        }
    }

    /**
     * This clears the candidate, the scheduled work and the shown notification, but it leaves
     * claims in preferences untouched.
     */
    override fun cancel(userId: String, episodeId: String) {
        notificationDeliveryConflictSource.remove("fixed-relapse-recovery:$userId:$episodeId")
        scheduler.cancel(userId, episodeId)
        notifier.cancel(userId, episodeId)
    }

    override fun cancelAll(userId: String) {
        scheduler.cancelAll(userId)
        // Notifications are cancelled only for episodes that preferences list as claimed.
        notificationPreferences.claimedRelapseRecoveryReminderEpisodes(userId).forEach { notifier.cancel(userId, it) }
    }

    override fun clearDeletedAccount(userId: String) {
        cancelAll(userId)
        // cancelAll must run first, because it reads the claimed list that this call clears.
        notificationPreferences.clearRelapseRecoveryReminders(userId)
    }

    override suspend fun resolveNotificationRoute(userId: String, episodeId: String): String? {
        return runCatching {
            syncRepository.withWritePermit(userId) {
                val episode = eligibleEpisode(userId, episodeId, matchEpisode = true)
                // A route comes back only for an eligible root episode with a claimed reminder;
                // otherwise everything for the id is cancelled and null is returned.
                val claimed = episode != null && notificationPreferences.hasClaimedRelapseRecoveryReminder(userId, episodeId)
                if (!claimed) cancel(userId, episodeId)
                episode?.takeIf { claimed }?.episodeId?.let { NavigationRoutes.Activity.relapseRecoveryNextRoute(it) }
            }
        }.getOrNull()
    }

    /**
     * Each check is repeated after the claim, because the flow state or the episode can change
     * between the arbiter decision and showing.
     */
    private suspend fun deliverWithPermit(userId: String, episodeId: String, flowGeneration: Long): Boolean {
        if (!isFlowInactive(userId, episodeId, flowGeneration)) {
            cancel(userId, episodeId)
            return false
        }
        val episode = eligibleEpisode(userId, episodeId, matchEpisode = true)
        val now = clock.now()
        val allowed = episode?.toCandidate(now)?.let { candidate ->
            notificationDeliveryArbiter.decide(
                candidate = candidate,
                context = notificationDeliveryConflictSource.contextFor(candidate),
                nowMs = now,
            ) == NotificationDeliveryDecision.Allow
        } == true
        // The claim is tried only after the arbiter returns Allow; a false claim stops delivery
        // and releases nothing.
        val claimed = allowed &&
            notificationPreferences.claimRelapseRecoveryReminder(userId, episodeId)
        val stillEligible = claimed &&
            isFlowInactive(userId, episodeId, flowGeneration) &&
            eligibleEpisode(userId, episodeId, matchEpisode = true) != null
        // Any exception from show counts as not delivered.
        val delivered = stillEligible &&
            isFlowInactive(userId, episodeId, flowGeneration) &&
            runCatching { notifier.show(requireNotNull(episode).toDelivery()) }.getOrDefault(false)
        // Releasing a claim that was taken but not shown lets a later delivery claim the reminder
        // again.
        if (claimed && !delivered) {
            notificationPreferences.releaseRelapseRecoveryReminderClaim(userId, episodeId)
        }
        // An arbiter denial for a still-eligible episode leaves the scheduling in place; a lost or
        // invalid episode cancels everything.
        if (episode == null || (claimed && !stillEligible)) cancel(userId, episodeId)
        return delivered
    }

    private fun isFlowInactive(userId: String, episodeId: String, flowGeneration: Long): Boolean {
        return notificationPreferences.isRelapseRecoveryFlowInactiveAtGeneration(userId, episodeId, flowGeneration)
    }

    private suspend fun eligibleEpisode(userId: String, episodeId: String, matchEpisode: Boolean): EligibleReminderEpisode? {
        val relapseDao = database.behaviorRelapseStateDao()
        // Only the signed-in user gets a reminder, and only while the feature flag is on.
        val root = if (featureFlag.isEnabled() && userManager.getCurrentUserId() == userId) {
            relapseDao.getChainRootSubmissionId(userId, episodeId)
        } else {
            null
        } ?: return null
        // With matchEpisode true, the id must already be the root, so a later submission id in the
        // chain yields null.
        if (matchEpisode && root != episodeId) return null
        val state = relapseDao.getChainHead(userId, root) ?: return null
        // Reminders lapse 24 hours after the relapse: occurredAt t fails once now exceeds t +
        // 86_400_000.
        if (!state.isReminderSourceActive() || clock.now() > state.occurredAt.reminderWindowEnd()) return null
        // expiresAtMs is the window end, which bounds the candidate and the delivery.
        return if (isTerminal(userId, root)) null else EligibleReminderEpisode(userId, root, state.occurredAt.reminderWindowEnd())
    }

    private suspend fun isTerminal(userId: String, episodeId: String): Boolean {
        // Any terminal fact makes the episode terminal; a decode exception propagates to the
        // callers' catch, so no reminder is sent.
        return database.behaviorEpisodeActionDao().getFactsByEpisode(userId, episodeId).any { fact ->
            BehaviorEpisodeActionWireCodec.decode(fact.factJson).episode.status in BehaviorEpisodeActionContract.TERMINAL_EPISODE_STATUSES
        }
    }

    private fun BehaviorRelapseState.isReminderSourceActive(): Boolean {
        return serverStatus == "active" && deletionRequestId == null
    }

    // The reminder window stays open for 24 hours after the relapse, saturating instead of overflowing.
    private fun Long.reminderWindowEnd(): Long = if (this > Long.MAX_VALUE - 86_400_000L) Long.MAX_VALUE else this + 86_400_000L

    /**
     * Carries the root episode id and the window end, and builds both the arbiter candidate and
     * the notifier payload from them.
     */
    data class EligibleReminderEpisode(val userId: String, val episodeId: String, val expiresAtMs: Long) {
        fun toCandidate(now: Long): NotificationDeliveryCandidate {
            // This candidateId matches the one that cancel removes, so both refer to the same
            // registration.
            return NotificationDeliveryCandidate(
                candidateId = "fixed-relapse-recovery:$userId:$episodeId",
                kind = "fixed_relapse_recovery",
                scheduledAtMs = now,
                expiresAtMs = expiresAtMs,
            )
        }

        fun toDelivery(): RelapseRecoveryReminderDelivery {
            return RelapseRecoveryReminderDelivery(userId, episodeId, expiresAtMs)
        }
    }

    /**
     * 30 × 60 × 1_000 ms = 1_800_000 ms.
     */
    private companion object { const val FIXED_REMINDER_DELAY_MILLIS = 30 * 60 * 1_000L }
}
