/*
 * Drives MonthlyRewardViewModel against a mock web server, queuing replies in the order the view
 * model asks for them, then checks the state once loading ends. The one test reuses a single view
 * model over three loads: a normal load, a period with no reward (404), and a dropped connection.
 * The later loads check that periods already shown stay in the state.
 */
package com.tortelix.bridavik.ui.features.leaderBoard

import com.tortelix.bridavik.network.api.LeaderboardApiService
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.ui.viewmodels.MainDispatcherRule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The monthly reward page lists the reward periods and the winners of the one asked for. */
@RunWith(RobolectricTestRunner::class)
class MonthlyRewardViewModelTest {
    @get:Rule val main = MainDispatcherRule()
    private val net = TestServer()

    @After
    fun tearDown() = net.close()

    private val periods = """{"success":true,"data":{"periods":[
        {"period":"2025-04","captured_at":"2025-05-01T00:00:00Z","winner_count":2}]}}"""

    /**
     * Returns the first state whose isLoading is false. withTimeout fails the test if none arrives
     * within 60 s.
     */
    private fun MonthlyRewardViewModel.settled(): MonthlyRewardUiState = runBlocking {
        withTimeout(60_000) { state.first { !it.isLoading } }
    }

    @Test
    fun winnersOfThePeriodAreShownAndMissingOrUnreachableResultsExplained() {
        net.signIn()
        val viewModel = MonthlyRewardViewModel(net.retrofit.create(LeaderboardApiService::class.java))
        // Replies are served in the order queued: this one answers the periods request, the next
        // one answers the result request.
        net.reply(200, periods)
        net.reply(200, """{"success":true,"data":{"period":"2025-04","captured_at":"2025-05-01T00:00:00Z",
            "winner_count":2,"winners":[{"rank":1,"nick_name":"晨跑者"},{"rank":2,"nick_name":"小树"}]}}""")

        viewModel.load()
        val shown = viewModel.settled()
        assertEquals(listOf("2025-04"), shown.periods.map { it.period })
        assertEquals(listOf("晨跑者", "小树"), shown.result!!.winners.map { it.nickName })
        // takeRequest yields requests in arrival order, so periods are fetched first. A load()
        // with no period then asks for the latest result.
        assertEquals("/api/v1/leaderboard/monthly_rewards", net.server.takeRequest().path)
        assertEquals("/api/v1/leaderboard/monthly_rewards/latest", net.server.takeRequest().path)

        // No reward issued for that month yet: the periods stay, with the server's answer explained.
        net.reply(200, periods)
        // The 404 answers the request for period 2025-05. It becomes the explanatory error text,
        // with no result.
        net.reply(404, """{"success":false,"data":null}""")
        viewModel.load("2025-05")
        val none = viewModel.settled()
        assertEquals("尚无已发放的月度奖励", none.error)
        assertEquals(null, none.result)
        assertEquals(1, none.periods.size)

        // The network dropping mid-load keeps what the page shows.
        repeat(4) { net.server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)) }
        // Four disconnects are queued so no request in this load finds a normal reply.
        viewModel.load()
        val offline = viewModel.settled()
        assertEquals("网络暂不可用，请稍后再试", offline.error)
        // No periods reply was queued this time, so this single period is the one kept from the
        // earlier loads.
        assertEquals(1, offline.periods.size)
    }
}
