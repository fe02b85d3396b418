package com.tortelix.bridavik.ui.viewmodels

import com.tortelix.bridavik.data.models.AudioFile

/**
 * 音频播放页面的 UI 状态数据类
 */
data class AudioUiState(
    val isLoading: Boolean = false,
    val audioFiles: List<AudioFile> = emptyList(),
    val collectionName: String = "",
    val selectedAudioFile: AudioFile? = null, // 当前选中的音频文件
    val currentPlayNumber: Int = 1, // 当前播放号码
    val maxPlayNumber: Int = 1, // 最大播放号码
    val hasUserSelection: Boolean = false, // 用户是否手动选择过音频
    val errorMessage: String? = null
)
