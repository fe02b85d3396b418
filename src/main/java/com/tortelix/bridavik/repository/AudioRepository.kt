/*
 * Loads a named collection's audio files from the audio API, either one page at a time or every
 * page merged, and checks a single file against a frozen execution spec. Each network method reads
 * a bearer token from encrypted preferences inside safeApiCall, which hands the outcome back as a
 * NetworkResult. refreshAudioFileById builds on the all-pages call and matchesFrozenAudio, and
 * returns null when the load fails or the match is missing or ambiguous.
 */
package com.tortelix.bridavik.repository

import com.tortelix.bridavik.data.models.AudioFile
import com.tortelix.bridavik.data.models.AudioFilesResponse
import com.tortelix.bridavik.data.models.Pagination
import com.tortelix.bridavik.domain.behavior.NextDecisionContract
import com.tortelix.bridavik.domain.behavior.NextDecisionExecutionSpec
import com.tortelix.bridavik.network.api.AudioApi
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.network.repository.BaseRepository
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.repository.media.MediaRemoteConfigRepository
import com.tortelix.bridavik.repository.media.MediaRemoteConfigResolver
import com.tortelix.bridavik.repository.media.bearerAuthorization
import com.tortelix.bridavik.repository.media.fetchAllCollectionFiles
import com.tortelix.bridavik.repository.media.requireCollectionPayload
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import retrofit2.Retrofit
import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AudioRepository @Inject constructor(
    private val retrofit: Retrofit,
    private val encryptedUserPreferences: EncryptedUserPreferences,
    private val mediaRemoteConfigRepository: MediaRemoteConfigRepository,
    networkErrorHandler: NetworkErrorHandler
) : BaseRepository(networkErrorHandler) {

    /**
     * Created from the injected Retrofit on first access, then reused for every call.
     */
    private val audioApi: AudioApi by lazy { retrofit.create(AudioApi::class.java) }

    /**
     * 根据合集编号获取合集下所有音频文件
     * @param collectionName 合集名称
     * @return NetworkResult 包含合集下所有音频文件或错误信息
     */
    suspend fun getAllAudioFilesByCollectionName(
        collectionName: String
    ): NetworkResult<List<AudioFile>> {
        return safeApiCall {
            // The token is read on every call, so a changed login is used without rebuilding the
            // repository.
            val token = bearerAuthorization(encryptedUserPreferences)
            // Pages come from the lambda below, with each response's files and hasNext flag and
            // with playOrder as the per-file key; every page shares the one token read above.
            fetchAllCollectionFiles(
                TAG,
                { response: AudioFilesResponse -> response.files },
                { response: AudioFilesResponse -> response.pagination.hasNext },
                AudioFile::playOrder,
                { page: Int ->
                    audioApi.getAudioFilesByCollectionName(
                        authorization = token,
                        collectionName = collectionName,
                        page = page
                    )
                }
            )
        }
    }

    /**
     * 获取合集下的音频文件列表（支持分页）
     * @param collectionName 合集名称
     * @param page 页码
     * @param limit 每页数量
     * @return NetworkResult 包含音频文件列表和分页信息或错误信息
     */
    suspend fun getAudioFilesByCollectionName(
        collectionName: String,
        page: Int = 1,
        limit: Int = 20
    ): NetworkResult<Pair<List<AudioFile>, Pagination>> {
        return safeApiCall {
            val token = bearerAuthorization(encryptedUserPreferences)
            // Unlike the all-pages call, this sends the caller's page and limit and returns only
            // that page with its pagination.
            val response = requireCollectionPayload(
                audioApi.getAudioFilesByCollectionName(
                    authorization = token,
                    collectionName = collectionName,
                    page = page,
                    limit = limit
                ),
                TAG
            )
            Pair(response.files, response.pagination)
        }
    }

    /**
     * 根据 ID 刷新单个音频文件数据
     * @param collectionName 合集名称
     * @param audioFileId 音频文件 ID
     * @param executionSpec 不为 null 时，只返回唯一一个与之匹配的音频
     * @return 该音频的最新状态，如果不存在或发生错误则返回 null
     */
    suspend fun refreshAudioFileById(
        collectionName: String,
        audioFileId: String,
        executionSpec: NextDecisionExecutionSpec? = null
    ): AudioFile? {
        val result = getAllAudioFilesByCollectionName(collectionName)

        return when (result) {
            is NetworkResult.Success -> {
                if (executionSpec == null) {
                    // Without a spec, the first file with this id wins.
                    result.data.find { it.id == audioFileId }
                } else {
                    val candidates = result.data.filter {
                        it.id == audioFileId && matchesFrozenAudio(it, executionSpec)
                    }
                    // Null when no file passes or when more than one does, so duplicate ids never
                    // yield an arbitrary pick.
                    candidates.singleOrNull()
                }
            }
            else -> {
                // Every non-success result becomes null, so callers cannot tell a failed load from
                // a missing file.
                null
            }
        }
    }

    /**
     * 获取音频的完整流地址（包含 Base URL）
     * @param audioFile 音频文件实体
     * @return 拼接好的完整音频 URL
     */
    fun resolveAudioStreamUrl(audioFile: AudioFile): String? {
        // Reads the config value at call time; the result may be null.
        return MediaRemoteConfigResolver.resolveAudioStreamUrl(
            audioFile = audioFile,
            config = mediaRemoteConfigRepository.config.value
        )
    }

    companion object {
        private const val TAG = "AudioRepository"
    }
}

fun matchesFrozenAudio(
    file: AudioFile,
    execution: NextDecisionExecutionSpec
): Boolean {
    // updatedAt 转为微秒，解析失败时为 null
    val updatedAtMicros = runCatching {
        val instant = Instant.parse(file.updatedAt)
        // Example: epochSecond 2 and nano 1_500_999 give 2_000_000 + 1_500 = 2_001_500 micros.
        // Sub-microsecond nanos are dropped, and an overflow or parse failure yields null.
        Math.addExact(
            Math.multiplyExact(instant.epochSecond, 1_000_000L),
            instant.nano.toLong() / 1_000
        )
    }.getOrNull()

    // Every condition must hold: the spec is supported for solo_meditation, the file is active,
    // its id and microsecond version equal the spec's, and its duration is non-negative and equals
    // the spec's unless the spec leaves it null.
    return NextDecisionContract.supportsExecution(
        "solo_meditation",
        execution
    ) && file.isActive &&
        file.id == execution.resourceId &&
        updatedAtMicros == execution.resourceVersion &&
        file.duration >= 0 &&
        (execution.durationSeconds == null || file.duration == execution.durationSeconds)
}
