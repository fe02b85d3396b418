/*
 * Immutable snapshot of media playback progress, buffering and error for the UI.
 */
package com.tortelix.bridavik.ui.viewmodels

data class PlaybackState(
    val isPlaying: Boolean = false,
    val isBuffering: Boolean = false,
    val currentPosition: Long = 0L,
    val duration: Long = 0L,
    val error: String? = null
)
