package com.tortelix.bridavik.ui.features.calendar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.DopamineActivityConfig
import com.tortelix.bridavik.database.entities.DopamineCheckinDay
import com.tortelix.bridavik.database.entities.DopamineReflection
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewMapper
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewPeriod
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The self-discipline calendar (tab self_discipline_calendar): a day the signed-in user
 * checked in on shows its smile, and tapping it opens that day's record with what was recorded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class CalendarRecordsTest {
    private val app = RuntimeEnvironment.getApplication()

    private val server = TestServer(mapOf("/api/v1/auth/validate" to "null"))

    @After
    fun close() = server.close()

    @Test
    fun aCheckedInDayOpensItsRecord() {
        server.signIn()
        // Yesterday's check-in, as the check-in stores it: the day completed and a helpful activity
        // (one of the user's activities, stored as the app stores them).
        val day = LocalDate.now().minusDays(1)
        val db = BridavikDatabase.getDatabase(app)
        runBlocking {
            db.dopamineActivityConfigDao().insertIgnore(DopamineActivityConfig("sport", "42", "有运动锻炼", creater = "admin"))
            db.dopamineCheckinDayDao().insert(DopamineCheckinDay(userId = "42", checkinDate = day))
            db.dopamineReflectionDao().insert(DopamineReflection(userId = "42", activityId = "sport", activityDate = day))
        }
        StartedApp.launch("")
        OnScreen.tap("自律日历")
        if (day.month != LocalDate.now().month) {
            // On the 1st, yesterday lies in last month: the first button after the month's title goes back.
            val nodes = StartedApp.windowRoots().flatMap { StartedApp.nodes(it) }.map { it.second }
            val title = nodes.indexOfFirst { StartedApp.label(it)?.matches(Regex("\\d{4} {2}.+月")) == true }
            nodes.drop(title).first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
            StartedApp.settle()
        }

        OnScreen.tap("\uD83D\uDE0A")

        assertEquals("calendar_checkin_record?date={date}&source={source}", OnScreen.route)
        OnScreen.assertShows("完成了有帮助的记录", "有运动锻炼") // the record is read off the main thread
    }

    @Test
    fun anEarlierDayIsBackfilledForThatDayNotToday() {
        server.signIn()
        val day = LocalDate.now().minusDays(2)
        StartedApp.launch("checkin_records?date=$day")

        OnScreen.tap("补记这一天")

        OnScreen.assertShows("$day 的记录")
    }

    @Test
    fun aDayTappedInTheRecordsCalendarIsTheSelectedOne() {
        server.signIn()
        val today = LocalDate.now()
        val days = (1..today.lengthOfMonth()).map { today.withDayOfMonth(it) }.filter { it != today }
        val (opened, tapped, plain) = days.take(3)
        StartedApp.launch("calendar_checkin_record?date=$opened&source=browse")

        OnScreen.tap("$tapped 的记录")

        // A day's number is drawn in the selected colour only on the selected day.
        fun numberColour(date: LocalDate): Color {
            val nodes = StartedApp.windowRoots().flatMap { StartedApp.nodes(it) }.map { it.second }
            val number = nodes.first { StartedApp.label(it) == "$date 的记录" }.children
                .first { SemanticsActions.GetTextLayoutResult in it.config }
            val layouts = mutableListOf<TextLayoutResult>()
            number.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
            return layouts.single().layoutInput.style.color
        }
        assertNotEquals(numberColour(plain), numberColour(tapped))
        assertEquals(numberColour(plain), numberColour(opened))
    }

    @Test
    fun theReviewOpensAgainOnTheCurrentWeek() {
        server.signIn()
        val format = DateTimeFormatter.ofPattern("M月d日")
        fun range(anchor: LocalDate) = CheckinReviewMapper.bounds(anchor, CheckinReviewPeriod.Week)
            .let { (start, end) -> "${start.format(format)} – ${end.format(format)}" }
        // The review as the calendar tab's 我的回顾 card opens it (the card lies below the fold).
        fun openReview() {
            StartedApp.navigate("calendar_checkin_review")
        }
        StartedApp.launch("")
        OnScreen.tap("自律日历")
        openReview()
        OnScreen.tap("上一期")
        OnScreen.assertShows(range(LocalDate.now().minusWeeks(1)))

        StartedApp.navController(StartedApp.windowRoots())!!.popBackStack()
        StartedApp.settle()
        openReview()

        assertEquals("calendar_checkin_review", OnScreen.route)
        OnScreen.assertShows(range(LocalDate.now()))
    }

    /** The review's backfill of a past relapse: a day tapped in its date picker and then cancelled is not the day the backfill keeps. */
    @Test
    fun aCancelledDatePickKeepsTheBackfillsEarlierDay() {
        server.signIn()
        val yesterday = "发生日期：" + LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("yyyy年M月d日")) + "  ›"
        StartedApp.launch("calendar_checkin_review")
        OnScreen.scrollToEnd(1)
        OnScreen.tap("补录过去的破戒")
        OnScreen.tap(yesterday)

        // Another day of the picker's month (its day cells are the dialog's unselected selectables).
        val day = StartedApp.nodes(StartedApp.windowRoots().last()).map { it.second }
            .first { it.config.getOrNull(SemanticsProperties.Selected) == false && SemanticsActions.OnClick in it.config }
        day.config[SemanticsActions.OnClick].action!!.invoke()
        StartedApp.settle()
        OnScreen.tap("取消")

        OnScreen.assertShows(yesterday)
    }

    @Test
    fun theTabsStatisticsOpenTheirLeaderboard() {
        server.signIn()
        StartedApp.launch("")
        OnScreen.tap("自律日历")
        OnScreen.tap("早起打卡")

        OnScreen.tap("查看排行榜")

        assertEquals("calendar_early_rise_month_days_leaderboard", OnScreen.route)
    }
}
