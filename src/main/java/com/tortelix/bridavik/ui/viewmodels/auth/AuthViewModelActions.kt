/*
 * Extension functions on AuthViewModel launch auth calls in viewModelScope and turn each Result
 * into an AuthState value. Login paths first clear the signup-flow session, then on success
 * reconcile the paid-activation adapter with the numeric user id. Logout and deletion paths clear
 * session verification and the signup session and notify the adapter, but only after the manager
 * call succeeds. Registration keeps one job per kind in accountRegisterJob and
 * thirdPartyRegisterJob, cancelling the earlier job before launching, and reports diagnostics
 * keyed by a request id. The cancel and abort actions stop those jobs, and abort also resets state
 * to Initial.
 */
package com.tortelix.bridavik.ui.viewmodels.auth

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.analytics.SignupAnalyticsRequest
import com.tortelix.bridavik.analytics.normalizeSignupErrorCode
import com.tortelix.bridavik.analytics.signupErrorMessage
import com.tortelix.bridavik.database.entities.AuthUser
import com.tortelix.bridavik.domain.auth.ThirdPartyAuthManager
import kotlinx.coroutines.launch
import java.util.UUID

/** Helper functions for `AuthViewModel`. */

private const val TAG = "AuthViewModel"

/**
 * Delegates to authenticateAccount, so the shared clear, reconcile and state steps apply and only
 * the server call differs.
 */
fun AuthViewModel.loginWithServerAction(account: String, password: String) {
    authenticateAccount {
        userOperationsManager.login(account, password)
    }
}

/**
 * Repeats the authenticateAccount sequence inline, with its own fallback text.
 */
fun AuthViewModel.loginWithWeChatAction(openId: String) {
    viewModelScope.launch {
        signupFlowSessionCoordinator.clearForRegularLoginOrLogout()
        // A userId that does not parse as a Long, such as "abc", skips reconciliation, but
        // LoginSuccess is still emitted.
        userOperationsManager.loginWithWeChat(openId)
            .onSuccess { user ->
                user.userId.toLongOrNull()?.let { authPaidActivationAdapter.reconcileAuthenticatedUser(it) }
                _authState.value = AuthState.LoginSuccess(user)
            }
            .onFailure {
                // The fallback text is used only when the exception carries a null message.
                _authState.value = AuthState.Error(it.message ?: "微信登录失败")
            }
    }
}

fun AuthViewModel.loginWithEmailCodeAction(account: String, code: String) {
    authenticateAccount {
        userOperationsManager.loginWithEmailCode(account, code)
    }
}

fun AuthViewModel.loginWithThirdPartyAction(platform: String, uid: String, accessToken: String) {
    viewModelScope.launch {
        signupFlowSessionCoordinator.clearForRegularLoginOrLogout()
        thirdPartyAuthManager.loginWithThirdParty(platform, uid, accessToken)
            .onSuccess { user ->
                user.userId.toLongOrNull()?.let { authPaidActivationAdapter.reconcileAuthenticatedUser(it) }
                _authState.value = AuthState.LoginSuccess(user)
            }
            .onFailure {
                // A ThirdPartyLoginException maps to its own ThirdPartyLoginError state, so the UI
                // can tell it apart from a generic Error. Both branches share the same fallback
                // text.
                if (it is ThirdPartyAuthManager.ThirdPartyLoginException) {
                    _authState.value = AuthState.ThirdPartyLoginError(it.message ?: "第三方登录失败")
                } else {
                    _authState.value = AuthState.Error(it.message ?: "第三方登录失败")
                }
            }
    }
}

/**
 * Session and adapter cleanup runs only when logout succeeds. On failure, the verified flag and
 * signup session are left as they were, and only a logged Error is emitted.
 */
fun AuthViewModel.logoutAction() {
    viewModelScope.launch {
        accountManager.logout()
            .onSuccess {
                _authState.value = AuthState.LoggedOut
                _isSessionVerified.value = false
                signupFlowSessionCoordinator.clearForRegularLoginOrLogout()
                authPaidActivationAdapter.reconcileSignedOut()
                resetValidationFlag()
            }.onFailure {
                Log.e(TAG, "AccountManager.logout() 失败: ${it.message}")
                _authState.value = AuthState.Error(it.message ?: "登出失败")
            }
    }
}

