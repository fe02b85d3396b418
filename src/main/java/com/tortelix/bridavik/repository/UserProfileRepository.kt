/*
 * Reads and writes the signed-in user's profile, using a local DataStore cache and the user API.
 * Reads prefer the cache, and concurrent network fetches are merged into one request. Successful
 * network results are saved back to the cache. Profile edits and avatar uploads are checked first
 * against local cooldowns kept by UserProfileUpdateWindow. Writes that change what widgets show
 * then call WidgetBroadcaster.refreshAll. Failures come back as NetworkResult.Error values
 * carrying user-facing messages instead of being thrown, except for cancellation and failures
 * inside the shared fetch.
 */
package com.tortelix.bridavik.repository

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import com.tortelix.bridavik.network.api.AppBootstrapProfileData
import com.tortelix.bridavik.network.api.UpdateUserProfileRequest
import com.tortelix.bridavik.network.api.UserApiService
import com.tortelix.bridavik.network.api.UserProfileData
import com.tortelix.bridavik.network.api.UserProfileResponse
import com.tortelix.bridavik.network.error.NetworkError
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.network.error.NetworkErrorType
import com.tortelix.bridavik.network.repository.BaseRepository
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.repository.user.UserProfileUpdateWindow
import com.tortelix.bridavik.repository.user.toAuthUserProfile
import com.tortelix.bridavik.repository.user.withPreferredAvatar
import com.tortelix.bridavik.widget.data.WidgetBroadcaster
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.BufferedSink
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response

/**
 * As a singleton, one instance holds the in-flight fetch, both mutexes and the cooldown window for
 * the whole app, so every caller shares the same merging and rate limits.
 */
