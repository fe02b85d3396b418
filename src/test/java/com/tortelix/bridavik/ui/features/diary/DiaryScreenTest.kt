package com.tortelix.bridavik.ui.features.diary

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.DiaryEntry
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.ui.navigation.NavigationRoutes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * The diary, through the started app: an entry written in the editor (route diary_edit) is
 * stored in Room and listed (route diary, opened from the calendar tab), and is deleted only once the deletion
 * is confirmed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class DiaryScreenTest {
    // The session is valid; every other request gets a 404.
    private val server = TestServer(mapOf("/api/v1/auth/validate" to "null"))

    @After
    fun close() = server.close()

    @Test
    fun aWrittenEntryIsStoredAndListedAndDeletedOnlyOnceConfirmed() {
        server.signIn()
        StartedApp.launch("diary")
        OnScreen.assertShows("还没有日记，点右上角写下第一篇")

        OnScreen.tap("添加日记")
        OnScreen.type(0, "今天的反思")
        OnScreen.type(1, "忍住了")
        OnScreen.tap("保存")
        assertEquals("diary", OnScreen.route)
        OnScreen.assertShows("今天的反思")
        val stored = runBlocking { BridavikDatabase.getDatabase(RuntimeEnvironment.getApplication()).diaryDao().getAllDiaries("42").first() }
        assertEquals(listOf("今天的反思" to "忍住了"), stored.map { it.title to it.content })

        OnScreen.tap("删除")
        OnScreen.tap("取消")
        OnScreen.assertShows("今天的反思")
        OnScreen.tap("删除")
        OnScreen.tap("删除")
        OnScreen.assertShows("还没有日记，点右上角写下第一篇")
    }

    /**
     * An entry keeps the date it was written on in the list: opening it marks it revisited, which
     * moves its updatedAt (the sync time), but not the day it was written. The user is another one.
     */
    @Test
    fun anOpenedEntryKeepsItsDateInTheList() {
        server.signIn(userId = "44")
        val weekAgo = System.currentTimeMillis() - 7 * 86_400_000L
        val written = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(weekAgo))
        val diaries = BridavikDatabase.getDatabase(RuntimeEnvironment.getApplication()).diaryDao()
        runBlocking { diaries.insertDiary(DiaryEntry(userId = "44", title = "上周的日记", content = "忍住了", createdAt = weekAgo, updatedAt = weekAgo)) }
        StartedApp.launch("diary")
        OnScreen.assertShows(written)

        OnScreen.tap("上周的日记")
        OnScreen.awaitRoute(NavigationRoutes.Diary.DIARY_EDIT)
        OnScreen.await { runBlocking { diaries.getAllDiariesOnce("44") }.single().updatedAt > weekAgo }
        StartedApp.navController(StartedApp.windowRoots())!!.popBackStack()
        StartedApp.settle()

        OnScreen.assertShows("上周的日记", written)
    }

    /** An opened entry, edited and saved, is rewritten in place (not added anew) and listed with its new text. */
    @Test
    fun anEditedEntryIsSavedInPlace() {
        server.signIn(userId = "45")
        val diaries = BridavikDatabase.getDatabase(RuntimeEnvironment.getApplication()).diaryDao()
        runBlocking { diaries.insertDiary(DiaryEntry(userId = "45", title = "初稿", content = "没写完", createdAt = 1L, updatedAt = 1L)) }
        StartedApp.launch("diary")

        OnScreen.tap("初稿")
        OnScreen.assertShows("编辑日记", "没写完")
        OnScreen.type(0, "定稿")
        OnScreen.type(1, "写完了")
        OnScreen.tap("保存")

        OnScreen.assertShows("定稿", "写完了")
        val stored = runBlocking { diaries.getAllDiariesOnce("45") }
        assertEquals(listOf("定稿" to "写完了"), stored.map { it.title to it.content })
    }

    /** The diary list's entry: the calendar tab's 日记 row (below the fold, so the tab's list is scrolled to it). */
    @Test
    fun theCalendarTabOpensTheDiaryList() {
        server.signIn()
        StartedApp.launch("")
        OnScreen.tap("自律日历")
        val list = StartedApp.windowRoots().flatMap { StartedApp.nodes(it) }.first { SemanticsActions.ScrollToIndex in it.second.config }.second
        list.config[SemanticsActions.ScrollToIndex].action!!.invoke(3)
        StartedApp.settle()

        OnScreen.tap("日记")

        assertEquals("diary", OnScreen.route)
    }

    /**
     * A confession (the editor opened with fromConfession, as getDiaryEditRoute builds it) restarts
     * the quit time when it is saved: the route's flag reaches the editor's own flag for that. The
     * user is another one, so that the first test's list stays empty.
     */
    @Test
    fun aSavedConfessionRestartsTheQuitTime() {
        server.signIn(userId = "43")
        StartedApp.launch(NavigationRoutes.Diary.getDiaryEditRoute(fromConfession = true))
        OnScreen.type(0, "我破戒了")
        OnScreen.type(1, "写下来")
        val savedFrom = System.currentTimeMillis()
        // 保存 starts the writes and leaves the editor at once; on a phone they end within its exit
        // transition, whose frames the started app runs faster than real time: they get real time first,
        // with the frames held.
        ShadowChoreographer.setPaused(true)
        val (holder, node) = StartedApp.windowRoots().flatMap { StartedApp.nodes(it) }
            .last { StartedApp.label(it.second) == "保存" && (it.first != null || SemanticsActions.OnClick in it.second.config) }
        (holder ?: node).config[SemanticsActions.OnClick].action!!.invoke()
        val database = BridavikDatabase.getDatabase(RuntimeEnvironment.getApplication())
        val deadline = System.currentTimeMillis() + 20_000
        while ((runBlocking { database.userDataDao().getQuittrDate("43") } ?: 0L) < savedFrom && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        ShadowChoreographer.setPaused(false)
        StartedApp.settle()

        val quitTime = runBlocking { database.userDataDao().getQuittrDate("43") }
        assertNotNull(quitTime)
        assertTrue("$quitTime < $savedFrom", quitTime!! >= savedFrom)
    }
}
