package com.tortelix.bridavik.ui.features.home.screens

import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import java.time.LocalDate
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 23, relapse-probability prediction, for a signed-in user (id 42) with no check-ins yet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class RelapsePredictionJobTest {
    private val server = TestServer()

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
}
