/*
 * Turns the package that installed this app into a short store label. value() asks the
 * PackageManager for the installer package name and passes it to classify, which looks it up in a
 * fixed table of store packages. An unknown installer, or none at all, is labelled as the official
 * website.
 */
package com.tortelix.bridavik.update

import android.content.pm.PackageManager
import android.os.Build

internal class AndroidInstallSource(
    private val packageManager: PackageManager,
    private val packageName: String,
) {
    fun value(): String = classify(installerPackageName())

    /**
     * Uses getInstallSourceInfo from Android 11 (API 30) on, and the deprecated call below that.
     * runCatching turns any thrown exception into null, which classify then treats like an unknown
     * installer.
     */
    private fun installerPackageName(): String? =
        runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                packageManager.getInstallSourceInfo(packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                packageManager.getInstallerPackageName(packageName)
            }
        }.getOrNull()

    internal companion object {
        private const val OFFICIAL_WEBSITE = "official_website"
        private val STORE_SOURCES =
            mapOf(
                "com.android.vending" to "google_play",
                "com.huawei.appmarket" to "huawei_appgallery",
                "com.oppo.market" to "oppo_store",
                "com.heytap.market" to "oppo_store",
                "com.bbk.appstore" to "vivo_store",
                "com.xiaomi.market" to "xiaomi_store",
                "com.tencent.android.qqdownloader" to "tencent_myapp",
                "com.hihonor.appmarket" to "honor_store",
                "com.meizu.mstore" to "meizu_store",
                "com.sec.android.app.samsungapps" to "samsung_store",
                "com.baidu.appsearch" to "baidu_store",
                "com.qihoo.appstore" to "qihoo_store",
                "com.coolapk.market" to "coolapk_store",
            )

        // Example: "com.heytap.market" gives "oppo_store", while null or "com.example.other" gives
        // "official_website".
        fun classify(installerPackageName: String?): String =
            STORE_SOURCES[installerPackageName] ?: OFFICIAL_WEBSITE
    }
}
