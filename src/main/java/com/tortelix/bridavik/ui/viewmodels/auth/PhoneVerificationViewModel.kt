/*
 * Drives a phone-binding flow: it validates the typed phone and code locally, asks AuthRepository
 * to send and then verify a code, and keeps a resend cooldown. Everything the screen shows lives
 * in one UiState flow, changed only through update. A successful send starts the countdown. A
 * successful verify records the binding for the current user id, stops the countdown and raises
 * verificationSuccess. Messages and the success flag stay set until the clear and consume methods
 * reset them.
 */
package com.tortelix.bridavik.ui.viewmodels.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.network.repository.AuthRepository
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.utils.preferences.AppPreferences
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PhoneVerificationViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val appPreferences: AppPreferences,
    private val encryptedUserPreferences: EncryptedUserPreferences
) : ViewModel() {

    /**
     * isSendingCode and isVerifyingCode block repeat requests while one is running, and
     * sendCooldownSeconds above 0 blocks sendCode.
     */
    data class UiState(
        val phone: String = "",
        val code: String = "",
        val isSendingCode: Boolean = false,
        val isVerifyingCode: Boolean = false,
        val sendCooldownSeconds: Int = 0,
        val errorMessage: String? = null,
        val infoMessage: String? = null
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Kept apart from UiState as a one-shot signal; it stays true until consumeVerificationSuccess
     * resets it.
     */
    private val _verificationSuccess = MutableStateFlow(false)
    val verificationSuccess: StateFlow<Boolean> = _verificationSuccess.asStateFlow()

    /**
     * Holds the running countdown so a new countdown, a successful verify or onCleared can cancel
     * it.
     */
    private var countdownJob: Job? = null

    fun onPhoneChange(phone: String) {
        _uiState.update { it.copy(phone = phone) }
    }

    fun onCodeChange(code: String) {
        _uiState.update { it.copy(code = code) }
    }

    private fun isValidPhone(phone: String): Boolean {
        // Accepts only 6 to 20 digits with nothing else, so "+8613800000000" or a number with
        // spaces fails, and so does a 5-digit "12345".
        val pattern = Pattern.compile("^\\d{6,20}$")
        return pattern.matcher(phone).matches()
    }

    fun sendCode() {
        // Only this local copy is trimmed; the stored phone keeps what the user typed.
        val phone = _uiState.value.phone.trim()
        if (!isValidPhone(phone)) {
            _uiState.update { it.copy(errorMessage = "请输入有效的手机号") }
            return
        }
        // This check runs after validation, so an invalid phone still shows an error during the
        // cooldown.
        if (_uiState.value.sendCooldownSeconds > 0 || _uiState.value.isSendingCode) return

        viewModelScope.launch {
            // Clears old messages so a message from an earlier attempt is not shown with this one.
            _uiState.update { it.copy(isSendingCode = true, errorMessage = null, infoMessage = null) }
            val result = authRepository.sendPhoneCode(phone)
            when (result) {
                is NetworkResult.Success -> {
                    _uiState.update { it.copy(isSendingCode = false, infoMessage = "验证码已发送") }
                    // The countdown starts only on success; after an Error the user can retry at
                    // once.
                    startCountdown()
                }
                is NetworkResult.Error -> {
                    _uiState.update { it.copy(isSendingCode = false, errorMessage = result.error.userMessage) }
                }
                is NetworkResult.Loading -> { /* 不处理 */ }
            }
        }
    }

    fun verifyCode() {
        val phone = _uiState.value.phone.trim()
        val code = _uiState.value.code.trim()
        if (!isValidPhone(phone)) {
            _uiState.update { it.copy(errorMessage = "请输入有效的手机号") }
            return
        }
        // Only a minimum length is checked, so "abcd" passes here and is left to the server.
        if (code.length < 4) {
            _uiState.update { it.copy(errorMessage = "请输入正确的验证码") }
            return
        }
        // There is no cooldown check here, so a code can be verified while the resend countdown
        // runs.
        if (_uiState.value.isVerifyingCode) return

        viewModelScope.launch {
            _uiState.update { it.copy(isVerifyingCode = true, errorMessage = null, infoMessage = null) }
            val result = authRepository.verifyPhoneCode(phone, code)
            when (result) {
                is NetworkResult.Success -> {
                    appPreferences.setPhoneBound(encryptedUserPreferences.getUserId(), true)
                    // Cancelled before sendCooldownSeconds is set to 0, so the loop cannot write a
                    // nonzero value back afterwards.
                    countdownJob?.cancel()
                    _uiState.update {
                        it.copy(
                            isVerifyingCode = false,
                            sendCooldownSeconds = 0,
                            infoMessage = "手机号绑定成功"
                        )
                    }
                    _verificationSuccess.value = true
                }
                is NetworkResult.Error -> {
                    _uiState.update {
                        it.copy(
                            isVerifyingCode = false,
                            errorMessage = result.error.userMessage
                        )
                    }
                }
                is NetworkResult.Loading -> { /* 不处理 */ }
            }
        }
    }

    /**
     * With the default 60, the loop publishes 60, 59 … 1, about one second apart, then 0.
     * Cancelling any earlier job first keeps two loops from writing the value at once.
     */
    private fun startCountdown(seconds: Int = 60) {
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            var remaining = seconds
            while (remaining > 0) {
                _uiState.update { it.copy(sendCooldownSeconds = remaining) }
                delay(1000)
                remaining -= 1
            }
            _uiState.update { it.copy(sendCooldownSeconds = 0) }
        }
    }

    fun clearErrorMessage() {
        _uiState.update { it.copy(errorMessage = null) }
    }

    fun clearInfoMessage() {
        _uiState.update { it.copy(infoMessage = null) }
    }

    /**
     * The UI calls this after handling success so the flag does not fire again.
     */
    fun consumeVerificationSuccess() {
        _verificationSuccess.value = false
    }

    override fun onCleared() {
        super.onCleared()
        countdownJob?.cancel()
    }
}
