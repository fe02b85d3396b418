/*
 * Drives a profile-editing screen: it loads the user's profile from UserProfileRepository, copies
 * it into an editable form, and saves text changes, a selected avatar, or both. uiState tracks
 * loading, submitting, error and rate-limited phases, and isSubmitting() reads it to block
 * overlapping saves. lastSuccessData holds the last profile the server returned and is the
 * baseline for change detection and recovery. Client-side rate limits are checked before each
 * request; a hit starts a single countdown job that publishes cooldownSeconds and returns to
 * Success when it ends.
 */
package com.tortelix.bridavik.ui.viewmodels.profile

import android.net.Uri
import android.os.SystemClock
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.tortelix.bridavik.network.api.UpdateUserProfileRequest
import com.tortelix.bridavik.network.api.UserProfileData
import com.tortelix.bridavik.network.error.NetworkErrorType
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.repository.UserProfileRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileEditViewModel @Inject constructor(
    private val userProfileRepository: UserProfileRepository
) : ViewModel() {

    companion object {
        private const val TAG = "ProfileEditViewModel"
    }

    /**
     * Only one countdown runs at a time, because startCooldownTimer cancels the previous job
     * before launching a new one.
     */
    private var cooldownJob: Job? = null
    /**
     * Set by every successful load, update or upload, and null until the first one. It is the
     * baseline for change detection and clearing age, and the data restored by clearError and by
     * the end of a cooldown.
     */
    private var lastSuccessData: UserProfileData? = null

    private val _uiState = MutableStateFlow<ProfileUiState>(ProfileUiState.Loading)
    val uiState: StateFlow<ProfileUiState> = _uiState.asStateFlow()

    private val _formState = MutableStateFlow(ProfileFormState())
    val formState: StateFlow<ProfileFormState> = _formState.asStateFlow()

    private val _isEditing = MutableStateFlow(false)
    val isEditing: StateFlow<Boolean> = _isEditing.asStateFlow()

    /**
     * Whole seconds left in the current cooldown, or 0 when idle; saveProfile and uploadAvatar
     * return early while it is above 0.
     */
    private val _cooldownSeconds = MutableStateFlow(0)
    val cooldownSeconds: StateFlow<Int> = _cooldownSeconds.asStateFlow()

    /**
     * Holds a chosen avatar that has not been uploaded yet. It is cleared by exitEditMode or a
     * successful upload and kept after a failed upload.
     */
    private val _pendingAvatarUri = MutableStateFlow<Uri?>(null)
    val pendingAvatarUri: StateFlow<Uri?> = _pendingAvatarUri.asStateFlow()

    /**
     * With no replay, a toast emitted while nothing collects is lost. The one-slot buffer lets
     * tryEmit succeed while a collector is still busy with the previous event.
     */
    private val _uiEvents = MutableSharedFlow<ProfileUiEvent>(extraBufferCapacity = 1)
    val uiEvents: SharedFlow<ProfileUiEvent> = _uiEvents.asSharedFlow()

    init {
        loadUserProfile()
    }

    fun loadUserProfile(forceRefresh: Boolean = false) {
        viewModelScope.launch {
            // A failed load leaves the form untouched. An Error reached before any success can't
            // be cleared by clearError, because there is no data to return to.
            _uiState.value = ProfileUiState.Loading
            when (val result = userProfileRepository.fetchUserProfile(forceRefresh)) {
                is NetworkResult.Loading -> {
                    _uiState.value = ProfileUiState.Loading
                }

                is NetworkResult.Success -> {
                    lastSuccessData = result.data
                    // Overwrites the form with server data, so a reload discards any unsaved
                    // edits.
                    _formState.value = result.data.toFormState()
                    _uiState.value = ProfileUiState.Success(result.data)
                }

                is NetworkResult.Error -> {
                    Log.e(TAG, "加载用户资料失败: ${result.error.message}")
                    _uiState.value = ProfileUiState.Error(result.error.message)
                }
            }
        }
    }

    fun enterEditMode() {
        _isEditing.value = true
    }

    fun exitEditMode() {
        _isEditing.value = false
        // 恢复表单数据到原始状态
        (_uiState.value as? ProfileUiState.Success)?.let {
            _formState.value = it.data.toFormState()
        }
        // The pending avatar is discarded in every state, but the form is restored only when
        // uiState is Success, so edits survive an Error or RateLimited state.
        _pendingAvatarUri.value = null
    }

    fun selectAvatar(avatarUri: Uri) {
        // Only records the choice; the upload happens in saveProfile.
        _pendingAvatarUri.value = avatarUri
    }

    fun uploadAvatar(avatarUri: Uri) {
        // 防止在已启动保存流程时重复触发上传
        if (isSubmitting() || _cooldownSeconds.value > 0) return

        viewModelScope.launch {
            // The check runs again inside the coroutine in case a save started after the first
            // check.
            if (isSubmitting()) return@launch
            savePendingAvatar(avatarUri)
        }
    }

    // ── 表单更新 ──
    fun updateNickName(value: String) {
        _formState.value = _formState.value.copy(nickName = value)
    }

    fun updateBiography(value: String) {
        _formState.value = _formState.value.copy(biography = value)
    }

    fun updateAge(value: String) {
        // Typing an age cancels an earlier clearAge request, so the two inputs never both apply.
        _formState.value = _formState.value.copy(age = value, clearAge = false)
    }

    fun clearAge() {
        // The clearAge flag marks an explicit request to remove the age, which differs from an
        // empty field. ProfileEditSavePolicy reads it when the request is built.
        _formState.value = _formState.value.copy(age = "", clearAge = true)
    }

    fun updateGender(value: String) {
        _formState.value = _formState.value.copy(gender = value)
    }

    fun updateLocation(value: String) {
        _formState.value = _formState.value.copy(location = value)
    }

    fun clearError() {
        // Only leaves the Error state, and only when a previous success exists; otherwise the
        // error stays.
        if (_uiState.value is ProfileUiState.Error) {
            val data = lastSuccessData
            if (data != null) {
                _uiState.value = ProfileUiState.Success(data)
            }
        }
    }

    fun saveProfile() {
        if (isSubmitting() || _cooldownSeconds.value > 0) return

        viewModelScope.launch {
            if (isSubmitting()) return@launch

            // 1. 快照模式：一次性读取所有状态，防止中途被篡改
            val currentForm = _formState.value
            val avatarUri = _pendingAvatarUri.value

            // 2. 校验
            if (!validateProfileForm(currentForm)) return@launch

            // If there are no text changes and no pending avatar, the save ends locally with a
            // toast and sends no request.
            val hasProfileChanges = ProfileEditSavePolicy.hasProfileChanges(currentForm, lastSuccessData)
            if (!hasProfileChanges && avatarUri == null) {
                _isEditing.value = false
                _uiEvents.tryEmit(ProfileUiEvent.ShowToast("没有需要保存的修改"))
                return@launch
            }

            // Limits are checked before entering Updating, so a blocked save shows RateLimited and
            // never looks like it is in progress.
            if (!ensureSaveCooldowns(hasProfileChanges, avatarUri)) return@launch

            _uiState.value = ProfileUiState.Updating

            // An avatar-only save skips the profile request. Otherwise the profile is sent first
            // and the avatar upload is chained after its success.
            if (!hasProfileChanges && avatarUri != null) {
                savePendingAvatar(avatarUri)
            } else {
                val request = buildUpdateRequest(currentForm)
                submitProfileUpdate(request, avatarUri)
            }
        }
    }

    private fun isSubmitting(): Boolean {
        // Both upload phases count as in progress, so a chained avatar upload also blocks new
        // saves.
        return _uiState.value is ProfileUiState.Updating ||
                _uiState.value is ProfileUiState.UploadingAvatar
    }

    private suspend fun submitProfileUpdate(request: UpdateUserProfileRequest, avatarUri: Uri?) {
        when (val result = userProfileRepository.updateUserProfile(request)) {
            is NetworkResult.Loading -> {
                _uiState.value = ProfileUiState.Updating
            }

            is NetworkResult.Success -> {
                // The profile is committed here even when a chained avatar upload fails later, so
                // a retry sees no text changes and uploads only the avatar.
                lastSuccessData = result.data
                _formState.value = result.data.toFormState()

                if (avatarUri != null) {
                    savePendingAvatar(avatarUri)
                } else {
                    _uiState.value = ProfileUiState.Success(result.data)
                    _isEditing.value = false
                    _uiEvents.tryEmit(ProfileUiEvent.ShowToast("保存成功"))
                }
            }

            is NetworkResult.Error -> {
                Log.e(TAG, "更新用户资料失败: ${result.error.message}")
                when (result.error.httpCode) {
                    429 -> {
                        // The wait time comes from the repository's own counter, not from the
                        // response.
                        val remaining = userProfileRepository.getSecondsUntilNextUpdate()
                        _uiState.value = ProfileUiState.RateLimited(remaining)
                        startCooldownTimer(remaining)
                    }
                    else -> _uiState.value = ProfileUiState.Error(result.error.userMessage)
                }
            }
        }
    }

    private suspend fun savePendingAvatar(uri: Uri) {
        // Checked again here because uploadAvatar reaches this method without going through
        // ensureSaveCooldowns.
        if (!userProfileRepository.canUploadAvatar()) {
            val avatarRemaining = userProfileRepository.getSecondsUntilNextAvatarUpdate()
            _uiState.value = ProfileUiState.RateLimited(avatarRemaining)
            startCooldownTimer(avatarRemaining)
            Log.w(TAG, "头像上传被限频，剩余${avatarRemaining}秒")
            return
        }
        _uiState.value = ProfileUiState.UploadingAvatar
        when (val result = userProfileRepository.uploadUserAvatar(uri)) {
            is NetworkResult.Loading -> {
                _uiState.value = ProfileUiState.UploadingAvatar
            }

            is NetworkResult.Success -> {
                lastSuccessData = result.data
                _formState.value = result.data.toFormState()
                // The pending URI is cleared only on success, so after an error the same image can
                // be retried.
                _pendingAvatarUri.value = null
                _uiState.value = ProfileUiState.Success(result.data)
                _isEditing.value = false
                _uiEvents.tryEmit(ProfileUiEvent.ShowToast("保存成功"))
            }

            is NetworkResult.Error -> {
                Log.e(TAG, "上传头像失败: ${result.error.message}")
                when (result.error.httpCode) {
                    429 -> {
                        val remaining = userProfileRepository.getSecondsUntilNextAvatarUpdate()
                        _uiState.value = ProfileUiState.RateLimited(remaining)
                        startCooldownTimer(remaining)
                    }
                    413 -> {
                        _uiState.value = ProfileUiState.Error("图片过大（超过2MB）")
                    }
                    else -> {
                        // A 404 is detected either by error type or by raw status code.
                        if (result.error.type == NetworkErrorType.NOT_FOUND || result.error.httpCode == 404) {
                            _uiState.value = ProfileUiState.Error("后台尚未实现头像上传接口（404）")
                        } else {
                            _uiState.value = ProfileUiState.Error(result.error.userMessage)
                        }
                    }
                }
            }
        }
    }

    private fun ensureSaveCooldowns(hasProfileChanges: Boolean, avatarUri: Uri?): Boolean {
        // The profile limit is checked first. If both limits are active, only the profile
        // countdown is shown.
        if (hasProfileChanges && !userProfileRepository.canUpdate()) {
            val remaining = userProfileRepository.getSecondsUntilNextUpdate()
            _uiState.value = ProfileUiState.RateLimited(remaining)
            startCooldownTimer(remaining)
            Log.w(TAG, "请求被限频，剩余${remaining}秒")
            return false
        }

        if (avatarUri != null && !userProfileRepository.canUploadAvatar()) {
            val remaining = userProfileRepository.getSecondsUntilNextAvatarUpdate()
            _uiState.value = ProfileUiState.RateLimited(remaining)
            startCooldownTimer(remaining)
            Log.w(TAG, "头像上传被限频，剩余${remaining}秒")
            return false
        }

        return true
    }

    private fun buildUpdateRequest(currentForm: ProfileFormState): UpdateUserProfileRequest {
        // When age is not being cleared, text that is not a number becomes null through
        // toIntOrNull: for example "abc" gives age null with the clear flag false. The last
        // argument is always null here.
        val shouldClearAge = ProfileEditSavePolicy.shouldClearAge(currentForm, lastSuccessData)
        return UpdateUserProfileRequest(
            currentForm.nickName,
            currentForm.biography,
            if (shouldClearAge) null else currentForm.age.toIntOrNull(),
            shouldClearAge,
            currentForm.gender,
            currentForm.location,
            null
        )
    }

    private fun validateProfileForm(currentForm: ProfileFormState): Boolean {
        // isBlank also rejects nicknames made only of whitespace, such as "   ".
        if (currentForm.nickName.isBlank()) {
            _uiState.value = ProfileUiState.Error("昵称不能为空")
            return false
        }

        return true
    }

    // 将接口返回的资料转换为表单状态，空字段以空字符串表示
    private fun UserProfileData.toFormState(): ProfileFormState {
        // userId is copied as is, while null text fields become "" so that inputs never hold null.
        return ProfileFormState(
            userId,
            nickName ?: "",
            biography ?: "",
            age?.toString() ?: "",
            gender ?: "",
            location ?: "",
            avatar ?: ""
        )
    }

    /**
     * 启动倒计时 Job，每秒更新剩余秒数，归零后通知 UI 解除限频状态。
     * 若在倒计时期间状态已变化（用户操作），安全地忽略归零动作。
     *
     * @param seconds 冷却秒数
     */
    private fun startCooldownTimer(seconds: Int) {
        // Cancelling first stops an older countdown from writing cooldownSeconds alongside the new
        // one.
        cooldownJob?.cancel()
        cooldownJob = viewModelScope.launch {
            // 以开机时间计算截止时刻，避免 delay 误差累积
            val endTime = SystemClock.elapsedRealtime() + seconds * 1000L
            var remaining = seconds
            _cooldownSeconds.value = remaining
            while (remaining > 0) {
                delay(1000L)
                val remainingMillis = (endTime - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
                // Rounds up to whole seconds. For example, 1500 ms gives (1500+999)/1000 = 2 and 1
                // ms gives 1. The count reaches 0 only when the deadline has passed, which ends
                // the loop.
                remaining = ((remainingMillis + 999L) / 1000L).toInt()
                _cooldownSeconds.value = remaining
            }
            // 倒计时归零后，若仍处于 RateLimited 状态则升级为 Success
            if (_uiState.value is ProfileUiState.RateLimited) {
                // Only a state that is still RateLimited is replaced, so an error or save that
                // happened during the countdown is left as it is.
                val snapshot = lastSuccessData
                if (snapshot != null) {
                    _uiState.value = ProfileUiState.Success(snapshot)
                }
                // snapshot 为 null 时保持 RateLimited
            }
        }
    }
}
