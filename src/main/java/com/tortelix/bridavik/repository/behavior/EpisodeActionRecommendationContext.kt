/*
 * Carries the user, episode and time window that a next-decision request is built from and that a
 * decoded decision's source is checked against. Besides the window, the expected ids, model
 * versions, revision and refresh settings shape the request.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.CurrentContextRefresh
import com.tortelix.bridavik.domain.behavior.EpisodeActionKey
import java.time.ZoneId

/**
 * Every field after expectedPredecessorRecommendationId has a default, and timezone falls back to
 * the system zone id read at construction.
 */
data class EpisodeActionRecommendationContext(
    val userId: String,
    val episodeType: String,
    val episodeId: String,
    val windowStartedAt: Long,
    val windowExpiresAt: Long,
    val expectedPredecessorRecommendationId: String?,
    val expectedRecommendationInstanceId: String? = null,
    val stillUrgeActionKeys: Set<EpisodeActionKey> = emptySet(),
    val localContinuationId: String? = null,
    val supportedRecommendationModelVersions: Set<String> = emptySet(),
    val timezone: String = ZoneId.systemDefault().id,
    val sourceRevisionId: String? = null,
    val contextRefresh: CurrentContextRefresh? = null,
)
