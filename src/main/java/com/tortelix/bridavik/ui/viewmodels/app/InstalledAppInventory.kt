/*
 * Collects the installed apps a user can pick and turns each into an AppUsageData with its label,
 * icon and a usage time of zero, with all of this work on the IO dispatcher. selectableApps merges
 * three sources keyed by package name, and the first source to report a package wins: launcher
 * activities first, then apps with foreground time in the last seven days, then the full installed
 * list. Each candidate must then pass isThirdPartyApp. That check keeps user-installed apps and
 * updated system apps, and drops preinstalled apps that isCoreSystemApp matches by package-name
 * rules.
 */
package com.tortelix.bridavik.ui.viewmodels.app

import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Log
import com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel.AppUsageData
import com.tortelix.bridavik.utils.system.PermissionUtils
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

internal object InstalledAppInventory {
    // 应用收集维度
    private fun queryInstalledApplications(packageManager: PackageManager): List<ApplicationInfo> {
        // The linked map keeps the order in which packages are first seen and collapses duplicates
        // by package name. A query that fails adds nothing instead of throwing.
        val installedApps = linkedMapOf<String, ApplicationInfo>()
        runCatching {
            packageManager.getInstalledApplications(0)
        }.getOrDefault(emptyList()).forEach { app ->
            installedApps.putIfAbsent(app.packageName, app)
        }
        // Entries from this second query are added only for package names that the first query did
        // not return.
        runCatching {
            packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
        }.getOrDefault(emptyList()).forEach { app ->
            installedApps.putIfAbsent(app.packageName, app)
        }
        return installedApps.values.toList()
    }

