/*
 * Fetches a collection's story files and a single story's content, and every request first needs a
 * non-empty stored auth token. The file list is built by walking the API's pages until pagination
 * reports no next page, then sorted by playOrder. Content is read in one of three ways: from the
 * legacy inline endpoint when the story has no protected URL, by downloading the protected URL
 * while it is unexpired, or by refetching the whole list to get a fresh URL. Each public method
 * runs its work inside safeApiCall, so any exception thrown here ends in that call.
 */
package com.tortelix.bridavik.repository

import com.tortelix.bridavik.data.models.StoryContentResponse
import com.tortelix.bridavik.data.models.StoryFile
import com.tortelix.bridavik.network.api.StoryApi
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.network.repository.BaseRepository
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.HttpException

/**
 * 故事仓库
 * 负责从网络获取故事内容
 */
@Singleton
class StoryRepository @Inject constructor(
    private val storyApi: StoryApi,
    private val storyContentDownloader: StoryContentDownloader,
    private val encryptedUserPreferences: EncryptedUserPreferences,
    networkErrorHandler: NetworkErrorHandler
) : BaseRepository(networkErrorHandler) {

    /**
     * 根据合集名称获取全部故事文件，并按 playOrder 升序排序。
     */
    suspend fun getAllStoryFilesByCollectionName(collectionName: String): NetworkResult<List<StoryFile>> {
        return safeApiCall {
            val token = encryptedUserPreferences.getAuthToken()
            // An empty token stops the call before any request is sent.
            if (token.isEmpty()) {
                throw IllegalStateException("用户未登录")
            }

            // The stored token is sent as a Bearer credential.
            fetchAllStoryFiles("Bearer $token", collectionName)
        }
    }

    /**
     * 获取指定合集中的单个故事内容。
     */
    suspend fun getStoryContent(
        storyFile: StoryFile,
        collectionName: String
    ): NetworkResult<StoryContentResponse> {
        return safeApiCall {
            val token = encryptedUserPreferences.getAuthToken()
            if (token.isEmpty()) {
                throw IllegalStateException("用户未登录")
            }

            val authToken = "Bearer $token"

            // 保护 URL 仍未过期时直接下载，无需重新拉取故事列表。
            val protectedUrl = storyFile.protectedContentUrl?.takeIf { it.isNotBlank() }
            if (protectedUrl == null) {
                // 旧版兼容：无保护资源字段
                return@safeApiCall fetchLegacyStoryContent(authToken, storyFile.id)
            }

            // A missing or unparseable expiry counts as unexpired here, so a download is tried
            // first.
            if (!isProtectedUrlExpired(storyFile.protectedUrlExpiresAt)) {
                // Only ProtectedStoryUrlExpiredException falls through to the refresh path. Any
                // other download failure leaves the method.
                try {
                    return@safeApiCall storyFile.toContentResponse(
                        storyContentDownloader.download(protectedUrl)
                    )
                } catch (expired: ProtectedStoryUrlExpiredException) {
                    // 下载时 URL 已失效，走下面的刷新链路
                }
            }

            // URL 已过期或下载时失效：重新拉取故事列表，取新的保护 URL 再下载
            refreshAndDownload(authToken, collectionName, storyFile)
        }
    }

    /**
     * 重新拉取整份故事列表，在本地定位该故事后下载其内容；无保护 URL 时回退旧版接口。
     */
    private suspend fun refreshAndDownload(
        authToken: String,
        collectionName: String,
        requestedFile: StoryFile
    ): StoryContentResponse {
        // A refresh reads every page of the collection again, not just the one holding this story.
        val freshFiles = fetchAllStoryFiles(authToken, collectionName)
        // The story is matched by id. If the fresh list no longer has it, the call fails rather
        // than using the old URL.
        val freshFile = freshFiles.firstOrNull { it.id == requestedFile.id }
            ?: throw IllegalStateException("刷新故事列表后未找到故事: ${requestedFile.id}")

        val freshUrl = freshFile.protectedContentUrl?.takeIf { it.isNotBlank() }
        if (freshUrl != null) {
            return freshFile.toContentResponse(
                storyContentDownloader.download(freshUrl)
            )
        }

        // 刷新后仍无保护 URL，回退旧版接口
        return fetchLegacyStoryContent(authToken, freshFile.id)
    }

    /**
     * 分页拉取合集下的全部故事文件，按 playOrder 升序排序。
     */
    private suspend fun fetchAllStoryFiles(
        authToken: String,
        collectionName: String
    ): List<StoryFile> {
        val allStoryFiles = mutableListOf<StoryFile>()
        // Pages are 1-based.
        var currentPage = 1
        var hasNextPage: Boolean

        do {
            val response = storyApi.getStoryFilesByCollectionName(
                authToken = authToken,
                collectionName = collectionName,
                page = currentPage
            )

            // A non-2xx HTTP status throws before the body is read.
            if (!response.isSuccessful) {
                throw HttpException(response)
            }

            val body = response.body()
                ?: throw IllegalStateException("响应体为空")

            // The body has its own status code, which is checked separately from the HTTP status,
            // and only 200 is accepted.
            if (body.code != 200) {
                throw IllegalStateException("业务错误: ${body.code} ${body.message}")
            }

            val data = body.data
                ?: throw IllegalStateException("响应数据为空")

            allStoryFiles.addAll(data.files)
            // Whether to fetch another page depends only on the server's hasNext flag.
            hasNextPage = data.pagination.hasNext
            currentPage++
        } while (hasNextPage)

        // sortedBy is stable, so files with equal playOrder keep their page order. For example,
        // orders 3, 1, 2 become 1, 2, 3.
        return allStoryFiles.sortedBy { it.playOrder }
    }

    /**
     * 旧版兼容：直接返回内联内容。
     */
    private suspend fun fetchLegacyStoryContent(
        authToken: String,
        storyId: String
    ): StoryContentResponse {
        // This is the fallback for stories without a usable protected URL, and it goes through the
        // same HTTP, body, code and data checks as the list pages.
        val response = storyApi.getLegacyStoryContent(
            authToken = authToken,
            storyId = storyId
        )

        if (!response.isSuccessful) {
            throw HttpException(response)
        }

        val body = response.body()
            ?: throw IllegalStateException("响应体为空")

        if (body.code != 200) {
            throw IllegalStateException("业务错误: ${body.code} ${body.message}")
        }

        return body.data
            ?: throw IllegalStateException("响应数据为空")
    }
}
