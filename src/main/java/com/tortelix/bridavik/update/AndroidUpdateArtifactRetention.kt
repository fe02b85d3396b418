/*
 * Deletes downloaded update files from the app's external downloads "updates" folder, sparing only
 * the path recorded by markVerified, and only while its recorded version code is above the running
 * one. markVerified and cleanup share one private preferences file. Cleanup wipes that record once
 * it no longer applies, so the next cleanup deletes that file too.
 */
package com.tortelix.bridavik.update

import android.content.Context
import android.os.Environment
import androidx.core.content.edit
import java.io.File

/**
 * Keeps downloaded APKs from piling up: only a verified artifact of a release newer than the
 * running app survives cleanup.
 */
internal class AndroidUpdateArtifactRetention(
    private val context: Context,
    private val currentVersionCode: Long,
    private val telemetry: UpdateTelemetry,
) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun cleanup() {
        // Strictly greater: a stored 120 against a current 120 gives null. A missing code reads as
        // 0, which also gives null, so the path is dropped.
        val verifiedPath = preferences.getString(KEY_VERIFIED_PATH, null)
            ?.takeIf { preferences.getLong(KEY_VERIFIED_VERSION_CODE, 0L) > currentVersionCode }
        if (verifiedPath == null) preferences.edit { clear() }
        val directory = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "updates")
        // A missing folder makes listFiles() return null, and orEmpty turns that into nothing to
        // delete; subfolders are never touched.
        val stale = directory.listFiles().orEmpty().filter { it.isFile && it.absolutePath != verifiedPath }
        val deleted = stale.count { it.delete() }
        if (deleted > 0) telemetry.record(stage = "cleanup", release = null, result = "deleted_$deleted")
    }

    fun markVerified(artifact: DownloadedUpdateArtifact, release: UpdateRelease) {
        preferences.edit {
            putString(KEY_VERIFIED_PATH, File(artifact.path).absolutePath)
            putLong(KEY_VERIFIED_VERSION_CODE, release.versionCode)
        }
    }

    private companion object {
        const val PREFERENCES = "update_artifact_retention"
        const val KEY_VERIFIED_PATH = "verified_path"
        const val KEY_VERIFIED_VERSION_CODE = "verified_version_code"
    }
}
