package com.tortelix.bridavik.repository.forum

import com.tortelix.bridavik.data.forum.dto.ForumNotificationListResponseDto
import com.tortelix.bridavik.data.forum.dto.MarkNotificationsReadRequestDto
import com.tortelix.bridavik.data.forum.dto.MarkNotificationsReadResponseDto
import com.tortelix.bridavik.network.api.ForumApiService
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.network.repository.BaseRepository
import com.tortelix.bridavik.network.repository.NetworkResult
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Forum notifications and their unread count. The count comes from the app bootstrap first and is
 * then replaced by each notification page the server sends, and lowered when notifications are
 * marked read.
 */
@Singleton
class ForumNotificationRepository @Inject constructor(
    private val forumApiService: ForumApiService,
    networkErrorHandler: NetworkErrorHandler,
) : BaseRepository(networkErrorHandler) {
    private val _unreadCount = MutableStateFlow(0)
    val unreadCount: StateFlow<Int> = _unreadCount.asStateFlow()

    // A negative count from the server shows as none.
    fun ingestBootstrapUnreadCount(count: Int) {
        _unreadCount.value = count.coerceAtLeast(0)
    }

    suspend fun getNotifications(
        page: Int,
        pageSize: Int,
        onlyUnread: Boolean = false,
    ): NetworkResult<ForumNotificationListResponseDto> {
        val result = safeApiCall {
            forumApiService.getNotifications(page, pageSize, onlyUnread).unwrapForumData()
        }
        if (result is NetworkResult.Success) ingestBootstrapUnreadCount(result.data.unreadCount)
        return result
    }

    /**
     * Marks the given notifications read, or all of them with markAll; the count drops by the
     * number the server reports as affected.
     */
    suspend fun markNotificationsRead(
        notificationIds: List<String>? = null,
        markAll: Boolean = false,
    ): NetworkResult<MarkNotificationsReadResponseDto> {
        val result = safeApiCall {
            forumApiService.markNotificationsRead(MarkNotificationsReadRequestDto(notificationIds, markAll)).unwrapForumData()
        }
        if (result is NetworkResult.Success) {
            _unreadCount.value = if (markAll) 0 else (_unreadCount.value - result.data.affected).coerceAtLeast(0)
        }
        return result
    }
}
