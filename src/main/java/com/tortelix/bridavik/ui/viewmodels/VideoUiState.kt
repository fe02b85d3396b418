package com.tortelix.bridavik.ui.viewmodels

import com.tortelix.bridavik.data.models.VideoFile

/**
 * 视频UI状态
 */
data class VideoUiState(
    val isLoading: Boolean = false,
    val videoFiles: List<VideoFile> = emptyList(),
    val collectionName: String = "",
    val selectedVideoFile: VideoFile? = null,
    val currentPlayNumber: Int = 1,
    val maxPlayNumber: Int = 1,
    val hasUserSelection: Boolean = false,
    val errorMessage: String? = null
)
