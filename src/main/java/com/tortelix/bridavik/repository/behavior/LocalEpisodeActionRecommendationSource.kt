/*
 * Builds a recommendation from the context alone. The episode policy picks the action from the
 * episode type and still-urge keys, and the instance id is a name-based UUID over namespace,
 * episode and optional continuation. Identical contexts therefore always produce the same id, and
 * every call returns Ready.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.EpisodeActionPolicy
import java.util.UUID

/** 确定性本地推荐源；不读取数据库或网络。 */
internal object LocalEpisodeActionRecommendationSource :
    EpisodeActionRecommendationSource {
    override suspend fun recommend(
        context: EpisodeActionRecommendationContext
    ): EpisodeActionRecommendationResult {
        val selected = EpisodeActionPolicy.recommend(
            context.episodeType,
            context.stillUrgeActionKeys
        )
        // Any episode type other than "sos", unknown ones included, uses the relapse-recovery
        // namespace.
        val namespace = if (context.episodeType == "sos") {
            "sos"
        } else {
            "relapse-recovery"
        }
        val continuationId = context.localContinuationId
        // Without a continuation, the id depends only on the episode. With one, the continuation
        // id joins the hashed name, so each follow-up gets its own stable id. nameUUIDFromBytes
        // yields an MD5-based version 3 UUID.
        val instanceId = if (continuationId == null) {
            UUID.nameUUIDFromBytes(
                "$namespace-recommendation-v1:${context.episodeId}"
                    .toByteArray()
            ).toString()
        } else {
            UUID.nameUUIDFromBytes(
                "$namespace-next-recommendation-v1:${context.episodeId}:$continuationId"
                    .toByteArray()
            ).toString()
        }
        // generatedAt is the window start rather than the current time, and the predecessor is
        // echoed from the context. This keeps the output reproducible.
        return EpisodeActionRecommendationResult.Ready(
            ResolvedEpisodeActionRecommendation(
                episodeType = context.episodeType,
                episodeId = context.episodeId,
                recommendationInstanceId = instanceId,
                predecessorRecommendationInstanceId =
                    context.expectedPredecessorRecommendationId,
                recommendation = selected,
                display = EpisodeActionRecommendationDisplay(
                    title = "",
                    reason = "",
                    estimatedDurationSeconds = 0
                ),
                generatedAt = context.windowStartedAt
            )
        )
    }
}
