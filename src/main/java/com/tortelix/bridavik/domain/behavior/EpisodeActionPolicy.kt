/*
 * Builds and checks episode action recommendations. recommend walks the automatic catalog in
 * order, skips actions the user still had an urge after, and stamps the result with the local
 * model version. decide checks a recommendation against the catalog and the allowed model and
 * reason pairs, whether it came from the local or a server model. It then turns the user's accept,
 * reject or switch choice into a decision record. isSupportedServerRecommendation holds the
 * pairing table that decide relies on for server recommendations.
 */
package com.tortelix.bridavik.domain.behavior

object EpisodeActionPolicy {
    const val MODEL_VERSION: String = "local_episode_action_fixed_v1"
    const val SERVER_FIXED_MODEL_VERSION: String = "server_episode_action_fixed_v1"
    const val SERVER_PERSONALIZED_MODEL_VERSION: String = "server_episode_action_personalized_v1"
    const val SERVER_EXPLORATION_MODEL_VERSION: String = "server_episode_action_exploration_v1"
    const val SERVER_CONTEXTUAL_INSIGHT_MODEL_VERSION: String =
        "server_episode_action_contextual_insight_v1"
    /**
     * Holds only the four server versions, so isSupportedServerModelVersion returns false for
     * MODEL_VERSION.
     */
    private val supportedServerModelVersions: Set<String> = setOf(
        SERVER_FIXED_MODEL_VERSION,
        SERVER_PERSONALIZED_MODEL_VERSION,
        SERVER_EXPLORATION_MODEL_VERSION,
        SERVER_CONTEXTUAL_INSIGHT_MODEL_VERSION,
    )
    /**
     * Five accepted versions in total: the four server ones plus the local one that recommend
     * stamps.
     */
    private val supportedModelVersions: Set<String> =
        supportedServerModelVersions + MODEL_VERSION

    fun recommend(
        episodeType: String,
        stillUrgeActions: Set<EpisodeActionKey> = emptySet(),
    ): EpisodeActionRecommendation {
        require(episodeType == "relapse_recovery" || episodeType == "sos") {
            "unsupported episode type"
        }
        // Only still-urge actions that belong to the automatic catalog count as failed.
        val failedActions = stillUrgeActions
            .intersect(EpisodeActionCatalog.automatic.map { it.key }.toSet())
        // Picks the first automatic action not in failedActions. For catalog order A, B, C and
        // still-urge {A} this gives B, and when all three failed it wraps back to A. An empty
        // automatic catalog makes first() throw NoSuchElementException.
        val action = EpisodeActionCatalog.automatic
            .firstOrNull { it.key !in failedActions }
            ?: EpisodeActionCatalog.automatic.first()
        return EpisodeActionRecommendation(
            episodeType = episodeType,
            actionKey = action.key,
            reason = if (failedActions.isEmpty()) {
                EpisodeActionRecommendationReason.COLD_START_FIXED_ORDER
            } else {
                EpisodeActionRecommendationReason.NEXT_AFTER_STILL_URGE
            },
            modelVersion = MODEL_VERSION,
        )
    }

    fun decide(
        recommendation: EpisodeActionRecommendation,
        choice: EpisodeActionChoice,
        recommendationInstanceId: String,
        decidedAt: Long,
    ): EpisodeActionDecision {
        require(recommendationInstanceId.isCanonicalUuid()) {
            "recommendation identity must be a canonical UUID"
        }
        require(decidedAt > 0L) { "decision time must be positive" }
        // Only the recommended action must be automatic; a switch target is checked against the
        // whole catalog below.
        require(EpisodeActionCatalog.automatic.any { it.key == recommendation.actionKey }) {
            "recommendation is outside the automatic action catalog"
        }
        require(recommendation.modelVersion in supportedModelVersions) {
            "recommendation model version is unsupported"
        }
        // The local version passes with any reason, while server versions must pair with a reason
        // allowed by isSupportedServerRecommendation.
        require(
            recommendation.modelVersion == MODEL_VERSION ||
                isSupportedServerRecommendation(
                    recommendation.modelVersion,
                    recommendation.reason,
                ),
        ) { "recommendation model and reason are incompatible" }
        // Maps the choice to a result label and the action actually taken; a rejection records no
        // actual action.
        val (acceptance, selected) = when (choice) {
            EpisodeActionChoice.Accept ->
                "accepted" to recommendation.actionKey.value
            EpisodeActionChoice.Reject ->
                "rejected" to null
            is EpisodeActionChoice.SwitchTo -> {
                require(EpisodeActionCatalog.find(choice.actionKey) != null) {
                    "selected action is not in the catalog"
                }
                // A switch to the recommended action itself is refused, so keeping the same pick
                // must come in as Accept.
                require(choice.actionKey != recommendation.actionKey) {
                    "switch must change the action"
                }
                "switched" to choice.actionKey.value
            }
        }
        return EpisodeActionDecision(
            recommendationInstanceId = recommendationInstanceId,
            recommendedActionKey = recommendation.actionKey.value,
            actualActionKey = selected,
            selectionResult = acceptance,
            recommendationModelVersion = recommendation.modelVersion,
            decidedAt = decidedAt,
        )
    }

    fun isSupportedServerModelVersion(value: String): Boolean {
        return value in supportedServerModelVersions
    }

    fun isSupportedServerRecommendation(
        modelVersion: String,
        reason: EpisodeActionRecommendationReason,
    ): Boolean {
        // Each server version allows a fixed set of reasons; any other version, MODEL_VERSION
        // included, yields false.
        return when (modelVersion) {
            SERVER_FIXED_MODEL_VERSION ->
                reason == EpisodeActionRecommendationReason.COLD_START_FIXED_ORDER ||
                    reason == EpisodeActionRecommendationReason.NEXT_AFTER_STILL_URGE
            SERVER_PERSONALIZED_MODEL_VERSION ->
                reason == EpisodeActionRecommendationReason.PERSONALIZED_28_DAY_OUTCOMES ||
                    reason == EpisodeActionRecommendationReason.NEXT_AFTER_STILL_URGE
            SERVER_EXPLORATION_MODEL_VERSION ->
                reason == EpisodeActionRecommendationReason.DETERMINISTIC_EXPLORATION_EVERY_FOURTH
            SERVER_CONTEXTUAL_INSIGHT_MODEL_VERSION ->
                reason == EpisodeActionRecommendationReason.CONTEXTUAL_PERSONAL_INSIGHT
            else -> false
        }
    }
}
