/*
 * Hands a downloaded update file to the system package installer. install first requires the
 * unknown-sources permission, then checks the file against the release size, then opens it through
 * a FileProvider content URI with an ACTION_VIEW intent. Each failure becomes an
 * UpdateOperationException. Success only means the installer screen was started, so the returned
 * result is always UserActionStarted.
 */
package com.tortelix.bridavik.update

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

internal class AndroidPackageInstaller(
    private val context: Context,
) {
    suspend fun install(
        artifact: DownloadedUpdateArtifact,
        release: UpdateRelease,
        onLaunched: () -> Unit,
    ): UpdateInstallResult {
        requireInstallerPermission()
        // launchInstaller returns its failure instead of throwing it, and it is thrown here, so
        // onLaunched runs only after startActivity succeeded.
        launchInstaller(requireArtifact(artifact, release))?.let { throw it }
        onLaunched()
        return UpdateInstallResult.UserActionStarted
    }

    private fun requireInstallerPermission() {
        // Below Android 8.0 (API 26) there is no per-app install permission to check, so this step
        // passes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            !context.packageManager.canRequestPackageInstalls()
        ) {
            throw UpdateOperationException("unknown_sources_permission_required", retryable = true)
        }
    }

    private fun requireArtifact(
        artifact: DownloadedUpdateArtifact,
        release: UpdateRelease,
    ): File {
        val file = File(artifact.path)
        // A missing file, or one whose length differs from release.fileSize, is rejected before
        // the installer sees it.
        if (!file.isFile || file.length() != release.fileSize) {
            throw UpdateOperationException(
                code = "installer_artifact_missing",
                retryable = true,
            )
        }
        return file
    }

    private fun launchInstaller(file: File): UpdateOperationException? =
        try {
            val uri =
                FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.fileprovider",
                    file,
                )
            val intent =
                Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, APK_MIME_TYPE)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(intent)
            null
        } catch (exception: ActivityNotFoundException) {
            UpdateOperationException(
                code = "installer_activity_missing",
                retryable = true,
                cause = exception,
            )
        } catch (exception: SecurityException) {
            UpdateOperationException(
                code = "installer_activity_denied",
                retryable = true,
                cause = exception,
            )
        } catch (exception: IllegalArgumentException) {
            // getUriForFile throws this when the file lies outside the provider's configured
            // paths.
            UpdateOperationException(
                code = "installer_artifact_unavailable",
                retryable = true,
                cause = exception,
            )
        }

    private companion object {
        const val APK_MIME_TYPE = "application/vnd.android.package-archive"
    }
}
