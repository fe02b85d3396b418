package com.tortelix.bridavik.ui.features.profile.screens.refund

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The refund centre (route refund_center) as a paid member reaches it, from settings through the member centre:
 * the page shows the account's user id, copies it, and opens QQ's join link for the refund group.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class RefundCenterTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server; paid =
     * true is what makes the member centre show a valid membership.
     */
    private val server = TestServer.standIn(paid = true)

    /**
     * Runs after each test, even a failed one, so the server never outlives its test.
     */
    @After
    fun close() = server.close()

    @Test
    fun aMemberCopiesTheirUserIdAndJoinsTheRefundGroup() {
        val app = RuntimeEnvironment.getApplication()
        StartedApp.launch("logout")
        OnScreen.tap("会员中心")
        OnScreen.assertShows("会员有效", "续费会员")
        // The expiry date changes, so only the prefix is checked; the on-screen texts become the
        // failure message.
        assertTrue(OnScreen.texts.toString(), OnScreen.texts.any { it.startsWith("有效期至：") })

        OnScreen.tap("退款中心")
        assertEquals("refund_center", OnScreen.route)
        OnScreen.assertShows(server.userId)
        OnScreen.tap("复制你的用户ID")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The !! fails the test at once if the tap put nothing on the clipboard.
        assertEquals(server.userId, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("已复制你的用户ID", ShadowToast.getTextOfLatestToast())

        // Drains the activities started so far, so the single() below sees only what the join tap
        // starts.
        generateSequence { shadowOf(app).nextStartedActivity }.toList()
        OnScreen.tap("加入退款群")
        // single() fails if the tap started no activity or more than one.
        val opened: Intent = generateSequence { shadowOf(app).nextStartedActivity }.single()
        // Only the scheme, host and path before '?' are compared, so the query may change without
        // failing the test.
        assertEquals("mqqopensdkapi://bizAgent/qm/qr", opened.dataString!!.substringBefore('?'))
    }
}
