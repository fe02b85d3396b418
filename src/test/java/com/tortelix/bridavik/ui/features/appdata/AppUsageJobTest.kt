package com.tortelix.bridavik.ui.features.appdata

import android.Manifest
import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.webkit.WebView
import com.ven.assists.service.AssistsService
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.R
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.repository.AppInfoRepository
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.utils.preferences.NightReminderPreferences
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder

/** App usage statistics (route app_data, fed by the system's usage stats): today's usage of an installed app is listed, and it opens its detail page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class AppUsageJobTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun close() = StartedApp.close()

    /** An installed app, 短视频, used 65 minutes today, with usage access granted. */
    private fun videoAppUsedToday() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.video"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.video"; nonLocalizedLabel = "短视频" }
        })
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        val midnight = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0) }.timeInMillis
        shadowOf(app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager).addUsageStats(
            UsageStatsManager.INTERVAL_DAILY,
            UsageStatsBuilder.newBuilder().setPackageName("com.example.video").setFirstTimeStamp(midnight)
                .setLastTimeStamp(midnight + 86_400_000L).setTotalTimeInForeground(65 * 60_000L).build(),
        )
    }

    private val usage get() = shadowOf(app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager)

    private fun midnight(daysAgo: Int): Long = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, -daysAgo); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    @Test
    fun todaysUsageOfAnAppIsListedAndOpensItsDetail() {
        videoAppUsedToday()

        StartedApp.launch("app_data")
        OnScreen.assertShows("短视频")
        OnScreen.assertShows("1小时 5分钟 0秒")
        OnScreen.tap("短视频")
        assertEquals("app_data_app_detail/{packageName}", OnScreen.route)
        OnScreen.assertShows("com.example.video")
    }

    /** The accessibility service connects, as the system binds it once the user has enabled it. */
    private fun connectService(): AssistsService = Robolectric.setupService(AssistsService::class.java).also {
        AssistsService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(it)
    }

    /**
     * Opens the video app (a window event) until the blocked-app overlay is up, for at most twenty seconds of real time
     * (the blocker reads its list on a background thread, slowly on a busy machine), inside the blocker's own 30-second refresh.
     */
    private fun videoAppIsCovered(service: AssistsService): Boolean {
        val windows = Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(Context.WINDOW_SERVICE))
        val until = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < until) {
            service.onAccessibilityEvent(AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED).apply { packageName = "com.example.video" })
            repeat(10) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
            if (windows.views.any { it.findViewById<View>(R.id.btnHome) != null }) return true
        }
        return false
    }

    /** Without usage access the page asks for it: its usage-permission section opens the system's setting; back with it granted, the usage is listed. */
    @Test
    fun usageAccessIsAskedForOnTheAppDataPageAndTheUsageShowsOnReturn() {
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        StartedApp.launch("app_data")
        OnScreen.tap("应用使用情况权限")
        OnScreen.assertShows("去开启")
        OnScreen.tap("查看使用情况")
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).nextStartedActivity?.action)
        videoAppUsedToday()
        StartedApp.backgroundAndReturn()
        OnScreen.assertShows("已开启")
        OnScreen.assertShows("1小时 5分钟 0秒") // the list is read off the main thread
    }

    /** With usage access on and no app used in the range, the page says so and doesn't ask for the access that is already on. */
    @Test
    fun anEmptyRangeWithUsageAccessOnDoesNotAskForIt() {
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        StartedApp.launch("app_data")
        OnScreen.assertShows("所选时段暂无使用数据。")
    }

    /** Blocking an app on its detail page reaches the running blocker at once, not at its next 30-second refresh. */
    @Test
    fun anAppBlockedOnItsDetailPageIsCoveredWhenItOpensNext() {
        videoAppUsedToday()
        ShadowSettings.setCanDrawOverlays(true)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "${app.packageName}/${AssistsService::class.java.name}")
        StartedApp.launch("app_data")
        OnScreen.tap("短视频")
        // The app registers its blocker on the accessibility service once started.
        val service = connectService()
        OnScreen.tap("拦截该应用")
        assertTrue("the blocked-app overlay is up", videoAppIsCovered(service))
    }

    /** Blocking an app needs the overlay permission (悬浮窗权限, Settings.canDrawOverlays), which the system offers the user only for an app whose manifest requests it. */
    @Test
    fun theOverlayPermissionThatBlockingNeedsIsRequested() {
        val requested = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        assertTrue(requested.toList().toString(), Manifest.permission.SYSTEM_ALERT_WINDOW in requested)
    }

    /** The user turns the accessibility service off and on again (the app keeps running): the blocker still covers a blocked app. */
    @Test
    fun theBlockerStillCoversABlockedAppAfterItsServiceReconnects() {
        shadowOf(Looper.getMainLooper()).idle() // the app's start-up registers its blocker
        runBlocking { AppInfoRepository(BridavikDatabase.getDatabase(app).appInfoDao()).addApp("com.example.video", "短视频", blockStatus = true) }
        connectService().onUnbind(Intent())
        assertTrue("the blocked-app overlay is up", videoAppIsCovered(connectService()))
    }

    /** The night reminder is set on the app_data page: switched on, with 短视频 chosen as an app to remind of, where the blocker reads it. */
    @Test
    fun theNightReminderIsSwitchedOnForAnAppChosenOnTheAppDataPage() {
        videoAppUsedToday()
        StartedApp.launch("app_data")
        OnScreen.tap("夜间提醒")
        OnScreen.tap("选择提醒应用")
        OnScreen.tap("短视频")
        OnScreen.tap("完成")
        OnScreen.await { NightReminderPreferences(app).snapshot().selectedPackageNames.isNotEmpty() }
        val reminder = NightReminderPreferences(app).snapshot()
        assertTrue(reminder.settings.isEnabled)
        assertEquals(setOf("com.example.video"), reminder.selectedPackageNames)
    }

    /** 近3天 and 近7天 add up an app's days of use in the range, today's included, and leave out the days before it. */
    @Test
    fun theRangesAddUpTheDaysOfUseInThem() {
        videoAppUsedToday()
        mapOf(2 to 30L, 5 to 60L, 7 to 600L).forEach { (daysAgo, minutes) ->
            usage.addUsageStats(
                UsageStatsManager.INTERVAL_DAILY,
                UsageStatsBuilder.newBuilder().setPackageName("com.example.video").setFirstTimeStamp(midnight(daysAgo))
                    .setLastTimeStamp(midnight(daysAgo) + 86_399_000L).setTotalTimeInForeground(minutes * 60_000L).build(),
            )
        }
        StartedApp.launch("app_data")
        OnScreen.tap("近3天")
        OnScreen.assertShows("1小时 35分钟 0秒")
        OnScreen.tap("近7天")
        OnScreen.assertShows("2小时 35分钟 0秒")
    }

    /** The options the weekly report hands its chart (a WebView's page), from its x axis on; "" while none is loaded. */
    private fun weeklyChart(): String {
        return StartedApp.windowRoots().flatMap(StartedApp::views).filterIsInstance<WebView>().firstOrNull()
            ?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }.orEmpty().substringAfter("xAxis", "")
    }

    /**
     * 使用周报 charts the six days before today, then today, from the usage events: each day's hours in the foreground
     * and those in the sleep hours. Every day the app was used from 10:00 for as many tenths of an hour as the days ago,
     * and from 23:30 for 24 minutes.
     */
    @Test
    fun theWeeklyReportChartsEachDaysUseFromTheEvents() {
        videoAppUsedToday()
        for (daysAgo in 1..7) {
            val tenOClock = midnight(daysAgo) + 10 * 3_600_000L
            usage.addEvent("com.example.video", tenOClock, UsageEvents.Event.ACTIVITY_RESUMED)
            usage.addEvent("com.example.video", tenOClock + daysAgo * 360_000L, UsageEvents.Event.ACTIVITY_PAUSED)
            usage.addEvent("com.example.video", tenOClock + 13 * 3_600_000L + 30 * 60_000L, UsageEvents.Event.ACTIVITY_RESUMED)
            usage.addEvent("com.example.video", tenOClock + 13 * 3_600_000L + 54 * 60_000L, UsageEvents.Event.ACTIVITY_PAUSED)
        }
        StartedApp.launch("app_data")
        OnScreen.tap("使用周报")
        OnScreen.await { weeklyChart().isNotEmpty() }
        val chart = weeklyChart()
        val days = (6 downTo 1).joinToString("") { "'${SimpleDateFormat("MM/dd", Locale.getDefault()).format(midnight(it))}'," }
        assertTrue(chart, "data: [$days'今天',]" in chart)
        assertTrue(chart, "data: [1.0,0.9,0.8,0.7,0.6,0.5," in chart)
        assertTrue(chart, "data: [0.4,0.4,0.4,0.4,0.4,0.4," in chart)
    }
}
