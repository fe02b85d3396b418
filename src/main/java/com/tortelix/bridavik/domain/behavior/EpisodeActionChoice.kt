/*
 * A user's reply to a recommended action: accept, reject, or switch to another key.
 */
package com.tortelix.bridavik.domain.behavior

sealed interface EpisodeActionChoice {
    data object Accept : EpisodeActionChoice
    data object Reject : EpisodeActionChoice

    data class SwitchTo(
        val actionKey: EpisodeActionKey
    ) : EpisodeActionChoice
}
