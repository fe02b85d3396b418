/*
 * Describes, as a closed set, the side effects an SOS episode can request: launching a keyed
 * action for one attempt, with an optional execution spec, or finishing.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior.projection

import com.tortelix.bridavik.domain.behavior.NextDecisionExecutionSpec

sealed interface SosEpisodeEffect {
    val id: SosEpisodeEffectId

    data class LaunchAction(
        override val id: SosEpisodeEffectId,
        val attempt: SosAttemptHandle,
        val actionKey: String,
        val executionSpec: NextDecisionExecutionSpec?,
    ) : SosEpisodeEffect

    data class Finish(
        override val id: SosEpisodeEffectId,
    ) : SosEpisodeEffect
}
