/*
 * Pairs a completion signal with impliesRelief, a body field that is always false.
 */
package com.tortelix.bridavik.domain.behavior

data class EpisodeActionCompletionSemantics(
    val signal: EpisodeActionCompletionSignal
) {
    val impliesRelief: Boolean = false
}
