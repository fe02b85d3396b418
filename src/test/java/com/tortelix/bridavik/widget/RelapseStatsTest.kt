/*
 * Walks the started app through the check-in screens by tapping their labels, then records a porn
 * relapse from home, and checks both the totals the personal stats upload sends to the TestServer
 * and the start time the streak clock repository keeps. Requests accumulate in server.sent, so the
 * second assertion drops the two bodies the first upload already sent.
 */
package com.tortelix.bridavik.widget

import com.tortelix.bridavik.AppWork
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.widget.data.WidgetEntryPoint
import dagger.hilt.EntryPoints
import java.time.LocalDate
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
 * Check-ins made on the check-in screen count in the stats uploaded for the leaderboards; a porn
 * relapse recorded through home's 重置时长 takes today off the porn-free total (sent once) and restarts the clock the
 * streak widget reads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class RelapseStatsTest {
    /**
     * Server set up with paid = true; its userId keys the upload work and the streak clock below.
     */
    private val server = TestServer.standIn(paid = true)
    private val app = RuntimeEnvironment.getApplication()
    private val entry = EntryPoints.get(app, WidgetEntryPoint::class.java)

    @After
    fun close() = server.close()

    private fun uploaded(): List<String> {
        // Runs the unique upload work for this user, then returns the bodies of every total
        // request sent so far, in order, read from a clone so the recorded body is left unread.
        AppWork.runUnique(app, "personal_stats_upload_${server.userId}")
        return server.sent.filter { "/profiles/porn-free-total" in it.path!! || "/profiles/masturbation-free-total" in it.path!! }
            .map { it.body.clone().readUtf8() }
    }

    @Test
    fun aRelapseLowersTheUploadedPornFreeTotalAndRestartsTheWidgetsClock() {
        // The account's history as the app's sign-up records it (the helper stores the session alone).
        runBlocking { entry.userDataRepository().recordAccountCreationHistory(server.userId) {} }
        // Backfills yesterday as a check-in and then checks in today, giving two days: the first
        // upload sends 2 for both totals.
        StartedApp.launch("checkin_records?date=${LocalDate.now().minusDays(1)}")
        OnScreen.tap("补记这一天")
        OnScreen.tap("今天生活有目标")
        OnScreen.tap("保存这天的记录")
        StartedApp.launch("activity_dopamine_checkin")
        OnScreen.tap("今天生活有目标")
        OnScreen.tap("保存今日记录")
        OnScreen.awaitRoute(COMPLETE)
        assertEquals(listOf("""{"porn_free_total":2}""", """{"masturbation_free_total":2}"""), uploaded())
        // Taken before the relapse; the restarted streak clock must start at or after it.
        val before = System.currentTimeMillis()

        StartedApp.launch("")
        OnScreen.tap("重置时长")
        OnScreen.tap("色情内容")
        OnScreen.tap("继续填写问卷")
        // Skips the questionnaire's optional questions for as long as a 跳过 button is on screen.
        while ("跳过" in OnScreen.texts) OnScreen.tap("跳过")
        OnScreen.tap("确认保存并继续")
        OnScreen.awaitRoute(COMPLETE)

        // Only the second upload's two requests: the porn-free total falls from 2 to 1 and the
        // masturbation-free total stays at 2.
        assertEquals(listOf("""{"porn_free_total":1}""", """{"masturbation_free_total":2}"""), uploaded().drop(2))
        // Read off the main thread; the non-null assertion fails the test when no start time is
        // stored.
        assertTrue(StartedApp.offMain { entry.streakClockRepository().getStartTimeOnce(server.userId)!! } >= before)
    }
}

/**
 * Route pattern of the check-in completion screen, placeholders as written, that both flows wait
 * for.
 */
private const val COMPLETE = "activity_dopamine_check_complete?activityId={activityId}&completionSource={completionSource}"
