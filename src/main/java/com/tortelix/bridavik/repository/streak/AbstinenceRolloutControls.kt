/*
 * Keeps the last accepted abstinence rollout configuration in private SharedPreferences and
 * answers the feature-gate interfaces from it. ingest validates raw input through parse, accepts
 * it only if its config version is not older than the stored one, and writes every flag in one
 * edit. Every gate reads through enabled, which needs a positive stored version, an unexpired
 * lease and the stored boolean. Scene gates also need the personalized experience master flag. Two
 * counters signal change: updates only when certain scene gates flip, and observableUpdates on
 * each accepted lease and again at its expiry, so collectors re-query.
 */
package com.tortelix.bridavik.repository.streak

import android.content.Context
import android.util.Log
import androidx.core.content.edit
import com.tortelix.bridavik.repository.behavior.NextDecisionEpisodeFeatureFlag
import com.tortelix.bridavik.repository.behavior.RelapseRecoveryFeatureFlag
import com.tortelix.bridavik.repository.behavior.SosInterventionFeatureFlag
import com.tortelix.bridavik.repository.home.HomeRecommendationFeatureFlag
import com.tortelix.bridavik.repository.recovery.BehaviorGrowthFeatureFlag
import com.tortelix.bridavik.repository.recovery.PersonalInsightReadFeatureFlag
import com.tortelix.bridavik.repository.recovery.PersonalMapV2FeatureFlag
import com.google.gson.JsonObject
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.transformLatest

/**
 * Local cache of the most recently accepted abstinence rollout configuration.
 */
