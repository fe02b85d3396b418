package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.repository.streak.NextDecisionDailyFeatureFlag
import com.tortelix.bridavik.repository.streak.NextDecisionWeeklyFeatureFlag
import com.tortelix.bridavik.sync.repository.SyncRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance per component, so state held in the fields is shared by every caller.
 */
@Singleton
class RoomBehaviorEpisodeLifecycle @Inject constructor(
    database: BridavikDatabase,
    private val actionRepository: BehaviorEpisodeActionRepository,
    private val clock: BehaviorClock,
    private val source: NextDecisionEpisodeSource,
    owner: RelapseRecoveryReminderOwner,
    syncRepository: SyncRepository,
    persistence: CurrentContextPersistence? = null,
    private val transport: BehaviorEpisodeActionTransport = DefaultBehaviorEpisodeActionTransport,
    private val periodTransport: NextDecisionPeriodTransport = NoNextDecisionPeriodTransport,
    private val dailyFlag: NextDecisionDailyFeatureFlag = DailyNextDecisionFlag,
    private val weeklyFlag: NextDecisionWeeklyFeatureFlag = WeeklyNextDecisionFlag,
    private val retention: NextDecisionCacheRetention = NextDecisionCacheRetention(
        EpisodeLifecycleCacheRetentionSource(persistence),
    ),
) : BehaviorEpisodeLifecycle,
    BehaviorEpisodeSourceChanges,
    BehaviorEpisodeExpiryConvergence {
    private val periodLifecycle: RoomNextDecisionPeriodLifecycle

    /**
     * Period commands are passed unchanged to periodLifecycle, and its outcome is returned as is.
     */
    override suspend fun submitPeriod(command: NextDecisionPeriodLifecycleCommand): PeriodLifecycleOutcome =
        periodLifecycle.submitPeriod(command)

    // Derives a stable request id from the episode type, the mutation kind and the identity.
    internal fun transitionRequestId(
        episodeType: String,
        mutation: AttemptMutation,
        identity: String,
    ): String {
        // The match is exact and case-sensitive, and every other episode type gets the
        // "relapse-recovery" prefix.
        val prefix = if (episodeType == "sos") {
            "sos"
        } else {
            "relapse-recovery"
        }
        // There is no else branch, so adding an AttemptMutation case will not compile until that
        // case gets an operation name here.
        val operation = when (mutation) {
            AttemptMutation.COMPLETE -> "attempt-complete-v1"
            AttemptMutation.ABANDON -> "attempt-abandon-v1"
            is AttemptMutation.RecordResult -> "attempt-result-${mutation.value}-v1"
            AttemptMutation.CLOSE -> "close-v1"
            AttemptMutation.EXPIRE -> "episode-expire-v1"
        }
        // For example, "sos" with COMPLETE gives the name "sos-attempt-complete-v1", and any other
        // type with EXPIRE gives "relapse-recovery-episode-expire-v1". Editing any of these
        // strings, including the "-v1" suffix, changes the id produced for the same identity.
        return stableUuid("$prefix-$operation", identity)
    }

    private companion object {
        /**
         * These table names are plain strings that the compiler does not check, so renaming a
         * table does not update this list.
         */
        val LIFECYCLE_TABLES = arrayOf(
            "behavior_episodes",
            "relapse_recovery_followup_attempts",
            "relapse_recovery_followups",
            "streak_recovery_states",
            "behavior_recovery_reminder_projections",
            "behavior_recovery_reminder_renderings",
            "behavior_recovery_reminder_preferences",
            "behavior_recovery_reminder_deliveries",
            "behavior_recovery_reminder_deletion_tombstones",
            "behavior_recovery_reminder_attributions",
            "behavior_future_episode_refresh_tasks",
            "behavior_future_episode_expiry_tasks",
            "behavior_episode_tombstones",
            "behavior_operational_states",
            "next_decision_daily_recommendations",
            "next_decision_daily_recommendation_candidates",
            "next_decision_daily_generation_requests",
            "next_decision_daily_attempts",
            "next_decision_weekly_reviews",
            "next_decision_weekly_recommendations",
            "next_decision_weekly_generation_requests",
            "next_decision_weekly_attempts",
            "next_decision_daily_seasonal_input_observations",
            "next_decision_weekly_seasonal_input_observations",
            "next_decision_relapse_recovery_seasonal_input_observations",
            "next_decision_locale_resource_versions",
            "next_decision_history_seasonal_input_observations",
            "next_decision_history_versions",
            "next_decision_future_decision_tasks",
            "next_decision_stale_scope_markers",
            "next_decision_scope_projections",
            "next_decision_effectiveness_cohort_assignments",
            "next_decision_snapshot_effectiveness_mapping",
            "next_decision_effectiveness_rebuild_markers",
            "next_decision_effectiveness_repair_leases",
            "next_decision_effectiveness_listener_state",
            "next_decision_effectiveness_stats",
            "next_decision_effectiveness_positive_outcomes",
            "next_decision_effectiveness_completion_outcomes",
            "next_decision_effectiveness_bad_outcomes",
            "next_decision_effectiveness_users",
            "next_decision_effectiveness_candidates",
            "next_decision_effectiveness_scopes",
            "next_decision_eligibility_markers",
            "behavior_recovery_reminder_markers",
            "behavior_recovery_state_version_transitions",
            "next_decision_eligibility_scope_indexes",
            "behavior_recovery_reminder_indexes",
            "next_decision_eligibility_scopes",
            "behavior_recovery_states",
            "recovery_states",
            "streak_snapshots",
            "future_streak_update_tasks",
            "streak_goal_settings",
            "streak_change_candidates",
            "recurring_streak_updates",
            "recurring_status_operations",
            "recurring_recurrences",
            "recurring_recurrence_series",
            "rule_recurrence_candidates",
            "recurring_status_items",
            "todo_recurrences",
            "todo_recurrence_candidates",
            "calendar_events",
            "calendar_items",
            "todos",
            "sync_operation_journal",
        )
    }
}
