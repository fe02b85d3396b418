/*
 * Backs a group info screen: reads the conversation id from saved state and, in one coroutine,
 * loads group detail, a member preview and the latest announcement in turn, exposing each through
 * its own StateFlow. Loading and error flags frame that load. One-shot outcomes (errors, a
 * successful leave) go out through a buffered channel. Leaving the group runs on its own coroutine
 * and is tracked by a separate flag.
 */
package com.tortelix.bridavik.ui.features.im2.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.domain.im2.model.Im2Announcement
import com.tortelix.bridavik.domain.im2.model.Im2GroupDetail
import com.tortelix.bridavik.domain.im2.model.Im2GroupMember
import com.tortelix.bridavik.domain.im2.usecase.GetIm2LatestAnnouncementUseCase
import com.tortelix.bridavik.domain.im2.usecase.Im2GetGroupDetailUseCase
import com.tortelix.bridavik.domain.im2.usecase.Im2GetGroupMembersUseCase
import com.tortelix.bridavik.domain.im2.usecase.Im2LeaveGroupUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class Im2GroupInfoViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getGroupDetail: Im2GetGroupDetailUseCase,
    private val getGroupMembers: Im2GetGroupMembersUseCase,
    private val getLatestAnnouncement: GetIm2LatestAnnouncementUseCase,
    private val leaveGroup: Im2LeaveGroupUseCase,
) : ViewModel() {

    /**
     * A missing key falls back to an empty string, which init treats as invalid and never loads.
     */
    val conversationId: String = savedStateHandle["conversationId"] ?: ""

    sealed class UiEvent {
        data class Error(val message: String) : UiEvent()
        data object LeaveSuccess : UiEvent()
    }

    /**
     * Buffered so events sent before the UI starts collecting are held; receiveAsFlow hands each
     * event to one collector only.
     */
    private val _uiEvent = Channel<UiEvent>(Channel.BUFFERED)
    val uiEvent: Flow<UiEvent> = _uiEvent.receiveAsFlow()

    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _hasError = MutableStateFlow(false)
    val hasError: StateFlow<Boolean> = _hasError.asStateFlow()

    private val _groupDetail = MutableStateFlow<Im2GroupDetail?>(null)
    val groupDetail: StateFlow<Im2GroupDetail?> = _groupDetail.asStateFlow()

    private val _previewMembers = MutableStateFlow<List<Im2GroupMember>>(emptyList())
    val previewMembers: StateFlow<List<Im2GroupMember>> = _previewMembers.asStateFlow()

    private val _latestAnnouncement = MutableStateFlow<Im2Announcement?>(null)
    val latestAnnouncement: StateFlow<Im2Announcement?> = _latestAnnouncement.asStateFlow()

    private val _isLeaving = MutableStateFlow(false)
    val isLeaving: StateFlow<Boolean> = _isLeaving.asStateFlow()

    init {
        if (conversationId.isNotBlank()) {
            loadAll()
        } else {
            _isLoading.value = false
            _hasError.value = true
            // send suspends, so it must run inside a coroutine even from init.
            viewModelScope.launch { _uiEvent.send(UiEvent.Error("无效的会话")) }
        }
    }

    private fun loadAll() {
        _isLoading.value = true
        _hasError.value = false
        viewModelScope.launch {
            // The three calls run one after another. Only a detail failure sets hasError; member
            // or announcement failures are ignored and leave the previous values in place.
            getGroupDetail.invoke(conversationId)
                .onSuccess { _groupDetail.value = it }
                .onFailure { e ->
                    _hasError.value = true
                    _uiEvent.send(UiEvent.Error(e.message ?: "加载群详情失败"))
                }
            getGroupMembers.invoke(conversationId, 9)
                .onSuccess { (items,) -> _previewMembers.value = items.take(8) }
            getLatestAnnouncement.invoke(conversationId)
                .onSuccess { _latestAnnouncement.value = it }
            // Cleared after all three calls, whether they succeeded or failed.
            _isLoading.value = false
        }
    }

    fun onLeaveGroup() {
        viewModelScope.launch {
            _isLeaving.value = true
            try {
                leaveGroup.invoke(conversationId)
                    .onSuccess { _uiEvent.send(UiEvent.LeaveSuccess) }
                    .onFailure { e -> _uiEvent.send(UiEvent.Error(e.message ?: "退出群聊失败")) }
            } finally {
                // Reset in finally so the flag clears even if invoke throws or the coroutine is
                // cancelled.
                _isLeaving.value = false
            }
        }
    }

    /**
     * Reruns the whole load and clears hasError; values from the earlier load stay until replaced.
     */
    fun onRetry() = loadAll()
}
