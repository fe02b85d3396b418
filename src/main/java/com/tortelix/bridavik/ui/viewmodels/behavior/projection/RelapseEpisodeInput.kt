/*
 * Defines the closed set of inputs an episode accepts: two argument-free commands, an intent
 * invocation and a tool runtime fact tied to its attempt.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior.projection

sealed interface RelapseEpisodeInput {
    data object RetryEntry : RelapseEpisodeInput
    data object LaunchSelectedAction : RelapseEpisodeInput
    /**
     * Value defaults to RelapseIntentValue.None, so intents without a payload need only the token.
     */
    data class Invoke(
        val intent: RelapseIntentToken,
        val value: RelapseIntentValue = RelapseIntentValue.None
    ) : RelapseEpisodeInput
    data class ToolFact(
        val attempt: RelapseAttemptHandle,
        val fact: RelapseToolRuntimeFact
    ) : RelapseEpisodeInput
}
