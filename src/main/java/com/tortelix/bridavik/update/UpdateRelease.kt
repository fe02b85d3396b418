/*
 * Describes one app release: version, notes and their locale, APK URL, size, and SHA-256 digests
 * of file and signer.
 */
package com.tortelix.bridavik.update

data class UpdateRelease(
    val releaseId: String,
    val versionCode: Long,
    val versionName: String,
    val releaseNotes: String,
    val releaseNotesLocale: String,
    val apkUrl: String,
    val fileSize: Long,
    val sha256: String,
    val signerSha256: String,
    val minimumSupportedVersionCode: Long
)
