/*
 * Checks EpisodeReturnOwner.answer, which takes a returned or not-yet answer for one episode and
 * sends it through the Retrofit transport to a local TestServer. Validation runs before any
 * network call: an answer whose times disagree with its status comes back Invalid, and the server
 * is never contacted. After a reply arrives, the owner compares the fact's episode with the one it
 * asked about and reports Failure when they differ. Each test signs in user 42 first, and tearDown
 * closes the server.
 */
package com.tortelix.bridavik.repository.longtermchange

import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.start.TestServer
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The "did you get back to your day" answer after an SOS or relapse episode, sent through the
 * Retrofit transport, and the fact the server confirms.
 */
@RunWith(RobolectricTestRunner::class)
class EpisodeReturnOwnerTest {
    private val net = TestServer()
    private val owner = EpisodeReturnOwner(
        RetrofitEpisodeReturnTransport(net.retrofit.create(BehaviorDataApiService::class.java), net.prefs),
    )
    /**
     * The episode every answer names; a fact in a reply must carry this same type and id to be
     * taken.
     */
    private val episode = EpisodeReturnIdentity(EpisodeReturnType.SOS, "6f1c2d3e-4a5b-4c6d-8e7f-901234567890")
    private val requestId = "0a1b2c3d-4e5f-4a6b-8c7d-8e9f0a1b2c3d"
    /**
     * Epoch milliseconds of the same instant as returned_at in accepted(), so a fact built from
     * that reply agrees with the answer.
     */
    private val returnedAt = Instant.parse("2025-05-01T10:01:30.500Z").toEpochMilli()

    @After
    fun tearDown() = net.close()

    /**
     * Builds the server envelope for an accepted answer. Overriding episodeId makes only the
     * fact's episode differ. duration_seconds 90 is the whole seconds from occurred_at 10:00:00 to
     * returned_at 10:01:30.500 (90.5 s).
     */
    private fun accepted(episodeId: String = episode.episodeId) = """{"code":200,"message":"ok","data":{"result":"accepted","fact":{
        "contract_version":1,"episode":{"episode_type":"sos","episode_id":"$episodeId"},"status":"returned","revision":1,
        "occurred_at":"2025-05-01T10:00:00Z","correction_expires_at":"2025-05-08T10:00:00Z","editable":true,
        "returned_at":"2025-05-01T10:01:30.500Z","duration_seconds":90,"updated_at":"2025-05-01T10:02:00Z"}}}"""

    /**
     * Answers RETURNED with answeredAt 60 000 ms after returnedAt. The rejected answers below
     * differ from it only in their time or status.
     */
    private suspend fun answerReturned() =
        owner.answer("42", episode, 0L, EpisodeReturnStatus.RETURNED, returnedAt, requestId, answeredAt = returnedAt + 60_000L)

    @Test
    fun answersWhoseTimeDoesNotFitTheirStatusNeverReachTheServer() = runBlocking {
        net.signIn(userId = "42")
        // RETURNED is answered 1 ms before its own return time.
        assertEquals(
            EpisodeReturnCommandResult.Invalid,
            owner.answer("42", episode, 0L, EpisodeReturnStatus.RETURNED, returnedAt, requestId, answeredAt = returnedAt - 1),
        )
        // NOT_YET still carries a return time, and that is also refused.
        assertEquals(
            EpisodeReturnCommandResult.Invalid,
            owner.answer("42", episode, 0L, EpisodeReturnStatus.NOT_YET, returnedAt, requestId, answeredAt = returnedAt),
        )
        // No request proves that both refusals happened before the transport was reached.
        assertEquals(0, net.server.requestCount)
    }

    @Test
    fun aFactAboutAnotherEpisodeIsNotTaken() = runBlocking {
        net.signIn(userId = "42")
        // The server accepts, but the fact names another episode id, so the owner must not keep
        // it.
        net.reply(200, accepted(episodeId = "11111111-2222-4333-8444-555555555555"))
        assertEquals(EpisodeReturnCommandResult.Failure, answerReturned())
    }
}
