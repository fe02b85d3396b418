package com.tortelix.bridavik.data.im2.repository

import com.tortelix.bridavik.data.im2.mapper.toDomain
import com.tortelix.bridavik.data.im2.remote.Im2Api
import com.tortelix.bridavik.data.im2.remote.Im2ErrorParser
import com.tortelix.bridavik.data.im2.remote.dto.Im2MuteMemberRequestDto
import com.tortelix.bridavik.domain.im2.model.Im2Announcement
import com.tortelix.bridavik.domain.im2.model.Im2AnnouncementPage
import com.tortelix.bridavik.domain.im2.model.Im2GroupDetail
import com.tortelix.bridavik.domain.im2.model.Im2GroupMembersPage
import com.tortelix.bridavik.domain.im2.model.Im2GroupQuota
import com.tortelix.bridavik.domain.im2.model.Im2GroupQuotaCategory
import com.tortelix.bridavik.domain.im2.model.Im2MentionTarget
import retrofit2.Response
import javax.inject.Inject
import javax.inject.Singleton

/**
 * IM2 服务端数据源，统一接管群相关 HTTP 请求并完成对 Domain 的映射。
 */
@Singleton
class Im2GroupRemoteDataSource @Inject constructor(
    private val im2Api: Im2Api
) {

    suspend fun getAnnouncementHistory(
        groupId: String,
        limit: Int,
        cursor: String?
    ): Result<Im2AnnouncementPage> = runCatching {
        val response = im2Api.getAnnouncementHistory(groupId, limit, cursor)
        if (!response.isSuccessful) {
            throw IllegalStateException("Announcement history failed: ${response.code()}")
        }
        // A successful response with no body or no data gives an empty page with a null cursor and
        // hasMore false, not a failure.
        val body = response.body()?.data
        Im2AnnouncementPage(
            announcements = body?.announcements?.map { it.toDomain(groupId) } ?: emptyList(),
            nextCursor = body?.nextCursor,
            hasMore = body?.hasMore ?: false
        )
    }

    suspend fun getGroupDetail(groupId: String): Result<Im2GroupDetail> = runCatching {
        val response = im2Api.getGroupDetail(conversationId = groupId)
        if (!response.isSuccessful) {
            throw IllegalStateException("Get group detail failed: ${response.code()}")
        }
        val data = response.body()?.data
        // Unlike the announcement calls, a missing body here is treated as an error, so a
        // successful Result always holds a detail.
        data?.toDomain(groupId) ?: throw IllegalStateException("Empty group detail response")
    }

    suspend fun getGroupMembers(
        groupId: String,
        limit: Int,
        cursor: String?
    ): Result<Im2GroupMembersPage> = runCatching {
        val response = im2Api.getGroupMembers(
            conversationId = groupId,
            limit = limit,
            cursor = cursor
        )
        if (!response.isSuccessful) {
            throw IllegalStateException("Get members failed: ${response.code()}")
        }
        val aiBot = response.body()?.data?.aiBot
        // The bot becomes a mention target only when both userId and nickname are non-blank. The
        // !! below cannot fail because takeIf has already rejected null values. Otherwise aiBot in
        // the page is null.
        val mentionTarget = aiBot
            ?.takeIf { !it.userId.isNullOrBlank() && !it.nickname.isNullOrBlank() }
            ?.let { Im2MentionTarget(userId = it.userId!!, nickname = it.nickname!!) }
        Im2GroupMembersPage(
            members = response.body()?.data?.members?.map { it.toDomain() } ?: emptyList(),
            nextCursor = response.body()?.data?.nextCursor,
            aiBot = mentionTarget
        )
    }

    /**
     * 查询加群名额；分类名为空或计数缺失的分类直接跳过。
     */
    suspend fun getGroupQuota(): Result<Im2GroupQuota> = runCatching {
        val response = im2Api.getGroupQuota()
        if (!response.isSuccessful) {
            throw im2ErrorOrFallback(response, "暂时无法获取加群名额，请稍后重试")
        }
        // Entries with a blank name or a null count are dropped, not failed. For example, the
        // entries {"a", 1, 3} and {"", 2, 5} yield a single category "a" with current 1 and limit
        // 3.
        val categories = response.body()?.data?.categories.orEmpty().mapNotNull { dto ->
            val category = dto.category
            val current = dto.current
            val limit = dto.limit
            if (category.isNullOrBlank() || current == null || limit == null) {
                null
            } else {
                Im2GroupQuotaCategory(
                    category = category,
                    current = current,
                    limit = limit
                )
            }
        }
        Im2GroupQuota(categories = categories)
    }

    suspend fun getLatestAnnouncement(groupId: String): Result<Im2Announcement?> = runCatching {
        val response = im2Api.getLatestAnnouncement(conversationId = groupId)
        if (!response.isSuccessful) {
            throw IllegalStateException("Latest announcement failed: ${response.code()}")
        }
        // Missing data is returned as a successful null, meaning the group has no latest
        // announcement.
        response.body()?.data?.toDomain(groupId)
    }

    suspend fun joinGroup(groupId: String): Result<Unit> = runCatching {
        // Only the status is checked and the response body is ignored. On failure, the server's
        // message is preferred over the fixed text.
        val response = im2Api.joinGroup(conversationId = groupId)
        if (!response.isSuccessful) {
            throw im2ErrorOrFallback(response, "暂时无法加入该群，请稍后重试")
        }
    }

    suspend fun kickMember(groupId: String, userId: String): Result<Unit> = runCatching {
        val response = im2Api.kickMember(conversationId = groupId, userId = userId)
        if (!response.isSuccessful) {
            throw IllegalStateException("Kick member failed: ${response.code()}")
        }
    }

    suspend fun leaveGroup(groupId: String): Result<Unit> = runCatching {
        val response = im2Api.leaveGroup(conversationId = groupId)
        if (!response.isSuccessful) {
            throw IllegalStateException("Leave group failed: ${response.code()}")
        }
    }

    suspend fun muteMember(groupId: String, userId: String, durationMinutes: Int): Result<Unit> = runCatching {
        // The minute count is sent unchanged as the request's duration field, with no range check
        // here.
        val response = im2Api.muteMember(
            conversationId = groupId,
            userId = userId,
            body = Im2MuteMemberRequestDto(
                duration = durationMinutes
            )
        )
        if (!response.isSuccessful) {
            throw IllegalStateException("Mute member failed: ${response.code()}")
        }
    }

    suspend fun unmuteMember(groupId: String, userId: String): Result<Unit> = runCatching {
        val response = im2Api.unmuteMember(conversationId = groupId, userId = userId)
        if (!response.isSuccessful) {
            throw IllegalStateException("Unmute member failed: ${response.code()}")
        }
    }

    // 优先使用服务端错误体中的提示，解析不到时退回到给定文案
    private fun im2ErrorOrFallback(response: Response<*>, fallbackMessage: String): Exception {
        // A missing error body becomes an empty string, so the parser always receives text.
        // Whenever it returns null, the fallback wording is used. The exception is returned rather
        // than thrown, so the caller's throw inside runCatching makes it the Result's failure.
        val payload = response.errorBody()?.string() ?: ""
        val message = Im2ErrorParser.parseErrorMessage(payload)
        return Exception(message ?: fallbackMessage)
    }

}
