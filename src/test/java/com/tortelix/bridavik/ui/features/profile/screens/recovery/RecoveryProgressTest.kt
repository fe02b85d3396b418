package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.ui.semantics.SemanticsActions
import com.google.gson.Gson
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.UserData
import com.tortelix.bridavik.domain.behavior.ActionAttempt
import com.tortelix.bridavik.domain.behavior.BehaviorEpisode
import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionFact
import com.tortelix.bridavik.domain.behavior.EpisodeActionDecision
import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.network.api.CheckinSubmissionRequest
import com.tortelix.bridavik.network.api.RelapseSubmissionRequest
import com.tortelix.bridavik.repository.recovery.PersonalInsightConfirmation
import com.tortelix.bridavik.repository.recovery.PersonalInsightConfirmationCommand
import com.tortelix.bridavik.repository.recovery.PersonalInsightConfirmationResult
import com.tortelix.bridavik.repository.recovery.PersonalInsightResult
import com.tortelix.bridavik.repository.recovery.RetrofitPersonalInsightRepository
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Recovery progress (route profile_recovery_progress), through the started app: the progress is built from the user's
 * stored streak; its long-term change (route profile_recovery_progress/long_term_change) is what the server computed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class RecoveryProgressTest {
    private lateinit var server: TestServer

    @After
    fun close() = server.close()

    @Test
    fun theProgressIsBuiltFromTheStoredStreak() {
        // The session is valid; every other request (the server's predictions) gets a 404.
        server = TestServer(mapOf("/api/v1/auth/validate" to "null"))
        val app = RuntimeEnvironment.getApplication()
        val fiveDaysAgo = System.currentTimeMillis() - 5 * 24 * 3_600_000L - 3_600_000L
        // Porn tracked since then as sign-up records it, masturbation not tracked: the best streak is porn's.
        runBlocking { BridavikDatabase.getDatabase(app).userDataDao().upsertForAccount(UserData(userId = "42", quittrDate = fiveDaysAgo, pornTrackingStartTime = fiveDaysAgo)) }
        server.signIn()
        StartedApp.launch("profile_recovery_progress")
        // The key facts count the days since the stored quit date, read off the main thread.
        OnScreen.await { OnScreen.texts.let { it.getOrNull(it.indexOf("累计戒色天数") + 1) == "5 天" } }
        val texts = OnScreen.texts
        assertEquals(texts.toString(), "5 天", texts[texts.indexOf("累计戒色天数") + 1])
        assertTrue(texts.toString(), "历史最长持戒" in texts && texts[texts.indexOf("历史最长持戒") + 1] != "0 天")
    }

    @Test
    fun theLongTermChangeShowsWhatTheServerComputedAndOpensItsSources() {
        server = TestServer.standIn()
        // 26 days of daily check-ins, two of them with a relapse, as the app uploads them.
        val today = LocalDate.now(ZoneOffset.UTC)
        fun checkIn(day: Long, relapsed: Boolean) {
            val relapse = if (relapsed) RelapseSubmissionRequest(UUID.randomUUID().toString(), null, 1L, "day", "q", 1, emptyMap()) else null
            val checkin = CheckinSubmissionRequest(UUID.randomUUID().toString(), "daily_checkin", today.minusDays(day).toString(), "UTC", 1L, 1,
                "device-1", 1, "simple", listOf("sport"), relapse)
            server.post("api/v1/users/checkin-submissions", Gson().toJson(checkin))
        }
        (0L until 26L).forEach { checkIn(it, it == 2L || it == 5L) }
        StartedApp.launch("profile_recovery_progress/long_term_change")
        OnScreen.assertShows("30 天覆盖：26/30 个合格日（完整复盘 26 天，明确事件 2 天）")
        val texts = OnScreen.texts
        assertTrue(texts.toString(), texts.any { it.startsWith("当前：破戒 2/26 个覆盖日，2 次；求助 0/26 个覆盖日，0 次") })
        // The checkpoints stand at the end of the list; a checkpoint's sources are read from the server on a tap.
        StartedApp.windowRoots().flatMap { StartedApp.nodes(it) }.map { it.second }.first { SemanticsActions.ScrollToIndex in it.config }
            .config[SemanticsActions.ScrollToIndex].action!!.invoke(8)
        StartedApp.settle()
        OnScreen.tap("查看来源")
        OnScreen.await { OnScreen.texts.count { it == "破戒记录" } == 2 }
        assertEquals(OnScreen.texts.toString(), 2, OnScreen.texts.count { it == "破戒记录" })
        // A relapse sent later comes with the next revision of the feed, from the cursor the app kept, when the page opens again.
        checkIn(0L, true)
        StartedApp.navigate("profile_recovery_progress/long_term_change")
        OnScreen.await { OnScreen.texts.any { it.startsWith("当前：破戒 3/26 个覆盖日，3 次") } }
        assertTrue(OnScreen.texts.toString(), OnScreen.texts.any { it.startsWith("当前：破戒 3/26 个覆盖日，3 次") })
    }

    /**
     * The personal insight of the progress screen, on the server stand-in: three relapses sent with the same first trigger and
     * two breathing actions that relieved the urge make a supported insight, which the card shows; the user's "matches"
     * reaches the server, and a confirmation of a stale revision is a conflict. (This build's personalized-experience
     * switch is off, so the screen itself doesn't read insights: the app's own repository and card text are used.)
     */
    @Test
    fun thePersonalInsightIsFoundInTheUsersRelapsesAndConfirmed() {
        server = TestServer.standIn()
        val stand = server
        run {
            val api = stand.retrofit.create(BehaviorDataApiService::class.java)
            val bearer = "Bearer " + stand.prefs.getAuthToken()
            val json = "application/json".toMediaType()
            val now = System.currentTimeMillis()
            runBlocking {
                for (day in 1..3) {
                    val relapseId = UUID.randomUUID().toString()
                    val relapse = RelapseSubmissionRequest(relapseId, null, now - day * 86_400_000L, "exact", "relapse", 1,
                        mapOf("first_trigger" to listOf("work_or_study_stress")))
                    val checkin = CheckinSubmissionRequest(UUID.randomUUID().toString(), "daily_checkin", "2026-01-0$day", "UTC", now, 2,
                        "device-1", 1, "simple", listOf("porn"), relapse)
                    api.submitCheckin(bearer, stand.userId, Gson().toJson(checkin).toRequestBody(json))
                    if (day == 3) continue
                    val fact = BehaviorEpisodeActionFact(1, BehaviorEpisode("relapse_recovery", relapseId, relapseId, "closed", now, now),
                        EpisodeActionDecision(UUID.randomUUID().toString(), "guided_breathing", "guided_breathing", "accepted", "v1", now),
                        ActionAttempt(UUID.randomUUID().toString(), "guided_breathing", "completed", "relieved", now, now), now)
                    val request = mapOf("request_id" to UUID.randomUUID().toString(), "fact" to fact)
                    api.submitBehaviorEpisodeActionFact(bearer, stand.userId, Gson().toJson(request).toRequestBody(json))
                }
            }
            val insights = RetrofitPersonalInsightRepository(api, stand.prefs)
            val found = runBlocking { insights.load(stand.userId) } as PersonalInsightResult.Supported
            val lines = personalInsightCardModel(PersonalInsightUiState.Trusted(found)).lines
            assertTrue(lines.toString(), "最近 28 天，你有 3 次记录包含“工作或学习压力”。" in lines && "一分钟呼吸：缓解 2 次，仍有冲动 0 次。" in lines)
            fun confirm(revision: Long) = runBlocking { insights.confirm(stand.userId,
                PersonalInsightConfirmationCommand(UUID.randomUUID().toString(), found.insightId, revision, PersonalInsightConfirmation.MATCHES)) }
            assertEquals(PersonalInsightConfirmationResult.Conflict, confirm(found.revision + 1))
            confirm(found.revision)
            val kept = runBlocking { insights.load(stand.userId) } as PersonalInsightResult.Supported
            assertTrue("你已确认这条规律符合自己的情况。" in personalInsightCardModel(PersonalInsightUiState.Trusted(kept)).lines)
        }
    }
}
