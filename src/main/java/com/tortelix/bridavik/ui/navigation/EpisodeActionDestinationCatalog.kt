/*
 * Maps a behavior action key to its UI definition: label, experience type, where to go and
 * expected length. definition looks the key up in EpisodeActionCatalog and matches the result
 * against five known entries. resolve and label both build on it, and label falls back to a
 * generic text when no definition exists.
 */
package com.tortelix.bridavik.ui.navigation

import com.tortelix.bridavik.domain.behavior.EpisodeActionCatalog
import com.tortelix.bridavik.ui.features.games.catalog.GameCatalog

object EpisodeActionDestinationCatalog {

    fun resolve(actionKey: String): EpisodeActionDestination? =
        definition(actionKey)?.destination

    /**
     * Keys that are not found, or are found but match none of the five branches, yield null.
     */
    fun definition(actionKey: String): EpisodeActionUiDefinition? = when (EpisodeActionCatalog.find(actionKey)) {
        EpisodeActionCatalog.guidedBreathing -> EpisodeActionUiDefinition(
            label = "引导呼吸",
            experience = EpisodeActionExperience.GUIDED_BREATHING,
            destination = EpisodeActionDestination.Route("activity_deep_breathing"),
            estimatedDurationSeconds = 60
        )
        // Only this action opens a game, using the id held in GameCatalog, instead of a route.
        EpisodeActionCatalog.attentionSlice -> EpisodeActionUiDefinition(
            label = "净心切割",
            experience = EpisodeActionExperience.ATTENTION_SLICE,
            destination = EpisodeActionDestination.Game(GameCatalog.attentionSlice.id),
            estimatedDurationSeconds = 60
        )
        EpisodeActionCatalog.soloMeditation -> EpisodeActionUiDefinition(
            label = "独自冥想",
            experience = EpisodeActionExperience.SOLO_MEDITATION,
            destination = EpisodeActionDestination.Route("activity_solo_meditation"),
            estimatedDurationSeconds = 300
        )
        EpisodeActionCatalog.communityHelp -> EpisodeActionUiDefinition(
            label = "进入互助",
            experience = EpisodeActionExperience.COMMUNITY_HELP,
            destination = EpisodeActionDestination.Route("home_community_help"),
            estimatedDurationSeconds = 60
        )
        // Self-directed actions have no destination and no duration, so resolve returns null for
        // them just as it does for unknown keys.
        EpisodeActionCatalog.selfDirectedOther -> EpisodeActionUiDefinition(
            label = "我自己的方法",
            experience = EpisodeActionExperience.SELF_DIRECTED_OTHER,
            destination = null,
            estimatedDurationSeconds = null
        )
        else -> null
    }

    fun label(actionKey: String?): String = actionKey?.let(::definition)?.label ?: "恢复行动"
}