/**
 * Differs from logoutAction only in emitting Initial rather than LoggedOut and in not logging
 * failures.
 */
fun AuthViewModel.logoutAndExitAppAction() {
    viewModelScope.launch {
        accountManager.logoutAndExitApp()
            .onSuccess {
                _authState.value = AuthState.Initial
                _isSessionVerified.value = false
                signupFlowSessionCoordinator.clearForRegularLoginOrLogout()
                authPaidActivationAdapter.reconcileSignedOut()
                resetValidationFlag()
            }.onFailure {
                _authState.value = AuthState.Error(it.message ?: "登出失败")
            }
    }
}

/**
 * Account removal calls terminateForAccountRemoval instead of reconcileSignedOut, and emits
 * AccountDeleted.
 */
fun AuthViewModel.deleteAccountAction() {
    viewModelScope.launch {
        accountManager.deleteAccount()
            .onSuccess {
                _authState.value = AuthState.AccountDeleted
                _isSessionVerified.value = false
                signupFlowSessionCoordinator.clearForRegularLoginOrLogout()
                authPaidActivationAdapter.terminateForAccountRemoval()
                resetValidationFlag()
            }.onFailure {
                _authState.value = AuthState.Error(it.message ?: "注销账户失败")
            }
    }
}

/**
 * Same as deleteAccountAction except that it emits Initial.
 */
fun AuthViewModel.deleteAccountAndExitAppAction() {
    viewModelScope.launch {
        accountManager.deleteAccountAndExitApp()
            .onSuccess {
                _authState.value = AuthState.Initial
                _isSessionVerified.value = false
                signupFlowSessionCoordinator.clearForRegularLoginOrLogout()
                authPaidActivationAdapter.terminateForAccountRemoval()
                resetValidationFlag()
            }.onFailure {
                _authState.value = AuthState.Error(it.message ?: "注销账户失败")
            }
    }
}

/**
 * Binding touches neither the signup session nor the adapter; only the state changes.
 */
fun AuthViewModel.bindWeChatOpenIdAction(userId: String, openId: String) {
    viewModelScope.launch {
        userOperationsManager.bindWeChatOpenId(userId, openId)
            .onSuccess {
                _authState.value = AuthState.WeChatBindSuccess
            }
            .onFailure {
                _authState.value = AuthState.Error(it.message ?: "绑定微信失败")
            }
    }
}

fun AuthViewModel.registerWithServerAction(
    account: String,
    password: String,
    verificationCode: String,
    analyticsRequest: SignupAnalyticsRequest? = null,
) {
    // Cancels any earlier account registration still in accountRegisterJob before the new job
    // takes its place.
    accountRegisterJob?.cancel()
    accountRegisterJob = viewModelScope.launch {
        // Analytics and the started diagnostic run only when the caller passes a request. Its
        // requestId links the started, succeeded and failed diagnostics.
        analyticsRequest?.let { request ->
            typedAnalyticsRecorder.requestStarted(request)
            authPaidActivationAdapter.diagnoseRegisterRequestStarted(request.requestId)
        }
        userOperationsManager.register(account, password, verificationCode)
            .onSuccess { user ->
                val userId = user.userId.toLongOrNull()
                analyticsRequest?.let { request ->
                    typedAnalyticsRecorder.requestSucceeded(request, userId)
                    // requestSucceeded receives the user id even when it is null, but the
                    // succeeded diagnostic needs a numeric id.
                    userId?.let { authPaidActivationAdapter.diagnoseRegisterRequestSucceeded(request.requestId, it) }
                }
                userId?.let { authPaidActivationAdapter.recordAccountRegistration(it) }
                // The post-signup flow starts, tagged "signup_account", before
                // RegisterAndLoginSuccess is emitted.
                signupFlowSessionCoordinator.startAfterSignup("signup_account")
                _authState.value = AuthState.RegisterAndLoginSuccess(user)
            }.onFailure {
                // The raw message is normalized to a code, and the user sees
                // signupErrorMessage(code) rather than the raw message, unlike third-party
                // registration.
                val code = normalizeSignupErrorCode(it.message)
                analyticsRequest?.let { request ->
                    typedAnalyticsRecorder.requestFailed(request, code)
                    authPaidActivationAdapter.diagnoseRegisterRequestFailed(request.requestId, code)
                }
                _authState.value = AuthState.Error(signupErrorMessage(code))
                // The signup session is cleared after the Error state is already set.
                signupFlowSessionCoordinator.clearForSignupFailureOrAbort()
            }
    }
}

