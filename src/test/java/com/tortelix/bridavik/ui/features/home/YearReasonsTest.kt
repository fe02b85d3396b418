package com.tortelix.bridavik.ui.features.home

import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Reasons to quit (route home_reasons, opened as the app's navigation opens it): a goal added in the dialog is stored for the signed-in user and listed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class YearReasonsTest {
    private val app = RuntimeEnvironment.getApplication()

    private val server = TestServer(mapOf())

    @After
    fun close() = server.close()

    @Test
    fun anAddedGoalIsStoredAndListed() {
        server.signIn()
        StartedApp.launch("home_reasons")

        OnScreen.tap("添加")
        OnScreen.type(0, "  三十岁前跑完马拉松 ")
        OnScreen.tap("添加")

        OnScreen.assertShows("三十岁前跑完马拉松")
        val read = { runBlocking { BridavikDatabase.getDatabase(app).yearReasonDao().getAllReasonsOnce("42") } }
        OnScreen.await { read().isNotEmpty() } // stored off the main thread
        val stored = read()
        assertEquals(listOf("三十岁前跑完马拉松"), stored.map { it.content })
    }
}
