/*
 * Defines the effects an episode emits, each carrying an id: launching an action for an attempt,
 * or finishing.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior.projection

sealed interface RelapseEpisodeEffect {
    val id: RelapseEpisodeEffectId

    data class LaunchAction(
        override val id: RelapseEpisodeEffectId,
        val attempt: RelapseAttemptHandle,
        val actionKey: String,
    ) : RelapseEpisodeEffect

    data class Finish(override val id: RelapseEpisodeEffectId) : RelapseEpisodeEffect
}
