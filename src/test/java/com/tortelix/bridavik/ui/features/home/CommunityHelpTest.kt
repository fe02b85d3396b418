/*
 * Launches the app at the community-help route or the emergency page, taps buttons, and reads
 * Robolectric's queue of started activities and the shadow package manager to see which app each
 * tap opens. The package manager starts empty, so installed viewers decide the outcome: QQ's join
 * link with no viewer leads to the copy dialog, and an https viewer alone gets the browser link
 * until a bilibili-scheme viewer is added.
 */
package com.tortelix.bridavik.ui.features.home

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.ui.features.home.screens.OfficialQqGroups
import com.tortelix.bridavik.start.OnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Community help (route home_community_help, opened as the app's navigation opens it): joining a group opens QQ's
 * join link for it, or without QQ offers its number; the emergency page's 社区求助 is recorded and opens the video in
 * Bilibili, else the browser.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class CommunityHelpTest {
    /**
     * Closes the app that StartedApp launched, after each test.
     */
    @After
    fun close() = StartedApp.close()

    @Test
    fun joiningAGroupOpensQqWithTheGroupKey() {
        val app = StartedApp.launch("home_community_help")
        assertEquals("home_community_help", app.route)

        OnScreen.tap("加入群聊")

        // nextStartedActivity returns null once the queue is empty, which ends the sequence; first
        // skips any earlier starts and throws if no QQ link was started.
        val opened = generateSequence { shadowOf(app.activity.application).nextStartedActivity }
            .first { it.data?.scheme == "mqqopensdkapi" }
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The QQ link ends with the key of the last group in OfficialQqGroups, so the tapped
        // button joins that group.
        assertTrue(opened.dataString!!.endsWith(OfficialQqGroups.last().key))
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Drains the queue of started activities, so each call returns only the intents started since
     * the previous call.
     */
    private fun started(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    /** Installs an app whose activity [name] views [scheme] links. */
    private fun install(packageName: String, name: String, scheme: String) {
        // Robolectric's package manager knows no apps until told, so this is what makes a VIEW
        // intent for the scheme resolve.
        val packages = shadowOf(app.packageManager)
        packages.installPackage(PackageInfo().also { it.packageName = packageName })
        packages.addActivityIfNotPresent(ComponentName(packageName, name))
        // CATEGORY_DEFAULT is required because startActivity adds it to implicit intents, and a
        // filter without it never matches.
        packages.addIntentFilterForActivity(ComponentName(packageName, name),
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme(scheme) })
    }

    @Test
    fun withoutQqTheGroupNumberIsOfferedForCopying() {
        // With this set, starting an activity that nothing resolves throws
        // ActivityNotFoundException, which sends the app down its no-QQ path.
        shadowOf(app).checkActivities(true) // nothing on this device takes QQ's join link
        StartedApp.launch("home_community_help")

        OnScreen.tap("加入群聊")
        val group = OfficialQqGroups.last()
        OnScreen.assertShows("未检测到QQ", "请安装QQ后搜索群号 ${group.groupNumber} 加入。")
        OnScreen.tap("复制群号")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(group.groupNumber, clipboard.primaryClip!!.getItemAt(0).text.toString())
        // Copying the number closes the dialog.
        assertTrue("未检测到QQ" !in OnScreen.texts)
    }

    @Test
    fun emergencyCommunityHelpOpensTheVideoInBilibiliElseInTheBrowser() {
        StartedApp.launch("emergency_top_activities")
        install("com.android.browser", "com.android.browser.Main", "https")
        // Drains whatever the launch started, so single() below sees only the tap's intent.
        started()

        OnScreen.tap("社区求助")
        // Recorded as community help asked for (community_help_requested), off the main thread.
        OnScreen.await { StartedApp.queuedAnalytics().any { "community_help_requested" in it } }
        assertTrue(StartedApp.queuedAnalytics().toString(), StartedApp.queuedAnalytics().any { "community_help_requested" in it })
        // Only the https viewer is installed, so the video opens as a web link.
        val browser = started().single()
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertTrue(browser.dataString, browser.dataString!!.startsWith("https://www.bilibili.com/video/BV1Ra41177km/"))

        // With a bilibili-scheme viewer installed, the same tap now opens the app link, aimed at
        // that package.
        install("tv.danmaku.bili", "tv.danmaku.bili.MainActivityV2", "bilibili")
        OnScreen.tap("社区求助")
        val bilibili = started().single()
        assertEquals("bilibili://video/BV1Ra41177km", bilibili.dataString)
        assertEquals("tv.danmaku.bili", bilibili.`package`)
    }
}
