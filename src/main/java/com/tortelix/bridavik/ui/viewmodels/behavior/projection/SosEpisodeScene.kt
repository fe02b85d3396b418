/*
 * Lists each state an SOS episode scene can take as a sealed set, so a `when` over it must cover
 * every variant. Variants carry nothing, content, content with an attempt handle, or an issue or
 * reason with optional last trusted content.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior.projection

sealed interface SosEpisodeScene {
    data object Legacy : SosEpisodeScene
    data object Loading : SosEpisodeScene
    data class Unavailable(
        val issue: SosEpisodeIssue,
        val lastTrusted: SosEpisodeContent?
    ) : SosEpisodeScene
    data class Ready(val content: SosEpisodeContent) : SosEpisodeScene
    data class Running(
        val content: SosEpisodeContent,
        val attempt: SosAttemptHandle
    ) : SosEpisodeScene
    data class RecoveryRequired(
        val content: SosEpisodeContent,
        val attempt: SosAttemptHandle
    ) : SosEpisodeScene
    data class Feedback(val content: SosEpisodeContent) : SosEpisodeScene
    data class Completed(val content: SosEpisodeContent) : SosEpisodeScene
    /**
     * Content may be null here, unlike Ready through Completed, where it is always present.
     */
    data class Dismissed(val content: SosEpisodeContent?) : SosEpisodeScene
    data class Terminal(
        val reason: SosTerminalReason,
        val lastTrusted: SosEpisodeContent?
    ) : SosEpisodeScene
}
