/*
 * Renders SessionListContent in a bare Robolectric ComponentActivity for each test and drives it
 * through the Compose test rule. show builds the activity, records its controller and sets the
 * themed content with a fixed title, selected index 2 and no loading, so each test varies only the
 * titles, the error and the callbacks. The empty compose rule finds whichever activity show set
 * up. After each test, every recorded activity is torn down.
 */
package com.bridavik.ui.features.activity.components

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.tortelix.bridavik.core.designsystem.BridavikTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The session list of the audio, video and story activities: pick a session, retry a failed load, an empty collection. */
@OptIn(ExperimentalFoundationApi::class)
@RunWith(RobolectricTestRunner::class)
class SessionListContentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Every activity that show builds, kept so closeActivities can destroy each one.
     */
    private val activities = mutableListOf<ActivityController<ComponentActivity>>()

    // An activity left alive keeps its frame clock and recomposer running, and later Compose tests
    // in the same JVM then never see the app idle (AppNotIdle).
    @After
    fun closeActivities() {
        activities.forEach { it.pause().stop().destroy() }
        // Idling the main looper runs what the teardown posted before the next test starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun show(titles: List<String>, errorMessage: String? = null, onRetry: () -> Unit = {}, onSelect: (Int) -> Unit = {}) {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().also { activities += it }.get().setContent {
            // Robolectric's edge effects never finish, so the list runs without overscroll.
            BridavikTheme { CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                SessionListContent(
                    title = "选择课程", titles = titles, selectedIndex = 2, isLoading = false, errorMessage = errorMessage,
                    onRetry = onRetry, onBack = {}, onSelect = onSelect,
                    emptyContent = { Text("暂无会话") },
                )
            } }
        }
    }

    @Test
    fun choosingASessionPassesItsOneBasedNumber() {
        val chosen = mutableListOf<Int>()
        show(listOf("第一课", "第二课", "第三课"), onSelect = { chosen += it })
        // Clicking the third title, which sits at index 2, must report 3.
        compose.onNodeWithText("第三课").performClick()
        assertEquals(listOf(3), chosen)
    }

    @Test
    fun aFailedLoadShowsTheReasonAndRetriesOnRequest() {
        var retries = 0
        // No titles plus an error message should give the error state and its retry button, not
        // the empty card.
        show(emptyList(), errorMessage = "网络错误", onRetry = { retries++ })
        compose.onNodeWithText("网络错误").assertIsDisplayed()
        compose.onNodeWithText("重试").performClick()
        assertEquals(1, retries)
    }

    @Test
    fun anEmptyCollectionShowsTheEmptyCard() {
        // No error message here, so the emptyContent slot passed by show is what should appear.
        show(emptyList())
        compose.onNodeWithText("暂无会话").assertIsDisplayed()
    }
}
