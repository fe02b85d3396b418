/*
 * Renders GenericLeaderboardScreen in a bare activity from a mutable UI state, with actions that
 * only count their calls. Replacing the state then recomposes the same screen, so one test covers
 * a loaded board, an empty board and a failed load.
 */
package com.tortelix.bridavik.ui.features.leaderBoard

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToKey
import com.tortelix.bridavik.core.designsystem.BridavikTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The leaderboards as GenericLeaderboardScreen shows them: podium, ranked rows, load more, own rank, empty and failed loads. */
@RunWith(RobolectricTestRunner::class)
class GenericLeaderboardScreenTest {
    /**
     * The empty rule starts no activity itself; the test builds its own below and the rule still
     * finds its nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Minimal GenericLeaderboardUser holding only the fields the screen reads.
     */
    private data class User(
        override val rank: Int,
        override val userId: Long,
        override val nickName: String,
        override val value: Int,
        override val avatar: String? = null,
        override val healthValueForAchievement: Int? = null,
    ) : GenericLeaderboardUser

    private val config = GenericLeaderboardConfig("戒色总天数榜", "累计戒色天数排名", "天")

    @Test
    fun aLoadedBoardRanksRowsAfterThePodiumAndLoadsMoreOnRequest() {
        // Ranks 1 to 5 with values 99 down to 95; the first three fill the podium.
        val users = (1..5).map { User(it, it.toLong(), "用户$it", 100 - it) }
        // Held in mutable state so that assigning a new UiState later recomposes the screen.
        val state = mutableStateOf(
            GenericLeaderboardUiState(
                topList = users, userRank = User(9, 42L, "我", 80), totalCount = 12,
                displayedItems = 5, hasData = true, updateTime = "2026-12-16 08:00",
            ),
        )
        var loadMore = 0
        var refresh = 0
        // The test's asserts show the second lambda as refresh and the third as load more.
        val actions = GenericLeaderboardActions({}, { refresh++ }, { loadMore++ }, {})
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            BridavikTheme { GenericLeaderboardScreen(config, state.value, actions) }
        }

        compose.onNodeWithText("用户1").assertExists()
        compose.onNodeWithText("更新于 2026-12-16 08:00").assertExists()
        compose.onNodeWithText("我的成绩").assertExists()
        // Rows under the podium count on from four.
        compose.onNode(hasScrollAction()).performScrollToKey("rank_4_3")
        compose.onNodeWithText("用户4").assertExists()
        compose.onNodeWithText("4").assertExists()
        compose.onNodeWithText("共 12 人").assertExists()
        compose.onNode(hasScrollAction()).performScrollToKey("load_more")
        // The count is totalCount minus displayedItems: 12 − 5 = 7.
        compose.onNodeWithText("加载更多 (7)").performClick()
        assertEquals(1, loadMore)

        // A finished load without rows shows the empty state; a failed one with nothing to show offers a retry.
        state.value = GenericLeaderboardUiState(hasData = true)
        compose.onNodeWithText("暂无排行数据").assertExists()
        // No hasData and an error message: the error replaces the list and the retry button calls
        // refresh.
        state.value = GenericLeaderboardUiState(error = "网络错误")
        compose.onNodeWithText("网络错误").assertExists()
        compose.onNodeWithText("重试").performClick()
        assertEquals(1, refresh)
    }
}
