package com.tortelix.bridavik.ui.viewmodels

import com.tortelix.bridavik.data.models.PictureFile

// ==========================================================
// MVVM 架构：UI 状态数据类
// ==========================================================

/**
 * 图片应用的UI状态数据类
 */
data class PictureUiState(
    val isLoading: Boolean = false,
    val collectionName: String = "",
    val pictureFiles: List<PictureFile> = emptyList(),
    val sampledPictureFiles: List<PictureFile> = emptyList(), // 采样后的图片文件列表
    val playNumber: Int = 0,
    val currentPlayNumber: Int = 1,
    val maxPlayNumber: Int = 1,
    val hasUserSelection: Boolean = false,
    val errorMessage: String? = null,
    val isPreparingFirstQuestion: Boolean = false
)
