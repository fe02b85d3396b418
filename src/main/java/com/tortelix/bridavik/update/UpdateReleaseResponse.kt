/*
 * Carries the same release fields as UpdateRelease in the shape Gson reads from JSON, one property
 * per key.
 */
package com.tortelix.bridavik.update

import com.google.gson.annotations.SerializedName

data class UpdateReleaseResponse(
    @SerializedName("release_id")
    val releaseId: String,
    @SerializedName("version_code")
    val versionCode: Long,
    @SerializedName("version_name")
    val versionName: String,
    @SerializedName("release_notes")
    val releaseNotes: String,
    @SerializedName("release_notes_locale")
    val releaseNotesLocale: String,
    @SerializedName("apk_url")
    val apkUrl: String,
    @SerializedName("file_size")
    val fileSize: Long,
    val sha256: String,
    @SerializedName("signer_sha256")
    val signerSha256: String,
    @SerializedName("minimum_supported_version_code")
    val minimumSupportedVersionCode: Long
)
