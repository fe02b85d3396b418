package com.bridavik.ui.features.activity.components

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** The session list of the audio, video and story activities: pick a session, retry a failed load, an empty collection. */
@RunWith(RobolectricTestRunner::class)
class SessionListContentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    // The list's scroll container keeps Robolectric's auto-advanced frame clock busy; these checks need no animation frame.
    @Before
    fun holdTheClock() {
        compose.mainClock.autoAdvance = false
    }

    private var activity: ActivityController<ComponentActivity>? = null

    // A live activity's composition would keep the next tests' frame clock busy.
    @After
    fun closeTheActivity() {
        activity?.close()
    }

    private fun show(titles: List<String>, errorMessage: String? = null, onRetry: () -> Unit = {}, onSelect: (Int) -> Unit = {}) {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity!!.get().setContent {
            SessionListContent(
                title = "选择课程", titles = titles, selectedIndex = 2, isLoading = false, errorMessage = errorMessage,
                onRetry = onRetry, onBack = {}, onSelect = onSelect,
                emptyContent = { Text("暂无会话") },
            )
        }
    }

    @Test
    fun choosingASessionPassesItsOneBasedNumber() {
        val chosen = mutableListOf<Int>()
        show(listOf("第一课", "第二课", "第三课"), onSelect = { chosen += it })
        compose.onNodeWithText("第三课").performClick()
        assertEquals(listOf(3), chosen)
    }

    @Test
    fun aFailedLoadShowsTheReasonAndRetriesOnRequest() {
        var retries = 0
        show(emptyList(), errorMessage = "网络错误", onRetry = { retries++ })
        compose.onNodeWithText("网络错误").assertIsDisplayed()
        compose.onNodeWithText("重试").performClick()
        assertEquals(1, retries)
    }

    @Test
    fun anEmptyCollectionShowsTheEmptyCard() {
        show(emptyList())
        compose.onNodeWithText("暂无会话").assertIsDisplayed()
    }
}
