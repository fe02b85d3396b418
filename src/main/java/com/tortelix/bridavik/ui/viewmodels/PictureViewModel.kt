/*
 * Loads every picture in a named collection page by page, samples equal numbers of positive and
 * negative pictures, and publishes everything through one StateFlow of PictureUiState.
 * loadPictureFiles must run first, because it sets pictureFiles, sampledPictureFiles, playNumber
 * and collectionName, and the prefetch, refresh and progress methods all read those fields.
 * preparePracticeResourcesForReading pairs the sampled pictures into questions. It waits a bounded
 * time for the first question's images to reach Coil's caches, then hands the remaining questions
 * to one cancellable background job. When a prefetch fails, the protected URL may be refreshed by
 * refetching the collection and swapping the updated entries into both lists.
 */
package com.tortelix.bridavik.ui.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import com.tortelix.bridavik.data.models.ApiResponse
import com.tortelix.bridavik.data.models.PictureFile
import com.tortelix.bridavik.data.models.PictureFilesResponse
import com.tortelix.bridavik.database.entities.AudioHistoryType
import com.tortelix.bridavik.network.api.PictureApi
import com.tortelix.bridavik.repository.AudioCollectionHistoryRepository
import com.tortelix.bridavik.repository.media.MediaProtectedUrlPolicy
import com.tortelix.bridavik.repository.media.MediaRemoteConfigRepository
import com.tortelix.bridavik.repository.media.MediaRemoteConfigResolver
import com.tortelix.bridavik.utils.UserManager
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

/**
 * 图片阅读界面的 ViewModel
 */
