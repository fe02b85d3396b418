/*
 * Defines a closed set of pattern shapes, each tagged with an episode type. Because the interface
 * is sealed, a `when` over it can cover all four cases without an else branch.
 */
package com.tortelix.bridavik.repository.recovery

sealed interface PersonalMapPattern {
    data class FirstTrigger(
        val episodeType: String,
        val trigger: String,
        val sampleCount: Int,
    ) : PersonalMapPattern

    data class HighRiskTime(
        val episodeType: String,
        val bucket: String,
        val sampleCount: Int,
        val totalCount: Int,
    ) : PersonalMapPattern

    /**
     * Holds action counts and episode counts side by side; netRelief is stored as given rather
     * than computed here.
     */
    data class EffectiveAction(
        val episodeType: String,
        val firstTrigger: String?,
        val actionKey: String,
        val relievedCount: Int,
        val stillUrgeCount: Int,
        val distinctEpisodeCount: Int,
        val relievedEpisodeCount: Int,
        val netRelief: Int,
    ) : PersonalMapPattern

    data class BehaviorPath(
        val episodeType: String,
        val preState: List<String>,
        val firstTrigger: String?,
        val actions: List<PathAction>,
        val terminalStatus: String,
        val sampleCount: Int,
    ) : PersonalMapPattern
}
