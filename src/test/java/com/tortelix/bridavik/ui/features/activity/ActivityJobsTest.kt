package com.tortelix.bridavik.ui.features.activity

import android.os.Looper
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.DopamineActivityConfig
import com.tortelix.bridavik.database.entities.DopamineReflection
import com.tortelix.bridavik.network.repository.AuthRepository
import com.tortelix.bridavik.repository.ActivityDailyClickRepository
import com.tortelix.bridavik.repository.ChallengeRepository
import com.tortelix.bridavik.repository.UserPreferencesRepository
import com.tortelix.bridavik.repository.behavior.SharedPreferencesQuestionnaireCompletionStore
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.ui.viewmodels.activity.ActivityDailyClickViewModel
import com.tortelix.bridavik.utils.UserManager
import com.tortelix.bridavik.utils.preferences.AppPreferences
import com.tortelix.bridavik.utils.preferences.CommitmentPreferences
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import com.tortelix.bridavik.widget.data.WidgetEntryPoint
import dagger.hilt.EntryPoints
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The activity jobs as the app's navigation opens them, for a signed-in user (id 42). */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class ActivityJobsTest {
    private val network = TestServer(mapOf())
    private val database get() = BridavikDatabase.getDatabase(RuntimeEnvironment.getApplication())

    @Before
    fun signIn() {
        // The session as the app's sign-in stores it, in the app's own singletons: the tokens and
        // user id, then the server's profile of the user.
        val app = RuntimeEnvironment.getApplication()
        network.signIn()
        val profile = AuthRepository.UserProfile(
            42L, "user", null, null, null, null, null, null, healthValue = 0, pornFreeUninterrupted = 0, pornFreeTotal = 0,
            masturbationFreeUninterrupted = 0, masturbationFreeTotal = 0, phoneBound = true, createdAt = null, updatedAt = null,
        )
        runBlocking { EntryPoints.get(app, WidgetEntryPoint::class.java).userProfileDataStore().saveUserProfile(profile) }
    }

    @After
    fun close() = network.close()

    /** The catalogue's "激活目标" button opens the goal pledge. */
    @Test
    fun catalogueOpensTheTappedActivity() {
        StartedApp.launch("activity")
        OnScreen.tap("激活目标")
        assertEquals("activity_activate_goal?targetValue={targetValue}", OnScreen.route)
    }

    /** The catalogue's early-rise button records today's early rise and shows its page. */
    @Test
    fun earlyRiseCheckinIsRecorded() {
        StartedApp.launch("activity")
        OnScreen.tap("早起打卡")
        assertEquals("activity_early_rise_complete?activityId={activityId}", OnScreen.route)
        OnScreen.assertShows("早起打卡成功")
        OnScreen.await { runBlocking { database.earlyRiseCheckinDao().countByUser("42") } > 0 } // stored off the main thread
        assertEquals(1, runBlocking { database.earlyRiseCheckinDao().countByUser("42") })
    }

    /** The breathing intro's button starts the exercise, whose count of its four minutes runs down. */
    @Test
    fun breathingIntroStartsTheExercise() {
        StartedApp.launch("activity_deep_breathing")
        OnScreen.tap("Begin")
        assertEquals("activity_deep_breathing_exercise", OnScreen.route)
        val counted = { OnScreen.texts.any { it.startsWith("剩余 ") && it != "剩余 240 秒" } }
        OnScreen.await(counted)
        assertTrue(OnScreen.texts.toString(), counted())
    }

    /** The brain-training intro's button starts the training, which ends on its completion page. */
    @Test
    fun brainTrainingRunsToItsCompletion() {
        StartedApp.launch("activity_brain_training_intro")
        OnScreen.tap("开始")
        // A hint, then a minute's count, each second a delay on the coroutines' default executor,
        // which counts real time: settle until the count has run out.
        assertEquals("activity_brain_training_complete?activityId={activityId}", OnScreen.awaitRoute("activity_brain_training_complete?activityId={activityId}"))
    }

    /**
     * The pledge stores a 90-day goal for the user and shows the success page; its letter to the future self is what
     * the catalogue then offers to read, and reading it through marks it read.
     */
    @Test
    fun thePledgeStoresTheGoalAndItsLetterIsTheVictoryLetterReadOnce() {
        StartedApp.launch("activity_activate_goal")
        OnScreen.tap("我向我的人生承诺")
        assertEquals("activity_goal_success?targetValue={targetValue}&activityId={activityId}", OnScreen.route)
        val goal = { runBlocking { database.challengeDao().getLatestByUserAndTitle(42L, ChallengeRepository.COMMIT_GOAL_TITLE) } }
        OnScreen.await { goal() != null } // stored off the main thread
        assertEquals(90, goal()?.targetValue)
        val commitment = CommitmentPreferences(RuntimeEnvironment.getApplication())
        val letter = commitment.getCommitmentText()
        StartedApp.navigate("activity")
        OnScreen.tap("戒色承诺")
        OnScreen.assertShows(checkNotNull(letter))
        OnScreen.tap("师兄，你真棒")
        assertTrue(commitment.isCommitmentViewed())
    }

    /** A goal that today's check-in completes stays completed when its facts are read again. */
    @Test
    fun aGoalCompletedTodayStaysCompletedWhenRebuiltAgain() {
        val challenges = EntryPoints.get(RuntimeEnvironment.getApplication(), WidgetEntryPoint::class.java).challengeRepository()
        // A user of its own: the database stays open across this class's tests, with their goals and check-ins.
        val rebuilt = runBlocking {
            challenges.insertCommitGoal(4242L, 1, System.currentTimeMillis() - 86_400_000L)
            database.dopamineActivityConfigDao().insertIgnore(DopamineActivityConfig("sport", "4242", "有运动锻炼", creater = "admin"))
            database.dopamineReflectionDao().insert(DopamineReflection(userId = "4242", activityId = "sport", activityDate = LocalDate.now()))
            challenges.rebuildLatestCommitGoalFromFacts(4242L)
            challenges.rebuildLatestCommitGoalFromFacts(4242L)
        }
        assertEquals(true, rebuilt?.isCompleted)
    }

    /** An audio, video or story activity finished a second time the same day earns no reward, and its completion page says so instead of "+N". */
    @Test
    fun aSecondCompletionTheSameDayShowsNoNewReward() {
        StartedApp.launch("activity_thought_control_complete")
        StartedApp.navController(StartedApp.windowRoots())!!.navigate("activity_thought_control_complete")
        OnScreen.await { OnScreen.texts.any { it.endsWith("（今日奖励已领取）") } }
        assertTrue(OnScreen.texts.toString(), OnScreen.texts.any { it.endsWith("（今日奖励已领取）") })
    }

    /** The catalogue hears that today's done activities have loaded, though an activity was completed while they loaded. */
    @Test
    fun todaysClicksReportLoadedThoughACompletionIsStoredMeanwhile() {
        val users = EntryPoints.get(RuntimeEnvironment.getApplication(), WidgetEntryPoint::class.java).userManager()
        val clicks = ActivityDailyClickViewModel(ActivityDailyClickRepository(database.activityDailyClickDao()), users)
        var loaded = false
        clicks.loadToday { loaded = true }
        // The completion is stored as the success pages store it, before the load's first result reaches the main thread.
        runBlocking { clicks.persistCompletion("biography") }
        val end = System.nanoTime() + 20_000_000_000L
        while (!loaded && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(loaded)
    }

    /**
     * A relapse recorded after the day's check-in (the check-in's questionnaire ends on the
     * completion page with source reset_duration) earns its reward; only a resubmit loses it.
     */
    @Test
    fun aRelapseRecordedAfterTheDaysCheckinEarnsItsReward() {
        val users = EntryPoints.get(RuntimeEnvironment.getApplication(), WidgetEntryPoint::class.java).userDataRepository()
        val complete = "activity_dopamine_check_complete?activityId=check_up&completionSource="
        val health = { runBlocking { users.getHealthValue("42") } }
        val before = health()
        // Each completion page stores its reward off the main thread, after the page shows.
        StartedApp.launch(complete + "full_checkin")
        OnScreen.await { health() != before }
        val afterCheckin = health()
        StartedApp.navController(StartedApp.windowRoots())!!.navigate(complete + "reset_duration")
        OnScreen.await { health() != afterCheckin }
        assertNotEquals(afterCheckin, health())
    }

    /** The relapse questionnaire (the bundled one, as the server has none) answered and submitted is stored, and the analysis choice follows. */
    @Test
    fun relapseQuestionnaireIsStoredAndLeadsOn() {
        StartedApp.launch("activity_deep_reflection")
        OnScreen.tap("很累")
        OnScreen.tap("下一题")
        repeat(2) {
            OnScreen.tap("记不清")
            OnScreen.tap("下一题")
        }
        OnScreen.tap("记不清")
        OnScreen.tap("提交回答")
        assertEquals("activity_deep_reflection_analysis_choice?submissionId={submissionId}", OnScreen.route)
        val app = RuntimeEnvironment.getApplication()
        val users = UserManager(UserPreferencesRepository(EncryptedUserPreferences(app), AppPreferences(app)))
        val latest = { runBlocking { SharedPreferencesQuestionnaireCompletionStore(app, users, database).loadLatest() } }
        OnScreen.await { latest() != null }
        val stored = latest()
        assertEquals(setOf("tired"), stored?.completion?.answers?.first { it.questionId == "q_pre_state" }?.selectedOptionIds)
    }
}