@Singleton
class UserProfileRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userApiService: UserApiService,
    private val userProfileDataStore: UserProfileDataStore,
    private val widgetBroadcaster: WidgetBroadcaster,
    networkErrorHandler: NetworkErrorHandler
) : BaseRepository(networkErrorHandler) {

    /**
     * Non-null only while an owning caller's network fetch is running. It is read and written only
     * under profileFetchMutex.
     */
    private var activeProfileFetch: CompletableDeferred<NetworkResult<UserProfileData>>? = null

    /**
     * Holds the local cooldowns for profile edits and avatar uploads and the refresh interval for
     * the home profile. Its state is read through canUpdate, canUploadAvatar and the
     * getSecondsUntil methods.
     */
    private val updateWindow = UserProfileUpdateWindow(context)
    /**
     * Guards only the swap of activeProfileFetch. It is released before the network call, so
     * callers never wait on the lock for the length of a request.
     */
    private val profileFetchMutex = Mutex()
    /**
     * Used with tryLock, so a second upload started while one is running is rejected at once
     * instead of queued behind it.
     */
    private val avatarUploadMutex = Mutex()

    /**
     * With force the cache is skipped. Otherwise there are three outcomes: a cached profile is
     * returned as is, an empty cache (null) falls through to the shared network fetch, and a
     * failed cache read returns an error without touching the network.
     */
    suspend fun fetchUserProfile(force: Boolean = false): NetworkResult<UserProfileData> {
        if (force) {
            return fetchUserProfileFromNetworkShared()
        }
        // 优先使用本地缓存，缓存为空时再走网络。
        val cached = runCatching { readCachedUserProfile() }
        val cachedProfile = cached.getOrNull()
        if (cachedProfile != null) {
            return NetworkResult.Success(cachedProfile)
        }
        // For example, if the cache holds userId 0, readCachedUserProfile returns null with no
        // exception, so the network is used. If the DataStore read throws, the exception becomes a
        // NetworkResult.Error instead.
        val error = cached.exceptionOrNull() ?: return fetchUserProfileFromNetworkShared()
        return error.profileFetchFailure()
    }

    private suspend fun readCachedUserProfile(): UserProfileData? = withContext(Dispatchers.IO) {
        val cachedProfile = userProfileDataStore.userProfileFlow.first()
        // A userId of 0 is treated as no stored profile, so the caller goes to the network.
        if (cachedProfile.userId == 0L) return@withContext null

        // Blank stored strings and an age of 0 or less become null. The cache keeps no phone
        // binding or update time, so those stay null.
        UserProfileData(
            userId = cachedProfile.userId,
            nickName = cachedProfile.nickName.ifBlank { null },
            biography = cachedProfile.biography.ifBlank { null },
            age = cachedProfile.age.takeIf { it > 0 },
            birthday = cachedProfile.birthday.ifBlank { null },
            gender = cachedProfile.gender.ifBlank { null },
            location = cachedProfile.location.ifBlank { null },
            phoneBound = null,
            createdAt = cachedProfile.createdAt.ifBlank { null },
            updatedAt = null,
            avatar = cachedProfile.avatar.ifBlank { null }
        )
    }

    /**
     * On success the profile is saved to the DataStore before it is returned, so a later
     * non-forced fetchUserProfile is served from the cache.
     */
    private suspend fun fetchUserProfileFromNetwork(): NetworkResult<UserProfileData> {
        return withContext(Dispatchers.IO) {
            // 双重保护：即使出现异常也能正确转换为NetworkError
            try {
                when (val result = safeApiCall { userApiService.getUserProfile() }) {
                    is NetworkResult.Success -> {
                        val responseBody = result.data.body()
                        if (responseBody?.data != null) {
                            // The avatar preference is applied once and used for both the saved
                            // copy and the returned copy, so the cache and the caller see the same
                            // avatar.
                            val userProfile = responseBody.data.withPreferredAvatar()
                            val authUserProfile = userProfile.toAuthUserProfile()
                            userProfileDataStore.saveUserProfile(authUserProfile)
                            NetworkResult.Success(userProfile)
                        } else {
                            NetworkResult.Error(
                                NetworkError(
                                    type = NetworkErrorType.UNKNOWN,
                                    message = "服务器返回数据为空",
                                    userMessage = "获取用户资料失败",
                                    isRetryable = true
                                )
                            )
                        }
                    }
                    
                    is NetworkResult.Error -> {
                        // API errors from safeApiCall are passed through unchanged.
                        result
                    }
                    
                    is NetworkResult.Loading -> {
                        NetworkResult.Error(
                            NetworkError(
                                type = NetworkErrorType.UNKNOWN,
                                message = "意外的Loading状态",
                                userMessage = "网络请求失败",
                                isRetryable = true
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown in the block is logged and turned into a retryable UNKNOWN
                // error.
                Log.e(TAG, "获取用户资料失败", e)
                NetworkResult.Error(
                    NetworkError(
                        type = NetworkErrorType.UNKNOWN,
                        message = e.message ?: "未知错误",
                        userMessage = "网络请求失败",
                        isRetryable = true
                    )
                )
            }
        }
    }

    /**
     * 并发合并 profile 请求：同时触发时只发一条网络请求，其余调用等待同一结果。
     */
    private suspend fun fetchUserProfileFromNetworkShared(): NetworkResult<UserProfileData> {
        // The two vals are assigned exactly once inside withLock. The compiler allows this because
        // withLock is inline and runs its block once.
        val deferred: CompletableDeferred<NetworkResult<UserProfileData>>
        val isOwner: Boolean

        profileFetchMutex.withLock {
            val active = activeProfileFetch
            if (active != null) {
                deferred = active
                isOwner = false
            } else {
                deferred = CompletableDeferred()
                activeProfileFetch = deferred
                isOwner = true
            }
        }

        // Non-owners suspend on the owner's deferred. If the owner completes it exceptionally,
        // await rethrows that same exception here.
        if (!isOwner) return deferred.await()

        // runCatching captures any throwable, including cancellation, so the waiters can always be
        // completed below rather than left suspended forever.
        val result = runCatching { fetchUserProfileFromNetwork() }

        // The slot is cleared before the deferred is completed. A caller arriving after this point
        // starts a fresh fetch instead of joining a finished one. The identity check avoids
        // clearing a newer fetch's deferred.
        profileFetchMutex.withLock {
            if (activeProfileFetch === deferred) {
                activeProfileFetch = null
            }
        }

        // Waiters get the same result object as the owner. On failure the owner rethrows after
        // failing the waiters, so every concurrent caller sees the same outcome.
        return result.fold(
            onSuccess = {
                deferred.complete(it)
                it
            },
            onFailure = {
                deferred.completeExceptionally(it)
                throw it
            }
        )
    }


    /**
     * Used only for failures while reading the cache. They are logged and reported as retryable
     * UNKNOWN errors.
     */
    private fun Throwable.profileFetchFailure(): NetworkResult.Error {
        Log.e(TAG, "获取用户资料失败", this)
        return NetworkResult.Error(
            NetworkError(
                type = NetworkErrorType.UNKNOWN,
                message = message ?: "未知错误",
                userMessage = "网络请求失败",
                isRetryable = true
            )
        )
    }

    /**
     * 更新用户资料
     * @param request 更新请求体
     * @return 更新后的用户资料
     */
    suspend fun updateUserProfile(request: UpdateUserProfileRequest): NetworkResult<UserProfileData> {
        // The local cooldown is checked first, so a blocked edit never reaches the API. The error
        // mimics HTTP 429 and includes the remaining seconds.
        return withContext(Dispatchers.IO) {
            try {
                // 本地限频拦截。
                if (!canUpdate()) {
                    val remainingTime = getSecondsUntilNextUpdate()
                    Log.w(TAG, "更新请求被本地限频拦截，剩余冷却时间: ${remainingTime}秒")
                    return@withContext NetworkResult.Error(
                        NetworkError(
                            type = NetworkErrorType.TOO_MANY_REQUESTS,
                            message = "请求过于频繁，请${remainingTime}秒后再试",
                            userMessage = "请求过于频繁，请${remainingTime}秒后再试",
                            isRetryable = false,
                            httpCode = 429
                        )
                    )
                }

                when (val result = safeApiCall { userApiService.updateUserProfile(request) }) {
                    is NetworkResult.Success -> {
                        val responseBody = result.data.body()
                        if (responseBody?.data != null) {
                            val userProfile = responseBody.data.withPreferredAvatar()

                            // 更新成功后写入 DataStore。
                            val authUserProfile = userProfile.toAuthUserProfile()
                            // This is the only save in the class that passes edited = true.
                            // Fetches, the home refresh, avatar uploads and bootstrap ingestion
                            // use the default.
                            userProfileDataStore.saveUserProfile(authUserProfile, edited = true)

                            // The cooldown starts only after a successful save. A failed or
                            // empty-bodied response leaves canUpdate unchanged.
                            updateWindow.recordUpdateTime()
                            widgetBroadcaster.refreshAll()

                            NetworkResult.Success(userProfile)
                        } else {
                            NetworkResult.Error(
                                NetworkError(
                                    type = NetworkErrorType.UNKNOWN,
                                    message = "服务器返回数据为空",
                                    userMessage = "更新用户资料失败",
                                    isRetryable = true
                                )
                            )
                        }
                    }
                    
                    is NetworkResult.Error -> {
                        result
                    }
                    
                    is NetworkResult.Loading -> {
                        NetworkResult.Error(
                            NetworkError(
                                type = NetworkErrorType.UNKNOWN,
                                message = "意外的Loading状态",
                                userMessage = "网络请求失败",
                                isRetryable = true
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // Exceptions from the cooldown check, the API or the save all end here as a
                // retryable error.
                Log.e(TAG, "更新用户资料失败", e)
                NetworkResult.Error(
                    NetworkError(
                        type = NetworkErrorType.UNKNOWN,
                        message = e.message ?: "未知错误",
                        userMessage = "网络请求失败",
                        isRetryable = true
                    )
                )
            }
        }
    }

    /**
     * 上传用户头像
     * @param uri 图片Uri
     * @return 更新后的用户资料
     */
    suspend fun uploadUserAvatar(uri: Uri): NetworkResult<UserProfileData> {
        // tryLock fails when another upload holds the mutex. In that case this call returns
        // immediately and never unlocks a mutex it does not own.
        if (!avatarUploadMutex.tryLock()) {
            return NetworkResult.Error(
                NetworkError(
                    type = NetworkErrorType.BAD_REQUEST,
                    message = "头像正在上传",
                    userMessage = "头像正在上传，请稍候",
                    isRetryable = false
                )
            )
        }
        try {
            return uploadUserAvatarOnce(uri)
        } finally {
            // The mutex is always released, including when the upload throws or the coroutine is
            // cancelled.
            avatarUploadMutex.unlock()
        }
    }

    /**
     * The steps run in order: cooldown check, read the whole file, size check, choose a filename,
     * build the multipart body, send. Each early exit returns an error without calling the API.
     */
    private suspend fun uploadUserAvatarOnce(avatarUri: Uri): NetworkResult<UserProfileData> {
        return withContext(Dispatchers.IO) {
            try {
                if (!canUploadAvatar()) {
                    val remainingTime = getSecondsUntilNextAvatarUpdate()
                    Log.w(TAG, "头像上传被本地限频拦截，剩余冷却时间: ${remainingTime}秒")
                    return@withContext NetworkResult.Error(
                        NetworkError(
                            type = NetworkErrorType.TOO_MANY_REQUESTS,
                            message = "请求过于频繁，请${remainingTime}秒后再试",
                            userMessage = "请求过于频繁，请${remainingTime}秒后再试",
                            isRetryable = false,
                            httpCode = 429
                        )
                    )
                }

                val resolver = context.contentResolver
                val mime = resolver.getType(avatarUri) ?: "image/*"
                // The whole image is read into memory. A null stream from the resolver becomes a
                // non-retryable 400-style error.
                val bytes = resolver.openInputStream(avatarUri)?.use { it.readBytes() }
                    ?: return@withContext NetworkResult.Error(
                        NetworkError(
                            type = NetworkErrorType.BAD_REQUEST,
                            message = "无法读取图片文件",
                            userMessage = "无法读取图片文件，请重试",
                            isRetryable = false,
                            httpCode = 400
                        )
                    )
                // The limit is 2 * 1024 * 1024 = 2,097,152 bytes. A 2,097,153-byte file is
                // rejected locally with a 413-style error, and an exactly 2,097,152-byte file
                // passes.
                if (bytes.size > MAX_AVATAR_SIZE_BYTES) {
                    return@withContext NetworkResult.Error(
                        NetworkError(
                            type = NetworkErrorType.HTTP_ERROR,
                            message = "图片文件过大：${bytes.size} bytes",
                            userMessage = "图片过大（超过2MB），请更换后重试",
                            isRetryable = false,
                            httpCode = 413
                        )
                    )
                }
                // The provider's display name is preferred. Without one, a name is built from the
                // current millis and the MIME type, e.g. "image/png" gives "avatar_<millis>.png".
                val filename = getDisplayName(avatarUri)
                    ?: "avatar_${System.currentTimeMillis()}${guessFileExt(mime)}"

                // 读成字节后构造请求体，并包装为一次性请求体。
                val imageBody = bytes.toRequestBody(mime.toMediaTypeOrNull())
                // Delegates length, type and writing to the byte body but reports isOneShot true.
                // OkHttp treats such a body as writable only once and does not resend it.
                val requestBody = object : RequestBody() {
                    override fun contentLength(): Long = imageBody.contentLength()

                    override fun contentType(): MediaType? = imageBody.contentType()

                    override fun isOneShot(): Boolean = true

                    override fun writeTo(sink: BufferedSink) {
                        imageBody.writeTo(sink)
                    }
                }
                val part = MultipartBody.Part.createFormData(
                    name = "avatar",
                    filename = filename,
                    body = requestBody
                )
                sendAvatarPart(part)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine actually cancels instead of being
                // reported as an upload failure by the catch-all below.
                throw e
            } catch (e: Exception) {
                Log.e(TAG, "上传头像失败", e)
                NetworkResult.Error(
                    NetworkError(
                        type = NetworkErrorType.UNKNOWN,
                        message = e.message ?: "未知错误",
                        userMessage = "上传头像失败",
                        isRetryable = true
                    )
                )
            }
        }
    }

    /**
     * Unlike the other API paths, the HTTP status is checked here even inside Success, so a
     * non-2xx response becomes a rejection rather than an empty-body failure.
     */
    private suspend fun sendAvatarPart(part: MultipartBody.Part): NetworkResult<UserProfileData> {
        return when (val result = safeApiCall { userApiService.uploadUserAvatar(part) }) {
            is NetworkResult.Success -> {
                val http = result.data
                if (!http.isSuccessful) {
                    return avatarUploadRejection(http)
                }
                // A missing body or missing data becomes a non-retryable failure. On success no
                // avatar cooldown is recorded and widgets are not refreshed. The avatar window is
                // only fed by a 429 in avatarUploadRejection.
                val profile = http.body()?.data?.withPreferredAvatar()
                    ?: return avatarUploadFailure("服务器返回数据为空")
                // 上传成功后写入 DataStore。
                userProfileDataStore.saveUserProfile(profile.toAuthUserProfile())
                NetworkResult.Success(profile)
            }

            is NetworkResult.Error -> result
            is NetworkResult.Loading -> avatarUploadFailure("意外的Loading状态")
        }
    }

    /**
     * Retry-After handling, for example: "30" gives 30 seconds, "120" or "0" falls outside 1..60
     * and gives 60, and a missing or non-numeric header such as "abc" also gives 60.
     */
    private fun avatarUploadRejection(response: Response<UserProfileResponse>): NetworkResult.Error {
        val raw = response.raw()
        val code = raw.code
        if (code == 429) {
            // Retry-After 只接受 1..60 秒，其余情况按 60 秒处理。
            val retryAfterSeconds = raw.headers["Retry-After"]
                ?.toIntOrNull()
                ?.takeIf { it in 1..60 }
                ?: 60
            // The rate limit is recorded before the message is built, so the 429 message below
            // reads the cooldown just set.
            updateWindow.recordAvatarRateLimit(retryAfterSeconds)
        }
        val userMessage = when (code) {
            413 -> "图片过大（超过2MB），请更换后重试"
            // The seconds shown come from the window, not straight from the header.
            429 -> "请求过于频繁，请${getSecondsUntilNextAvatarUpdate()}秒后再试"
            else -> "上传头像失败，请稍后重试"
        }
        // 429 maps to TOO_MANY_REQUESTS and every other status to HTTP_ERROR. message and
        // userMessage are the same text, and none are retryable.
        return NetworkResult.Error(
            NetworkError(
                type = if (code == 429) NetworkErrorType.TOO_MANY_REQUESTS else NetworkErrorType.HTTP_ERROR,
                message = userMessage,
                userMessage = userMessage,
                isRetryable = false,
                httpCode = code
            )
        )
    }

    /**
     * Marked non-retryable, unlike the generic upload exception, which is retryable.
     */
    private fun avatarUploadFailure(message: String): NetworkResult.Error {
        return NetworkResult.Error(
            NetworkError(
                type = NetworkErrorType.UNKNOWN,
                message = message,
                userMessage = "上传头像失败",
                isRetryable = false
            )
        )
    }

    /**
     * Returns null if the query returns no cursor, the cursor is empty, there is no display-name
     * column, or any exception occurs. The caller then builds a name.
     */
    private fun getDisplayName(uri: Uri): String? {
        return try {
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (idx >= 0) cursor.getString(idx) else null
                } else null
            }
        } catch (_: Exception) {
            null
        }
    }

    private fun guessFileExt(mime: String): String =
        when (mime.lowercase()) {
            "image/jpeg", "image/jpg" -> ".jpg"
            "image/png" -> ".png"
            "image/webp" -> ".webp"
            else -> ".jpg"
        }

    /**
     * 检查是否可以更新
     * @return 是否可以更新
     */
    fun canUpdate(): Boolean = updateWindow.canUpdate()

    /**
     * 检查是否可以上传头像。
     */
    fun canUploadAvatar(): Boolean = updateWindow.canUploadAvatar()

    /**
     * 按需刷新首页资料并返回生日；未到刷新间隔或刷新失败时返回本地缓存的生日。
     */
    suspend fun fetchHomeProfileBirthday(): String? = withContext(Dispatchers.IO) {
        // The cached birthday is read first so that every fallback path below returns it, with
        // blank turned into null.
        val cachedBirthday = userProfileDataStore.userProfileFlow.first().birthday.ifBlank { null }
        // Inside the refresh interval no network call is made at all.
        if (!updateWindow.shouldRefreshHomeProfile()) {
            return@withContext cachedBirthday
        }

        try {
            // Calls the API directly, not through fetchUserProfileFromNetworkShared, so this
            // request is never merged with concurrent fetchUserProfile calls.
            when (val result = safeApiCall { userApiService.getUserProfile() }) {
                is NetworkResult.Success -> {
                    val body = result.data.body()
                    val profile = body?.data?.withPreferredAvatar()
                    if (profile == null) {
                        return@withContext cachedBirthday
                    }
                    // The refresh time is recorded only when the save reports true, so a failed
                    // save lets the next call try again. Widgets are refreshed either way.
                    if (userProfileDataStore.saveUserProfile(profile.toAuthUserProfile())) {
                        updateWindow.recordHomeProfileFetchTime()
                    }
                    widgetBroadcaster.refreshAll()
                    // A fresh non-blank birthday wins. A null or blank one falls back to the
                    // cached value.
                    profile.birthday?.ifBlank { null } ?: cachedBirthday
                }

                is NetworkResult.Error -> {
                    // API errors are logged and hidden from the caller, who just gets the cached
                    // birthday.
                    Log.w(TAG, "首页资料刷新失败，使用本地缓存: ${result.error.message}")
                    cachedBirthday
                }

                is NetworkResult.Loading -> cachedBirthday
            }
        } catch (e: Exception) {
            // Exceptions are logged and also hidden from the caller.
            Log.w(TAG, "首页资料刷新异常，使用本地缓存: ${e.message}")
            cachedBirthday
        }
    }

    /**
     * 接收 bootstrap 聚合数据中的个人资料切片并写入本地。
     */
    suspend fun ingestBootstrapProfile(profile: AppBootstrapProfileData): Boolean = withContext(Dispatchers.IO) {
        // Bootstrap data takes the same avatar preference and conversion as network fetches before
        // it is saved.
        val authUserProfile = profile.withPreferredAvatar().toAuthUserProfile()
        val saved = userProfileDataStore.saveUserProfile(authUserProfile)
        // Both the refresh timestamp and the widget refresh depend on the save succeeding. A
        // successful ingest also delays the next home refresh in fetchHomeProfileBirthday.
        if (saved) {
            updateWindow.recordHomeProfileFetchTime()
            widgetBroadcaster.refreshAll()
        }
        saved
    }

    /**
     * 获取距离下次可更新的时间（秒）
     * @return 剩余时间（秒）
     */
    fun getSecondsUntilNextUpdate(): Int = updateWindow.getSecondsUntilNextUpdate()

    /**
     * 获取距离下次可发起头像上传的时间（秒）。
     */
    fun getSecondsUntilNextAvatarUpdate(): Int = updateWindow.getSecondsUntilNextAvatarUpdate()

    /**
     * Shared constants for logging and the local avatar size limit.
     */
    companion object {
        private const val TAG = "UserProfileRepository"
        // 2 MiB in bytes, matching the "超过2MB" text in the rejection messages.
        private const val MAX_AVATAR_SIZE_BYTES = 2 * 1024 * 1024
    }
}
