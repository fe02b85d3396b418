package com.tortelix.bridavik.ui.features.home

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.tortelix.bridavik.core.designsystem.BridavikTheme
import com.tortelix.bridavik.ui.features.home.screens.OfficialQqGroupScreen
import com.tortelix.bridavik.ui.features.home.screens.OfficialQqGroups
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 41, community help (route home_community_help): joining a group opens QQ's join link for that group. */
@RunWith(RobolectricTestRunner::class)
class CommunityHelpTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun joiningAGroupOpensQqWithTheGroupKey() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { BridavikTheme { OfficialQqGroupScreen(onBack = {}) } }
        // The clock is held, so waiting for idle does not wait on the screen's running animations.
        compose.mainClock.autoAdvance = false
        compose.onAllNodesWithText("加入群聊")[0].performClick()

        val opened = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("mqqopensdkapi", opened.data?.scheme)
        assertTrue(opened.dataString!!.endsWith(OfficialQqGroups[0].key))
    }
}
