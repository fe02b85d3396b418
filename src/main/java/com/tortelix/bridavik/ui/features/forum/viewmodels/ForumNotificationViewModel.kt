package com.tortelix.bridavik.ui.features.forum.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.data.forum.toForumNotifications
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.repository.forum.ForumNotificationRepository
import com.tortelix.bridavik.ui.features.forum.ForumNotificationUi
import com.tortelix.bridavik.ui.features.forum.toUi
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 论坛消息通知页 ViewModel：按页拉取通知（可只看未读），标记已读，并提供未读数。
 * 未登录时不发请求。
 */
@HiltViewModel
class ForumNotificationViewModel @Inject constructor(
    private val repository: ForumNotificationRepository,
    private val encryptedUserPreferences: EncryptedUserPreferences,
) : ViewModel() {
    val unreadCount: StateFlow<Int> = repository.unreadCount

    private val _notifications = MutableStateFlow<List<ForumNotificationUi>>(emptyList())
    val notifications: StateFlow<List<ForumNotificationUi>> = _notifications.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _hasMore = MutableStateFlow(false)
    val hasMore: StateFlow<Boolean> = _hasMore.asStateFlow()

    private val _onlyUnread = MutableStateFlow(false)
    val onlyUnread: StateFlow<Boolean> = _onlyUnread.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private var page = 0

    private fun isLoggedIn(): Boolean = encryptedUserPreferences.hasValidAuthToken()

    /** Reloads the first page; the list is replaced only when the page arrives. */
    fun refresh() = load(firstPage = true)

    fun loadMore() {
        if (_hasMore.value && !_isLoading.value) load(firstPage = false)
    }

    fun setOnlyUnread(onlyUnread: Boolean) {
        if (_onlyUnread.value == onlyUnread) return
        _onlyUnread.value = onlyUnread
        refresh()
    }

    /** Reads one notification page only for its unread count. */
    fun refreshUnreadCount() {
        if (!isLoggedIn()) return
        viewModelScope.launch { repository.getNotifications(1, 1) }
    }

    private fun load(firstPage: Boolean) {
        if (!isLoggedIn()) return
        val nextPage = if (firstPage) 1 else page + 1
        viewModelScope.launch {
            _isLoading.value = true
            when (val result = repository.getNotifications(nextPage, PAGE_SIZE, _onlyUnread.value)) {
                is NetworkResult.Success -> {
                    val items = result.data.notifications.toForumNotifications().map { it.toUi() }
                    _notifications.value = if (firstPage) items else (_notifications.value + items).distinctBy { it.id }
                    page = result.data.pagination.page
                    _hasMore.value = page < result.data.pagination.totalPages
                    _error.value = null
                }
                is NetworkResult.Error -> _error.value = result.error.userMessage
                is NetworkResult.Loading -> {}
            }
            _isLoading.value = false
        }
    }

    fun markAsRead(notificationId: Long) {
        val target = _notifications.value.firstOrNull { it.id == notificationId } ?: return
        if (target.isRead) return
        viewModelScope.launch {
            val result = repository.markNotificationsRead(listOf(notificationId.toString()))
            if (result is NetworkResult.Success) {
                _notifications.value = _notifications.value.map {
                    if (it.id == notificationId) it.copy(isRead = true) else it
                }
            } else if (result is NetworkResult.Error) {
                _error.value = result.error.userMessage
            }
        }
    }

    fun markAllAsRead() {
        viewModelScope.launch {
            when (val result = repository.markNotificationsRead(markAll = true)) {
                is NetworkResult.Success -> {
                    _notifications.value = if (_onlyUnread.value) {
                        emptyList()
                    } else {
                        _notifications.value.map { it.copy(isRead = true) }
                    }
                }
                is NetworkResult.Error -> _error.value = result.error.userMessage
                is NetworkResult.Loading -> {}
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
