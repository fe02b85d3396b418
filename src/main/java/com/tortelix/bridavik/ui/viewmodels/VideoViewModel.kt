/*
 * Holds the video screen's state in one StateFlow and fills it from a network-backed video list
 * and from per-user, per-collection play history. loadVideoFiles fetches the list only when
 * needed, and after a successful fetch it reads the stored play position. refresh reuses the
 * current collection name. savePlayProgress writes the play number back and clears the
 * user-selection flag. setCurrentPlayNumber sets that flag so that a progress load still running
 * does not override a manual choice. Play numbers are 1-based, and getCurrentVideoFile maps them
 * to list indices.
 */
package com.tortelix.bridavik.ui.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.data.models.VideoFile
import com.tortelix.bridavik.database.entities.AudioHistoryType
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.repository.AudioCollectionHistoryRepository
import com.tortelix.bridavik.repository.VideoRepository
import com.tortelix.bridavik.utils.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 视频界面 ViewModel
 *
 * 职责：
 * - 管理视频相关的UI状态
 * - 处理视频数据的加载和管理
 */
@HiltViewModel
class VideoViewModel @Inject constructor(
    private val videoRepository: VideoRepository,
    private val audioCollectionHistoryRepository: AudioCollectionHistoryRepository,
    private val userManager: UserManager // 注入UserManager获取用户信息
) : ViewModel() {

    companion object {
        private const val TAG = "VideoViewModel"
    }

    /**
     * Every update replaces the whole state with a copy, so collectors always see a complete
     * snapshot.
     */
    private val _uiState = MutableStateFlow(VideoUiState())
    val uiState: StateFlow<VideoUiState> = _uiState.asStateFlow()

    /**
     * 从数据库加载播放进度
     */
    private fun loadPlayProgressFromDatabase(collectionName: String) {
        // Runs as its own coroutine, so callers return before the progress has been read.
        viewModelScope.launch {
            try {

                // 如果用户已经手动选择了视频，则不覆盖播放进度
                if (!_uiState.value.hasUserSelection) {
                    // hasUserSelection is checked again after these suspending reads, so a
                    // selection made while they run is kept below.
                    val userId = userManager.userIdFlow.first()

                    // An empty id counts as not logged in, and the state is left untouched.
                    if (userId.isEmpty()) {
                        Log.w(TAG, "用户未登录，无法加载播放进度")
                        return@launch
                    }


                    // 获取当前播放进度
                    val playNumber =
                        audioCollectionHistoryRepository.getPlayNumber(userId, collectionName, 1)


                    // 获取最大播放进度
                    val maxProgress = audioCollectionHistoryRepository.getCollectionProgress(
                        userId, collectionName,
                        AudioHistoryType.MAX_PLAY_NUMBER
                    )
                    // A stored max is shifted by one: a stored 4 gives maxPlayNumber 5, and no
                    // record gives 1.
                    val maxPlayNumber = if (maxProgress != null) {
                        1 + maxProgress // 转换为播放编号
                    } else {
                        1
                    }

                    // Only currentPlayNumber is protected by the re-check; maxPlayNumber is
                    // written even when a selection arrived meanwhile.
                    val current = _uiState.value
                    _uiState.value = current.copy(
                        currentPlayNumber = if (current.hasUserSelection) current.currentPlayNumber else playNumber,
                        maxPlayNumber = maxPlayNumber
                    )

                }
            } catch (e: Exception) {
                // Failures are only logged, so the previous play numbers stay in the state.
                Log.e(TAG, "加载播放进度失败", e)
            }
        }
    }

    /**
     * 加载视频文件列表
     */
    fun loadVideoFiles(
        collectionName: String,
        forceReload: Boolean = false,
        loadPlayProgress: Boolean = true
    ) {
        // A call made while a fetch is running is dropped entirely, including its request to load
        // progress.
        if (_uiState.value.isLoading) return
        // A fetch happens on a forced reload, a new collection, an empty list or a leftover error.
        // Otherwise only the progress is re-read.
        if (forceReload ||
            _uiState.value.collectionName != collectionName ||
            _uiState.value.videoFiles.isEmpty() ||
            _uiState.value.errorMessage != null
        ) {

            viewModelScope.launch {
                try {
                    // Clearing the error here resets the retry condition checked above.
                    _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)


                    val result = videoRepository.getAllVideoFilesByCollectionName(collectionName)


                    when (result) {
                        NetworkResult.Loading -> Unit
                        is NetworkResult.Success -> {
                            // API成功
                            _uiState.value = _uiState.value.copy(
                                isLoading = false,
                                videoFiles = result.data,
                                collectionName = collectionName,
                                errorMessage = null
                            )

                            // 加载播放进度
                            if (loadPlayProgress) {
                                // Progress is read only after the list and collectionName are
                                // stored, so it matches the collection now shown.
                                loadPlayProgressFromDatabase(collectionName)
                            }
                        }

                        is NetworkResult.Error -> {
                            // API失败
                            Log.e(TAG, "❌ API请求失败: ${result.error.message}")
                            // The old videoFiles and collectionName are kept. The set errorMessage
                            // makes the next loadVideoFiles call fetch again.
                            _uiState.value = _uiState.value.copy(
                                isLoading = false,
                                errorMessage = result.error.userMessage ?: "加载失败"
                            )
                        }
                    }
                } catch (unexpected: Exception) {
                    // Catches anything the repository call throws, so isLoading is still reset.
                    Log.e(TAG, "加载视频文件时发生未预期错误", unexpected)
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        errorMessage = "加载失败，请稍后重试"
                    )
                }
            }
        } else if (loadPlayProgress) {
            // 否则只重新加载播放进度
            loadPlayProgressFromDatabase(collectionName)
        }
    }

    /**
     * 强制刷新视频文件列表
     */
    fun refresh() {
        val collectionName = _uiState.value.collectionName
        // An empty name means nothing has loaded yet, so refresh does nothing.
        if (collectionName.isNotEmpty()) {
            loadVideoFiles(collectionName, forceReload = true)
        }
    }

    /**
     * 保存播放进度
     */
    fun savePlayProgress(playNumber: Int) {
        viewModelScope.launch {
            try {
                val userId = userManager.userIdFlow.first()
                if (userId.isEmpty()) {
                    Log.w(TAG, "用户未登录，无法保存播放进度")
                    return@launch
                }

                // The collection comes from the state, not from an argument, so progress goes to
                // whichever collection last loaded successfully.
                val collectionName = _uiState.value.collectionName
                if (collectionName.isEmpty()) {
                    Log.w(TAG, "合集名称为空，无法保存播放进度")
                    return@launch
                }


                // 保存播放进度到数据库
                audioCollectionHistoryRepository.updatePlayNumber(userId, collectionName, playNumber)
                // The same number is passed as both the current and the max value. After both
                // writes succeed, the state takes that number and drops the manual-selection flag.
                audioCollectionHistoryRepository.updateMaxPlayNumber(
                    userId,
                    collectionName,
                    playNumber
                )

                // 更新UI状态
                _uiState.value = _uiState.value.copy(
                    currentPlayNumber = playNumber,
                    hasUserSelection = false // 重置用户选择标志
                )
            } catch (e: Exception) {
                // If either write throws, the state is not updated and hasUserSelection keeps its
                // value.
                Log.e(TAG, "保存播放进度失败", e)
            }
        }
    }

    /**
     * 设置当前播放编号
     */
    fun setCurrentPlayNumber(playNumber: Int, hasUserSelection: Boolean = true) {
        // The default true marks a manual choice that a pending progress load will keep. Pass
        // false for positioning that the stored progress may override.
        _uiState.value = _uiState.value.copy(
            currentPlayNumber = playNumber,
            hasUserSelection = hasUserSelection
        )
    }

    /**
     * 获取当前播放的视频文件
     */
    fun getCurrentVideoFile(): VideoFile? {
        // Play number 1 maps to index 0. A number of 0 or one past the list size gives null
        // through getOrNull.
        val currentIndex = _uiState.value.currentPlayNumber - 1 // 转换为数组索引
        return _uiState.value.videoFiles.getOrNull(currentIndex)
    }

    /**
     * 选择视频文件
     */
    fun selectVideoFile(videoFile: VideoFile) {
        // selectedVideoFile is independent of currentPlayNumber, and changing one does not change
        // the other.
        _uiState.value = _uiState.value.copy(selectedVideoFile = videoFile)
    }

    /**
     * 清除选中的视频文件
     */
    fun clearSelectedVideoFile() {
        _uiState.value = _uiState.value.copy(selectedVideoFile = null)
    }

    /**
     * 清除错误信息
     */
    fun clearError() {
        // Clearing the error does not reload anything. Afterwards a loadVideoFiles call for the
        // same non-empty collection only re-reads progress.
        _uiState.value = _uiState.value.copy(errorMessage = null)
    }
}
