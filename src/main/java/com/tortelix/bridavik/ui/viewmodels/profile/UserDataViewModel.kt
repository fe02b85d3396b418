/*
 * Drives a profile screen's state by following the current user id and streaming that user's
 * record and today's health value from the repository into one StateFlow. Observation starts in
 * init. It is restarted only when refreshDailyTasksStatus finds a read error, and observeUserData
 * cancels the previous job before starting again. Each new non-blank user id resets the state,
 * makes sure the user's data exists and loads the daily report flag, then keeps updating the state
 * from the combined flows. One-shot actions read the id once with first() and skip their work when
 * it is empty.
 */
package com.tortelix.bridavik.ui.viewmodels.profile

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.domain.streak.ImportLocalStreakUseCase
import com.tortelix.bridavik.domain.streak.RelapseRecorder
import com.tortelix.bridavik.repository.UserDataRepository
import com.tortelix.bridavik.utils.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 用户数据 ViewModel
 */
@HiltViewModel
class UserDataViewModel @Inject constructor(
    private val repository: UserDataRepository,
    private val importLocalStreak: ImportLocalStreakUseCase,
    private val userManager: UserManager,
    private val relapseRecorder: RelapseRecorder
) : ViewModel() {
    
    /**
     * Single mutable source of the screen state. Most updates copy the current value, but the
     * resets and the error path replace it whole.
     */
    private val _uiState = MutableStateFlow(UserDataUiState())
    val uiState: StateFlow<UserDataUiState> = _uiState.asStateFlow()
    /**
     * Kept so a restart can cancel the old collection before launching a new one.
     */
    private var observationJob: Job? = null
    
    init {
        observeUserData()
    }

    private fun observeUserData() {
        // Cancelling first keeps two observers from writing _uiState at the same time after a
        // retry.
        observationJob?.cancel()
        observationJob = viewModelScope.launch {
            // distinctUntilChanged skips repeated ids. collectLatest cancels the work for the
            // previous id, including its inner combine collection, as soon as a different id
            // arrives.
            userManager.getUserIdFlow()
                .distinctUntilChanged()
                .collectLatest { userId ->
                    if (userId.isBlank()) {
                        // A blank id clears the state to defaults and waits for the next id.
                        _uiState.value = UserDataUiState()
                        return@collectLatest
                    }

                    // The state is reset before loading so fields from a previously observed user
                    // are not shown for the new one.
                    _uiState.value = UserDataUiState()
                    try {
                        // Runs before the flows are read so the record being combined is in place
                        // first.
                        repository.initializeUserDataIfNeeded(userId)
                        loadDailyTasksStatus(userId)
                        // Once both flows have produced a value, combine emits whenever either one
                        // emits, pairing the latest user record with the latest health value.
                        combine(
                            repository.getUserData(userId),
                            repository.getTodayHealthValueFlow(userId)
                        ) { user, health ->
                            user to health
                        }.collect { (user, health) ->
                            if (user != null) {
                                // A null user emission leaves the state unchanged. historyCoverage
                                // is read again from the repository on every emission.
                                _uiState.value = _uiState.value.copy(
                                    healthValue = health,
                                    quittrStartTime = user.quittrDate,
                                    quitReason = user.quitReason,
                                    maxQuittrDays = user.maxQuittrDays,
                                    isLoading = false,
                                    historyCoverage = repository.getLocalHistoryCoverage(userId)
                                )
                            }
                        }
                    } catch (e: CancellationException) {
                        // Rethrown so collectLatest can cancel this block when the id changes or
                        // the scope ends.
                        throw e
                    } catch (e: Exception) {
                        // Replaces the whole state so no partial data remains. A non-null
                        // localDataError is what makes refreshDailyTasksStatus restart
                        // observation.
                        _uiState.value = UserDataUiState(
                            isLoading = false,
                            localDataError = "本机个人数据暂不可读，原记录已保留。请选择恢复备份或稍后重试。"
                        )
                        Log.e("UserDataViewModel", "监听失败: ${e.javaClass.simpleName}")
                    }
                }
        }
    }

    suspend fun importStreakDays(days: Int) {
        // Negative day counts are ignored, and zero is passed on to the import.
        if (days < 0) return
        val userId = userManager.getUserIdFlow().first()
        if (userId.isEmpty()) return
        importLocalStreak(userId, days)
    }
    
    /**
     * 加载每日任务状态（异步）
     */
    private suspend fun loadDailyTasksStatus(userId: String) {
        try {
            // The reset check runs first so the completed flag read next belongs to the current
            // day.
            repository.checkAndResetDailyTasksIfNeeded(userId)
            _uiState.value = _uiState.value.copy(
                dailyReportCompleted = repository.getDailyReportCompleted(userId)
            )
        } catch (e: CancellationException) {
            // 协程取消时正常退出
            return
        } catch (e: Exception) {
            Log.e("UserDataViewModel", "任务状态加载失败: ${e.javaClass.simpleName}")
        }
    }
    
    /**
     * 加载用户数据
     */
    private suspend fun loadUserData(userId: String) {
        try {
            // Gets today's health value, creating it if it is absent, before the other reads.
            val healthValue = repository.ensureTodayHealthValueExists(userId)
            val quitReason = repository.getQuitReason(userId)
            val userData = repository.getUserDataOnce(userId)
            
            // A missing user record falls back to a start time of 0L and max days of 0.
            _uiState.value = _uiState.value.copy(
                healthValue = healthValue,
                quittrStartTime = userData?.quittrDate ?: 0L,
                quitReason = quitReason,
                maxQuittrDays = userData?.maxQuittrDays ?: 0,
                isLoading = false,
                historyCoverage = repository.getLocalHistoryCoverage(userId)
            )
        } catch (e: CancellationException) {
            // 协程取消时正常退出
            return
        } catch (e: Exception) {
            Log.e("UserDataViewModel", "加载数据失败: ${e.javaClass.simpleName}")
        }
    }
    
    /**
     * 重置戒断开始时间
     */
    fun resetQuittrStartTime() {
        viewModelScope.launch {
            try {
                val userId = userManager.getUserIdFlow().first()
                
                if (userId.isNotEmpty()) {
                    // Records the relapse with commitFailed set and goalFailed cleared. The state
                    // is then reloaded once right away instead of waiting on the flows.
                    relapseRecorder.recordRelapse(
                        userId = userId,
                        goalFailed = false,
                        commitFailed = true
                    )
                    loadUserData(userId)
                }
            } catch (e: CancellationException) {
                // 协程取消时正常退出
                throw e
            } catch (e: Exception) {
                Log.e("UserDataViewModel", "重置操作时发生异常", e)
            }
        }
    }
    
    /**
     * 显示编辑对话框
     */
    fun showEditDialog() {
        _uiState.value = _uiState.value.copy(showEditDialog = true)
    }
    
    /**
     * 隐藏编辑对话框
     */
    fun hideEditDialog() {
        _uiState.value = _uiState.value.copy(showEditDialog = false)
    }
    
    /**
     * 更新戒断原因
     */
    fun updateQuitReason(newQuitReason: String) {
        viewModelScope.launch {
            val userId = userManager.getUserIdFlow().first()
            if (userId.isNotEmpty()) {
                repository.updateQuitReason(userId, newQuitReason)
                // The dialog closes only after the update returns. If there is no user id, it
                // stays open.
                hideEditDialog()
            }
        }
    }
    
    /**
     * 点击每日举报
     */
    fun clickDailyReport() {
    }
    
    /**
     * 获取成就天数
     */
    suspend fun getAchievementDays(): Int {
        val userId = userManager.getUserIdFlow().first()
        
        return if (userId.isNotEmpty()) {
            repository.getAchievementDays(userId)
        } else {
            // Returns 0 when there is no user id.
            0
        }
    }
    
    /**
     * 减少健康值
     */
    fun decreaseHealthValue(decrement: Int) {
        viewModelScope.launch {
            val userId = userManager.getUserIdFlow().first()
            
            if (userId.isNotEmpty()) {
                // No state is written here. uiState changes only through what the repository flows
                // emit.
                repository.decreaseHealthValue(userId, decrement)
            }
        }
    }
    
    /**
     * 增加健康值
     */
    fun increaseHealthValue(increment: Int) {
        viewModelScope.launch {
            val userId = userManager.getUserIdFlow().first()
            
            if (userId.isNotEmpty()) {
                repository.increaseHealthValue(userId, increment)
            }
        }
    }
    
    /**
     * 刷新每日任务状态
     */
    fun refreshDailyTasksStatus() {
        // After a read failure, refresh restarts the whole observation instead of only reloading
        // the task flag.
        if (_uiState.value.localDataError != null) {
            observeUserData()
            return
        }
        viewModelScope.launch {
            val userId = userManager.getUserIdFlow().first()
            
            if (userId.isNotEmpty()) {
                loadDailyTasksStatus(userId)
            }
        }
    }

    /**
     * 增加健康值并返回新值
     * @param amount 增加的健康值数量
     * @return 增加后的新健康值，用户 ID 为空时返回 null
     */
    suspend fun increaseHealthAndGetNewValue(amount: Int): Int? {
        val userId = userManager.getUserIdFlow().first()
        
        return if (userId.isNotEmpty()) {
            val currentHealth = repository.getHealthValue(userId)
            // The value is read, added to and written back. For example, a current value of 40
            // with amount 15 writes and returns 55, and a negative amount lowers the value.
            val newHealth = currentHealth + amount
            repository.updateHealthValue(userId, newHealth)
            newHealth
        } else {
            null
        }
    }
    
    /**
     * 更新健康值
     */
    fun updateHealthValue(newHealthValue: Int) {
        viewModelScope.launch {
            val userId = userManager.getUserIdFlow().first()
            
            if (userId.isNotEmpty()) {
                // Writes the given value directly, without reading the current one.
                repository.updateHealthValue(userId, newHealthValue)
            }
        }
    }
}
