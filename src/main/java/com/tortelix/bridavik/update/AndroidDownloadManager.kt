/*
 * Downloads an update APK through the system DownloadManager into the app's external Downloads
 * folder as updates/<releaseId>.apk, polling until it succeeds or fails. The release id and
 * download id are kept in private shared preferences. A later call for the same release can then
 * resume polling the existing download instead of enqueuing a new one, while a different release
 * removes the old download and clears the record. On cancellation or on the caught failure types,
 * the download is removed and its stored record cleared before the exception is rethrown.
 */
package com.tortelix.bridavik.update

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import androidx.core.content.edit
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class AndroidDownloadManager(
    private val context: Context,
    private val downloadManager: DownloadManager
) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    suspend fun download(
        release: UpdateRelease,
        onProgress: (downloadedBytes: Long, totalBytes: Long) -> Unit
    ): DownloadedUpdateArtifact = withContext(Dispatchers.IO) {
        // The release id alone names the file, so each release has one fixed path that a resumed
        // download expects.
        val relativePath = "updates/${release.releaseId}.apk"
        val destination = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), relativePath)
        destination.parentFile?.mkdirs()
        // Reuse is tried first, and a new request is enqueued only when no usable earlier download
        // exists.
        val downloadId = reusableDownloadId(release, destination) ?: enqueue(release, relativePath, destination)
        try {
            // Poll the system download until it finishes or fails.
            while (true) {
                val snapshot = query(downloadId) ?: throw UpdateOperationException("download_record_missing", true)
                // A non-positive total falls back to the release's declared size, for example a
                // total of 0 reports release.fileSize instead.
                val total = snapshot.totalBytes.takeIf { it > 0L } ?: release.fileSize
                // A negative byte count is reported as 0.
                val downloaded = snapshot.downloadedBytes.takeIf { it >= 0L } ?: 0L
                onProgress(downloaded, total)
                when (snapshot.status) {
                    DownloadManager.STATUS_SUCCESSFUL -> break
                    DownloadManager.STATUS_FAILED -> {
                        // The system reason code is appended to the message text.
                        throw UpdateOperationException("download_failed_${snapshot.reason}", true)
                    }
                    else -> delay(POLL_INTERVAL_MS)
                }
            }
            // A successful status is not enough on its own, because the file must also exist at
            // the destination.
            if (!destination.isFile) {
                throw UpdateOperationException("download_file_missing", true)
            }
            DownloadedUpdateArtifact(
                path = destination.absolutePath,
                size = destination.length()
            )
        } catch (throwable: CancellationException) {
            discardDownload(downloadId)
            throw throwable
        } catch (throwable: UpdateOperationException) {
            discardDownload(downloadId)
            throw throwable
        } catch (throwable: SecurityException) {
            discardDownload(downloadId)
            throw throwable
        } catch (throwable: IllegalArgumentException) {
            discardDownload(downloadId)
            throw throwable
        }
    }

    private fun reusableDownloadId(release: UpdateRelease, destination: File): Long? {
        val storedReleaseId = preferences.getString(KEY_RELEASE_ID, null)
        val storedDownloadId = preferences.getLong(KEY_DOWNLOAD_ID, -1L)
        // A stored id for another release, or no stored id at all, discards any old download and
        // the whole record.
        if (storedReleaseId != release.releaseId || storedDownloadId < 0L) {
            if (storedDownloadId >= 0L) downloadManager.remove(storedDownloadId)
            preferences.edit { clear() }
            return null
        }
        // The system no longer has a row for the id, so the record is dropped.
        val snapshot = query(storedDownloadId) ?: run {
            preferences.edit { clear() }
            return null
        }
        // Any status other than failed or successful keeps the id, so polling resumes on it.
        return when (snapshot.status) {
            DownloadManager.STATUS_FAILED -> {
                preferences.edit { clear() }
                null
            }
            DownloadManager.STATUS_SUCCESSFUL -> {
                // The download finished but the file is gone, so the record is forgotten and
                // enqueue starts over.
                if (destination.isFile) storedDownloadId else {
                    preferences.edit { clear() }
                    null
                }
            }
            else -> storedDownloadId
        }
    }

    private fun enqueue(release: UpdateRelease, relativePath: String, destination: File): Long {
        // A leftover file is removed first, and a failed delete aborts the download.
        if (destination.exists() && !destination.delete()) {
            throw UpdateOperationException("download_target_cleanup_failed", true)
        }
        val request = DownloadManager.Request(Uri.parse(release.apkUrl))
            .setTitle("净心 ${release.versionName} 更新")
            .setDescription("正在下载安装包")
            .setMimeType(APK_CONTENT_TYPE)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
            .setAllowedOverRoaming(false)
            .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, relativePath)
        // The new id is saved together with its release so that a later call can reuse it.
        return downloadManager.enqueue(request).also { id ->
            preferences.edit {
                putString(KEY_RELEASE_ID, release.releaseId)
                putLong(KEY_DOWNLOAD_ID, id)
            }
        }
    }

    private fun discardDownload(downloadId: Long) {
        downloadManager.remove(downloadId)
        clearStoredDownload(downloadId)
    }

    private fun clearStoredDownload(downloadId: Long) {
        // Clears only when the record still points at this download, which leaves a newer record
        // intact.
        if (preferences.getLong(KEY_DOWNLOAD_ID, -1L) == downloadId) {
            preferences.edit { clear() }
        }
    }

    private fun query(downloadId: Long): DownloadSnapshot? =
        downloadManager.query(DownloadManager.Query().setFilterById(downloadId))?.use { cursor ->
            if (!cursor.moveToFirst()) return@use null
            DownloadSnapshot(
                status = cursor.getInt(DownloadManager.COLUMN_STATUS),
                reason = cursor.getInt(DownloadManager.COLUMN_REASON),
                downloadedBytes = cursor.getLong(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR),
                totalBytes = cursor.getLong(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
            )
        }

    private fun Cursor.getInt(column: String): Int = getInt(getColumnIndexOrThrow(column))

    private fun Cursor.getLong(column: String): Long = getLong(getColumnIndexOrThrow(column))

    internal data class DownloadSnapshot(
        val status: Int,
        val reason: Int,
        val downloadedBytes: Long,
        val totalBytes: Long
    )

    private companion object {
        const val PREFERENCES = "android_update_download"
        const val KEY_RELEASE_ID = "release_id"
        const val KEY_DOWNLOAD_ID = "download_id"
        const val POLL_INTERVAL_MS = 500L
        const val APK_CONTENT_TYPE = "application/vnd.android.package-archive"
    }
}