    private fun queryLauncherApplications(packageManager: PackageManager): List<ApplicationInfo> {
        val intent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        }
        // Only apps with an activity that declares MAIN plus LAUNCHER appear here. Resolve entries
        // without activityInfo are skipped.
        return runCatching {
            packageManager.queryIntentActivities(intent, 0)
                .mapNotNull { it.activityInfo?.applicationInfo }
        }.getOrDefault(emptyList())
    }

    private fun queryRecentUsageApplications(
        context: Context,
        packageManager: PackageManager
    ): List<ApplicationInfo> {
        // Without usage-access permission this source is empty, and the merge relies on the other
        // two sources.
        if (!PermissionUtils.hasUsageStatsPermission(context)) {
            return emptyList()
        }

        val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE)
                as UsageStatsManager
        val now = Calendar.getInstance()
        val endTime = now.timeInMillis
        // The window runs from seven days before now up to now, and the stats are read in daily
        // buckets.
        now.add(Calendar.DAY_OF_MONTH, -7)
        val startTime = now.timeInMillis

        return runCatching {
            // A package can appear in several daily buckets. After zero-foreground entries and
            // failed info lookups are dropped, distinctBy keeps one entry per package. Any
            // exception from the query yields an empty list.
            usageStatsManager.queryUsageStats(
                UsageStatsManager.INTERVAL_DAILY,
                startTime,
                endTime
            ).orEmpty()
                .asSequence()
                .filter { it.totalTimeInForeground > 0 }
                .mapNotNull { stats ->
                    runCatching { packageManager.getApplicationInfo(stats.packageName, 0) }
                        .getOrNull()
                }
                .distinctBy { it.packageName }
                .toList()
        }.getOrDefault(emptyList())
    }

    // 系统核心识别维度
    private fun isCoreSystemApp(packageName: String): Boolean {
        // Branch order matters. A core-prefixed name that also contains a vendor marker is ruled
        // out first, so only plain core-prefixed names such as "com.android.settings" count as
        // core. Under com.google.android., only names that contain a service marker count, so
        // "com.google.android.gms" is core and "com.google.android.youtube" is not.
        return when {
            packageName.hasAnyPrefix(CORE_ANDROID_PACKAGE_PREFIXES) &&
                packageName.containsAny(THIRD_PARTY_VENDOR_MARKERS) -> false
            packageName.hasAnyPrefix(CORE_ANDROID_PACKAGE_PREFIXES) -> true
            packageName.startsWith("com.google.android.") -> {
                packageName.containsAny(GOOGLE_CORE_SERVICE_MARKERS)
            }
            // A hardware prefix marks the package as core whatever the rest of the name is.
            packageName.hasAnyPrefix(HARDWARE_PACKAGE_PREFIXES) -> true
            else -> packageName in CORE_SYSTEM_APPS
        }
    }

    private fun String.hasAnyPrefix(prefixes: Iterable<String>): Boolean {
        return prefixes.any { startsWith(it) }
    }

    private fun String.containsAny(values: Iterable<String>): Boolean {
        return values.any { contains(it) }
    }

    suspend fun commonThirdPartyApps(packageManager: PackageManager): List<AppUsageData> {
        return withContext(Dispatchers.IO) {
            // Each listed package is looked up in turn. A package that is not installed throws
            // from getApplicationInfo, and the error is logged and the package dropped. The result
            // keeps list order and holds only packages that pass isThirdPartyApp.
            COMMON_PACKAGES.mapNotNull { pkgName ->
                try {
                    val applicationInfo = packageManager.getApplicationInfo(pkgName, 0)
                    // 验证应用确实是第三方应用
                    if (isThirdPartyApp(applicationInfo)) {
                        AppUsageData(
                            packageName = pkgName,
                            appName = applicationInfo.loadLabel(packageManager).toString(),
                            appIcon = applicationInfo.loadIcon(packageManager),
                            usageTime = 0
                        )
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    Log.w("AppDataViewModel", "App not installed: $pkgName", e)
                    null
                }
            }
        }
    }

    fun isThirdPartyApp(appInfo: ApplicationInfo): Boolean {
        val packageName = appInfo.packageName
        // FLAG_SYSTEM marks a preinstalled app. FLAG_UPDATED_SYSTEM_APP marks one whose
        // preinstalled copy has been replaced by an update, and such apps reach the final return
        // true.
        val isSystemApp = (appInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
        val isUpdatedSystemApp = (appInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0

        // 排除自己
        if (packageName == "com.tortelix.bridavik") {
            // This package name is rejected before any flag is checked.
            return false
        }

        // 核心定义：是否为系统预装应用（未更新的）
        if (isSystemApp && !isUpdatedSystemApp) {
            // 系统预装应用中，排除核心系统应用
            return !isCoreSystemApp(packageName)
        }

        // 非系统预装应用即为第三方应用
        return true
    }

    suspend fun selectableApps(context: Context): List<AppUsageData> {
        return withContext(Dispatchers.IO) {
            val packageManager = context.packageManager
            val appsByPackage = linkedMapOf<String, ApplicationInfo>()
            // Insertion order sets the priority: for the same package, the launcher entry is kept
            // over the usage entry and the installed entry.
            queryLauncherApplications(packageManager).forEach { app ->
                appsByPackage.putIfAbsent(app.packageName, app)
            }
            queryRecentUsageApplications(context, packageManager).forEach { app ->
                appsByPackage.putIfAbsent(app.packageName, app)
            }
            queryInstalledApplications(packageManager).forEach { app ->
                appsByPackage.putIfAbsent(app.packageName, app)
            }
            // The list is sorted by label before the async fan-out, and awaitAll returns results
            // in input order, so the output stays sorted. An app whose label or icon load throws
            // becomes null and is filtered out.
            appsByPackage.values
                .filter { isThirdPartyApp(it) }
                .distinctBy { it.packageName }
                .sortedBy { it.loadLabel(packageManager).toString() }
                .map { app ->
                    async {
                        runCatching {
                            AppUsageData(
                                packageName = app.packageName,
                                appName = app.loadLabel(packageManager).toString(),
                                appIcon = app.loadIcon(packageManager),
                                usageTime = 0
                            )
                        }.getOrNull()
                    }
                }.awaitAll().filterNotNull()
        }
    }

    /**
     * This is a plain prefix match, and "system" has no trailing dot, so any name that starts with
     * those letters matches.
     */
    private val CORE_ANDROID_PACKAGE_PREFIXES = listOf("com.android.", "android.", "system")

    private val THIRD_PARTY_VENDOR_MARKERS = listOf("tencent", "alibaba", "baidu", "bytedance")

    private val GOOGLE_CORE_SERVICE_MARKERS = listOf(
        "gms",
        "gsf",
        "setupwizard",
        "packageinstaller"
    )

    private val HARDWARE_PACKAGE_PREFIXES = listOf("com.qualcomm.", "com.mediatek.")

    /**
     * This set is consulted only when no earlier branch of isCoreSystemApp has matched.
     */
    private val CORE_SYSTEM_APPS = setOf(
        "com.android.systemui",
        "com.android.settings",
        "com.android.launcher",
        "com.android.launcher3",
        "com.android.phone",
        "com.android.packageinstaller",
        "com.android.permissioncontroller",
        "com.google.android.gms",
        "com.google.android.gsf",
        "com.android.shell",
        "com.android.keychain",
        "com.android.externalstorage",
        "com.android.providers.media",
        "com.android.providers.downloads",
        "com.android.bluetooth",
        "com.android.nfc"
    )

    /**
     * commonThirdPartyApps probes these packages in this order.
     */
    private val COMMON_PACKAGES = listOf(
        "com.tencent.mm", // 微信
        "com.tencent.mobileqq", // QQ
        "com.sina.weibo", // 微博
        "com.taobao.taobao", // 淘宝
        "com.tmall.wireless", // 天猫
        "com.jingdong.app.mall", // 京东
        "com.ss.android.ugc.aweme", // 抖音
        "com.smile.gifmaker", // 快手
        "com.tencent.qqlive", // 腾讯视频
        "com.youku.phone", // 优酷
        "tv.danmaku.bili", // 哔哩哔哩
        "com.netease.cloudmusic", // 网易云音乐
        "com.kugou.android", // 酷狗音乐
        "com.autonavi.minimap", // 高德地图
        "com.baidu.BaiduMap", // 百度地图
        "com.dianping.v1", // 大众点评
        "me.ele.android", // 饿了么
        "com.sdu.didi.psnger", // 滴滴出行
        "com.zhihu.android" // 知乎
    )
}