@HiltViewModel
class PictureViewModel @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val pictureApi: PictureApi,
    private val encryptedUserPreferences: EncryptedUserPreferences,
    private val audioCollectionHistoryRepository: AudioCollectionHistoryRepository,
    private val userManager: UserManager,
    private val mediaRemoteConfigRepository: MediaRemoteConfigRepository
) : ViewModel() {

    companion object {
        /**
         * Default wait used by preparePracticeResourcesForReading; a caller may pass a different
         * timeout.
         */
        private const val FIRST_QUESTION_PREFETCH_TIMEOUT_MS = 2_000L
        /**
         * With 2 attempts, index 0 is the only one that may trigger a URL refresh, and index 1 is
         * the one whose failure gets logged.
         */
        private const val IMAGE_PREFETCH_MAX_ATTEMPTS = 2
        private const val TAG = "PictureViewModel"
    }

    /**
     * Every update copies the current value, so each change replaces the whole state object.
     */
    private val _uiState = MutableStateFlow(PictureUiState())
    val uiState: StateFlow<PictureUiState> = _uiState.asStateFlow()

    /**
     * Holds at most one background prefetch, because startPracticeResourcePrefetch cancels the
     * previous job before launching a new one.
     */
    private var practicePrefetchJob: Job? = null

    /**
     * 按正负样本索引重组预取计划，避免同一题的正负图被拆进不同批量任务。
     */
    private fun buildPracticeQuestionResources(state: PictureUiState): List<List<PictureFile>> {
        // Pairing is by position within each type's filtered list, which keeps the playOrder sort
        // of sampledPictureFiles. For example, 3 positives, 3 negatives and playNumber 3 give
        // three questions, each [positive i, negative i].
        val positivePictures = state.sampledPictureFiles.filter { it.pictureType == "正向" }
        val negativePictures = state.sampledPictureFiles.filter { it.pictureType == "负向" }
        // An index past one list keeps only the other side, and an index past both lists is
        // dropped.
        return (0 until state.playNumber).mapNotNull { index ->
            listOfNotNull(positivePictures.getOrNull(index), negativePictures.getOrNull(index))
                .takeIf { it.isNotEmpty() }
        }
    }

    /** 从接口分页追加文件列表，返回是否还有下一页 */
    private fun appendPicturePage(
        response: ApiResponse<PictureFilesResponse>?,
        destination: MutableList<PictureFile>
    ): Boolean {
        // A page is appended only when the body code is 200 and data is present.
        val payload = response?.data
        if (response?.code == 200 && payload != null) {
            destination.addAll(payload.files)
        }
        // The next-page flag is read whether or not the page was appended; a null body or missing
        // pagination counts as no next page.
        return payload?.pagination?.hasNext == true
    }

    /** 拉取当前合集全部图片（分页聚合），由调用方自行过滤与采样 */
    private suspend fun fetchPictureFilesByCollectionName(collectionName: String): List<PictureFile> {
        val token = encryptedUserPreferences.getAuthToken()
        // loadPictureFiles and the refresh path both catch this exception, so a missing token
        // surfaces as an error message or a fallback URL.
        if (token.isEmpty()) throw IllegalStateException("用户未登录")
        val authHeader = "Bearer $token"
        val pictureFile = ArrayList<PictureFile>()
        var currentPage = 1
        var hasNext: Boolean
        do {
            // Requests 100 files per page.
            val response = pictureApi.getPictureFilesByCollectionName(
                authHeader,
                collectionName,
                currentPage,
                100
            )
            // An HTTP failure ends paging without throwing and keeps the pages gathered so far.
            hasNext = if (response.isSuccessful) {
                appendPicturePage(response.body(), pictureFile)
            } else {
                Log.e(TAG, "API请求失败: ${response.code()} ${response.message()}")
                false
            }
            if (hasNext) currentPage++
        } while (hasNext)
        // Sorting makes the result independent of page order.
        return pictureFile.sortedBy { it.playOrder }
    }

    /**
     * 从数据库加载阅读进度
     */
    private fun loadReadProgressFromDatabase(collectionName: String) {
        // Launched in its own coroutine after loadPictureFiles has set collectionName, so progress
        // arrives after the picture list.
        viewModelScope.launch {
            try {
                // 获取当前用户ID
                val userId = userManager.userIdFlow.first()
                if (userId.isEmpty()) {
                    return@launch
                }

                // 如果用户已经选择了题号,不要覆盖
                if (_uiState.value.hasUserSelection) {
                    return@launch
                }

                // 从数据库获取保存的阅读进度
                val savedProgress = audioCollectionHistoryRepository.getPlayNumber(
                    userId = userId,
                    collectionId = collectionName,
                    defaultValue = 1 // 默认从第1张图片开始
                )

                // 从数据库获取历史最大题号，记录存在时取其下一题
                val maxPlayNumber = audioCollectionHistoryRepository.getCollectionProgress(
                    userId,
                    collectionName,
                    AudioHistoryType.MAX_PLAY_NUMBER
                )?.plus(1) ?: 1
                // Checked again because the user may pick a question while the repository calls
                // suspend; without this check a late database result would overwrite that choice.
                if (_uiState.value.hasUserSelection) {
                    return@launch
                }

                _uiState.value = _uiState.value.copy(
                    currentPlayNumber = savedProgress,
                    maxPlayNumber = maxPlayNumber
                )

            } catch (e: Exception) {
                Log.e(TAG, "加载阅读进度失败", e)
            }
        }
    }

    /**
     * 加载指定合集的图片文件并自动采样
     */
    fun loadPictureFiles(collectionName: String) {
        viewModelScope.launch {
            // Clears any earlier error before fetching.
            _uiState.value = _uiState.value.copy(
                isLoading = true,
                errorMessage = null
            )

            try {
                val allFiles = fetchPictureFilesByCollectionName(collectionName)

                // 自动采样
                val (sampled, count) = samplePictureFiles(allFiles)

                // For example, 7 positives and 3 negatives give playNumber 3 and six sampled
                // files. Progress loading starts only after this state exists, so it sees the new
                // collectionName.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    pictureFiles = allFiles,
                    sampledPictureFiles = sampled,
                    playNumber = count,
                    collectionName = collectionName,
                    errorMessage = null
                )

                // 加载阅读进度
                loadReadProgressFromDatabase(collectionName)

            } catch (e: Exception) {
                Log.e(TAG, "加载图片文件时发生错误", e)
                // Leaves the previous lists in place and reports only the error.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = "加载图片失败: ${e.message}"
                )
            }
        }
    }

    /** 阅读前在超时限制内预取首题图片，其余题目转入后台预取。 */
    suspend fun preparePracticeResourcesForReading(
        timeoutMs: Long = FIRST_QUESTION_PREFETCH_TIMEOUT_MS
    ) {
        val questions = buildPracticeQuestionResources(_uiState.value)
        // With nothing sampled, returns without ever setting isPreparingFirstQuestion.
        if (questions.isEmpty()) return

        // Reset in finally, so the flag clears even on cancellation or timeout.
        _uiState.value = _uiState.value.copy(isPreparingFirstQuestion = true)
        try {
            // A first question slower than the timeout doesn't keep the reader from opening: the
            // wait ends and the other questions go on in the background.
            withTimeoutOrNull(timeoutMs) {
                // A timeout cancels only this prefetch; images already cached stay cached.
                prefetchQuestionResources(questions.first())
            }
            // Runs whether the first question finished or timed out.
            startPracticeResourcePrefetch(questions.drop(1))
        } finally {
            _uiState.value = _uiState.value.copy(isPreparingFirstQuestion = false)
        }
    }

    /** 对剩余题目进行后台补偿预取，不阻断第一题开始。 */
    private fun startPracticeResourcePrefetch(remainingQuestionResources: List<List<PictureFile>>) {
        // Cancels before the empty check, so an empty list still stops an older job.
        cancelPracticeResourcePrefetch()
        if (remainingQuestionResources.isEmpty()) return

        // Questions are prefetched one after another, and the job ends with the view model's
        // scope.
        practicePrefetchJob = viewModelScope.launch {
            remainingQuestionResources.forEach { questionFiles ->
                prefetchQuestionResources(questionFiles)
            }
        }
    }

    /** 取消后台补偿预取。 */
    fun cancelPracticeResourcePrefetch() {
        practicePrefetchJob?.cancel()
        // Cancelling when no job is running does nothing.
        practicePrefetchJob = null
    }

    /** 按题顺序预取该题的图片 */
    internal suspend fun prefetchQuestionResources(questionFiles: List<PictureFile>) {
        // Sequential, so within a question the positive image is loaded before the negative one.
        questionFiles.forEach { pictureFile ->
            prefetchPictureWithRetry(pictureFile)
        }
    }

    /** 单张图片最多尝试两次；首次失败后尝试刷新受保护URL，获得新地址时直接预取新地址。 */
    private suspend fun prefetchPictureWithRetry(pictureFile: PictureFile) {
        val imageUrl = resolvePictureUrl(pictureFile) ?: return
        // A null or blank URL is skipped without logging.
        if (imageUrl.isBlank()) return

        var prefetched = false
        // repeat cannot break early, so the prefetched flag turns the remaining attempt into a
        // no-op.
        repeat(IMAGE_PREFETCH_MAX_ATTEMPTS) { attempt ->
            if (prefetched) return@repeat

            val result = runCatching {
                withContext(Dispatchers.IO) {
                    val request = ImageRequest.Builder(appContext)
                        .data(imageUrl)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .networkCachePolicy(CachePolicy.ENABLED)
                        .build()
                    appContext.imageLoader.execute(request)
                }
            }.onFailure { if (it is CancellationException) throw it }
            val imageResult = result.getOrNull()
            // Coil's execute reports load failures as an ErrorResult instead of throwing, so both
            // forms of failure are checked.
            if (result.isSuccess && imageResult !is ErrorResult) {
                prefetched = true
                return@repeat
            }

            // Takes the error from the result or from the thrown exception, and the refresh policy
            // decides from it.
            val error = (imageResult as? ErrorResult)?.throwable ?: result.exceptionOrNull()
            // Only the first failure may refresh. If no new URL comes back, the second attempt
            // retries the same URL.
            if (attempt == 0) {
                val refreshedUrl = refreshPictureUrlAfterProtectedUrlFailure(pictureFile, error)
                if (!refreshedUrl.isNullOrBlank() && refreshedUrl != imageUrl) {
                    // prefetchPictureUrl's result isn't inspected; reaching this call marks the
                    // picture done, so no second attempt follows.
                    prefetchPictureUrl(refreshedUrl)
                    prefetched = true
                }
            }
            // Logged once, and only after the last attempt.
            if (!prefetched && attempt == IMAGE_PREFETCH_MAX_ATTEMPTS - 1) {
                Log.w(TAG, "图片预取失败，跳过 pictureId=${pictureFile.id}", error)
            }
        }
    }

    /** 通过 Coil 将指定地址的图片预取到缓存。 */
    private suspend fun prefetchPictureUrl(imageUrl: String) {
        // Uses the same three enabled cache policies as the attempts in prefetchPictureWithRetry.
        withContext(Dispatchers.IO) {
            val request = ImageRequest.Builder(appContext)
                .data(imageUrl)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .networkCachePolicy(CachePolicy.ENABLED)
                .build()
            appContext.imageLoader.execute(request)
        }
    }

    /**
     * 受保护URL失败后重新获取当前图片元数据。
     * 无需刷新或刷新失败时返回当前地址。
     */
    suspend fun refreshPictureUrlAfterProtectedUrlFailure(
        failedPicture: PictureFile,
        error: Throwable?
    ): String? {
        // Computed from the stale entry first, so every early exit has an answer.
        val fallbackUrl = resolvePictureUrl(failedPicture)
        val collectionName = _uiState.value.collectionName.takeIf { it.isNotBlank() }
        // A refresh needs a loaded collection and the policy's approval, which weighs the expiry
        // time and the error.
        if (collectionName == null ||
            !MediaProtectedUrlPolicy.shouldRefreshAfterFailure(
                expiresAt = failedPicture.protectedUrlExpiresAt,
                error = error
            )
        ) {
            return fallbackUrl
        }

        return try {
            // Refetches every page of the collection, not just the failed picture.
            val refreshedPictures = fetchPictureFilesByCollectionName(collectionName)
            val refreshedPicture = refreshedPictures.firstOrNull { it.id == failedPicture.id }
            // The failed picture is matched by id. If it no longer exists, the lists are left
            // untouched.
            if (refreshedPicture != null) {
                replacePictures(refreshedPictures)
                resolvePictureUrl(refreshedPicture)
            } else {
                fallbackUrl
            }
        } catch (error: Throwable) {
            // Any failure here, including a missing token, falls back to the current URL.
            Log.w(TAG, "刷新图片鉴权地址失败，继续使用当前URL pictureId=${failedPicture.id}", error)
            fallbackUrl
        }
    }

    /** 根据远程媒体配置解析图片地址。 */
    fun resolvePictureUrl(pictureFile: PictureFile): String? {
        // Uses the config snapshot at call time, and can return null; callers treat null as no
        // URL.
        return MediaRemoteConfigResolver.resolvePictureUrl(
            pictureFile = pictureFile,
            config = mediaRemoteConfigRepository.config.value
        )
    }

    /** 刷新后同步覆盖原始与采样列表，保证播放顺序和正负配对稳定。 */
    private fun replacePictures(refreshedPictures: List<PictureFile>) {
        // Only entries already present are replaced, by id and in place. For example, refreshed
        // files {A', C} turn [A, B] into [A', B]. New pictures are not added, and sampling is not
        // redone.
        val refreshedById = refreshedPictures.associateBy { it.id }
        _uiState.value = _uiState.value.copy(
            pictureFiles = _uiState.value.pictureFiles.map { refreshedById[it.id] ?: it },
            sampledPictureFiles = _uiState.value.sampledPictureFiles.map {
                refreshedById[it.id] ?: it
            }
        )
    }

    /**
     * 采样图片文件
     * 保证正负样本各抽取相同数量的图片(最多5张)
     * @param allFiles 所有图片文件
     * @return Pair(采样后的文件列表, 采样数量/playNumber)
     */
    private fun samplePictureFiles(allFiles: List<PictureFile>): Pair<List<PictureFile>, Int> {
        // 分离正负样本
        val positive = allFiles.filter { it.pictureType == "正向" }
        // Only these two type values are sampled; any other type is ignored.
        val negative = allFiles.filter { it.pictureType == "负向" }

        // 取两个数组中较小的长度,且最大不超过5
        val sampleSize = minOf(positive.size, negative.size, 5)

        // 如果任一样本数量为0,直接返回空列表
        if (sampleSize == 0) {
            Log.w(TAG, "没有足够的图片进行采样")
            return Pair(emptyList(), 0)
        }

        // 从每个数组中随机抽取sampleSize张
        val sampledPositive = positive.shuffled().take(sampleSize)
        // shuffled makes the choice random on every load, so each call may pick different
        // pictures.
        val sampledNegative = negative.shuffled().take(sampleSize)

        // 合并并按playOrder排序
        val sampled = (sampledNegative + sampledPositive).sortedBy { it.playOrder }

        // The count equals the per-type size, not the merged list's length.
        return Pair(sampled, sampleSize)
    }

    /**
     * 设置当前播放题号
     */
    fun setCurrentPlayNumber(playNumber: Int) {
        // hasUserSelection stops a pending progress load from overwriting this number.
        _uiState.value = _uiState.value.copy(
            currentPlayNumber = playNumber,
            hasUserSelection = true  // 标记用户已主动选择题号
        )
    }

    /**
     * 保存阅读进度到数据库
     */
    fun saveReadProgress(nextPlayNumber: Int) {
        // Both the current and the maximum progress are written with the same number; early
        // returns leave state unchanged.
        viewModelScope.launch {
            try {
                // 获取当前用户ID
                val userId = userManager.userIdFlow.first()
                if (userId.isEmpty()) {
                    return@launch
                }

                // 获取合集名称
                val collectionName = _uiState.value.collectionName
                if (collectionName.isEmpty()) {
                    return@launch
                }

                // 更新阅读进度到数据库
                audioCollectionHistoryRepository.updatePlayNumber(
                    userId = userId,
                    collectionId = collectionName,
                    playNumber = nextPlayNumber
                )

                // 同时更新最大题号
                audioCollectionHistoryRepository.updateMaxPlayNumber(
                    userId = userId,
                    collectionId = collectionName,
                    playNumber = nextPlayNumber
                )

                // 更新 UI 状态
                _uiState.value = _uiState.value.copy(
                    currentPlayNumber = nextPlayNumber,
                    hasUserSelection = false
                )

            } catch (e: Exception) {
                // On failure the UI state keeps its earlier number and selection flag.
                Log.e(TAG, "保存阅读进度失败", e)
            }
        }
    }

    // 获取当前显示的图片文件
    fun getCurrentPictureFile(): PictureFile? {
        // currentPlayNumber is 1-based and indexes the full pictureFiles list: 1 gives index 0,
        // while 0 or a value past the end gives null.
        val index = _uiState.value.currentPlayNumber - 1
        return _uiState.value.pictureFiles.getOrNull(index)
    }

    // 获取所有图片文件
    fun getPictureFiles(): List<PictureFile> {
        // Returns the current snapshot.
        return _uiState.value.pictureFiles
    }

    // 获取playNumber(用于题号选择器)
    fun getPlayNumber(): Int {
        // playNumber is the per-type sample count, 0 when sampling found no pairs.
        return _uiState.value.playNumber
    }

    // 获取采样后的图片文件
    fun getSampledPictureFiles(): List<PictureFile> {
        // Sorted by playOrder, positives and negatives interleaved.
        return _uiState.value.sampledPictureFiles
    }
}
