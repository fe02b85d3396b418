/*
 * Runs a third-party account bind through AuthRepository and exposes its progress as a BindState
 * flow for the UI. bindThirdParty launches a coroutine in viewModelScope that sets Loading, awaits
 * the repository, and maps Success to Success(platform) and Error to Error with the error's
 * userMessage. Thrown exceptions also become Error, and resetState puts the flow back to Idle.
 */
package com.tortelix.bridavik.ui.viewmodels.auth

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.network.repository.AuthRepository
import com.tortelix.bridavik.network.repository.NetworkResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 第三方账号绑定 ViewModel
 */
@HiltViewModel
class BindThirdPartyViewModel @Inject constructor(
    private val authRepository: AuthRepository
) : ViewModel() {
    
    /**
     * Only this class writes the mutable flow; observers read the read-only bindState.
     */
    private val _bindState = MutableStateFlow<BindState>(BindState.Idle)
    val bindState: StateFlow<BindState> = _bindState.asStateFlow()
    
    companion object {
        private const val TAG = "BindThirdPartyViewModel"
    }
    
    /**
     * 绑定状态
     */
    sealed class BindState {
        object Idle : BindState()
        object Loading : BindState()
        data class Success(val platform: String) : BindState()
        data class Error(val message: String) : BindState()
    }
    
    /**
     * 绑定第三方账号
     * 
     * @param platform 平台标识
     * @param uid 第三方平台用户ID
     * @param name 用户昵称
     * @param iconUrl 用户头像URL
     * @param accessToken 访问令牌
     */
    fun bindThirdParty(
        platform: String,
        uid: String,
        name: String,
        iconUrl: String,
        accessToken: String
    ) {
        // Calls are not serialized: each one launches its own coroutine, so overlapping binds all
        // write the same flow and the last to finish sets the final state.
        viewModelScope.launch {
            try {
                // This is set before the request, so the Loading branch below leaves the state at
                // Loading.
                _bindState.value = BindState.Loading
                
                when (val result = authRepository.bindThirdPartyAccount(
                    platform,
                    uid,
                    name,
                    iconUrl,
                    accessToken
                )) {
                    is NetworkResult.Success -> {
                        // Success carries the platform passed in by the caller, not a value from
                        // the response.
                        _bindState.value = BindState.Success(platform)
                    }
                    is NetworkResult.Error -> {
                        val message = result.error.userMessage
                        Log.e(TAG, "第三方账号绑定失败: $message")
                        _bindState.value = BindState.Error(message)
                    }
                    is NetworkResult.Loading -> {
                        // 保持当前状态
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "绑定第三方账号异常", e)
                _bindState.value = BindState.Error(
                    e.message ?: "绑定失败，请重试"
                )
            }
        }
    }
    
    /**
     * 重置状态
     */
    fun resetState() {
        // No running request is cancelled here, so a bind still in progress can overwrite Idle
        // when it finishes.
        _bindState.value = BindState.Idle
    }
}
