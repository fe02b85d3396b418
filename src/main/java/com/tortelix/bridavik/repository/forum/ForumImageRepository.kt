/*
 * Uploads a forum post image by reading a content Uri's bytes through the ContentResolver on the
 * IO dispatcher and rejecting anything over the size limit. It then wraps the bytes as a multipart
 * part and sends them through BaseRepository's safeApiCall. The HTTP response is turned into a
 * NetworkResult holding the image URL. queryDisplayName only supplies the multipart filename, and
 * a generated one is used when it returns null.
 */
package com.tortelix.bridavik.repository.forum

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import com.tortelix.bridavik.network.api.ForumApiService
import com.tortelix.bridavik.network.error.NetworkError
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.network.error.NetworkErrorType
import com.tortelix.bridavik.network.repository.BaseRepository
import com.tortelix.bridavik.network.repository.NetworkResult
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 论坛图片上传仓库
 *
 * 复用 [ForumApiService.uploadPostImage]（multipart 字段名 `image`），
 * 将图片 Uri 读为字节后上传，返回服务器上的 `imageUrl`。
 */
@Singleton
class ForumImageRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val forumApiService: ForumApiService,
    networkErrorHandler: NetworkErrorHandler
) : BaseRepository(networkErrorHandler) {

    /**
     * MAX_IMAGE_SIZE_BYTES is 8 shl 20 = 8 × 1,048,576 = 8,388,608 bytes. The check is strictly
     * greater-than, so a file of exactly that size is accepted.
     */
    companion object {
        private const val TAG = "ForumImageRepository"

        // 图片大小上限（字节）：8MB
        private const val MAX_IMAGE_SIZE_BYTES = 8 shl 20
    }

    /**
     * 上传论坛帖子图片
     *
     * @param uri 图片内容 Uri
     * @return 服务器返回的 `imageUrl`，失败时返回 [NetworkResult.Error]
     */
    suspend fun uploadPostImage(uri: Uri): NetworkResult<String> = withContext(Dispatchers.IO) {
        // Only CancellationException, IOException and SecurityException are caught here, and they
        // can come from reading, querying or the upload. Any other exception propagates to the
        // caller.
        try {
            val resolver = context.contentResolver
            // When the resolver reports no type, the part is labelled image/jpeg whatever the real
            // content is.
            val mimeType = resolver.getType(uri) ?: "image/jpeg"

            // 读取 Uri 字节数据
            val bytes = resolver.openInputStream(uri)?.use { it.readBytes() }
                ?: return@withContext NetworkResult.Error(
                    NetworkError(
                        type = NetworkErrorType.BAD_REQUEST,
                        message = "无法读取图片文件",
                        userMessage = "无法读取图片文件，请重试",
                        isRetryable = false,
                        httpCode = 400
                    )
                )

            // 校验大小（8MB 上限）
            if (bytes.size > MAX_IMAGE_SIZE_BYTES) {
                // The whole stream has already been read into memory, so the limit applies to the
                // actual byte count. When it is exceeded, no request is sent, and 413 is set
                // locally as the error's httpCode.
                return@withContext NetworkResult.Error(
                    NetworkError(
                        type = NetworkErrorType.HTTP_ERROR,
                        message = "图片文件过大：${bytes.size} bytes",
                        userMessage = "图片过大（超过8MB），请更换后重试",
                        isRetryable = false,
                        httpCode = 413
                    )
                )
            }

            // The fallback filename looks like forum_<millis>.jpg. The .jpg extension is fixed and
            // does not follow mimeType.
            val filename = queryDisplayName(uri) ?: "forum_${System.currentTimeMillis()}.jpg"
            val imagePart = MultipartBody.Part.createFormData(
                "image", filename, bytes.toRequestBody(mimeType.toMediaType())
            )

            // 上传：复用统一错误封装，按 NetworkResult 统一处理
            when (val result = safeApiCall { forumApiService.uploadPostImage(imagePart) }) {
                is NetworkResult.Success -> {
                    // On Success, safeApiCall hands back the raw Response, so the HTTP status
                    // still has to be checked here. The code is read once so the non-2xx branch
                    // can report it.
                    val response = result.data
                    val code = response.code()
                    if (response.isSuccessful()) {
                        val imageUrl = response.body()?.data?.imageUrl
                        // A successful status whose body has a null or blank imageUrl is still
                        // treated as a failure, and it is marked retryable.
                        if (!imageUrl.isNullOrBlank()) {
                            NetworkResult.Success(imageUrl)
                        } else {
                            NetworkResult.Error(
                                NetworkError(
                                    type = NetworkErrorType.UNKNOWN,
                                    message = "服务器返回图片地址为空",
                                    userMessage = "上传图片失败，请重试",
                                    isRetryable = true
                                )
                            )
                        }
                    } else {
                        // Only server-side codes count as retryable. For example, 503 gives
                        // isRetryable true and 404 gives false.
                        NetworkResult.Error(
                            NetworkError(
                                type = NetworkErrorType.HTTP_ERROR,
                                message = "上传图片失败: HTTP $code",
                                userMessage = "上传图片失败，请重试",
                                isRetryable = code >= 500,
                                httpCode = code
                            )
                        )
                    }
                }
                is NetworkResult.Error -> result
                is NetworkResult.Loading -> NetworkResult.Error(
                    NetworkError(
                        type = NetworkErrorType.UNKNOWN,
                        message = "意外的 Loading 状态",
                        userMessage = "上传图片失败，请重试",
                        isRetryable = false
                    )
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled coroutine stops instead of being reported as
            // an upload error.
            throw e
        } catch (e: IOException) {
            // I/O failures from reading the stream or from the upload are reported as retryable
            // UNKNOWN errors, using the exception message when there is one.
            Log.e(TAG, "上传论坛图片失败", e)
            NetworkResult.Error(
                NetworkError(
                    type = NetworkErrorType.UNKNOWN,
                    message = e.message ?: "未知错误",
                    userMessage = "上传图片失败，请重试",
                    isRetryable = true
                )
            )
        } catch (e: SecurityException) {
            // A SecurityException, such as losing read permission on the Uri, is mapped the same
            // way as an I/O failure.
            Log.e(TAG, "上传论坛图片失败", e)
            NetworkResult.Error(
                NetworkError(
                    type = NetworkErrorType.UNKNOWN,
                    message = e.message ?: "未知错误",
                    userMessage = "上传图片失败，请重试",
                    isRetryable = true
                )
            )
        }
    }

    /**
     * 通过 ContentResolver 查询 Uri 对应的原始文件名，查询失败时返回 null
     */
    private fun queryDisplayName(uri: Uri): String? = runCatching {
        // The projection holds one column, so index 0 is DISPLAY_NAME. An empty cursor, a null
        // cursor or any thrown exception all give null.
        context.contentResolver.query(
            uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        }
    }.getOrNull()
}
