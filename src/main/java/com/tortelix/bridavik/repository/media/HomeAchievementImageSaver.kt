/*
 * Writes achievement images as lossless PNG, or copies a local file's bytes, either to a document
 * Uri the caller already holds or to a new MediaStore entry under Pictures. Each public entry
 * point switches to Dispatchers.IO and pairs a source (a URL decoded through loadOriginal, an
 * existing Bitmap, or a File) with one of two destinations, writeToDocument or writeToGallery.
 * Both destinations run a write callback that opens the target through the shared ContentResolver,
 * then check for cancellation. On any Exception they delete the target through cleanupAfterFailure
 * and rethrow. Gallery saves need Android Q or later and follow a fixed order: insert with
 * IS_PENDING 1, write, then clear the flag.
 */
package com.tortelix.bridavik.repository.media

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

import androidx.core.graphics.drawable.toBitmap

import coil.imageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Size

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File
import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * 首页成就图保存器。
 *
 * 将成就图保存到公共相册或系统文档 Uri。保存流程始终在 IO
 * 线程和协程取消检查下执行，发生错误或取消时会清理 MediaStore pending 记录和目标文档。
 */
class HomeAchievementImageSaver(
    private val resolver: ContentResolver,
    private val loadOriginal: suspend (String) -> Bitmap
) {
    /** Hilt 构造函数：通过 Coil 原图加载能力读取成就图 URL。 */
    @Inject
    constructor(@ApplicationContext context: Context) : this(
        context.contentResolver,
        { url ->
            val request = ImageRequest.Builder(context.applicationContext)
                .data(url)
                // 保存时按原始尺寸加载图片。
                .size(Size.ORIGINAL)
                .allowHardware(false)
                .build()
            // 关闭硬件位图，便于随后编码为 PNG。
            when (val result = context.imageLoader.execute(request)) {
                is SuccessResult -> result.drawable.let { drawable ->
                    (drawable as? BitmapDrawable)?.bitmap
                        ?: drawable.toBitmap(
                            drawable.intrinsicWidth,
                            drawable.intrinsicHeight
                        )
                }

                is ErrorResult -> throw IOException("Unable to load achievement image", result.throwable)
            }
        }
    )

    /** 下载图片并保存到传入的系统文档目标，适用于用户通过系统选择器授权的位置。 */
    suspend fun saveToDocument(imageUrl: String, uri: Uri): Uri =
        withContext(Dispatchers.IO) {
            // The URL is loaded inside the write callback, so a failed load also deletes the
            // target document.
            writeToDocument(uri) { output ->
                writeBitmap(output, loadOriginal(imageUrl))
            }
        }

    /** 下载图片并保存为 PNG，并在 Android Q 及以上写入公共 Pictures 相册。 */
    suspend fun saveToGallery(imageUrl: String, fileName: String): Uri =
        withContext(Dispatchers.IO) {
            // The image is loaded before the MediaStore row is inserted, so a failed load leaves
            // no pending entry behind.
            val bitmap = loadOriginal(imageUrl)
            writeToGallery(fileName) { output ->
                writeBitmap(output, bitmap)
            }
        }

    /** 将已有 Bitmap 保存到文档目标。 */
    suspend fun saveBitmapToDocument(bitmap: Bitmap, uri: Uri): Uri =
        withContext(Dispatchers.IO) {
            writeToDocument(uri) { output ->
                writeBitmap(output, bitmap)
            }
        }

    /** 将已有 Bitmap 保存到公共相册，写入失败会清理 pending 记录。 */
    suspend fun saveBitmapToGallery(bitmap: Bitmap, fileName: String): Uri =
        withContext(Dispatchers.IO) {
            writeToGallery(fileName) { output ->
                writeBitmap(output, bitmap)
            }
        }

    /** 将本地文件保存到文档目标。 */
    suspend fun saveFileToDocument(file: File, uri: Uri): Uri =
        withContext(Dispatchers.IO) {
            writeToDocument(uri) { output ->
                writeFile(output, file)
            }
        }

    /** 将本地文件保存到公共相册。 */
    suspend fun saveFileToGallery(file: File, fileName: String): Uri =
        withContext(Dispatchers.IO) {
            writeToGallery(fileName) { output ->
                writeFile(output, file)
            }
        }

    /**
     * 保存到系统文档位置；失败或取消时删除半写入的文档。
     */
    private suspend fun writeToDocument(
        uri: Uri,
        write: suspend (Uri) -> Unit
    ): Uri {
        try {
            // CancellationException is an Exception, so the catch below also handles cancellation.
            // It deletes the document and then rethrows, so the coroutine still ends as cancelled.
            write(uri)
            // 将协程取消转换为失败，由清理分支删除半成品。
            currentCoroutineContext().ensureActive()
        } catch (error: Exception) {
            cleanupAfterFailure(error) {
                // Any failure of this delete is attached to the original error as a suppressed
                // exception and does not replace it.
                DocumentsContract.deleteDocument(resolver, uri)
            }
            throw error
        }
        return uri
    }

    /**
     * 向 Pictures 相册写入图片，成功后发布，失败或取消时删除 pending 记录。
     */
    private suspend fun writeToGallery(
        fileName: String,
        write: suspend (Uri) -> Unit
    ): Uri {
        // The insert happens outside the try, so if it throws there is no Uri to delete and the
        // error goes straight to the caller.
        val uri = insertPendingImage(fileName)
        try {
            write(uri)
            // MediaStore 写入期间协程被取消时，必须清理未发布的 pending Uri。
            currentCoroutineContext().ensureActive()
            // Publishing is inside the try, so if the update matches no row, the pending entry is
            // still deleted.
            publishImage(uri)
        } catch (error: Exception) {
            cleanupAfterFailure(error) {
                // 清理失败时保留原始写入异常。
                resolver.delete(uri, null, null)
            }
            throw error
        }
        return uri
    }

    /**
     * 在原始异常基础上追加清理异常，避免删除操作掩盖真实错误。
     */
    private fun cleanupAfterFailure(
        error: Exception,
        cleanup: () -> Unit
    ) {
        try {
            // Only Exception is caught here. Whatever happens, the caller rethrows its own error
            // after this returns.
            cleanup()
        } catch (cleanupError: Exception) {
            // 清理失败仍向调用方报告原始异常，并把清理错误保留为被抑制异常。
            error.addSuppressed(cleanupError)
        }
    }

    /**
     * 创建 MediaStore pending 图片并返回可写 Uri。
     */
    private fun insertPendingImage(fileName: String): Uri {
        // On versions below Q this throws before MediaStore is touched, so these devices can only
        // use the document methods.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            throw IllegalStateException("Use the system document picker on older Android")
        }
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(
                MediaStore.Images.Media.RELATIVE_PATH,
                "${Environment.DIRECTORY_PICTURES}/净心"
            )
            // With IS_PENDING set to 1, the entry stays hidden from other apps until publishImage
            // sets it back to 0.
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        // A null result becomes an IOException. Because the insert sits outside writeToGallery's
        // try, no cleanup runs for it.
        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IOException("Unable to create image")
    }

    /** 清除 pending 标记，使图片对系统相册可见；更新失败视为保存失败。 */
    private fun publishImage(uri: Uri) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.IS_PENDING, 0)
        }
        // update returns the number of rows it changed, so zero means the pending row could not be
        // found.
        if (resolver.update(uri, values, null, null) <= 0) {
            throw IOException("Unable to publish image")
        }
    }

    /** 将 Bitmap 作为无损 PNG 写入输出流；压缩结果为 false 或打不开流时抛出异常。 */
    private fun writeBitmap(uri: Uri, bitmap: Bitmap) {
        // Mode "w" opens the target for writing, and a null stream becomes an IOException. use
        // closes the stream even when compress throws.
        resolver.openOutputStream(uri, "w")?.use { output ->
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)) {
                // The exception is thrown inside use, so the stream is closed before the caller
                // deletes the half-written target.
                throw IOException("Unable to encode image")
            }
        } ?: throw IOException("Unable to open image")
    }

    /** 执行阻塞的输入/输出文件复制，完成后自动关闭两个 `Closeable` 资源。 */
    private fun writeFile(uri: Uri, file: File) {
        // copyTo streams the whole file into the output. Both streams are closed by use, and a
        // missing or unreadable file throws from inputStream, which triggers the caller's cleanup.
        resolver.openOutputStream(uri, "w")?.use { output ->
            file.inputStream().use { input -> input.copyTo(output) }
        } ?: throw IOException("Unable to open image")
    }

}
