/*
 * Manages the account's login methods screen: loading the bound methods, sending an email code,
 * and binding an email or a third-party provider. Every action goes through a single busy flag in
 * the state flow, so only one action runs at a time. A session captured by the first load is
 * reused by every bind call. Third-party binding is split into two steps: beginAuthorization marks
 * the screen busy and records the provider, and a later callback for that same provider completes
 * or cancels it.
 */
package com.tortelix.bridavik.ui.viewmodels.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.domain.auth.UserOperationsManager
import com.tortelix.bridavik.network.repository.AuthRepository
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.utils.LoginResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class LoginMethodsViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val userOperations: UserOperationsManager,
) : ViewModel() {

    private val mutableState = MutableStateFlow(LoginMethodsState())
    val state: StateFlow<LoginMethodsState> = mutableState.asStateFlow()

    /**
     * Captured lazily by loadMethods. Until a load succeeds in capturing one, bindEmail and
     * provider callbacks quietly return without calling the repository.
     */
    private var session: AuthRepository.LoginMethodsSession? = null
    /**
     * Holds the provider whose external authorization is pending. Callbacks naming any other
     * provider are ignored.
     */
    private var authorization: LoginMethodProvider? = null

    fun reload() = runOperation {
        loadMethods()
    }

    fun sendCode(email: String) = runOperation {
        userOperations.sendVerificationCode(email.trim())
            .onSuccess { mutableState.update { state -> state.copy(message = "验证码已发送") } }
            .onFailure { error -> showError(error.message ?: "发送验证码失败，请重试") }
    }

    fun bindEmail(email: String, code: String) = runOperation {
        val currentSession = session ?: return@runOperation
        finishBinding(authRepository.bindEmail(email.trim(), code, currentSession))
    }

    /**
     * Unlike runOperation, this launches nothing. Busy stays true until onAuthorizationFinished or
     * endAuthorization arrives for the same provider. It returns false when another action already
     * holds the busy flag.
     */
    fun beginAuthorization(provider: LoginMethodProvider): Boolean {
        val current = state.value
        if (current.busy) return false
        authorization = provider
        mutableState.update { it.copy(busy = true, error = null, message = null) }
        return true
    }

    fun onAuthorizationFinished(provider: LoginMethodProvider, result: LoginResult) {
        viewModelScope.launch {
            // Clearing the field right after the check means a second callback for the same
            // provider is ignored and does not bind twice.
            if (authorization != provider) return@launch
            authorization = null
            try {
                val identifier = result.openId
                val credential = result.accessToken
                if (identifier.isNullOrBlank() || credential.isNullOrBlank()) {
                    showError("授权凭证缺失，请重新授权")
                    return@launch
                }
                val currentSession = session ?: return@launch
                // The provider id is uppercased, so an id of "abc" is sent as "ABC".
                finishBinding(
                    authRepository.bindThirdPartyAccount(
                        provider.id.uppercase(),
                        identifier,
                        "",
                        "",
                        credential,
                        currentSession,
                    )
                )
            } finally {
                // Runs on every exit path, including missing credentials and a missing session.
                // This releases the busy flag that beginAuthorization set.
                mutableState.update { it.copy(busy = false) }
            }
        }
    }

    fun endAuthorization(provider: LoginMethodProvider, error: String?) {
        viewModelScope.launch {
            if (authorization != provider) return@launch
            authorization = null
            mutableState.update { it.copy(busy = false, error = error) }
        }
    }

    private suspend fun loadMethods() {
        // A null capture is reported as an expired login, and the cached session stays null.
        val currentSession = session ?: authRepository.captureLoginMethodsSession()
        if (currentSession == null) {
            showError("登录已过期，请重新登录")
            return
        }
        session = currentSession
        val result = authRepository.getLoginMethods(currentSession)
        when (result) {
            is NetworkResult.Success -> mutableState.update { it.copy(methods = result.data) }
            is NetworkResult.Error -> showError(result.error.userMessage)
            NetworkResult.Loading -> Unit
        }
    }

    private suspend fun finishBinding(result: NetworkResult<Unit>) {
        when (result) {
            is NetworkResult.Success -> {
                // The method list is cleared here and refilled by loadMethods.
                mutableState.update { it.copy(methods = null, message = "绑定成功") }
                // Runs inside the caller's busy span, so the list refresh finishes before busy is
                // cleared.
                loadMethods()
            }
            is NetworkResult.Error -> showError(result.error.userMessage)
            NetworkResult.Loading -> Unit
        }
    }

    private fun runOperation(block: suspend () -> Unit) {
        // Calls made while busy are dropped, not queued.
        if (state.value.busy) return
        // Clears the previous error and message so old feedback does not outlive the new action.
        mutableState.update { it.copy(busy = true, error = null, message = null) }
        viewModelScope.launch {
            try {
                block()
            } finally {
                // The finally block resets busy even when the block throws or the scope is
                // cancelled.
                mutableState.update { it.copy(busy = false) }
            }
        }
    }

    private fun showError(message: String) = mutableState.update { it.copy(error = message) }
}
