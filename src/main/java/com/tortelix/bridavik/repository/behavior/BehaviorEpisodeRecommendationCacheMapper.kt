/*
 * Converts cached recommendation rows into frozen recommendations and checks them against a
 * resolved lifecycle source. decodeRecommendation parses the row. toRecommendation adds user and
 * slot checks, validates a ResolvedEpisodeActionRecommendation rebuilt from the row through
 * isValidFor, and requires a full display for non-local models. Every failed check returns null
 * instead of throwing.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.entities.BehaviorEpisodeRecommendationCache
import com.tortelix.bridavik.domain.behavior.EpisodeActionCatalog
import com.tortelix.bridavik.domain.behavior.EpisodeActionKey
import com.tortelix.bridavik.domain.behavior.EpisodeActionPolicy
import com.tortelix.bridavik.domain.behavior.EpisodeActionRecommendation
import com.tortelix.bridavik.domain.behavior.EpisodeActionRecommendationReason
import java.util.UUID

/**
 * Returns null for rows that carry nextDecisionJson, for an unknown reason code, or for an action
 * key that the EpisodeActionKey constructor rejects by throwing.
 */
fun BehaviorEpisodeRecommendationCache.decodeRecommendation(): FrozenRecommendation? {
    if (nextDecisionJson != null) return null
    val reason =
        EpisodeActionRecommendationReason.entries.firstOrNull { it.code == reasonCode }
            ?: return null
    val actionKey = runCatching { EpisodeActionKey(this.actionKey) }.getOrNull() ?: return null
    val recommendation = EpisodeActionRecommendation(
        episodeType = episodeType,
        actionKey = actionKey,
        reason = reason,
        modelVersion = recommendationModelVersion,
    )
    return FrozenRecommendation(
        recommendationInstanceId = recommendationInstanceId,
        recommendation = recommendation,
        display = EpisodeActionRecommendationDisplay(
            title = title,
            reason = this.reason,
            estimatedDurationSeconds = estimatedDurationSeconds,
        ),
        version = cachedAt,
    )
}

/**
 * Returns true only when the value parses and equals its own canonical string, so uppercase hex is
 * rejected; a parse failure yields false.
 */
private fun isCanonicalLifecycleUuid(value: String): Boolean =
    runCatching { UUID.fromString(value).toString() == value }.getOrDefault(false)

fun ResolvedEpisodeActionRecommendation.isValidFor(
    source: ResolvedLifecycleSource,
    predecessorRecommendationInstanceId: String?,
): Boolean {
    // The type and id must match the source, and the predecessor must equal the expected one (null
    // matches only null). The instance id must be a canonical UUID different from the episode id,
    // and the recommendation must be typed for the source's episode.
    if (
        episodeType != source.episodeType || episodeId != source.episodeId ||
        this.predecessorRecommendationInstanceId != predecessorRecommendationInstanceId ||
        !isCanonicalLifecycleUuid(recommendationInstanceId) ||
        recommendationInstanceId == episodeId ||
        recommendation.episodeType != source.episodeType
    ) return false
    val catalog = EpisodeActionCatalog.automatic
    // The action must exist in a nonempty automatic catalog and come either from the local fixed
    // model with one of its two reasons or from a supported server model. It must also have been
    // generated within the source window, both ends inclusive.
    return catalog.isNotEmpty() &&
        catalog.any { it.key == recommendation.actionKey } &&
        (
            (recommendation.modelVersion == "local_episode_action_fixed_v1" &&
                recommendation.reason in listOf(
                    EpisodeActionRecommendationReason.COLD_START_FIXED_ORDER,
                    EpisodeActionRecommendationReason.NEXT_AFTER_STILL_URGE,
                )) ||
                EpisodeActionPolicy.isSupportedServerRecommendation(
                    recommendation.modelVersion,
                    recommendation.reason,
                )
        ) &&
        source.windowStartedAt <= generatedAt && generatedAt <= source.windowExpiresAt
}

fun BehaviorEpisodeRecommendationCache.toRecommendation(
    expectedUserId: String,
    source: ResolvedLifecycleSource,
    predecessorRecommendationInstanceId: String?,
    expectedSlotKey: String,
): FrozenRecommendation? {
    if (nextDecisionJson != null || this.userId != expectedUserId || this.slotKey != expectedSlotKey) return null
    val frozen = decodeRecommendation() ?: return null
    if (
        !ResolvedEpisodeActionRecommendation(
            episodeType = episodeType,
            episodeId = episodeId,
            recommendationInstanceId = recommendationInstanceId,
            predecessorRecommendationInstanceId = this.predecessorRecommendationInstanceId,
            recommendation = frozen.recommendation,
            display = frozen.display,
            generatedAt = generatedAt,
        ).isValidFor(source, predecessorRecommendationInstanceId)
    ) return null
    // Server recommendations must carry a complete display.
    val hasValidDisplay = recommendationModelVersion == "local_episode_action_fixed_v1" ||
        (
            title.isNotBlank() &&
                reason.isNotBlank() &&
                estimatedDurationSeconds > 0
        )
    return frozen.takeIf { hasValidDisplay }
}
