/*
 * Sends user statistics updates through UserServiceRepository and reports only the health-value
 * update to the UI. updateHealthValue launches in viewModelScope. It sets the state to loading,
 * waits for the repository, then writes a success or error state that observers read through
 * uiState. clearMessages resets that outcome afterwards. The suspend methods run in the caller's
 * coroutine and leave the state untouched, so an Error result from them shows up only in the log.
 */
package com.tortelix.bridavik.ui.viewmodels.app

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.repository.UserServiceRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 用户服务相关 ViewModel
 *
 * 负责用户相关的功能操作（包括早起打卡天数、健康值、远离色情/自慰天数的更新）
 * - 记录功能操作的UI状态
 * - 调用UserServiceRepository执行实际的网络请求
 * - 暴露功能操作结果的UI状态（加载中、成功、失败）
 */
@HiltViewModel
class UserServiceViewModel @Inject constructor(
    private val userServiceRepository: UserServiceRepository
) : ViewModel() {

    // UI状态数据类（仅记录功能操作的状态）
    data class UiState(
        val isLoading: Boolean = false,
        val isSuccess: Boolean = false,
        val errorMessage: String? = null,
        val successMessage: String? = null
    )

    // 暴露只读的UI状态
    private val _uiState = MutableStateFlow<UiState>(UiState())
    /**
     * Observers get a read-only view, and only this class writes _uiState.
     */
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    companion object {
        private const val TAG = "UserServiceViewModel"
    }

    /**
     * 更新健康值
     * 调用Repository处理网络请求，通过ViewModel管理UI状态
     */
    fun updateHealthValue(healthValue: Int) {
        // 记录开始更新
        viewModelScope.launch {
            // Clearing isSuccess and both messages here stops a message from an earlier call from
            // showing next to the new loading state. Each call launches its own coroutine, so with
            // overlapping calls the result that arrives last decides the final state.
            _uiState.value = _uiState.value.copy(
                isLoading = true,
                isSuccess = false,
                errorMessage = null,
                successMessage = null
            )

            // This call suspends inside viewModelScope, so clearing the ViewModel cancels the
            // coroutine before it can write a result.
            val result = userServiceRepository.updateHealthValue(healthValue)

            // 处理成功或失败
            when (result) {
                is NetworkResult.Success -> {
                    // 成功时记录UI状态
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        isSuccess = true,
                        successMessage = "健康值更新成功！新值: ${result.data.healthValue}"
                    )
                }
                is NetworkResult.Error -> {
                    // 失败时记录UI状态
                    Log.e(TAG, "健康值更新失败: ${result.error.message}")
                    // A null error message falls back to the generic text. successMessage keeps
                    // the null set by the loading step.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        isSuccess = false,
                        errorMessage = result.error.message ?: "更新失败"
                    )
                }
                is NetworkResult.Loading -> {}
            }
        }
    }

    /**
     * 清除功能操作的成功/失败消息（但保留其他状态数据）
     */
    fun clearMessages() {
        // isLoading is not touched, so calling this while an update is still running keeps the
        // loading indicator on.
        _uiState.value = _uiState.value.copy(
            isSuccess = false,
            errorMessage = null,
            successMessage = null
        )
    }

    // ── 以下为 suspend 方法，只记录失败日志，不更新UI状态 ──

    suspend fun updateEarlyWakeupMonthDays(days: Int) {
        // This is the only suspend method that catches exceptions. In the others, an exception
        // from the repository reaches the caller's coroutine.
        try {
            val result = userServiceRepository.updateEarlyWakeupMonthDays(days)
            // Success and Loading results are ignored. The caller gets nothing back, so a failed
            // update can only be seen in the log.
            when (result) {
                is NetworkResult.Success -> { }
                is NetworkResult.Error -> {
                    Log.e(TAG, "【早起打卡】累计早起天数更新失败: ${result.error.message}")
                }
                is NetworkResult.Loading -> {}
            }
        } catch (e: Exception) {
            Log.e(TAG, "【早起打卡】UserServiceViewModel.updateEarlyWakeupMonthDays() 执行失败", e)
        }
    }

    /**
     * The four day-count updates below share one pattern: forward the value to the repository, log
     * an Error result, and return Unit either way.
     */
    suspend fun updatePornFreeUninterrupted(days: Int) {
        val result = userServiceRepository.updatePornFreeUninterrupted(days)
        when (result) {
            is NetworkResult.Success -> { }
            is NetworkResult.Error -> {
                Log.e(TAG, "远离色情连续天数更新失败: ${result.error.message}")
            }
            is NetworkResult.Loading -> {}
        }
    }

    suspend fun updatePornFreeTotal(days: Int) {
        val result = userServiceRepository.updatePornFreeTotal(days)
        when (result) {
            is NetworkResult.Success -> { }
            is NetworkResult.Error -> {
                Log.e(TAG, "远离色情总天数更新失败: ${result.error.message}")
            }
            is NetworkResult.Loading -> {}
        }
    }

    suspend fun updateMasturbationFreeUninterrupted(days: Int) {
        val result = userServiceRepository.updateMasturbationFreeUninterrupted(days)
        when (result) {
            is NetworkResult.Success -> { }
            is NetworkResult.Error -> {
                Log.e(TAG, "远离自慰连续天数更新失败: ${result.error.message}")
            }
            is NetworkResult.Loading -> {}
        }
    }

    suspend fun updateMasturbationFreeTotal(days: Int) {
        val result = userServiceRepository.updateMasturbationFreeTotal(days)
        when (result) {
            is NetworkResult.Success -> { }
            is NetworkResult.Error -> {
                Log.e(TAG, "远离自慰总天数更新失败: ${result.error.message}")
            }
            is NetworkResult.Loading -> {}
        }
    }
}
