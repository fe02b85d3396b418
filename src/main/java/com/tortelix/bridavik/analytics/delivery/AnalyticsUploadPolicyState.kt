package com.tortelix.bridavik.analytics.delivery

import android.content.Context
import com.google.gson.Gson
import com.tortelix.bridavik.analytics.network.AnalyticsUploadPolicy
import java.security.MessageDigest

/**
 * The upload policy this build works under, kept in private preferences. A stored policy of
 * another app version or build is ignored. Until one is stored, the safe default captures events
 * but uploads nothing.
 */
class AnalyticsUploadPolicyState(
    context: Context,
    private val anonymousId: () -> String,
    private val appVersion: String,
    private val appBuild: String,
    private val nowMillis: () -> Long,
) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * An expired policy still applies, marked STALE, until a refresh replaces it. Foreground upload
     * is on only for installations whose bucket (0..99, from the anonymous id) falls below the
     * rollout percentage.
     */
    fun current(): EffectiveAnalyticsUploadPolicy {
        val cached = cached() ?: return SAFE_DEFAULT
        return EffectiveAnalyticsUploadPolicy(
            policyVersion = cached.policyVersion,
            foregroundRolloutPercentage = cached.foregroundRolloutPercentage,
            captureEnabled = cached.captureEnabled,
            foregroundUploadEnabled = cached.foregroundUploadEnabled &&
                rolloutBucket(anonymousId()) < cached.foregroundRolloutPercentage,
            backgroundUploadEnabled = cached.backgroundUploadEnabled,
            protocolV2Enabled = cached.protocolV2Enabled,
            cacheStatus = if (nowMillis() < cached.expiresAtMillis) {
                AnalyticsPolicyCacheStatus.FRESH
            } else {
                AnalyticsPolicyCacheStatus.STALE
            },
        )
    }

    fun shouldRefresh(): Boolean = cached()?.let { nowMillis() >= it.expiresAtMillis } ?: true

    /**
     * Stores the server's answer for this build; a negative version or ttl, or a rollout outside
     * 0..100, is refused and returns false, as does a failed write.
     */
    fun apply(policy: AnalyticsUploadPolicy): Boolean {
        if (policy.policyVersion < 0 || policy.ttlSeconds < 0 || policy.foregroundRolloutPercentage !in 0..100) {
            return false
        }
        val cached = CachedAnalyticsUploadPolicy(
            appVersion = appVersion,
            appBuild = appBuild,
            policyVersion = policy.policyVersion,
            expiresAtMillis = nowMillis() + policy.ttlSeconds * 1000L,
            captureEnabled = policy.captureEnabled,
            foregroundUploadEnabled = policy.foregroundUploadEnabled,
            backgroundUploadEnabled = policy.backgroundUploadEnabled,
            protocolV2Enabled = policy.protocolV2Enabled,
            foregroundRolloutPercentage = policy.foregroundRolloutPercentage,
            resolution = policy.resolution.orEmpty(),
        )
        return preferences.edit().putString(KEY_POLICY, gson.toJson(cached)).commit()
    }

    fun clearAfterAccountDeletion(): Boolean = preferences.edit().clear().commit()

    private fun cached(): CachedAnalyticsUploadPolicy? {
        val json = preferences.getString(KEY_POLICY, null) ?: return null
        val cached = runCatching { gson.fromJson(json, CachedAnalyticsUploadPolicy::class.java) }.getOrNull()
        return cached?.takeIf { it.appVersion == appVersion && it.appBuild == appBuild }
    }

    private fun rolloutBucket(id: String): Int {
        val digest = MessageDigest.getInstance("SHA-256").digest(id.toByteArray(Charsets.UTF_8))
        val value = ((digest[0].toInt() and 0xff) shl 8) or (digest[1].toInt() and 0xff)
        return value % 100
    }

    private companion object {
        const val PREFERENCES = "analytics_upload_policy"
        const val KEY_POLICY = "policy"
        val SAFE_DEFAULT = EffectiveAnalyticsUploadPolicy(
            policyVersion = 0L,
            foregroundRolloutPercentage = 0,
            captureEnabled = true,
            foregroundUploadEnabled = false,
            backgroundUploadEnabled = false,
            protocolV2Enabled = false,
            cacheStatus = AnalyticsPolicyCacheStatus.SAFE_DEFAULT,
        )
    }
}
