/*
 * Decides whether the foreground app's content should be inspected for URLs. The app must be a
 * listed browser and not this app itself, and enhanced blocking must be ACTIVE.
 */
package com.tortelix.bridavik.utils.accessibility

object BrowserUrlMonitoringDecision {
    /**
     * These are exact package names; a browser not in this set is never inspected.
     */
    val supportedBrowserPackages = setOf(
        "com.android.chrome",
        "com.tencent.mtt",
        "com.UCMobile",
        "com.huawei.browser",
        "com.huawei.android.browser",
        "com.miui.browser",
        "com.mi.globalbrowser",
        "com.android.browser",
        "com.microsoft.emmx",
        "com.sec.android.app.sbrowser",
        "org.mozilla.firefox",
    )

    fun shouldInspectBrowserContent(
        foregroundPackage: String,
        appPackage: String,
        enhancedStatus: EnhancedBrowserBlockingStatus,
    ): Boolean {
        // PENDING_AUTHORIZATION and NO_ENABLED_RULES stop inspection just as INACTIVE does.
        return foregroundPackage.isNotEmpty() &&
            foregroundPackage != appPackage &&
            enhancedStatus == EnhancedBrowserBlockingStatus.ACTIVE &&
            foregroundPackage in supportedBrowserPackages
    }
}