/**
 * Shared by password and email-code login, with the caller supplying the suspend call. Clearing
 * the signup session first means a login never carries leftover signup-flow state.
 */
private fun AuthViewModel.authenticateAccount(
    authenticate: suspend () -> Result<AuthUser>,
) {
    viewModelScope.launch {
        signupFlowSessionCoordinator.clearForRegularLoginOrLogout()
        authenticate()
            .onSuccess { user ->
                user.userId.toLongOrNull()?.let { authPaidActivationAdapter.reconcileAuthenticatedUser(it) }
                _authState.value = AuthState.LoginSuccess(user)
            }
            .onFailure {
                _authState.value = AuthState.Error(it.message ?: "登录失败")
            }
    }
}

/**
 * On success, emits VerificationSent; the signup session and adapter are untouched.
 */
fun AuthViewModel.sendVerificationCodeAction(account: String) {
    viewModelScope.launch {
        userOperationsManager.sendVerificationCode(account)
            .onSuccess {
                _authState.value = AuthState.VerificationSent
            }
            .onFailure {
                _authState.value = AuthState.Error(it.message ?: "发送验证码失败")
            }
    }
}

/**
 * Emits PasswordResetSuccess without logging the user in or touching the signup session.
 */
fun AuthViewModel.resetPasswordAction(
    account: String,
    password: String,
    verificationCode: String,
) {
    viewModelScope.launch {
        userOperationsManager.resetPassword(account, password, verificationCode)
            .onSuccess {
                _authState.value = AuthState.PasswordResetSuccess
            }
            .onFailure {
                _authState.value = AuthState.Error(it.message ?: "密码重置失败")
            }
    }
}

fun AuthViewModel.registerWithThirdPartyAction(
    platform: String,
    uid: String,
    name: String,
    iconUrl: String,
    accessToken: String,
) {
    // Cancels the earlier third-party registration job before replacing it.
    thirdPartyRegisterJob?.cancel()
    thirdPartyRegisterJob = viewModelScope.launch {
        // Each attempt gets a fresh random UUID as its diagnostic request id, because this path
        // has no analytics request to supply one.
        val requestId = UUID.randomUUID().toString()
        authPaidActivationAdapter.diagnoseRegisterRequestStarted(requestId)
        thirdPartyAuthManager.registerWithThirdParty(platform, uid, name, iconUrl, accessToken)
            .onSuccess { user ->
                val userId = user.userId.toLongOrNull()
                userId?.let { authPaidActivationAdapter.diagnoseRegisterRequestSucceeded(requestId, it) }
                // Both adapter calls need a numeric user id, but the signup flow and success state
                // below proceed without one.
                userId?.let { authPaidActivationAdapter.recordThirdPartyRegistration(it, platform) }
                signupFlowSessionCoordinator.startAfterSignup("signup_third_party")
                _authState.value = AuthState.RegisterAndLoginSuccess(user)
            }.onFailure {
                authPaidActivationAdapter.diagnoseRegisterRequestFailed(
                    requestId,
                    normalizeSignupErrorCode(it.message),
                )
                // The user sees the raw message, while the normalized code goes only to
                // diagnostics.
                _authState.value = AuthState.Error(it.message ?: "第三方注册失败")
                signupFlowSessionCoordinator.clearForSignupFailureOrAbort()
            }
    }
}

/**
 * The fields are nulled after cancelling, so a later cancel does not act on a finished job.
 */
fun AuthViewModel.cancelOngoingRegisterRequestsAction() {
    accountRegisterJob?.cancel()
    thirdPartyRegisterJob?.cancel()
    accountRegisterJob = null
    thirdPartyRegisterJob = null
}

fun AuthViewModel.abortRegisterFlowAction() {
    cancelOngoingRegisterRequests()
    // The signup-session clear runs in a newly launched coroutine, while Initial is set at once on
    // the next line. The clear may therefore finish after the state change.
    viewModelScope.launch {
        signupFlowSessionCoordinator.clearForSignupFailureOrAbort()
    }
    _authState.value = AuthState.Initial
}