@Singleton
class AbstinenceRolloutControls @Inject constructor(
    @ApplicationContext context: Context,
    private val personalizedExperienceFlag: PersonalizedBehaviorExperienceFeatureFlag
) : AuthorityEligibilityRolloutGate,
    AuthorityEligibilityFollowUpRolloutGate,
    RelapseRecoveryFeatureFlag,
    SosInterventionFeatureFlag,
    HomeRecommendationFeatureFlag,
    BehaviorGrowthFeatureFlag,
    PersonalInsightReadFeatureFlag,
    PersonalMapV2FeatureFlag,
    NextDecisionEpisodeFeatureFlag,
    NextDecisionDailyFeatureFlag,
    NextDecisionWeeklyFeatureFlag {

    /**
     * Holds only the most recently accepted configuration. Expired values stay stored, but enabled
     * reports them as off once expires_at_ms has passed.
     */
    private val preferences = context.getSharedPreferences(
        PREFERENCES_NAME,
        Context.MODE_PRIVATE
    )
    /**
     * Its value has no meaning of its own; only changes matter. ingest bumps it just when one of
     * the seven compared scene gates changes its effective value, so each bump is a new StateFlow
     * emission.
     */
    private val _updates = MutableStateFlow(0L)
    /**
     * Bumped on every accepted ingest, even when no flag changed, so observableUpdates restarts
     * its expiry timer for the new lease.
     */
    private val leaseChanges = MutableStateFlow(0L)

    /** Incremented when one of the personalized scene gates changes. */
    val updates = _updates.asStateFlow()

    /** Emits when a lease changes and again once that lease expires. */
    val observableUpdates: Flow<Long> =
        leaseChanges.transformLatest { version ->
            emit(version)
            // transformLatest cancels the previous block, including its pending delay, when a
            // newer lease version arrives, so only the newest lease's expiry emits. The expiry is
            // read from preferences at this point, after ingest has written it.
            val expiresAt = preferences.getLong(KEY_EXPIRES_AT, 0L)
            val remaining = expiresAt - System.currentTimeMillis()
            // An expiry of 0 (nothing accepted) or one already past means the gates already read
            // as off, so no timer is needed.
            if (remaining <= 0L) return@transformLatest
            delay(remaining)
            // Emits version + 1 so the value differs from the one emitted above. For example,
            // lease version 3 emits 3 now and 4 when it expires.
            emit(version + 1L)
        }

    private companion object {
        const val TAG = "AbstinenceRollout"
        const val PREFERENCES_NAME = "abstinence_rollout_controls"
        const val KEY_CONFIG_VERSION = "config_version"
        const val KEY_EXPIRES_AT = "expires_at_ms"
        const val KEY_SHADOW = "shadow"
        const val KEY_ELIGIBILITY = "eligibility"
        const val KEY_SERVER_PRIMARY_READ = "server_primary_read"
        const val KEY_LEADERBOARD_CUTOVER = "leaderboard_cutover"
        const val KEY_RELAPSE_RECOVERY = "relapse_recovery"
        const val KEY_SOS_INTERVENTION = "sos_intervention"
        const val KEY_HOME_RECOMMENDATION = "home_recommendation"
        const val KEY_BEHAVIOR_GROWTH = "behavior_growth"
        const val KEY_PERSONAL_INSIGHT_READ = "personal_insight_read"
        const val KEY_PERSONAL_INSIGHT_RECOMMENDATION =
            "personal_insight_recommendation"
        const val KEY_PERSONAL_MAP_V2_READ = "personal_map_v2_read"
        const val KEY_EPISODE_SERVER_RECOMMENDATION =
            "episode_server_recommendation"
        const val KEY_NEXT_DECISION_EPISODE = "next_decision_episode"
        const val KEY_NEXT_DECISION_DAILY = "next_decision_daily"
        const val KEY_NEXT_DECISION_WEEKLY = "next_decision_weekly"
        /**
         * parse rejects any status schema version other than this one.
         */
        const val SUPPORTED_SCHEMA = 1
        const val FLAG_SHADOW = "abstinence_shadow"
        const val FLAG_ELIGIBILITY = "abstinence_eligibility"
        const val FLAG_SERVER_PRIMARY_READ = "abstinence_server_primary_read"
        const val FLAG_LEADERBOARD_CUTOVER = "abstinence_leaderboard_cutover"
        /**
         * Lead time before expiry at which nextRefreshDelayMs schedules the next fetch.
         */
        const val REFRESH_SKEW_MS = 60_000L
        /**
         * Lower bound on the refresh delay, used when the lease is near expiry, past, or absent.
         */
        const val MIN_REFRESH_RETRY_MS = 15_000L
        /**
         * The incoming flags object must have exactly these keys. One missing or one extra key
         * rejects the whole configuration.
         */
        val EXPECTED_FLAGS = setOf(
            FLAG_SHADOW,
            FLAG_ELIGIBILITY,
            FLAG_SERVER_PRIMARY_READ,
            FLAG_LEADERBOARD_CUTOVER
        )
    }

    /**
     * Version 0 means nothing was ever accepted. The expiry check is strict, so at nowMs ==
     * expiresAt the gate is already off. A missing key reads as false.
     */
    private fun enabled(key: String, nowMs: Long): Boolean =
        preferences.getLong(KEY_CONFIG_VERSION, 0L) > 0L &&
            nowMs < preferences.getLong(KEY_EXPIRES_AT, 0L) &&
            preferences.getBoolean(key, false)

    /**
     * Synchronized so two concurrent ingests cannot both read the same current version and then
     * write out of order, which keeps the stored version non-decreasing. Getters are not
     * synchronized.
     */
    @Synchronized
    fun ingest(
        statusSchemaVersion: Int,
        configVersion: Long,
        expiresAtMs: Long,
        flags: JsonObject?,
        sceneFlags: AbstinenceSceneFlags = AbstinenceSceneFlags(),
        nowMs: Long = System.currentTimeMillis()
    ): Boolean {
        val parsed = parse(
            statusSchemaVersion = statusSchemaVersion,
            configVersion = configVersion,
            expiresAtMs = expiresAtMs,
            flags = flags,
            sceneFlags = sceneFlags,
            nowMs = nowMs
        )
        val current = preferences.getLong(KEY_CONFIG_VERSION, 0L)
        // An equal version is accepted, which lets the same config renew its lease. A lower
        // version, or a null parse, returns false and leaves stored state as it was. Example:
        // stored 5, incoming 5 is accepted, incoming 4 is rejected.
        val accepted = parsed != null && parsed.configVersion >= current
        if (accepted) {
            // Only narrows parsed to non-null; accepted already guarantees it.
            requireNotNull(parsed)
            // Compares each gate's effective value before the write, including the expiry check,
            // against the new raw flag. An expired stored true followed by a new true therefore
            // counts as a change. Only these seven keys are compared, and the master flag is not
            // part of the comparison.
            val changed = enabled(
                key = KEY_BEHAVIOR_GROWTH,
                nowMs = nowMs
            ) != parsed.behaviorGrowth ||
                enabled(
                    key = KEY_PERSONAL_INSIGHT_READ,
                    nowMs = nowMs
                ) != parsed.personalInsightRead ||
                enabled(
                    key = KEY_PERSONAL_MAP_V2_READ,
                    nowMs = nowMs
                ) != parsed.personalMapV2Read ||
                enabled(
                    key = KEY_PERSONAL_INSIGHT_RECOMMENDATION,
                    nowMs = nowMs
                ) != parsed.personalInsightRecommendation ||
                enabled(
                    key = KEY_NEXT_DECISION_EPISODE,
                    nowMs = nowMs
                ) != parsed.nextDecisionEpisode ||
                enabled(
                    key = KEY_NEXT_DECISION_DAILY,
                    nowMs = nowMs
                ) != parsed.nextDecisionDaily ||
                enabled(
                    key = KEY_NEXT_DECISION_WEEKLY,
                    nowMs = nowMs
                ) != parsed.nextDecisionWeekly
            // One edit writes all keys together, so readers never see a new version paired with
            // old flags.
            preferences.edit {
                putLong(KEY_CONFIG_VERSION, parsed.configVersion)
                putLong(KEY_EXPIRES_AT, parsed.expiresAtMs)
                putBoolean(KEY_SHADOW, parsed.shadow)
                putBoolean(KEY_ELIGIBILITY, parsed.eligibility)
                putBoolean(KEY_SERVER_PRIMARY_READ, parsed.serverPrimaryRead)
                putBoolean(KEY_LEADERBOARD_CUTOVER, parsed.leaderboardCutover)
                putBoolean(KEY_RELAPSE_RECOVERY, parsed.relapseRecovery)
                putBoolean(KEY_BEHAVIOR_GROWTH, parsed.behaviorGrowth)
                putBoolean(KEY_PERSONAL_INSIGHT_READ, parsed.personalInsightRead)
                putBoolean(
                    KEY_PERSONAL_INSIGHT_RECOMMENDATION,
                    parsed.personalInsightRecommendation
                )
                putBoolean(KEY_PERSONAL_MAP_V2_READ, parsed.personalMapV2Read)
                putBoolean(KEY_SOS_INTERVENTION, parsed.sosIntervention)
                putBoolean(KEY_HOME_RECOMMENDATION, parsed.homeRecommendation)
                putBoolean(
                    KEY_EPISODE_SERVER_RECOMMENDATION,
                    parsed.episodeServerRecommendation
                )
                putBoolean(
                    KEY_NEXT_DECISION_EPISODE,
                    parsed.nextDecisionEpisode
                )
                putBoolean(
                    KEY_NEXT_DECISION_DAILY,
                    parsed.nextDecisionDaily
                )
                putBoolean(
                    KEY_NEXT_DECISION_WEEKLY,
                    parsed.nextDecisionWeekly
                )
            }
            // Relapse recovery, SOS, home, episode server recommendation and the four core flags
            // never trigger this bump on their own.
            if (changed) {
                _updates.value += 1L
            }
            // Bumped after the write so observableUpdates reads the new expiry when it wakes.
            leaseChanges.value += 1L
            Log.i(TAG, "accepted config_version=${parsed.configVersion}")
        }
        return accepted
    }

    /**
     * Schedules the next fetch one minute before the stored expiry. Example: expiry 600000 ms
     * ahead gives 600000 − 60000 = 540000. An expiry less than 75 s ahead, already past, or unset
     * (0) gives 15000.
     */
    fun nextRefreshDelayMs(nowMs: Long = System.currentTimeMillis()): Long =
        (preferences.getLong(KEY_EXPIRES_AT, 0L) - nowMs - REFRESH_SKEW_MS)
            .coerceAtLeast(MIN_REFRESH_RETRY_MS)

    fun shadowEnabled(nowMs: Long = System.currentTimeMillis()): Boolean =
        enabled(KEY_SHADOW, nowMs)

    fun eligibilityEnabled(nowMs: Long = System.currentTimeMillis()): Boolean =
        enabled(KEY_ELIGIBILITY, nowMs)

    /**
     * forceRooted skips the stored flag and its lease check, but the master flag must still be on.
     */
    fun relapseRecoveryEnabled(
        nowMs: Long = System.currentTimeMillis(),
        forceRooted: Boolean = false
    ): Boolean = personalizedSceneEnabled(
        forceRooted = forceRooted,
        key = KEY_RELAPSE_RECOVERY,
        nowMs = nowMs
    )

    fun behaviorGrowthEnabled(
        nowMs: Long = System.currentTimeMillis(),
        forceRooted: Boolean = false
    ): Boolean = personalizedSceneEnabled(forceRooted, KEY_BEHAVIOR_GROWTH, nowMs)

    fun personalInsightReadEnabled(
        nowMs: Long = System.currentTimeMillis(),
        forceRooted: Boolean = false
    ): Boolean = personalizedSceneEnabled(forceRooted, KEY_PERSONAL_INSIGHT_READ, nowMs)

    fun personalInsightRecommendationEnabled(
        nowMs: Long = System.currentTimeMillis(),
        forceRooted: Boolean = false
    ): Boolean = personalizedSceneEnabled(
        forceRooted = forceRooted,
        key = KEY_PERSONAL_INSIGHT_RECOMMENDATION,
        nowMs = nowMs
    )

    fun sosInterventionEnabled(
        nowMs: Long = System.currentTimeMillis(),
        forceRooted: Boolean = false
    ): Boolean = personalizedSceneEnabled(
        forceRooted = forceRooted,
        key = KEY_SOS_INTERVENTION,
        nowMs = nowMs
    )

    fun homeRecommendationEnabled(
        nowMs: Long = System.currentTimeMillis(),
        forceRooted: Boolean = false
    ): Boolean =
        personalizedSceneEnabled(forceRooted, KEY_HOME_RECOMMENDATION, nowMs)

    /**
     * This flag has no interface override here; callers reach it only through this method.
     */
    fun episodeServerRecommendationEnabled(
        nowMs: Long = System.currentTimeMillis(),
        forceRooted: Boolean = false
    ): Boolean = personalizedSceneEnabled(
        forceRooted = forceRooted,
        key = KEY_EPISODE_SERVER_RECOMMENDATION,
        nowMs = nowMs
    )

    /**
     * The next-decision gates take no forceRooted, so they always need the stored flag, a valid
     * lease and the master flag.
     */
    fun nextDecisionEpisodeEnabled(
        nowMs: Long = System.currentTimeMillis()
    ): Boolean = personalizedExperienceFlag.isEnabled() &&
        enabled(KEY_NEXT_DECISION_EPISODE, nowMs)

    fun nextDecisionDailyEnabled(
        nowMs: Long = System.currentTimeMillis()
    ): Boolean = personalizedExperienceFlag.isEnabled() &&
        enabled(KEY_NEXT_DECISION_DAILY, nowMs)

    fun nextDecisionWeeklyEnabled(
        nowMs: Long = System.currentTimeMillis()
    ): Boolean = personalizedExperienceFlag.isEnabled() &&
        enabled(KEY_NEXT_DECISION_WEEKLY, nowMs)

    /**
     * The core rollout gates, here and above, ignore the personalized experience master flag.
     */
    fun serverPrimaryReadEnabled(nowMs: Long = System.currentTimeMillis()): Boolean =
        enabled(KEY_SERVER_PRIMARY_READ, nowMs)

    fun leaderboardCutoverEnabled(nowMs: Long = System.currentTimeMillis()): Boolean =
        enabled(KEY_LEADERBOARD_CUTOVER, nowMs)

    /**
     * Interface overrides evaluate at the current time and never pass forceRooted.
     */
    override fun isShadowEnabled(): Boolean = shadowEnabled()

    override fun isEligibilityEnabled(): Boolean = eligibilityEnabled()

    override fun isServerPrimaryReadEnabled(): Boolean = serverPrimaryReadEnabled()

    /**
     * The single isEnabled override answers for relapse recovery.
     */
    override fun isEnabled(): Boolean = relapseRecoveryEnabled()

    override fun isBehaviorGrowthEnabled(): Boolean = behaviorGrowthEnabled()

    override fun isPersonalInsightReadEnabled(): Boolean = personalInsightReadEnabled()

    /** Requires both the personal insight read and the map V2 flag. */
    override fun isPersonalMapV2Enabled(): Boolean = personalizedExperienceFlag.isEnabled() &&
        personalInsightReadEnabled() &&
        enabled(KEY_PERSONAL_MAP_V2_READ, System.currentTimeMillis())

    override fun isSosEnabled(): Boolean = sosInterventionEnabled()

    override fun isHomeRecommendationEnabled(): Boolean = homeRecommendationEnabled()

    override fun isNextDecisionEnabled(): Boolean = nextDecisionEpisodeEnabled()

    override fun isDailyNextDecisionEnabled(): Boolean = nextDecisionDailyEnabled()

    override fun isWeeklyNextDecisionEnabled(): Boolean = nextDecisionWeeklyEnabled()

    /**
     * The master flag is checked first, and && short-circuits, so when it is off the stored
     * preferences are not read.
     */
    private fun personalizedSceneEnabled(
        forceRooted: Boolean,
        key: String,
        nowMs: Long
    ): Boolean {
        val masterEnabled = personalizedExperienceFlag.isEnabled()
        return masterEnabled && (forceRooted || enabled(key, nowMs))
    }

    /**
     * Returns null for a missing key, a JSON null, an object or array, or a non-boolean primitive
     * such as the string "true" or the number 1.
     */
    private fun booleanValue(flags: JsonObject, key: String): Boolean? =
        flags.get(key)?.takeIf { element ->
            element.isJsonPrimitive && element.asJsonPrimitive.isBoolean
        }?.asBoolean

    /**
     * Returns null, meaning rejected, unless the schema matches, the version is positive, the
     * expiry is strictly after nowMs, and the flags key set equals EXPECTED_FLAGS.
     */
    private fun parse(
        statusSchemaVersion: Int,
        configVersion: Long,
        expiresAtMs: Long,
        flags: JsonObject?,
        sceneFlags: AbstinenceSceneFlags,
        nowMs: Long
    ): Parsed? {
        if (statusSchemaVersion != SUPPORTED_SCHEMA ||
            configVersion <= 0L ||
            expiresAtMs <= nowMs ||
            flags == null ||
            flags.keySet() != EXPECTED_FLAGS
        ) return null
        // Iterating EXPECTED_FLAGS rather than the JSON keys is safe here because the key sets
        // were just checked to be equal.
        val values = EXPECTED_FLAGS.associateWith { booleanValue(flags, it) }
        // A single non-boolean value rejects the whole configuration rather than defaulting that
        // flag.
        if (values.values.any { it == null }) return null
        return Parsed(
            configVersion = configVersion,
            expiresAtMs = expiresAtMs,
            shadow = requireNotNull(values.getValue(FLAG_SHADOW)),
            eligibility = requireNotNull(values.getValue(FLAG_ELIGIBILITY)),
            serverPrimaryRead = requireNotNull(values.getValue(FLAG_SERVER_PRIMARY_READ)),
            leaderboardCutover = requireNotNull(values.getValue(FLAG_LEADERBOARD_CUTOVER)),
            relapseRecovery = sceneFlags.relapseRecovery == true,
            behaviorGrowth = sceneFlags.behaviorGrowth == true,
            personalInsightRead = sceneFlags.personalInsightRead == true,
            personalInsightRecommendation =
                sceneFlags.personalInsightRecommendation == true,
            personalMapV2Read = sceneFlags.personalMapV2Read == true,
            sosIntervention = sceneFlags.sosIntervention == true,
            homeRecommendation = sceneFlags.homeRecommendation == true,
            episodeServerRecommendation = sceneFlags.episodeServerRecommendation == true,
            nextDecisionEpisode =
                sceneFlags.nextDecisionEpisode == true,
            nextDecisionDaily =
                sceneFlags.nextDecisionDaily == true,
            nextDecisionWeekly =
                sceneFlags.nextDecisionWeekly == true
            )
    }

    /**
     * Normalized snapshot of an accepted configuration. Each field maps one-to-one onto a
     * preference key written by ingest.
     */
    data class Parsed(
        val configVersion: Long,
        val expiresAtMs: Long,
        val shadow: Boolean,
        val eligibility: Boolean,
        val serverPrimaryRead: Boolean,
        val leaderboardCutover: Boolean,
        val relapseRecovery: Boolean,
        val behaviorGrowth: Boolean,
        val personalInsightRead: Boolean,
        val personalInsightRecommendation: Boolean,
        val personalMapV2Read: Boolean,
        val sosIntervention: Boolean,
        val homeRecommendation: Boolean,
        val episodeServerRecommendation: Boolean,
        val nextDecisionEpisode: Boolean,
        val nextDecisionDaily: Boolean,
        val nextDecisionWeekly: Boolean
    )
}
