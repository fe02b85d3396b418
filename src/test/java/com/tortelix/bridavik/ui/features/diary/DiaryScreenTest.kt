package com.tortelix.bridavik.ui.features.diary

import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job 24, the diary, through the started app: an entry written in the editor (route diary_edit) is
 * stored in Room and listed (route diary), and is deleted only once the deletion is confirmed.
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
        assertTrue(OnScreen.texts.toString(), "还没有日记，点右上角写下第一篇" in OnScreen.texts)

        OnScreen.tap("添加日记")
        OnScreen.type(0, "今天的反思")
        OnScreen.type(1, "忍住了")
        OnScreen.tap("保存")
        assertEquals("diary", OnScreen.route)
        assertTrue(OnScreen.texts.toString(), "今天的反思" in OnScreen.texts)
        val stored = runBlocking { BridavikDatabase.getDatabase(RuntimeEnvironment.getApplication()).diaryDao().getAllDiaries("42").first() }
        assertEquals(listOf("今天的反思" to "忍住了"), stored.map { it.title to it.content })

        OnScreen.tap("删除")
        OnScreen.tap("取消")
        assertTrue(OnScreen.texts.toString(), "今天的反思" in OnScreen.texts)
        OnScreen.tap("删除")
        OnScreen.tap("删除")
        assertTrue(OnScreen.texts.toString(), "还没有日记，点右上角写下第一篇" in OnScreen.texts)
    }
}
