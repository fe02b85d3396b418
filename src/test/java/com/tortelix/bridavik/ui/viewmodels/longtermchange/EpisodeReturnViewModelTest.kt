/*
 * Drives EpisodeReturnViewModel with a real EpisodeReturnOwner and Retrofit transport against
 * TestServer, plus a stub episode source. openedViewModel() signs in user 42, queues the fact
 * reply for the opened episode and opens it, so each test starts from a Ready state with status
 * unknown. Later replies are queued just before each answer, in request order. The tests check the
 * fact shown, the submitting and syncFailed flags, and the command path and body the server
 * receives.
 */
package com.tortelix.bridavik.ui.viewmodels.longtermchange

import com.google.gson.JsonParser
import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.repository.UserPreferencesRepository
import com.tortelix.bridavik.repository.home.HomeEpisodeType
import com.tortelix.bridavik.repository.home.HomeRecommendationEpisode
import com.tortelix.bridavik.repository.home.HomeRecommendationEpisodeSource
import com.tortelix.bridavik.repository.longtermchange.EpisodeReturnOwner
import com.tortelix.bridavik.repository.longtermchange.EpisodeReturnStatus
import com.tortelix.bridavik.repository.longtermchange.RetrofitEpisodeReturnTransport
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.ui.viewmodels.MainDispatcherRule
import com.tortelix.bridavik.utils.UserManager
import com.tortelix.bridavik.utils.preferences.AppPreferences
import java.time.Instant
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Long-term change: "did you get back to your day" after an SOS episode, as
 * EpisodeReturnViewModel reads the episode's fact and sends the answer through the real owner.
 */
@RunWith(RobolectricTestRunner::class)
class EpisodeReturnViewModelTest {
    @get:Rule
    val main = MainDispatcherRule()
    private val net = TestServer()
    /**
     * Used in both the read and command paths checked below.
     */
    private val episodeId = "6f1c2d3e-4a5b-4c6d-8e7f-901234567890"
    /**
     * 90.5 seconds after the episode's occurrence at 10:00:00; the server reply sets
     * duration_seconds to 90 for it.
     */
    private val returnedAt = Instant.parse("2025-05-01T10:01:30.500Z").toEpochMilli()

    @After
    fun tearDown() = net.close()

    /**
     * returned is raw JSON text added after editable, so it must begin with a comma; the default
     * adds nothing.
     */
    private fun fact(status: String, revision: Int, returned: String = "") = """{"contract_version":1,
        "episode":{"episode_type":"sos","episode_id":"$episodeId"},"status":"$status","revision":$revision,
        "occurred_at":"2025-05-01T10:00:00Z","correction_expires_at":"2025-05-08T10:00:00Z","editable":true$returned}"""

    private fun openedViewModel(weeklyReviewLoading: Boolean = false): EpisodeReturnViewModel {
        net.signIn(userId = "42")
        val app = RuntimeEnvironment.getApplication()
        val vm = EpisodeReturnViewModel(
            EpisodeReturnOwner(RetrofitEpisodeReturnTransport(net.retrofit.create(BehaviorDataApiService::class.java), net.prefs)),
            object : HomeRecommendationEpisodeSource {
                // When the weekly review should stay loading, load suspends until cancelled and
                // never returns; otherwise it returns no episodes.
                override suspend fun load(userId: String): List<HomeRecommendationEpisode> =
                    if (weeklyReviewLoading) awaitCancellation() else emptyList()
            },
            UserManager(UserPreferencesRepository(net.prefs, AppPreferences(app))),
        )
        // Started before the fact reply is queued and before open, so the second test sees an open
        // made while this load is pending.
        if (weeklyReviewLoading) vm.openNextWeeklyReview()
        // Reply for the fact read made by open below.
        net.reply(200, """{"code":200,"message":"ok","data":${fact("unknown", 0)}}""")
        vm.open(
            HomeRecommendationEpisode(
                episodeId = episodeId, navigationId = "n-1", type = HomeEpisodeType.SOS,
                occurredAt = Instant.parse("2025-05-01T10:00:00Z").toEpochMilli(), expiresAt = 0L, status = "open",
                recommendedActionKey = "breathing", actualActionKey = null, reasonCode = "r", selectionResult = null,
                attemptStatus = null, immediateResult = "none",
            ),
        )
        return vm
    }

    /**
     * Waits up to 60 seconds for a Ready state that passes predicate, and returns it cast to
     * Ready.
     */
    private suspend fun EpisodeReturnViewModel.ready(predicate: (EpisodeReturnUiState.Ready) -> Boolean) =
        withTimeout(60_000) { state.first { it is EpisodeReturnUiState.Ready && predicate(it) } } as EpisodeReturnUiState.Ready

    @Test
    fun theOpenedEpisodeIsAnsweredAndTheServersFactIsShown() = runBlocking {
        val vm = openedViewModel()
        assertEquals(EpisodeReturnStatus.UNKNOWN, vm.ready { true }.fact.status)
        // The read asks for contract version 1 of the episode's fact.
        assertEquals("/api/v1/users/long-term-change/episode-returns/sos/$episodeId?contract_version=1", net.server.takeRequest().path)

        // The server accepts and returns revision 1 with status returned and a 90-second duration.
        net.reply(200, """{"code":200,"message":"ok","data":{"result":"accepted","fact":${fact("returned", 1,
            ""","returned_at":"2025-05-01T10:01:30.500Z","duration_seconds":90""")}}}""")
        vm.answer(EpisodeReturnStatus.RETURNED, returnedAt)

        val answered = vm.ready { it.fact.status == EpisodeReturnStatus.RETURNED }
        assertEquals(90L, answered.fact.durationSeconds)
        // Submitting is cleared once the answer settles.
        assertFalse(answered.submitting)
        // Sent as a command on the episode, with the time of the return and the request's own id.
        val command = net.server.takeRequest()
        assertEquals("POST /api/v1/users/long-term-change/episode-returns/sos/$episodeId/commands", "${command.method} ${command.path}")
        val body = JsonParser.parseString(command.body.readUtf8()).asJsonObject
        // returned_at is sent in ISO form with milliseconds, matching returnedAt.
        assertEquals(listOf("returned", "2025-05-01T10:01:30.500Z"), listOf(body["status"].asString, body["returned_at"].asString))
        // Length 36, that of a hyphenated UUID string.
        assertEquals(36, body["client_request_id"].asString.length)
    }

    @Test
    fun anEpisodeOpenedWhileTheWeeklyReviewStillLoadsIsShown() = runBlocking {
        val vm = openedViewModel(weeklyReviewLoading = true)
        // The fact still shows while the stub weekly review load never ends.
        assertEquals(EpisodeReturnStatus.UNKNOWN, vm.ready { true }.fact.status)
    }

    @Test
    fun anAnswerTheServerRefusesKeepsTheFactForARetry() = runBlocking {
        val vm = openedViewModel()
        vm.ready { true }

        // The client sends a failed command once more before it gives up.
        repeat(2) { net.reply(500, """{"code":500,"message":"down","data":null}""") }
        vm.answer(EpisodeReturnStatus.NOT_YET)

        val failed = vm.ready { it.syncFailed }
        // The failed answer leaves the earlier unknown fact, revision 0, in place so it can be
        // sent again.
        assertEquals(EpisodeReturnStatus.UNKNOWN, failed.fact.status)
        assertFalse(failed.submitting)
        vm.answer(EpisodeReturnStatus.UNKNOWN)
        // Read at once without waiting; the failure flag is still set after this second answer.
        assertTrue((vm.state.value as EpisodeReturnUiState.Ready).syncFailed)
    }
}
