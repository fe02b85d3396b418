/*
 * Collects player layout inputs: playback state, aspect ratio, and orientation, fullscreen and
 * controls flags.
 */
package com.bridavik.ui.features.activity.components

import com.tortelix.bridavik.ui.viewmodels.VideoPlaybackState

/**
 * Private, so only this file can use it; device orientation and video orientation are separate
 * flags.
 */
private class VideoPlayerUi(
    val playbackState: VideoPlaybackState,
    val videoAspectRatio: Float,
    val isLandscape: Boolean,
    val isVideoLandscape: Boolean,
    val isFullscreen: Boolean,
    val showControls: Boolean
)
