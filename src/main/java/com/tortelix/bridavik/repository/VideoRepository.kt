/*
 * Loads a collection's video files from the VideoApi, either every page merged into one list or a
 * single page together with its pagination, and builds a stream URL for a file from the current
 * media config. Each request reads a bearer token from encrypted preferences and runs inside
 * safeApiCall, which wraps the outcome in a NetworkResult. Full-collection loads pass through a
 * single-flight keyed by collection name, and refreshVideoFileById reuses that path.
 */
package com.tortelix.bridavik.repository

import com.tortelix.bridavik.data.models.VideoFile
import com.tortelix.bridavik.data.models.VideoFilesResponse
import com.tortelix.bridavik.network.api.VideoApi
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.network.repository.BaseRepository
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.repository.media.MediaRemoteConfigRepository
import com.tortelix.bridavik.repository.media.MediaRemoteConfigResolver
import com.tortelix.bridavik.repository.media.bearerAuthorization
import com.tortelix.bridavik.repository.media.fetchAllCollectionFiles
import com.tortelix.bridavik.repository.media.requireCollectionPayload
import com.tortelix.bridavik.utils.concurrency.SuspendSingleFlight
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import retrofit2.Retrofit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VideoRepository @Inject constructor(
    private val retrofit: Retrofit,
    private val encryptedUserPreferences: EncryptedUserPreferences,
    private val mediaRemoteConfigRepository: MediaRemoteConfigRepository,
    networkErrorHandler: NetworkErrorHandler
) : BaseRepository(networkErrorHandler) {

    companion object {
        private const val TAG = "VideoRepository"
    }

    /**
     * Lazy, so the Retrofit service is created once, on first use, for this singleton.
     */
    private val videoApi: VideoApi by lazy {
        retrofit.create(VideoApi::class.java)
    }

    /**
     * Each full-collection load runs through this helper with the collection name as its key.
     */
    private val completeCollectionSingleFlight =
        SuspendSingleFlight<String, NetworkResult<List<VideoFile>>>()

    /**
     * 按集合名称分页加载全部视频文件。
     */
    suspend fun getAllVideoFilesByCollectionName(
        collectionName: String
    ): NetworkResult<List<VideoFile>> {
        // The token is read inside the block, so every load uses whatever token is stored at that
        // moment.
        return completeCollectionSingleFlight.run(collectionName) {
            safeApiCall<List<VideoFile>> {
                val bearerToken = bearerAuthorization(encryptedUserPreferences)

                // The next page is requested only while pagination.hasNext is true, and playOrder
                // is passed as the createdAtOf selector.
                fetchAllCollectionFiles(
                    tag = TAG,
                    dataOf = VideoFilesResponse::files,
                    hasNextPage = { response ->
                        response.pagination.hasNext
                    },
                    createdAtOf = VideoFile::playOrder
                ) { requestedPage ->
                    videoApi.getVideoFilesByCollectionName(
                        authorization = bearerToken,
                        collectionName = collectionName,
                        page = requestedPage
                    )
                }
            }
        }
    }

    /**
     * 获取指定集合的视频列表，支持分页。
     *
     * @param collectionName 视频集合名称。
     * @param page 页码，默认为 1。
     * @param limit 每页视频数量，默认为 20。
     * @return 网络结果，成功时包含视频文件列表和分页信息。
     */
    suspend fun getVideoFilesByCollectionName(
        collectionName: String,
        page: Int = 1,
        limit: Int = 20
    ) = safeApiCall {
        // A fresh token is read on every single-page request.
        val bearerToken = bearerAuthorization(encryptedUserPreferences)

        val responseBody = videoApi.getVideoFilesByCollectionName(
            authorization = bearerToken,
            collectionName = collectionName,
            page = page,
            limit = limit
        )

        // The payload is checked under TAG, and its files and pagination are returned as a Pair,
        // so Success carries both.
        val response = requireCollectionPayload(responseBody, TAG)
        Pair(response.files, response.pagination)
    }

    /**
     * 根据 ID 刷新视频文件数据。
     *
     * @param collectionName 视频集合名称，用于定位集合。
     * @param fileId 视频文件ID，用于在集合中查找目标视频。
     * @return 更新后的视频文件对象，不存在或请求失败时返回 null。
     */
    suspend fun refreshVideoFileById(collectionName: String, fileId: String): VideoFile? {
        // Fetches the whole collection to find one id, so a failed request and a missing id both
        // give null.
        return when (val result = getAllVideoFilesByCollectionName(collectionName)) {
            is NetworkResult.Success -> result.data.firstOrNull { it.id == fileId }
            else -> null
        }
    }

    /**
     * 根据媒体配置将视频文件解析为完整的视频流 URL。
     *
     * @param videoFile 视频文件对象。
     * @return 完整的视频流地址。
     */
    fun resolveVideoStreamUrl(videoFile: VideoFile): String? {
        // Uses the config value current at call time, and the resolver may return null.
        return MediaRemoteConfigResolver.resolveVideoStreamUrl(
            videoFile = videoFile,
            config = mediaRemoteConfigRepository.config.value
        )
    }
}
