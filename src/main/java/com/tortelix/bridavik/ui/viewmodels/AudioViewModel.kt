/*
 * Keeps one AudioUiState flow for an audio collection screen, covering the file list, loading and
 * error flags, the selected file and the 1-based play number. loadAudioFiles fetches a collection
 * through AudioRepository, or reuses the list already held for the same collection. After a
 * successful or cached load it restores the user's saved play number and maximum round from
 * AudioCollectionHistoryRepository. savePlayProgress writes the play number back for the current
 * user. A manual choice made through setCurrentPlayNumber sets hasUserSelection, which stops a
 * pending restore from overwriting it until savePlayProgress clears the flag.
 */
package com.tortelix.bridavik.ui.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.data.models.AudioFile
import com.tortelix.bridavik.database.entities.AudioHistoryType
import com.tortelix.bridavik.domain.behavior.NextDecisionExecutionSpec
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.repository.AudioCollectionHistoryRepository
import com.tortelix.bridavik.repository.AudioRepository
import com.tortelix.bridavik.utils.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * 音频文件管理ViewModel
 * 
 * 使用Repository模式管理音频文件数据。
 * 支持音频文件列表加载、刷新和选择操作。
 * 集成播放进度管理功能。
 */
@HiltViewModel
class AudioViewModel @Inject constructor(
    private val audioRepository: AudioRepository,
    private val audioCollectionHistoryRepository: AudioCollectionHistoryRepository,
    private val userManager: UserManager
) : ViewModel() {

    companion object {
        private const val TAG = "AudioViewModel"
    }

    /**
     * Every change replaces the whole state with a copy, and the UI sees it only through the
     * read-only uiState.
     */
    private val _uiState = MutableStateFlow(AudioUiState())
    val uiState: StateFlow<AudioUiState> = _uiState.asStateFlow()

    /**
     * 从数据库加载播放进度
     * 恢复用户上次的播放位置和最大播放轮数
     * 
     * @param collectionName 合集名称
     */
    private fun loadPlayProgressFromDatabase(collectionName: String) {
        viewModelScope.launch {
            try {
                // The user may pick a track while this coroutine waits for the user id, so a
                // manual selection wins over the stored position.
                if (_uiState.value.hasUserSelection) {
                    return@launch
                }
                // first() reads the user id once and does not keep collecting later changes.
                val userId = userManager.userIdFlow.first()
                if (userId.isEmpty()) {
                    Log.w(TAG, "用户未登录，无法加载播放进度")
                    return@launch
                }
                
                // 从数据库获取上次播放序号（默认值为1）
                val lastPlayNumber = audioCollectionHistoryRepository.getPlayNumber(userId, collectionName, defaultValue = 1)
                
                // 从数据库获取最大播放轮数（取到的值需要 +1，无记录时为1）
                val maxPlayNumberRaw = audioCollectionHistoryRepository.getCollectionProgress(
                    userId, 
                    collectionName, 
                    AudioHistoryType.MAX_PLAY_NUMBER
                )
                // A stored round of 3 becomes 4, and no record gives 1.
                val maxPlayNumber = if (maxPlayNumberRaw != null) maxPlayNumberRaw + 1 else 1
                // The check is repeated after the database reads, which suspend. A selection made
                // during those reads would otherwise be replaced with the stored number.
                if (_uiState.value.hasUserSelection) {
                    return@launch
                }
                
                // 更新UI状态
                _uiState.value = _uiState.value.copy(
                    currentPlayNumber = lastPlayNumber,
                    maxPlayNumber = maxPlayNumber
                )
            } catch (e: Exception) {
                Log.e(TAG, "加载播放进度失败", e)
            }
        }
    }

    /**
     * 加载音频文件列表
     * 使用缓存优先策略，优先使用内存中的数据
     * 
     * @param collectionName 合集名称
     * @param forceRefresh 是否强制刷新，绕过缓存
     * @param loadPlayProgress 是否从数据库恢复播放进度
     */
    fun loadAudioFiles(collectionName: String, forceRefresh: Boolean = false, loadPlayProgress: Boolean = true) {
        // 如果正在加载，跳过
        if (_uiState.value.isLoading) {
            // A call made while a load is running is dropped, not queued, even when forceRefresh
            // is true.
            return
        }
        
        // 如果不是强制刷新，且数据已缓存，直接使用
        if (!forceRefresh && 
            _uiState.value.collectionName == collectionName &&
            _uiState.value.audioFiles.isNotEmpty() &&
            _uiState.value.errorMessage == null) {
            // A cache hit needs the same collection name, a non-empty list and no error, so an
            // empty result is always fetched again. Progress is still restored so that returning
            // to the screen resumes the saved position.
            if (loadPlayProgress) {
                loadPlayProgressFromDatabase(collectionName)
            }
            return
        }

        // isLoading is only set once this coroutine starts, so the guard above covers calls made
        // after that point.
        viewModelScope.launch {
            try {
                // Clearing errorMessage here means a stale error does not show while the new
                // request runs.
                _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)
                
                when (val result = audioRepository.getAllAudioFilesByCollectionName(collectionName)) {
                    NetworkResult.Loading -> Unit
                    is NetworkResult.Success -> {
                        val audioFiles = result.data
                        // collectionName is stored only on success. After a failed first load,
                        // refresh() reloads the previously loaded collection, or does nothing if
                        // none was loaded.
                        _uiState.value = _uiState.value.copy(
                            audioFiles = audioFiles,
                            collectionName = collectionName,
                            isLoading = false,
                            errorMessage = null
                        )
                        
                        // 从数据库恢复播放进度
                        if (loadPlayProgress) {
                            // Progress is restored only after the list is in state, so
                            // getCurrentAudioFile can map the restored number to a file.
                            loadPlayProgressFromDatabase(collectionName)
                        }
                    }
                    
                    is NetworkResult.Error -> {
                        Log.e(TAG, "❌ API请求失败: ${result.error.message}")
                        // The existing list and collection name are kept on error, and only the
                        // message changes, falling back to a generic text when the error has none.
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            errorMessage = result.error.userMessage ?: "加载失败"
                        )
                    }
                }
            } catch (e: Exception) {
                // 捕获未预期的异常（避免应用崩溃）
                Log.e(TAG, "加载音频文件时发生未预期错误", e)
                // Any exception from the repository call ends loading with a fixed retry message,
                // which also makes the next call bypass the cache.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = "加载失败，请稍后重试"
                )
            }
        }
    }

    /**
     * 刷新音频文件列表
     * 强制重新加载
     */
    fun refresh() {
        val currentCollectionName = _uiState.value.collectionName
        // An empty name means no collection has loaded successfully, so there is nothing to
        // refresh.
        if (currentCollectionName.isNotEmpty()) {
            loadAudioFiles(currentCollectionName, forceRefresh = true)
        }
    }

    /**
     * 清除错误消息
     */
    fun clearError() {
        // Clearing the error lets the next non-forced load reuse a cached list again.
        _uiState.value = _uiState.value.copy(errorMessage = null)
    }

    /**
     * 根据判定规格冻结音频内容
     */
    suspend fun frozenAudioFile(spec: NextDecisionExecutionSpec) = audioRepository.refreshAudioFileById("Solo_meditation", spec.resourceId, spec)

    /**
     * 选择音频文件
     * 
     * @param audioFile 选中的音频文件
     */
    fun selectAudioFile(audioFile: AudioFile) {
        // The selected file is tracked separately from currentPlayNumber, and neither one updates
        // the other.
        _uiState.value = _uiState.value.copy(
            selectedAudioFile = audioFile
        )
    }

    /**
     * 清除选中的音频文件
     */
    fun clearSelectedAudioFile() {
        _uiState.value = _uiState.value.copy(selectedAudioFile = null)
    }

    /**
     * 保存当前播放进度
     * 
     * @param playNumber 当前播放序号
     */
    fun savePlayProgress(playNumber: Int) {
        viewModelScope.launch {
            try {
                val userId = userManager.userIdFlow.first()
                if (userId.isEmpty()) {
                    Log.w(TAG, "用户未登录，无法保存播放进度")
                    return@launch
                }
                
                // The collection is taken from state, meaning the last successfully loaded one,
                // not passed in by the caller.
                val collectionName = _uiState.value.collectionName
                if (collectionName.isEmpty()) {
                    Log.w(TAG, "合集名称为空，无法保存播放进度")
                    return@launch
                }
                
                // 保存当前播放序号到数据库
                audioCollectionHistoryRepository.updatePlayNumber(
                    userId = userId,
                    collectionId = collectionName,
                    playNumber = playNumber
                )
                
                // 更新数据库中的最大播放轮数
                audioCollectionHistoryRepository.updateMaxPlayNumber(
                    userId = userId,
                    collectionId = collectionName,
                    playNumber = playNumber
                )
                
                // 更新UI状态并清除用户选择标志
                _uiState.value = _uiState.value.copy(
                    currentPlayNumber = playNumber,
                    hasUserSelection = false
                )
                
            } catch (e: Exception) {
                // On failure the UI state is left untouched, so hasUserSelection stays as it was.
                Log.e(TAG, "保存播放进度失败", e)
            }
        }
    }

    /**
     * 获取当前播放的音频文件
     * 
     * @return 当前播放的音频文件，如果不存在则返回null
     */
    fun getCurrentAudioFile(): AudioFile? {
        val currentState = _uiState.value
        // The play number is 1-based. With 5 files, 1 gives index 0 and 5 gives index 4, while 0
        // or 6 returns null.
        return if (currentState.currentPlayNumber > 0 && 
                   currentState.currentPlayNumber <= currentState.audioFiles.size) {
            currentState.audioFiles[currentState.currentPlayNumber - 1] // 转换为0基索引
        } else {
            null
        }
    }

    /**
     * 设置当前播放序号
     * 
     * @param playNumber 播放序号
     * @param hasUserSelection 是否由用户手动选择（true=手动选择，导航时跳过恢复；false=自动播放/系统操作，导航时保持待恢复状态）
     */
    fun setCurrentPlayNumber(playNumber: Int, hasUserSelection: Boolean = true) {
        // The default of true marks the change as manual, which blocks the restore in
        // loadPlayProgressFromDatabase. Pass false for automatic advances so that a later
        // navigation can still restore the saved progress.
        _uiState.value = _uiState.value.copy(
            currentPlayNumber = playNumber,
            hasUserSelection = hasUserSelection
        )
    }
}
