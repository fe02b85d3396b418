/*
 * Holds the app's authentication state for the UI and checks the stored session against the
 * server. validateAccessTokenOnLaunch runs performValidation once, and performValidation maps the
 * result onto authState and isSessionVerified: success becomes TokenValidated; a reauth-required
 * error or a missing local user gives NeedsReLogin; any other failure with a stored user id gives
 * Degraded. While Degraded, one background job waits the retry policy's current delay and
 * validates again, and the policy's failure tracking decides when the banner flag and the one-shot
 * prompt event fire. Login, registration and account calls are forwarded to the matching ...Action
 * functions.
 */
package com.tortelix.bridavik.ui.viewmodels.auth

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.BridavikHelpers
import com.tortelix.bridavik.analytics.SignupAnalyticsRequest
import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder
import com.tortelix.bridavik.analytics.activation.AuthPaidActivationAdapter
import com.tortelix.bridavik.domain.auth.AccountManager
import com.tortelix.bridavik.domain.auth.LaunchSessionReauthRequiredException
import com.tortelix.bridavik.domain.auth.ThirdPartyAuthManager
import com.tortelix.bridavik.domain.auth.UserOperationsManager
import com.tortelix.bridavik.domain.auth.ValidateLaunchSessionUseCase
import com.tortelix.bridavik.repository.UserPreferencesRepository
import com.tortelix.bridavik.repository.longtermchange.ReviewLogoutResult
import com.tortelix.bridavik.ui.features.auth.navigation.SignupFlowSessionCoordinator
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AuthViewModel @Inject constructor(
    internal val userOperationsManager: UserOperationsManager,
    internal val thirdPartyAuthManager: ThirdPartyAuthManager,
    internal val accountManager: AccountManager,
    private val validateLaunchSession: ValidateLaunchSessionUseCase,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val encryptedUserPreferences: EncryptedUserPreferences,
    internal val signupFlowSessionCoordinator: SignupFlowSessionCoordinator,
    internal val typedAnalyticsRecorder: TypedAnalyticsRecorder,
    internal val authPaidActivationAdapter: AuthPaidActivationAdapter
) : ViewModel() {

    // ---------- 核心状态流 ----------
    internal val _authState = MutableStateFlow<AuthState>(AuthState.Initial)
    val authState: StateFlow<AuthState> = _authState
    
    // 验证完成信号状态
    internal val _isSessionVerified = MutableStateFlow(false)
    /**
     * True only after a successful validation or setTokenValidated; every failure branch sets it
     * back to false, but resetState leaves it untouched.
     */
    val isSessionVerified: StateFlow<Boolean> = _isSessionVerified

    internal var accountRegisterJob: Job? = null
    internal var thirdPartyRegisterJob: Job? = null
    /**
     * Once-per-session guard for validateAccessTokenOnLaunch, cleared only by resetValidationFlag;
     * volatile so a write on one thread is seen by reads on another.
     */
    @Volatile
    private var hasValidatedOnLaunch = false

    // Degraded 状态管理（重试策略与阈值追踪）
    private val retryPolicy = AuthValidationRetryPolicy()
    /**
     * Holds at most one pending background retry; startBackgroundRetry cancels the previous job
     * before launching a new one.
     */
    private var retryJob: Job? = null

    /**
     * With no replay and no buffer, an event emitted while nothing collects is dropped, so only a
     * screen already collecting sees the prompt.
     */
    private val _degradedPromptEvent = MutableSharedFlow<Unit>()
    val degradedPromptEvent: SharedFlow<Unit> = _degradedPromptEvent.asSharedFlow()

    private val _showDegradedBanner = MutableStateFlow(false)
    val showDegradedBanner: StateFlow<Boolean> = _showDegradedBanner

    private fun cancelRetryJob() {
        retryJob?.cancel()
        retryJob = null
    }

    private suspend fun performValidation() {
        Log.d(TAG, "开始执行Token验证...")
        val result = validateLaunchSession()
        // On success the retry delay and degraded tracking are cleared, so a later failure starts
        // again from the first delay.
        result.fold(
            onSuccess = { validationResult ->
                Log.d(TAG, "启动会话验证成功: ${validationResult.javaClass.simpleName}")
                _authState.value = AuthState.TokenValidated
                _isSessionVerified.value = true
                reconcileLocalPaidActivationIdentity()
                cancelRetryJob()
                retryPolicy.resetRetryDelay()
                resetDegradedTracking()
            },
            onFailure = { error ->
                val message = error.message ?: "验证失败"
                Log.w(TAG, "Token验证失败: $message")

                if (error is LaunchSessionReauthRequiredException && encryptedUserPreferences.getUserId().isNotBlank()) {
                    // A user id made only of whitespace fails isNotBlank here but still counts as
                    // a local session in the next branch, which uses isNotEmpty.
                    Log.d(TAG, "远端认证已失效，设置为NeedsReLogin并保留本地内容")
                    _authState.value = AuthState.NeedsReLogin(message)
                    _isSessionVerified.value = false
                    cancelRetryJob()
                    // Resets only the policy's tracking: resetDegradedTracking would also hide the
                    // banner, which this branch shows instead.
                    retryPolicy.resetDegradedTracking()
                    _showDegradedBanner.value = true
                } else if (hasLocalSession()) {
                    // The failure is counted toward the prompt threshold before the next retry is
                    // scheduled.
                    Log.d(TAG, "本地会话仍存在，设置为Degraded状态，将启动后台重试")
                    _authState.value = AuthState.Degraded(message)
                    _isSessionVerified.value = false
                    trackDegradedFailure()
                    startBackgroundRetry()
                } else {
                    // No stored user id leaves nothing to keep, so retrying stops and the banner
                    // is hidden.
                    Log.d(TAG, "无本地会话，需要重新登录")
                    _authState.value = AuthState.NeedsReLogin(message)
                    _isSessionVerified.value = false
                    cancelRetryJob()
                    resetDegradedTracking()
                }
            }
        )
    }

    private fun reconcileLocalPaidActivationIdentity() {
        // Needs a numeric user id: "42" becomes 42L and is reconciled, while an empty or
        // non-numeric id returns without launching anything.
        val authenticatedUserId = encryptedUserPreferences.getUserId().orEmpty().toLongOrNull() ?: return
        viewModelScope.launch {
            authPaidActivationAdapter.reconcileAuthenticatedUser(authenticatedUserId)
        }
    }

    // ---------- Degraded 状态管理 ----------

    /**
     * 重置 Degraded 阈值追踪并隐藏提示
     */
    private fun resetDegradedTracking() {
        retryPolicy.resetDegradedTracking()
        _showDegradedBanner.value = false
        Log.d(TAG, "重置Degraded阈值追踪")
    }

    /**
     * 启动后台重试
     */
    private fun startBackgroundRetry() {
        cancelRetryJob() // 取消之前的重试任务
        
        retryJob = viewModelScope.launch {
            // Read when the coroutine starts, so an increase made later applies only to the next
            // scheduled retry.
            val retryDelay = retryPolicy.currentRetryDelayMs
            Log.d(TAG, "启动后台重试，延迟: ${retryDelay}ms")
            
            // The state is checked after the wait; if setTokenValidated or another path has left
            // Degraded in the meantime, this retry does nothing.
            delay(retryDelay)
            
            // 检查当前状态，只有在 Degraded 状态下才重试
            if (_authState.value is AuthState.Degraded) {
                performValidation()
                
                // 如果重试后仍然是 Degraded，增加延迟
                if (_authState.value is AuthState.Degraded) {
                    // Backoff grows only on background retries; retryValidationNow resets it
                    // instead.
                    retryPolicy.increaseRetryDelay()
                }
            }
        }
    }

    /**
     * 追踪 Degraded 失败并触发阈值检查
     */
    private fun trackDegradedFailure() {
        // The policy decides from elapsed time and failure count whether to prompt;
        // hasPromptedThisSession is only logged here.
        val decision = retryPolicy.recordDegradedFailure()
        Log.d(
            TAG,
            "Degraded阈值检查: 已耗时=${decision.elapsedMs}ms, 失败次数=${decision.failureCount}, 是否提示=${decision.shouldPrompt}, 已提示=${decision.hasPromptedThisSession}"
        )
        if (decision.shouldPrompt) {
            _showDegradedBanner.value = true
            Log.d(TAG, "达到Degraded提示阈值，触发一次性提示事件")
            viewModelScope.launch {
                _degradedPromptEvent.emit(Unit)
            }
        }
    }

    /**
     * 用户主动关闭 Degraded Banner
     */
    fun dismissDegradedBanner() {
        // Hides the banner only; the Degraded state, the retry job and the policy's tracking are
        // unchanged.
        _showDegradedBanner.value = false
        Log.d(TAG, "用户关闭Degraded Banner")
    }

    /**
     * 手动触发重试验证
     */
    fun retryValidationNow() {
        Log.d(TAG, "手动触发Token验证重试")
        // Cancelling and resetting first means a manual retry replaces any pending background
        // retry, and if it fails again, background retries restart from the initial delay.
        cancelRetryJob()
        retryPolicy.resetRetryDelay()
        
        viewModelScope.launch {
            if (_authState.value is AuthState.Degraded) {
                // Only the message changes; a state that is not Degraded is left as it is before
                // validating.
                _authState.value = AuthState.Degraded("正在重试验证...")
            }
            performValidation()
        }
    }

    // ---------- 用户数据流 ----------
    val currentUserId get() = userPreferencesRepository.userIdFlow

    // ---------- 会话和登录状态 ----------
    /**
     * 检查本地是否存在会话（userId 非空）
     */
    fun hasLocalSession(): Boolean = encryptedUserPreferences.getUserId().isNotEmpty()

    /**
     * 应用启动时显式触发 Access Token 远程校验。
     */
    fun validateAccessTokenOnLaunch() {
        // The flag is set before launching, so a call made while the first validation is still
        // running is skipped as well.
        if (hasValidatedOnLaunch) return
        hasValidatedOnLaunch = true
        viewModelScope.launch {
            performValidation()
        }
    }
    
    /**
     * 检查是否是首次登录弹窗后的首页访问
     */
    suspend fun isFirstTimeLoginDialog(): Boolean = userPreferencesRepository.isFirstTimeLoginDialog()
    
    /**
     * 检查是否是首次注册弹窗后的首页访问
     */
    suspend fun isFirstTimeRegisterDialog(): Boolean = userPreferencesRepository.isFirstTimeRegisterDialog()
    
    /**
     * 标记首次登录弹窗已显示
     */
    suspend fun markLoginDialogShown() {
        userPreferencesRepository.setFirstTimeLoginDialog(false)
    }
    
    /**
     * 标记首次注册弹窗已显示
     */
    suspend fun markRegisterDialogShown() {
        userPreferencesRepository.setFirstTimeRegisterDialog(false)
    }
    
    /**
     * 本地会话存在时立即设置为 LocalSession 状态
     */
    fun initializeSessionState() {
        // Without a stored user id the state stays as it was. If called after validation has
        // finished, this replaces TokenValidated with LocalSession while isSessionVerified stays
        // true.
        if (hasLocalSession()) {
            _authState.value = AuthState.LocalSession
            reconcileLocalPaidActivationIdentity()
            Log.d(TAG, "本地会话存在，设置为LocalSession状态")
        }
    }
    
    /**
     * 重置认证状态为初始状态
     */
    fun resetState() {
        // Only authState goes back to Initial; isSessionVerified, the retry job and the launch
        // flag keep their values.
        _authState.value = AuthState.Initial
    }
    
    // ---------- 账号密码登录（统一服务器版本）----------
    fun loginWithServer(account: String, password: String) = loginWithServerAction(account, password)

    // ---------- 邮箱验证登录（统一版本）----------
    fun loginWithEmailCode(account: String, code: String) = loginWithEmailCodeAction(account, code)

    // ---------- 微信登录（统一版本）----------
    fun loginWithWeChat(openId: String) = loginWithWeChatAction(openId)
    fun bindWeChatOpenId(userId: String, openId: String) = bindWeChatOpenIdAction(userId, openId)

    // ---------- 第三方统一登录 ----------
    fun loginWithThirdParty(
        platform: String,
        uid: String,
        accessToken: String
    ) = loginWithThirdPartyAction(platform, uid, accessToken)

    // ---------- 账号注册（服务器+验证码）----------
    fun registerWithServer(
        account: String,
        password: String,
        verificationCode: String,
        request: SignupAnalyticsRequest? = null
    ) = registerWithServerAction(
        account,
        password,
        verificationCode,
        request
    )

    // ---------- 发送验证码 ----------
    fun sendVerificationCode(account: String) = sendVerificationCodeAction(account)

    // ---------- 密码重置 ----------
    fun resetPassword(
        account: String,
        password: String,
        verificationCode: String
    ) = resetPasswordAction(account, password, verificationCode)

    // ---------- 第三方统一注册 ----------
    fun registerWithThirdParty(
        platform: String,
        uid: String,
        name: String,
        iconUrl: String,
        accessToken: String
    ) = registerWithThirdPartyAction(platform, uid, name, iconUrl, accessToken)

    // ---------- 账号管理 ----------
    fun logout() = logoutAction()

    fun deleteAccount() = deleteAccountAction()

    fun deleteAccountAndExitApp() = deleteAccountAndExitAppAction()

    fun logoutAndExitApp() = logoutAndExitAppAction()

    /**
     * Gives 0 when logout can proceed at once, otherwise the pendingCount carried by the
     * confirmation request.
     */
    suspend fun prepareLongTermChangeLogout(): Int {
        return when (val result = accountManager.prepareLongTermChangeLogout()) {
            ReviewLogoutResult.Ready -> 0
            is ReviewLogoutResult.ConfirmationRequired -> result.pendingCount
        }
    }

    // ---------- 取消注册状态 ----------
    /** 中断当前进行中的注册请求 */
    fun cancelOngoingRegisterRequests() = cancelOngoingRegisterRequestsAction()

    fun abortRegisterFlow() = abortRegisterFlowAction()

    // ---------- 重置验证标志，确保新会话可以重新验证 ----------
    /**
     * 重置验证标志，允许再次执行启动时的会话验证
     */
    fun resetValidationFlag() {
        // Lets the next validateAccessTokenOnLaunch run again with a cleared retry policy and a
        // hidden banner; authState is not changed.
        hasValidatedOnLaunch = false
        cancelRetryJob()
        retryPolicy.resetSession()
        _showDegradedBanner.value = false
    }

    // ---------- 手动设置Token已验证状态 ----------
    /**
     * 手动设置Token已验证状态
     */
    fun setTokenValidated() {
        // Matches performValidation's success branch but leaves the retry job and delay alone; a
        // pending retry then finds a state that is not Degraded after its wait and skips
        // validation.
        _authState.value = AuthState.TokenValidated
        _isSessionVerified.value = true
        reconcileLocalPaidActivationIdentity()
        resetDegradedTracking()
    }

    // ---------- 开始使用App时的业务逻辑 ----------
    /**
     * 开始使用App的业务逻辑
     * 包括更新首次使用标记等操作
     */
    fun startJourney(onNavigateToAddictionStats: () -> Unit) {
        // The flag is written on the IO dispatcher and a failure is only logged; the navigation
        // below does not wait for it, so it may run before the write finishes or even if the write
        // fails.
        viewModelScope.launch(Dispatchers.IO) {
            // 更新首次使用标记
            try {
                userPreferencesRepository.setFirstTimeUser(false)
            } catch (e: Exception) {
                BridavikHelpers.logErrorWithException("更新首次使用标记失败: ", e.message, "AuthViewModel", e)
            }
        }
        // 导航到成瘾统计界面
        onNavigateToAddictionStats()
    }

    companion object {
        private const val TAG = "AuthViewModel"
    }
}
