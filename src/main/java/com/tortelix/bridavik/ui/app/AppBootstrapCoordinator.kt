/*
 * Fetches one combined bootstrap payload from the server and hands its sections to the profile,
 * forum notification, operational notification, media config, rollout and version announcement
 * stores. refresh performs the request under a mutex, turns the HTTP status and body code into a
 * three-way Result, and calls ingest only on a full success. awaitNextRolloutRefresh adds a wait
 * before calling refresh, so a caller can loop on it to refresh periodically.
 */
package com.tortelix.bridavik.ui.app

import android.util.Log
import com.tortelix.bridavik.network.api.AppBootstrapApiService
import com.tortelix.bridavik.network.api.AppBootstrapData
import com.tortelix.bridavik.repository.UserProfileRepository
import com.tortelix.bridavik.repository.forum.ForumNotificationRepository
import com.tortelix.bridavik.repository.media.MediaRemoteConfigRepository
import com.tortelix.bridavik.repository.streak.AbstinenceRolloutControls
import com.tortelix.bridavik.repository.streak.AbstinenceSceneFlags
import com.google.gson.JsonPrimitive
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppBootstrapCoordinator @Inject constructor(
    private val appBootstrapApiService: AppBootstrapApiService,
    private val userProfileRepository: UserProfileRepository,
    private val forumNotificationRepository: ForumNotificationRepository,
    private val mediaRemoteConfigRepository: MediaRemoteConfigRepository,
    val startupVersionAnnouncementRepository: StartupVersionAnnouncementRepository,
    private val operationalNotificationManager: OperationalNotificationManager,
    private val abstinenceRolloutControls: AbstinenceRolloutControls? = null,
) {
    /**
     * Outcomes of a refresh attempt: Success, Unauthorized, or NetworkError, where NetworkError
     * covers every other failure, malformed bodies included.
     */
    sealed interface Result {
        object Success : Result
        object Unauthorized : Result
        object NetworkError : Result
    }

    /**
     * Held across both the request and the ingest, so concurrent refresh calls run one after
     * another and never interleave writes into the repositories.
     */
    private val refreshMutex = Mutex()

    /**
     * The delay and clock are parameters, so a test can pass a fake delay and a fixed time.
     */
    suspend fun awaitNextRolloutRefresh(
        delayFor: suspend (Long) -> Unit = { delay(it) },
        currentTimeMs: () -> Long = { System.currentTimeMillis() },
    ): Result {
        // Without rollout controls the wait is 240,000 ms. With controls, the controls compute the
        // wait from the current time.
        val delayMs = abstinenceRolloutControls
            ?.nextRefreshDelayMs(currentTimeMs())
            ?: DEFAULT_REFRESH_INTERVAL_MS
        delayFor(delayMs)
        return refresh()
    }

    suspend fun refresh(): Result = refreshMutex.withLock {
        // Every exception becomes NetworkError except cancellation, which is rethrown so a
        // cancelled caller stops instead of receiving a result.
        runCatching {
            val response = appBootstrapApiService.getBootstrap()
            val raw = response.raw()
            val body = response.body()
            when {
                // The 401 check comes first, so a 401 in either the HTTP status or the body code
                // reports Unauthorized rather than NetworkError.
                raw.code == HTTP_UNAUTHORIZED ||
                    body?.code == HTTP_UNAUTHORIZED -> Result.Unauthorized
                !raw.isSuccessful -> Result.NetworkError
                // A 2xx response still fails unless the body exists, its code is 200 and its data
                // is present.
                body == null || body.code != 200 || body.data == null -> Result.NetworkError
                else -> {
                    ingest(body.data)
                    Result.Success
                }
            }
        }.getOrElse { error ->
            if (error is CancellationException) throw error
            // Only the exception's class name is logged, not its message.
            Log.w(TAG, "app bootstrap failed: ${error.javaClass.simpleName}")
            Result.NetworkError
        }
    }

    /**
     * Each section is handled on its own. A missing section or one whose status is not "ok" is
     * skipped without affecting the others.
     */
    private suspend fun ingest(data: AppBootstrapData) {
        data.profile?.data?.let { userProfileRepository.ingestBootstrapProfile(it) }
        data.notifications
            ?.takeIf { it.status == "ok" }
            ?.data
            ?.let { notifications ->
                forumNotificationRepository.ingestBootstrapUnreadCount(notifications.forumUnreadCount ?: notifications.unreadCount)
                operationalNotificationManager.ingestBootstrap(notifications.pendingPopup)
            }
        // The media repository receives the section's data as is, while the rollout controls below
        // are fed only when that data is non-null.
        data.remoteConfig
            ?.takeIf { it.status == "ok" }
            ?.let { mediaRemoteConfigRepository.ingestBootstrapRemoteConfig(it.data) }
        data.remoteConfig
            ?.takeIf { it.status == "ok" }
            ?.data
            ?.let { config -> abstinenceRolloutControls?.ingest(
                statusSchemaVersion = config.schemaVersion,
                configVersion = config.configVersion,
                expiresAtMs = config.expiresAtMs,
                flags = config.featureFlags,
                sceneFlags = AbstinenceSceneFlags(
                    relapseRecovery = config.relapseRecoveryEnabled,
                    sosIntervention = config.sosInterventionEnabled,
                    homeRecommendation = config.homeRecommendationEnabled,
                    episodeServerRecommendation = config.episodeServerRecommendationEnabled,
                    behaviorGrowth = config.behaviorGrowthEnabled,
                    personalInsightRead = config.personalInsightReadEnabled,
                    personalInsightRecommendation = config.personalInsightRecommendationEnabled,
                    personalMapV2Read = config.personalMapV2ReadEnabled,
                    // Only boolean JSON primitives are taken; any other value counts as unset.
                    nextDecisionEpisode = config.nextDecisionEpisodeEnabled
                        ?.let { it as? JsonPrimitive }?.takeIf { it.isBoolean }?.asBoolean,
                    nextDecisionDaily = config.nextDecisionDailyEnabled
                        ?.let { it as? JsonPrimitive }?.takeIf { it.isBoolean }?.asBoolean,
                    nextDecisionWeekly = config.nextDecisionWeeklyEnabled
                        ?.let { it as? JsonPrimitive }?.takeIf { it.isBoolean }?.asBoolean,
                ),
            ) }
        // Only an "ok" version announcement section is passed on.
        data.versionAnnouncement
            ?.takeIf { it.status == "ok" }
            ?.let { startupVersionAnnouncementRepository.ingestBootstrapVersionAnnouncement(it.data) }
    }

    private companion object {
        const val TAG = "AppBootstrapCoordinator"
        const val HTTP_UNAUTHORIZED = 401
        /**
         * 4 × 60 × 1,000 = 240,000 ms, i.e. four minutes.
         */
        const val DEFAULT_REFRESH_INTERVAL_MS = 4L * 60L * 1_000L
    }
}
