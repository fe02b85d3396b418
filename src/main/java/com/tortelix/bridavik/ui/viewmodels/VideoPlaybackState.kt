package com.tortelix.bridavik.ui.viewmodels

/**
 * 视频播放状态
 */
data class VideoPlaybackState(
    val isPlaying: Boolean = false,
    val isBuffering: Boolean = false,
    val currentPosition: Long = 0L,
    val duration: Long = 0L,
    val error: String? = null
)
