package com.tortelix.bridavik.ui.features.home

import android.content.Intent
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 41, community help (route home_community_help, opened as the app's navigation opens it): joining a group opens QQ's join link for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class CommunityHelpTest {
    @After
    fun close() = StartedApp.close()

    @Test
    fun joiningAGroupOpensQqWithTheGroupKey() {
        val app = StartedApp.launch("home_community_help")
        assertEquals("home_community_help", app.route)

        OnScreen.tap("加入群聊")

        val opened = generateSequence { shadowOf(app.activity.application).nextStartedActivity }
            .first { it.data?.scheme == "mqqopensdkapi" }
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertTrue(opened.dataString!!.endsWith(OfficialQqGroups.last().key))
    }
}
