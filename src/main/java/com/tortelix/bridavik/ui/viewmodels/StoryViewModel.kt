/*
 * Keeps the reading screen state for one story collection in a single StateFlow, and every update
 * replaces the whole state with a copy. loadStoryFiles fetches the file list and records the
 * collection name. On success it can start a separate coroutine that reads the saved play number
 * and furthest progress from the history repository. saveReadProgress writes a play number back
 * under the same user and collection. setCurrentPlayNumber marks a manual choice, so a progress
 * load still in flight will not overwrite it.
 */
package com.tortelix.bridavik.ui.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.data.models.StoryFile
import com.tortelix.bridavik.database.entities.AudioHistoryType
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.repository.AudioCollectionHistoryRepository
import com.tortelix.bridavik.repository.StoryRepository
import com.tortelix.bridavik.utils.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 故事阅读ViewModel
 */
@HiltViewModel
class StoryViewModel @Inject constructor(
    private val storyRepository: StoryRepository,
    private val audioCollectionHistoryRepository: AudioCollectionHistoryRepository,
    private val userManager: UserManager
) : ViewModel() {

    companion object {
        private const val TAG = "StoryViewModel"
    }
    
    /**
     * Single writable source of UI state; each write uses copy, so any field not named keeps its
     * current value.
     */
    private val _uiState = MutableStateFlow(StoryUiState())
    val uiState = _uiState.asStateFlow()
    
    /**
     * 从数据库加载阅读进度
     */
    private fun loadReadProgressFromDatabase(collectionName: String) {
        // Runs as its own coroutine, so the caller returns before the progress values are applied.
        viewModelScope.launch {
            try {
                // first() reads the current user id once instead of collecting the flow; with no
                // user, no progress is applied.
                val userId = userManager.getUserIdFlow().first()
                if (userId.isEmpty()) {
                    return@launch
                }
                
                // 如果用户已经手动选择了播放号，不要覆盖用户的选择
                if (_uiState.value.hasUserSelection) {
                    return@launch
                }
                
                // 获取最新的播放号和已阅读到的最大播放号
                val latestPlayNumber = audioCollectionHistoryRepository.getPlayNumber(
                    userId = userId,
                    collectionId = collectionName,
                    defaultValue = 1
                )
                // With a stored maximum of 4, maxPlayNumber becomes 5; with no stored record it
                // becomes 1.
                val maxReadPlayNumber = audioCollectionHistoryRepository.getCollectionProgress(
                    userId = userId,
                    collectionId = collectionName,
                    type = AudioHistoryType.MAX_PLAY_NUMBER
                )?.let { it + 1 } ?: 1  // 最大播放号+1表示最大阅读到的播放号
                // Checked again because the repository calls above suspend, and
                // setCurrentPlayNumber may have run in the meantime; without this check, a user's
                // choice made during the lookup would be replaced.
                if (_uiState.value.hasUserSelection) {
                    return@launch
                }
                
                // 更新UI状态中的进度信息
                _uiState.value = _uiState.value.copy(
                    currentPlayNumber = latestPlayNumber,
                    maxPlayNumber = maxReadPlayNumber
                )
            } catch (e: Exception) {
                // Failures are only logged; currentPlayNumber and maxPlayNumber keep their
                // previous values.
                Log.e(TAG, "加载阅读进度失败", e)
            }
        }
    }
    
    /**
     * 获取当前阅读的故事文件
     */
    fun getCurrentStoryFile(): StoryFile? {
        // Play numbers are 1-based: play number 3 maps to list index 2.
        val currentPlayNumber = _uiState.value.currentPlayNumber
        val storyFiles = _uiState.value.storyFiles
        // Returns null when the play number is below 1 or past the end of the list, e.g. 0, or 6
        // with five files.
        return storyFiles.getOrNull(currentPlayNumber - 1)
    }
    
    /**
     * 加载故事内容
     */
    fun loadStoryContent(storyFile: StoryFile) {
        viewModelScope.launch {
            try {
                // The loading flag is set and any previous error is cleared before the repository
                // call, so the UI shows a spinner rather than a stale message.
                _uiState.value = _uiState.value.copy(
                    isLoading = true,
                    errorMessage = null
                )
                
                // Uses the collection name stored by the last successful loadStoryFiles, not a
                // parameter.
                when (val result = storyRepository.getStoryContent(storyFile, _uiState.value.collectionName)) {
                    NetworkResult.Loading -> Unit
                    is NetworkResult.Success -> {
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            currentStoryContent = result.data,
                            errorMessage = null
                        )
                    }
                    
                    is NetworkResult.Error -> {
                        // Falls back to a generic message when the error carries no user-facing
                        // text.
                        val errorMsg = result.error.userMessage ?: "加载失败"
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            errorMessage = errorMsg
                        )
                    }
                }
            } catch (e: Exception) {
                // Catches exceptions thrown outside the NetworkResult path, resets loading and
                // shows a generic retry message.
                Log.e(TAG, "加载故事内容时发生未预期错误", e)
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = "加载失败，请稍后重试"
                )
            }
        }
    }
    
    /**
     * 加载故事文件列表
     * @param collectionName 故事合集名称
     * @param loadProgress 是否加载阅读进度，默认为true
     */
    fun loadStoryFiles(collectionName: String, loadProgress: Boolean = true) {
        viewModelScope.launch {
            try {
                _uiState.value = _uiState.value.copy(
                    isLoading = true,
                    errorMessage = null
                )
                
                when (val result = storyRepository.getAllStoryFilesByCollectionName(collectionName)) {
                    NetworkResult.Loading -> Unit
                    is NetworkResult.Success -> {
                        // The collection name is stored only on success; saveReadProgress and
                        // loadStoryContent read it from here.
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            storyFiles = result.data,
                            collectionName = collectionName,
                            errorMessage = null
                        )
                        
                        // 只有在 loadProgress = true 时才加载阅读进度
                        if (loadProgress) {
                            // Started only after storyFiles is set, so until it finishes
                            // getCurrentStoryFile uses the existing currentPlayNumber.
                            loadReadProgressFromDatabase(collectionName)
                        }
                    }
                    
                    is NetworkResult.Error -> {
                        val errorMsg = result.error.userMessage ?: "加载失败"
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            errorMessage = errorMsg
                        )
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "加载故事文件时发生未预期错误", e)
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = "加载失败，请稍后重试"
                )
            }
        }
    }
    
    /**
     * 保存阅读进度
     */
    fun saveReadProgress(nextPlayNumber: Int) {
        viewModelScope.launch {
            try {
                // Without a user id nothing is saved and the UI state is left unchanged.
                val userId = userManager.getUserIdFlow().first()
                if (userId.isEmpty()) {
                    return@launch
                }
                
                val collectionName = _uiState.value.collectionName
                // An empty name means no file list has loaded yet, so there is no collection to
                // save under.
                if (collectionName.isEmpty()) {
                    return@launch
                }
                
                // 更新播放号和最大播放号
                audioCollectionHistoryRepository.updatePlayNumber(
                    userId = userId,
                    collectionId = collectionName,
                    playNumber = nextPlayNumber
                )
                
                // The same number is passed as both the current and the maximum play number.
                // Afterwards the state takes nextPlayNumber and the manual-selection flag is
                // cleared, so a later progress load may apply stored values again.
                audioCollectionHistoryRepository.updateMaxPlayNumber(
                    userId = userId,
                    collectionId = collectionName,
                    playNumber = nextPlayNumber
                )
                
                // 更新当前播放号，并清除用户选择标志
                _uiState.value = _uiState.value.copy(
                    currentPlayNumber = nextPlayNumber,
                    hasUserSelection = false
                )
            } catch (e: Exception) {
                // A failed write leaves currentPlayNumber and the selection flag as they were.
                Log.e(TAG, "保存阅读进度失败", e)
            }
        }
    }
    
    /**
     * 设置当前播放号
     * 这会标记为用户主动选择，以防止自动加载进度时覆盖
     */
    fun setCurrentPlayNumber(playNumber: Int) {
        // Updates synchronously, unlike the other methods, so the flag is set before any pending
        // progress load reaches its checks.
        _uiState.value = _uiState.value.copy(
            currentPlayNumber = playNumber,
            hasUserSelection = true  // 标记为用户主动选择
        )
    }
}
