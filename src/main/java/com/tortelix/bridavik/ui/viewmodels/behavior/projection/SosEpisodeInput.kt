/*
 * Describes, as a closed set, the inputs an SOS episode accepts: an invoked intent, an entry
 * retry, or a tool runtime fact for one attempt.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior.projection

sealed interface SosEpisodeInput {
    data class Invoke(
        val intent: SosIntentToken,
        val value: SosIntentValue = SosIntentValue.None,
    ) : SosEpisodeInput

    data object RetryEntry : SosEpisodeInput

    data class ToolFact(
        val attempt: SosAttemptHandle,
        val fact: SosToolRuntimeFact,
    ) : SosEpisodeInput
}
