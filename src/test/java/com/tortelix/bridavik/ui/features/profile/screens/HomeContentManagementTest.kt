package com.tortelix.bridavik.ui.features.profile.screens

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.utils.preferences.HiddenHomeButtonsPreferences
import com.tortelix.bridavik.utils.preferences.HomeTimePreferences
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Customizing the home screen (route profile_home_content_management, opened as the app's navigation opens it): hiding an
 * activity stores it as hidden; pinning one puts it on home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class HomeContentManagementTest {
    private val server = TestServer(mapOf())

    @After
    fun close() = server.close()

    @Test
    fun hidingAnActivityStoresItAsHidden() {
        val app = StartedApp.launch("profile_home_content_management")
        assertEquals("profile_home_content_management", app.route)
        val hidden = HiddenHomeButtonsPreferences(app.activity)
        val before = hidden.loadHiddenIds()

        OnScreen.tap("隐藏")

        assertEquals(before.size + 1, hidden.loadHiddenIds().size)
        assertTrue(OnScreen.texts.toString(), OnScreen.texts.any { it.startsWith("首页显示") })
    }

    /** The page's time-card switch is stored where the home screen reads it (HomeTimePreferences); nothing called its setters before. */
    @Test
    fun hidingTheStreakCardStoresItForTheHomeScreen() {
        val app = StartedApp.launch("profile_home_content_management")

        OnScreen.tap("隐藏戒瘾天数")

        val stored = HomeTimePreferences(app.activity).state.value
        assertTrue(stored.isStreakHidden)
        assertEquals(false, stored.isLifeDaysHidden)
    }

    /** The streak card hidden on the page is gone from home, and stays gone after a relaunch. */
    @Test
    fun theHiddenStreakCardIsGoneFromHomeAfterARelaunch() {
        server.signIn()
        StartedApp.launch("")
        OnScreen.await { "查看我的成就" in OnScreen.texts }
        assertTrue(OnScreen.texts.toString(), "当前持戒" in OnScreen.texts)

        StartedApp.launch("profile_home_content_management")
        OnScreen.tap("隐藏戒瘾天数")
        StartedApp.launch("")
        OnScreen.await { "查看我的成就" in OnScreen.texts }

        assertTrue(OnScreen.texts.toString(), "当前持戒" !in OnScreen.texts)
    }

    /**
     * A lesson pinned on the page (固定) leads home's 每日一课 section (below the fold) before the day's three lessons, opens
     * from there, and once set back to 自动 is gone from home on the next start. The day's lessons are the two fixed ones and one
     * of the two videos by the day (ActivitySectionRules): the other video is pinned.
     */
    @Test
    fun aPinnedLessonLeadsHomesDailyLessonsUntilUnpinned() {
        server.signIn()
        val (pinned, route) = if (LocalDate.now().toEpochDay() % 2 == 0L) "动力源泉" to "activity_fightful_video" else "导师引领你的道路" to "activity_speaker_video"
        StartedApp.launch("profile_home_content_management")
        chipOf(pinned, "固定")
        StartedApp.navController(StartedApp.windowRoots())!!.popBackStack()
        StartedApp.settle()

        assertEquals(listOf(pinned, "科学自律", "臭皮囊·白骨观"), dailyLessons().take(3))
        assertEquals(4, dailyLessons().size)
        OnScreen.tap(pinned)
        assertEquals(route, OnScreen.route)

        StartedApp.launch("profile_home_content_management")
        chipOf(pinned, "自动")
        StartedApp.launch("")
        assertEquals(listOf("科学自律", "臭皮囊·白骨观"), dailyLessons().take(2))
        assertEquals(3, dailyLessons().size)
    }

    /** A lesson hidden on the page (隐藏) is gone from home's 每日一课 section. */
    @Test
    fun aHiddenLessonIsGoneFromHomesDailyLessons() {
        server.signIn()
        StartedApp.launch("profile_home_content_management")
        chipOf("科学自律", "隐藏")

        StartedApp.launch("")

        val lessons = dailyLessons()
        assertTrue(lessons.toString(), "臭皮囊·白骨观" in lessons && "科学自律" !in lessons)
    }

    /** Taps the chip [label] of the page's row titled [title]. */
    private fun chipOf(title: String, label: String) {
        val nodes = StartedApp.windowRoots().flatMap { StartedApp.nodes(it) }
        val (holder, node) = nodes.drop(nodes.indexOfFirst { StartedApp.label(it.second) == title })
            .first { StartedApp.label(it.second) == label && it.first != null }
        (holder ?: node).config[SemanticsActions.OnClick].action!!.invoke()
        StartedApp.settle()
    }

    /** The titles home's 每日一课 section lists (its first, open section), scrolled into view. */
    private fun dailyLessons(): List<String> {
        val lessons = setOf("导师引领你的道路", "动力源泉", "科学自律", "臭皮囊·白骨观")
        OnScreen.await { "查看我的成就" in OnScreen.texts } // home reads its data off the main thread
        repeat(5) {
            if ("每日一课" in OnScreen.texts) return OnScreen.texts.filter { it in lessons }
            val list = StartedApp.windowRoots().flatMap { StartedApp.nodes(it) }.map { it.second }
                .filter { SemanticsProperties.VerticalScrollAxisRange in it.config }.maxBy { it.boundsInRoot.height }
            list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 700f)
            StartedApp.settle()
        }
        return OnScreen.texts.filter { it in lessons }
    }
}
