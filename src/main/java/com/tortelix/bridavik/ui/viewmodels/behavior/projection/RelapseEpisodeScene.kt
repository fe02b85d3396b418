/*
 * Lists every scene an episode can be in, and each variant carries only the data that scene has,
 * so content or an attempt handle exists exactly where the type holds it.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior.projection

sealed interface RelapseEpisodeScene {
    data object Loading : RelapseEpisodeScene
    data class Ready(val content: RelapseEpisodeContent) : RelapseEpisodeScene
    /**
     * Running, CompletionPending, Detached and RecoveryRequired each pair content with an attempt
     * handle.
     */
    data class Running(
        val content: RelapseEpisodeContent,
        val attempt: RelapseAttemptHandle
    ) : RelapseEpisodeScene
    data class CompletionPending(
        val content: RelapseEpisodeContent,
        val attempt: RelapseAttemptHandle
    ) : RelapseEpisodeScene
    data class Detached(
        val content: RelapseEpisodeContent,
        val attempt: RelapseAttemptHandle
    ) : RelapseEpisodeScene
    data class Completed(val content: RelapseEpisodeContent) : RelapseEpisodeScene
    /**
     * lastTrusted is nullable here and in Terminal, so these scenes can exist with no content.
     */
    data class Unavailable(
        val issue: RelapseEpisodeIssue,
        val lastTrusted: RelapseEpisodeContent?
    ) : RelapseEpisodeScene
    data class RecoveryRequired(
        val content: RelapseEpisodeContent,
        val attempt: RelapseAttemptHandle
    ) : RelapseEpisodeScene
    data class Terminal(
        val reason: RelapseTerminalReason,
        val lastTrusted: RelapseEpisodeContent?
    ) : RelapseEpisodeScene
    /**
     * Dismissed also accepts null content.
     */
    data class Dismissed(val content: RelapseEpisodeContent?) : RelapseEpisodeScene
}
