package com.tortelix.bridavik.start

import android.app.DownloadManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.MainActivity
import com.tortelix.bridavik.ui.app.OperationalNotificationManager
import java.io.File
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app's launch and start routing, its operational and version announcements and its in-app update,
 * through the started app, with a signed-in session stored as login stores it and the app's server a
 * MockWebServer that the base-URL setting points at.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class MainAppJobsTest {
    private val server = TestServer(mapOf("/api/v1/auth/validate" to "null", "/api/v1/app/bootstrap" to """{"server_time":null}"""))
        .apply { routes["/api/v1/android/releases/check"] = """{"decision":"none"}""" }

    @Before
    fun setUp() = server.signIn()

    @After
    fun tearDown() = server.close()

    /** The stored session is restored onto home; the bottom tabs open theirs. */
    @Test
    fun aStoredSessionStartsOnHomeAndTheBottomTabsOpenTheirRoutes() {
        val screen = StartedApp.launch("")
        assertEquals(screen.texts.toString(), "home", screen.route)

        OnScreen.tap("自律日历")
        assertEquals("self_discipline_calendar", OnScreen.route)
        OnScreen.tap("互助聊天")
        assertEquals("mutual_aid", OnScreen.route)
        OnScreen.tap("个人设置")
        assertEquals("logout", OnScreen.route)
    }

    /**
     * A relaunch whose access token is due for renewal while the server can't be reached keeps the session on
     * home and, after the failed retries, shows the degraded banner; 重试验证 once the server answers renews the tokens
     * and the banner goes.
     */
    @Test
    fun anOfflineRelaunchKeepsTheSessionAndRetryingOnlineClearsTheBanner() {
        var online = false
        server.answers["/api/v1/auth/refresh"] = {
            if (!online) MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
            else server.json(200, """{"code":200,"message":"ok","data":{"access_token":"access-2","refresh_token":"refresh-2",
                "access_expires_at":"2099-01-01T00:00:00Z","refresh_expires_at":"2099-01-01T00:00:00Z"}}""")
        }
        server.prefs.saveCompleteUserLogin("42", "user@example.test", "access-1", "refresh-1", "2000-01-01T00:00:00Z", "2099-01-01T00:00:00Z")

        StartedApp.launch("")
        OnScreen.assertShows("暂时无法验证登录状态，部分功能可能不可用", "重试验证")
        assertEquals("home", OnScreen.route)
        assertEquals("42", server.prefs.getUserId())
        assertEquals("refresh-1", server.prefs.getRefreshToken())

        online = true
        OnScreen.tap("重试验证")
        OnScreen.await { "重试验证" !in OnScreen.texts }
        assertFalse(OnScreen.texts.toString(), "重试验证" in OnScreen.texts)
        assertEquals("access-2", server.prefs.getAuthToken())
        assertEquals("home", OnScreen.route)
    }

    /**
     * A relaunch whose refresh token the server refuses keeps the user (and the local content) on home, with
     * the banner, rather than sending them to the welcome screen.
     */
    @Test
    fun aRelaunchWhoseRefreshIsRefusedKeepsHomeWithTheBanner() {
        server.answers["/api/v1/auth/refresh"] = { server.json(401, """{"code":401,"message":"刷新令牌无效或已过期"}""") }
        server.prefs.saveCompleteUserLogin("42", "user@example.test", "access-1", "refresh-1", "2000-01-01T00:00:00Z", "2099-01-01T00:00:00Z")

        StartedApp.launch("")
        OnScreen.assertShows("暂时无法验证登录状态，部分功能可能不可用")
        assertEquals(OnScreen.texts.toString(), "home", OnScreen.route)
        assertEquals("42", server.prefs.getUserId())
    }

    /** The bootstrap's pending popup shows over home; dismissing it is reported and never shown again. */
    @Test
    fun theBootstrapPopupShowsAndItsDismissalIsRemembered() {
        server.data["/api/v1/app/bootstrap"] = """{"server_time":null,"notifications":{"status":"ok","data":{"unread_count":1,
            "pending_popup":{"notification_id":"n-7","title":"维护通知","content":"今晚停机维护一小时",
            "published_at":null,"expires_at":"2099-01-01T00:00:00Z"}}}}"""

        StartedApp.launch("")
        OnScreen.assertShows("今晚停机维护一小时")
        OnScreen.tap("我知道了")

        assertFalse("维护通知" in OnScreen.texts)
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("operational_notifications", Context.MODE_PRIVATE)
        // Reported and remembered off the main thread.
        OnScreen.await { server.sent("/api/v1/app/notifications/n-7/read").isNotEmpty() && prefs.getStringSet("42.suppressed", null) != null }
        assertEquals(1, server.sent("/api/v1/app/notifications/n-7/shown").size)
        assertEquals(1, server.sent("/api/v1/app/notifications/n-7/read").size)
        assertEquals(setOf("n-7"), prefs.getStringSet("42.suppressed", null))
    }

    /**
     * The bootstrap's announcement of the installed version (174) shows its name and content over home; dismissed,
     * it does not come back on the next start; one of another version does not show.
     */
    @Test
    fun theInstalledVersionsAnnouncementShowsOnceAndAnotherVersionsNever() {
        val announce = { code: Int, name: String, content: String ->
            server.data["/api/v1/app/bootstrap"] = """{"server_time":null,"version_announcement":{"status":"ok","data":{
                "version_code":$code,"version_name":"$name","content":"$content","created_at":"","updated_at":""}}}"""
        }
        announce(174, "1.2.174", "本版新增：打卡日历周视图")
        StartedApp.launch("")
        OnScreen.assertShows("1.2.174", "本版新增：打卡日历周视图")
        assertEquals("home", OnScreen.route)
        OnScreen.tap("我知道了")
        assertFalse(OnScreen.texts.toString(), "本版新增：打卡日历周视图" in OnScreen.texts)

        StartedApp.launch("")
        assertFalse(OnScreen.texts.toString(), "本版新增：打卡日历周视图" in OnScreen.texts)

        announce(175, "1.2.175", "下一版新增：周报")
        StartedApp.launch("")
        assertFalse(OnScreen.texts.toString(), "下一版新增：周报" in OnScreen.texts)
    }

    /**
     * While the app stays open, the bootstrap is fetched again as the rollout lease runs
     * out (no lease: after 15 s), so a popup published meanwhile shows.
     */
    @Test
    fun aPopupPublishedWhileTheAppStaysOpenShowsAtTheNextRolloutRefresh() {
        StartedApp.launch("")
        val fetched = server.sent("/api/v1/app/bootstrap").size
        server.data["/api/v1/app/bootstrap"] = """{"server_time":null,"notifications":{"status":"ok","data":{"unread_count":1,
            "pending_popup":{"notification_id":"n-8","title":"新功能","content":"打卡页上线了新主题",
            "published_at":null,"expires_at":"2099-01-01T00:00:00Z"}}}}"""

        // The lease's delay runs on the coroutines' own clock, in real time.
        val end = System.currentTimeMillis() + 30_000
        while (server.sent("/api/v1/app/bootstrap").size == fetched && System.currentTimeMillis() < end) StartedApp.settle()
        StartedApp.settle()

        OnScreen.assertShows("打卡页上线了新主题")
    }

    /** Back in the foreground, more than 15 minutes after the last check, the app asks for a pending popup and shows it. */
    @Test
    fun aReturnToTheForegroundFetchesThePendingPopup() {
        server.data["/api/v1/app/notifications/pending"] = """{"notification_id":"n-9","title":"活动通知",
            "content":"本周末有线上分享会","published_at":null,"expires_at":"2099-01-01T00:00:00Z"}"""
        val screen = StartedApp.launch("")
        val manager = (screen.activity as MainActivity).operationalNotificationManager
        // Its 15-minute throttle counts real time: the last check is moved 16 minutes back.
        OperationalNotificationManager::class.java.getDeclaredField("lastForegroundCheck").apply { isAccessible = true }
            .setLong(manager, System.currentTimeMillis() - 16 * 60_000L)

        StartedApp.backgroundAndReturn()

        OnScreen.assertShows("本周末有线上分享会")
        assertEquals(1, server.sent("/api/v1/app/notifications/pending").size)
    }

    /** The update check answers with an optional release 1.2.175 (version code 175). */
    private fun offerOptionalRelease() {
        server.routes["/api/v1/android/releases/check"] = """{"decision":"optional","release":{"release_id":"r175","version_code":175,
            "version_name":"1.2.175","release_notes":"修复了打卡问题","release_notes_locale":"zh",
            "apk_url":"https://updates.test/r175.apk","file_size":2048,"sha256":"${"a".repeat(64)}",
            "signer_sha256":"${"b".repeat(64)}","minimum_supported_version_code":100}}"""
    }

    /** Entering home checks for an update with this install's version; a newer release shows the update dialog. */
    @Test
    fun aNewerReleaseFoundOnEnteringHomeShowsTheUpdateDialog() {
        offerOptionalRelease()

        StartedApp.launch("")

        OnScreen.assertShows("发现新版本 1.2.175")
        OnScreen.assertShows("修复了打卡问题", "立即更新")
        val check = server.body("/api/v1/android/releases/check")
        assertEquals("com.tortelix.bridavik", check["package_name"].asString)
        assertEquals(174, check["current_version_code"].asInt)
        assertTrue(check["installation_hash"].asString.isNotBlank())
    }

    /** 稍后 on an optional release's dialog silences it: entering home again shows no dialog for it. */
    @Test
    fun laterOnAnOptionalReleaseKeepsItsDialogAwayOnTheNextStart() {
        offerOptionalRelease()
        StartedApp.launch("")
        OnScreen.assertShows("发现新版本 1.2.175")
        OnScreen.tap("稍后")

        StartedApp.launch("")

        assertFalse(OnScreen.texts.toString(), "发现新版本 1.2.175" in OnScreen.texts)
    }

    /** On mobile data a required release asks before downloading; 取消 goes back to its blocking prompt. */
    @Test
    fun cancellingTheMobileDownloadOfARequiredReleaseGoesBackToItsPrompt() {
        server.routes["/api/v1/android/releases/check"] = """{"decision":"required","release":{"release_id":"r180","version_code":180,
            "version_name":"1.3.0","release_notes":"","release_notes_locale":"zh","apk_url":"https://updates.test/r180.apk",
            "file_size":31457280,"sha256":"${"a".repeat(64)}","signer_sha256":"${"b".repeat(64)}","minimum_supported_version_code":180}}"""
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            NetworkCapabilities.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build())

        StartedApp.launch("")
        OnScreen.assertShows("需要更新后继续使用")
        OnScreen.tap("立即更新")
        OnScreen.assertShows("移动数据提醒")
        OnScreen.tap("取消")

        assertFalse(OnScreen.texts.toString(), "移动数据提醒" in OnScreen.texts)
        OnScreen.assertShows("需要更新后继续使用")
    }

    /**
     * A downloaded file that fails its check is refused; 重试 downloads the release again
     * (the refused file was kept and checked again, refused each time).
     */
    @Test
    fun aDownloadThatFailsItsCheckIsDownloadedAgainOnRetry() {
        server.routes["/api/v1/android/releases/check"] = """{"decision":"optional","release":{"release_id":"r175","version_code":175,
            "version_name":"1.2.175","release_notes":"","release_notes_locale":"zh","apk_url":"https://updates.test/r175.apk",
            "file_size":2048,"sha256":"${"a".repeat(64)}","signer_sha256":"${"b".repeat(64)}","minimum_supported_version_code":100}}"""
        val app = RuntimeEnvironment.getApplication()
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))

        StartedApp.launch("")
        OnScreen.tap("立即更新")
        OnScreen.await { downloads.requestCount == 1 }
        // The system download completes with a file whose digest isn't the release's.
        File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "updates/r175.apk").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(2048)) }
        shadowOf(downloads.getRequest(0)).apply { bytesSoFar = 2048; status = DownloadManager.STATUS_SUCCESSFUL }
        OnScreen.assertShows("安装包完整性校验失败，已阻止安装。")

        OnScreen.tap("重试")
        OnScreen.await { downloads.requestCount == 2 }
        OnScreen.assertShows("正在下载 1.2.175")
    }
}
