package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck

import android.content.Intent
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.MainActivity
import com.tortelix.bridavik.repository.dopamine.CustomCheckinSyncEntryPoint
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewMapper
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewPeriod
import com.tortelix.bridavik.utils.notifications.CheckinReminderNotification
import dagger.hilt.EntryPoints
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The daily dopamine check-in, for a user signed up on the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class DopamineCheckinJobTest {
    private var server = TestServer.standIn()
    private var reminderTap: ActivityController<MainActivity>? = null

    @After
    fun close() {
        reminderTap?.pause()?.stop()?.destroy()
        server.close()
    }

    /**
     * Opened as a tap on the check-in reminder opens it (MainActivity started with the reminder's
     * action), a natural activity ticked and saved is stored for today, sent to the server, and the
     * completion page shows.
     */
    @Test
    fun dailyCheckinIsStoredSentAndCompleted() {
        // A member: once the app has checked the membership, an unpaid user's tap opens the payment page.
        server.close()
        server = TestServer.standIn(paid = true)
        val app = RuntimeEnvironment.getApplication()
        val tap = Intent(app, MainActivity::class.java).setAction(CheckinReminderNotification.ACTION_NAVIGATE)
        reminderTap = Robolectric.buildActivity(MainActivity::class.java, tap).setup()
        assertEquals("activity_dopamine_checkin?mode={mode}", OnScreen.awaitRoute("activity_dopamine_checkin?mode={mode}"))
        OnScreen.tap("今天生活有目标")
        OnScreen.tap("保存今日记录")

        assertEquals(OnScreen.texts.toString(), COMPLETE, OnScreen.awaitRoute(COMPLETE))
        OnScreen.assertShows("打卡完成")
        val today = LocalDate.now()
        val repository = EntryPoints.get(app, CustomCheckinSyncEntryPoint::class.java).repository()
        assertEquals(1, runBlocking { repository.daysBetween(server.userId, today, today) }[today]?.naturalCount)
        // Sent off the main thread, after the day is stored.
        OnScreen.await { countDayOnServer()?.get("natural_count")?.asInt == 1 }
        assertEquals(1, countDayOnServer()?.get("natural_count")?.asInt)
    }

    /** Today's saved record, deleted on the check-in screen, is sent to the server as deleted, not only removed here. */
    @Test
    fun aDeletedDayIsDeletedOnTheServerToo() {
        StartedApp.launch("activity_dopamine_checkin")
        OnScreen.tap("今天生活有目标")
        OnScreen.tap("保存今日记录")
        OnScreen.awaitRoute(COMPLETE)
        StartedApp.launch("activity_dopamine_checkin")
        OnScreen.tap("删除今日整条记录")
        OnScreen.tap("删除")
        OnScreen.await { countDayOnServer()?.get("state")?.asString == "deleted" }
        StartedApp.close()
        assertEquals("deleted", countDayOnServer()?.get("state")?.asString)
    }

    /** The server's count day of today, if it has one. */
    private fun countDayOnServer(): JsonObject? =
        JsonParser.parseString(server.get("api/v1/users/checkin-day-status?local_date=${LocalDate.now()}")).asJsonObject["data"].asJsonObject["count_day"].takeIf { it.isJsonObject }?.asJsonObject

    /**
     * The completion page's 查看本周回顾 opens this week's review, though the review (kept for the whole graph) was last
     * moved to the week before and the check-in was opened over it, as the reminder opens it.
     */
    @Test
    fun theCompletionPageShowsTheReviewOfThisWeek() {
        StartedApp.launch("calendar_checkin_review")
        OnScreen.tap("上一期")
        StartedApp.navigate("activity_dopamine_checkin")
        OnScreen.tap("今天生活有目标")
        OnScreen.tap("保存今日记录")
        OnScreen.awaitRoute(COMPLETE)

        OnScreen.tap("查看本周回顾")

        val format = DateTimeFormatter.ofPattern("M月d日")
        val (start, end) = CheckinReviewMapper.bounds(LocalDate.now(), CheckinReviewPeriod.Week)
        OnScreen.assertShows("${start.format(format)} – ${end.format(format)}")
    }
}

private const val COMPLETE = "activity_dopamine_check_complete?activityId={activityId}&completionSource={completionSource}"
