/*
 * Turns a legacy recommendation context into a frozen snapshot in the episode recommendation
 * cache. It collects still-urge keys and the parent recommendation id from the episode facts and
 * asks the local deterministic source for a recommendation. It then checks validity and
 * authorization, upserts the cache row, and returns the result stamped with the freeze time. Any
 * rejection returns null, and authorization is checked both before and after the write.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.BehaviorEpisodeRecommendationCache
import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionFact
import com.tortelix.bridavik.domain.behavior.EpisodeActionKey
import java.time.ZoneId

/**
 * 将旧推荐上下文映射为 Episode 推荐缓存中的冻结快照。
 */
internal class LegacyRecommendationFreezer(
    private val database: BridavikDatabase,
    private val clock: BehaviorClock,
    private val recommendationSource: NextDecisionEpisodeSource
) {
    suspend fun freeze(
        ref: BehaviorEpisodeSourceRef,
        source: ResolvedLifecycleSource,
        outcomeFact: BehaviorEpisodeActionFact?,
        episodeFacts: List<BehaviorEpisodeActionFact>,
        mapLegacyId: (String?) -> String
    ): FrozenRecommendation? {
        // Only completed attempts whose immediate result was still_urge count. The set removes
        // duplicates, so two such attempts on the same action key yield one entry.
        val stillUrgeKeys = episodeFacts.mapNotNull { fact ->
            fact.actionAttempt
                ?.takeIf { it.status == "completed" && it.immediateResult == "still_urge" }
                ?.actionKey
                ?.let { EpisodeActionKey(it) }
        }.toSet()
        // This is null when there is no outcome fact. It serves both as the expected predecessor
        // and as the reference for the validity check.
        val parentRecommendationId = outcomeFact?.decision?.recommendationInstanceId
        // Only a Ready result goes on. Any other result returns null before anything is written to
        // the cache.
        val resolved = when (
            val result = LocalEpisodeActionRecommendationSource.recommend(
                EpisodeActionRecommendationContext(
                    userId = ref.user.value,
                    episodeType = source.episodeType,
                    episodeId = source.episodeId,
                    windowStartedAt = source.windowStartedAt,
                    windowExpiresAt = source.windowExpiresAt,
                    expectedPredecessorRecommendationId = parentRecommendationId,
                    stillUrgeActionKeys = stillUrgeKeys,
                    localContinuationId = outcomeFact?.let { continuationId(it) },
                    timezone = source.sourceTimezone ?: ZoneId.systemDefault().id
                )
            )
        ) {
            is EpisodeActionRecommendationResult.Ready -> result.recommendation
            else -> return null
        }
        // Rejection here happens before the upsert, so an invalid or unauthorized recommendation
        // leaves the cache untouched.
        if (!resolved.isValidFor(source, parentRecommendationId) ||
            !hasCurrentAuthorization(resolved, ref.user.value)
        ) return null

        // The same instant is used as cachedAt and as the returned version, so a caller's version
        // matches the stored row.
        val frozenAt = clock.now()
        database.behaviorEpisodeRecommendationCacheDao().upsert(
            BehaviorEpisodeRecommendationCache(
                userId = ref.user.value,
                episodeType = source.episodeType,
                episodeId = source.episodeId,
                slotKey = mapLegacyId(resolved.predecessorRecommendationInstanceId),
                recommendationInstanceId = resolved.recommendationInstanceId,
                predecessorRecommendationInstanceId =
                    resolved.predecessorRecommendationInstanceId,
                actionKey = resolved.recommendation.actionKey.value,
                reasonCode = resolved.recommendation.reason.code,
                recommendationModelVersion = resolved.recommendation.modelVersion,
                title = resolved.display.title,
                reason = resolved.display.reason,
                estimatedDurationSeconds = resolved.display.estimatedDurationSeconds,
                generatedAt = resolved.generatedAt,
                cachedAt = frozenAt
            )
        )
        // This runs after the suspending upsert. If the grant changed meanwhile, the call returns
        // null even though the cache row has already been written.
        if (!hasCurrentAuthorization(resolved, ref.user.value)) return null
        return FrozenRecommendation(
            recommendationInstanceId = resolved.recommendationInstanceId,
            recommendation = resolved.recommendation,
            display = resolved.display,
            version = frozenAt
        )
    }

    /**
     * The model version must be usable by the user. When that version requires personalization,
     * the recommendation's stored authorization must also equal the user's current grant.
     * Otherwise the grant is not compared.
     */
    private fun hasCurrentAuthorization(
        recommendation: ResolvedEpisodeActionRecommendation,
        userId: String
    ): Boolean =
        recommendationSource.canUseRecommendation(userId, recommendation.recommendation.modelVersion) &&
            (!recommendation.recommendation.modelVersion.requiresPersonalization() ||
                recommendation.authorization ==
                recommendationSource.authorizationGrant(userId))
}

/**
 * The action attempt id is preferred, falling back to the decision's recommendation instance id.
 * The result is null only when neither is present.
 */
internal fun continuationId(fact: BehaviorEpisodeActionFact): String? =
    fact.actionAttempt?.actionAttemptId ?: fact.decision.recommendationInstanceId
