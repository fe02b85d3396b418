/*
 * Decides whether a package name counts as user-installed by passing it through four checks in a
 * fixed order: an exact-match list of known preinstalled packages, a list of name prefixes, a list
 * of substrings matched against the lowercased name, and finally a count of dot-separated
 * segments. The first check that matches returns false. A name returns true only if it passes all
 * of them and has at least three segments. The object holds no state, and every list is built
 * locally inside the call.
 */
package com.tortelix.bridavik.utils.app

/**
 * 应用过滤工具类，用于识别和过滤用户安装的应用
 */
object AppFilterUtils {

    /**
     * 判断应用是否为用户安装应用
     * @param packageName 应用包名
     * @return true表示为用户安装应用，false表示为系统预装应用
     */
    fun isUserInstalledApp(packageName: String): Boolean {
        // 系统核心应用包名前缀
        val systemPrefixes = listOf(
            "com.android.",
            "android.",
            "com.google.android.",
            "com.google.ar.",
            "com.google.vr.",
            "com.sec.",          // 三星
            "com.samsung.",      // 三星
            "com.miui.",         // 小米
            "com.xiaomi.",       // 小米
            "com.mi.",           // 小米
            "com.huawei.",       // 华为
            "com.hihonor.",      // 荣耀
            "com.oppo.",         // OPPO
            "com.oneplus.",      // 一加
            "com.vivo.",         // vivo
            "com.asus.",         // 华硕
            "com.lenovo.",       // 联想
            "com.mediatek.",     // 联发科
            "com.qualcomm.",     // 高通
            "vendor.",           // 厂商包
            "system.",           // 系统包
            "com.facebook.system.", // Facebook系统应用
            "com.android.providers.", // 系统提供者
            "com.google.android.gms.", // Google Play服务
            "com.google.android.gsf.", // Google服务框架
            "com.google.android.webview", // WebView
            "com.google.android.packageinstaller", // 包安装器
            "com.google.android.permissioncontroller" // 权限控制器
        )

        // 系统预装应用白名单（常见系统应用）
        val systemAppWhitelist = listOf(
            // Android原生应用
            "com.android.systemui",
            "com.android.settings",
            "com.android.launcher3",
            "com.android.phone",
            "com.android.contacts",
            "com.android.mms",
            "com.android.camera",
            "com.android.gallery3d",
            "com.android.music",
            "com.android.calculator2",
            "com.android.calendar",
            "com.android.email",
            "com.android.browser",
            "com.android.bluetooth",
            "com.android.nfc",
            "com.android.wallpaper",
            
            // Google应用
            "com.google.android.apps.photos",
            "com.google.android.apps.maps",
            "com.google.android.youtube",
            "com.google.android.gm",
            "com.google.android.googlequicksearchbox",
            "com.google.android.apps.docs",
            "com.google.android.apps.drive",
            "com.google.android.apps.translate",
            "com.google.android.calendar",
            "com.google.android.keep",
            "com.android.chrome",
            
            // 小米应用
            "com.miui.home",
            "com.miui.securitycenter",
            "com.miui.gallery",
            "com.miui.camera",
            "com.miui.notes",
            "com.miui.calculator",
            "com.miui.compass",
            "com.miui.weather",
            "com.miui.recorder",
            "com.miui.player",
            "com.miui.video",
            "com.miui.cleaner",
            "com.miui.securityadd",
            "com.xiaomi.market",
            "com.xiaomi.account",
            "com.xiaomi.finddevice",
            "com.xiaomi.payment",
            
            // 华为应用
            "com.huawei.appmarket",
            "com.huawei.hwid",
            "com.huawei.health",
            "com.huawei.wallet",
            "com.huawei.music",
            "com.huawei.camera",
            "com.huawei.gallery",
            "com.huawei.calculator",
            "com.huawei.compass",
            "com.huawei.weather",
            "com.huawei.browser",
            
            // OPPO应用
            "com.oppo.market",
            "com.oppo.music",
            "com.oppo.camera",
            "com.oppo.gallery3d",
            "com.oppo.calculator",
            "com.oppo.compass",
            "com.oppo.weather",
            "com.oppo.browser",
            
            // vivo应用
            "com.vivo.appstore",
            "com.vivo.music",
            "com.vivo.camera",
            "com.vivo.gallery",
            "com.vivo.calculator",
            "com.vivo.compass",
            "com.vivo.weather",
            "com.vivo.browser",
            
            // 应用自身
            "com.tortelix.bridavik"
        )

        // 检查是否在白名单中
        if (systemAppWhitelist.contains(packageName)) {
            // The match here is exact, and a listed name never reaches the later checks. This
            // includes the app's own package "com.tortelix.bridavik", so the app reports itself as
            // not user-installed.
            return false
        }

        // 检查是否以系统前缀开头
        if (systemPrefixes.any { prefix ->
                packageName.startsWith(prefix)
            }) {
            // Prefix matching is case-sensitive and runs on the raw name, so "Com.Android.Foo"
            // does not match "com.android." at this step; it can still be caught by the keyword
            // step, which lowercases.
            return false
        }

        // 额外检查：包含这些关键词的可能也是系统应用
        val systemKeywords = listOf(
            "launcher",
            "keyboard",
            "inputmethod",
            "wallpaper",
            "setup",
            "provision",
            "packageinstaller",
            "permissioncontroller",
            "systemui",
            "settings",
            "bluetooth",
            "nfc",
            "wifi",
            "telephony",
            "sim",
            "emergency",
            "captiveportal"
        )

        // 如果包名中包含系统关键词，可能也是系统应用
        val packageLower = packageName.lowercase()
        // Keywords match anywhere in the lowercased name, not only at segment boundaries. For
        // example, "org.example.WifiTool" becomes "org.example.wifitool", contains "wifi", and is
        // rejected.
        if (systemKeywords.any { keyword ->
                packageLower.contains(keyword)
            }) {
            return false
        }

        // 最后判断：第三方应用通常包含更多的包名部分
        val parts = packageName.split(".")
        // Only names that survived every earlier check reach this point. "org.example.notes"
        // splits into 3 parts and returns true, while "example.notes" splits into 2 and returns
        // false. An empty string splits into a single empty part and also returns false.
        return parts.size >= 3
    }
}
