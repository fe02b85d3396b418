/*
 * Android side of the update flow. Downloading, verifying and installing are delegated to the
 * injected helpers, while network checks and navigation to settings or the home screen are done
 * here with intents. Construction runs the retention cleanup once. A successful verify marks the
 * artifact with the retention helper, so retention only learns of files that passed the check.
 */
package com.tortelix.bridavik.update

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.Settings
import java.io.File

internal class AndroidUpdatePlatform(
    private val context: Context,
    private val downloader: AndroidDownloadManager,
    private val verifier: UpdateArtifactVerifier,
    private val installer: AndroidPackageInstaller,
    private val retention: AndroidUpdateArtifactRetention,
) : UpdatePlatform {
    init {
        retention.cleanup()
    }

    override suspend fun download(
        release: UpdateRelease,
        onProgress: (Long, Long?) -> Unit,
    ): DownloadedUpdateArtifact = downloader.download(release, onProgress)

    override suspend fun verify(
        artifact: DownloadedUpdateArtifact,
        release: UpdateRelease,
    ) {
        // A file that fails the check is deleted, so a retry downloads the release again instead
        // of checking the same file.
        try {
            verifier.verify(artifact, release)
        } catch (error: UpdateOperationException) {
            File(artifact.path).delete()
            throw error
        }
        retention.markVerified(artifact, release)
    }

    override fun requiresMobileDataConfirmation(release: UpdateRelease): Boolean {
        // If there is no ConnectivityManager, no active network or no capabilities for it, the
        // result is false and no confirmation is asked.
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        // Example: a 25 MiB release on a cellular-only network gives true. The same release on a
        // network that also has Wi-Fi gives false, and so does a 10 MiB release.
        val capabilities =
            connectivityManager
                .activeNetwork
                ?.let(connectivityManager::getNetworkCapabilities)
        // Large downloads over cellular without Wi-Fi need the user's consent.
        return release.fileSize >= MOBILE_CONFIRM_THRESHOLD_BYTES &&
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true &&
            !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    override fun openNetworkSettings() {
        context.startActivity(
            Intent(Settings.ACTION_WIRELESS_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }

    /**
     * Opens the system page where the user can allow this app to install packages. The page is
     * addressed by a package: URI.
     */
    override fun openInstallerPermission() {
        val intent =
            Intent(
                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:${context.packageName}"),
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override suspend fun install(
        artifact: DownloadedUpdateArtifact,
        release: UpdateRelease,
        onLaunched: () -> Unit,
    ): UpdateInstallResult = installer.install(artifact, release, onLaunched)

    /**
     * Only sends the user to the home screen. It does not finish activities or stop the process.
     */
    override fun exitApp() {
        context.startActivity(
            Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_HOME)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }

    private companion object {
        /**
         * 20 MiB, that is 20,971,520 bytes.
         */
        const val MOBILE_CONFIRM_THRESHOLD_BYTES = 20L * 1024L * 1024L
    }
}
