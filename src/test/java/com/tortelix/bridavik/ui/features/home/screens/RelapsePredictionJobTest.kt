package com.tortelix.bridavik.ui.features.home.screens

import com.google.gson.Gson
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.network.api.CheckinSubmissionRequest
import com.tortelix.bridavik.network.api.RelapseSubmissionRequest
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.UUID
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Relapse-probability prediction: a signed-in user (id 42) with no check-ins yet, and a user of the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class RelapsePredictionJobTest {
    private var server = TestServer()

    @After
    fun close() = server.close()

    /**
     * The prediction page shows the probability of the last five days' check-ins (its chart page
     * comes from the echarts.html asset), and the recovery page the server's 7-day forecast as a score.
     */
    @Test
    fun predictionsAreShown() {
        val days = (0L until 7L).joinToString(",") {
            """{"date":"${LocalDate.now().plusDays(it)}","probability":0.2,"explanation":{"unit":"probability","contributions":[],"baseline":0.3}}"""
        }
        server.routes["/api/v1/users/relapse-prediction"] = """{"success":true,"data":{"version":"relapse_app_prediction_v1","model_name":"gb_depth2","status":"ready",
            "current":{"snapshot_id":"s1","model_id":"m1","generated_at":"2026-01-01T00:00:00Z","timezone":"UTC","days":[$days]},"history":[]}}"""
        server.signIn()

        StartedApp.launch("home_relapse_probability_prediction")
        OnScreen.assertShows("未来破戒概率：100%")
        StartedApp.launch("profile_recovery_progress")
        OnScreen.assertShows("80分")
    }

    /**
     * On the server stand-in, the forecast is computed from the check-ins the app uploaded: relapses 1 and 4 days ago
     * give today 1 - (0.2 + 0.15 + 0.15 * 0.9^3) = 54 points, and the card names the recent records.
     */
    @Test
    fun theStandInPredictsFromTheUploadedCheckins() {
        server.close()
        server = TestServer.standIn()
        val today = LocalDate.now(ZoneOffset.UTC)
        for ((day, relapsed) in listOf(1L to true, 2L to false, 4L to true)) {
            val relapse = if (relapsed) RelapseSubmissionRequest(UUID.randomUUID().toString(), null, 1L, "day", "q", 1, emptyMap()) else null
            val checkin = CheckinSubmissionRequest(UUID.randomUUID().toString(), "daily_checkin", today.minusDays(day).toString(), "UTC",
                1L, 1, "device-1", 1, "simple", listOf("sport"), relapse)
            server.post("api/v1/users/checkin-submissions", Gson().toJson(checkin))
        }
        StartedApp.launch("profile_recovery_progress")
        val dates = listOf(4L, 1L).joinToString("、") { "${today.minusDays(it).monthValue}/${today.minusDays(it).dayOfMonth} 1次" }
        OnScreen.assertShows("54分", "今日健康分", "近7天已记录：冲动记录不足、破戒2次（$dates）。近期的破戒记录是未来七天健康分被拉低的主要因素。")
    }
}
