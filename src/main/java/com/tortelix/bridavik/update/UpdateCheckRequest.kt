/*
 * Carries the fields of an update-check request; Gson annotations map the multi-word properties to
 * snake_case JSON keys, and platform defaults to "android".
 */
package com.tortelix.bridavik.update

import com.google.gson.annotations.SerializedName

data class UpdateCheckRequest(
    val platform: String = "android",
    @SerializedName("package_name") val packageName: String,
    @SerializedName("current_version_code") val currentVersionCode: Long,
    @SerializedName("current_version_name") val currentVersionName: String,
    val channel: String,
    @SerializedName("install_source") val installSource: String,
    @SerializedName("installation_hash") val installationHash: String,
    @SerializedName("android_sdk") val androidSdk: Int
)
