/*
 * Runs under the real application class with Hilt entry points. A TestServer answers the two
 * check-in endpoints with canned JSON. Each test gets the check-in repository and workflow from
 * CustomCheckinSyncEntryPoint. The first test checks the headers the server recorded; the second
 * begins questionnaires and saves a selection, then checks which save is kept for today.
 */
package com.tortelix.bridavik.repository.dopamine

import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaire
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.TestServer
import dagger.hilt.EntryPoints
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The check-in editor and the home card read the server's check-in days for the signed-in session. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class CustomCheckinServerDaysTest {
    private val today = LocalDate.now()
    /**
     * The canned answers report no count days and report today as not completed.
     * LocalDate.toString puts today into the JSON in ISO yyyy-MM-dd form.
     */
    private val server = TestServer(mapOf(
        "/api/v1/users/checkin-count-days" to """{"days":[],"next_cursor":null}""",
        "/api/v1/users/checkin-day-status" to """{"local_date":"$today","completed":false,"source":"none","count_day":null}""",
    ))

    @After
    fun close() = server.close()

    /** Both reads carry the session id in the session header (a zone id there was taken for a switched session). */
    @Test
    fun serverDayReadsCarryTheClientSession() {
        server.signIn()
        // The session id is the second part of the stored session pair; checkNotNull fails the
        // test if signIn left no session.
        val sessionId = checkNotNull(server.prefs.authenticatedSession()).second
        val repository = EntryPoints.get(RuntimeEnvironment.getApplication(), CustomCheckinSyncEntryPoint::class.java).repository()
        runBlocking {
            repository.refreshServerDays(server.userId)
            repository.refreshServerDay(server.userId, today)
        }
        // Each path must have been requested exactly once, with the session id in its header. The
        // path serves as the assertion message.
        for (path in listOf("/api/v1/users/checkin-count-days", "/api/v1/users/checkin-day-status")) {
            assertEquals(path, sessionId, server.sent(path).single().getHeader("X-Quittr-Client-Session-Id"))
        }
    }

    /** A questionnaire begun before the day was saved again without its artificial items no longer completes over that save. */
    @Test
    fun aQuestionnaireBegunBeforeANewerSaveDoesNotOverwriteIt() {
        val entry = EntryPoints.get(RuntimeEnvironment.getApplication(), CustomCheckinSyncEntryPoint::class.java)
        val userId = "7"
        runBlocking {
            // Each call begins a normal questionnaire for the given ids, using an empty
            // questionnaire, the current time and the system zone.
            suspend fun begin(ids: Set<String>) = entry.repository().beginQuestionnaire(
                userId, "normal", ids, RelapseQuestionnaire("q", 1, emptyList()), System.currentTimeMillis(), ZoneId.systemDefault(),
            )
            // The first questionnaire is begun and completed straight away.
            entry.workflow().completeQuestionnaire(userId, begin(setOf("porn")), emptyMap())
            // stale is begun with an extra id, and then a newer selection of set_goal alone is
            // saved for the day.
            val stale = begin(setOf("porn", "masturbation"))
            entry.workflow().saveSelection(userId, setOf("set_goal"))
            // The inner runBlocking is needed because assertThrows takes a plain, non-suspending
            // block.
            assertThrows(IllegalArgumentException::class.java) {
                runBlocking { entry.workflow().completeQuestionnaire(userId, stale, emptyMap()) }
            }
            // Today's saved counts still hold only set_goal.
            assertEquals(setOf("set_goal"), entry.repository().daysBetween(userId, today, today)[today]?.savedCounts?.keys)
        }
    }
}
