package com.tortelix.bridavik.ui.features.profile

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.database.BridavikDatabaseFactory
import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.repository.proactive.AndroidProactiveProtectionDeliveryPlatform
import com.tortelix.bridavik.repository.proactive.DefaultProactiveProtectionProjectionOwner
import com.tortelix.bridavik.repository.proactive.ProactiveCreatePlanRequest
import com.tortelix.bridavik.repository.proactive.ProactiveCreatePlanResult
import com.tortelix.bridavik.repository.proactive.ProactiveDeliveryResult
import com.tortelix.bridavik.repository.proactive.ProactiveInstanceCommand
import com.tortelix.bridavik.repository.proactive.ProactiveInstanceCommandRequest
import com.tortelix.bridavik.repository.proactive.ProactiveInstanceCommandResult
import com.tortelix.bridavik.repository.proactive.ProactivePlanCreationResult
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionProjection
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionReminderReceiver
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionSyncWorkerEntryPoint
import com.tortelix.bridavik.repository.proactive.ProactiveReminderInstance
import com.tortelix.bridavik.repository.proactive.ProactiveReminderInstanceStatus
import com.tortelix.bridavik.repository.proactive.RetrofitProactiveProtectionTransport
import com.tortelix.bridavik.repository.proactive.RoomProactiveProtectionProjectionStore
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryProgressLearningFeatures
import com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryProgressViewModel
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDate
import java.time.ZoneId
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A plan made from the risk window the server found in the user's relapses schedules a
 * moment; it opens on its route, and the user's answer there is recorded and sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class ProactiveProtectionMomentJobTest {
    private val server = TestServer.standIn()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val api = server.retrofit.create(BehaviorDataApiService::class.java)
    private val bearer = "Bearer " + server.prefs.getAuthTokenForUser(server.userId)
    private val zone = ZoneId.systemDefault()

    // The owner as the app builds it, on its own store, with clocks a test moves on to a moment's time together (so the
    // owner keeps trusting its wall clock); the platform posts real notifications and sets real alarms.
    private var ahead = 0L
    private val transport = RetrofitProactiveProtectionTransport(api, server.prefs)
    private val db = lazy { BridavikDatabaseFactory.create(app) }
    private val delivery by lazy {
        DefaultProactiveProtectionProjectionOwner(transport, projectionStore = RoomProactiveProtectionProjectionStore(db.value.proactiveProtectionDao()),
            deliveryPlatform = AndroidProactiveProtectionDeliveryPlatform(app), clock = { System.currentTimeMillis() + ahead },
            monotonicClock = { System.currentTimeMillis() + ahead })
    }

    @After
    fun close() {
        if (db.isInitialized()) db.value.close()
        server.close()
    }

    /** Five evenings with a relapse: the stand-in finds the risk window in them. */
    private suspend fun relapsesOnFiveEvenings() {
        for (day in 1L..5L) {
            val date = LocalDate.now(zone).minusDays(day)
            val at = date.atTime(21, day.toInt() * 5).atZone(zone).toInstant().toEpochMilli()
            val json = """{"request_id":"${UUID.randomUUID()}","submission_kind":"relapse_reset","local_date":"$date",
                "timezone":"${zone.id}","client_completed_at":$at,"relapse_submission":{"submission_id":"${UUID.randomUUID()}",
                "occurred_at":$at,"occurred_at_precision":"exact"}}"""
            api.submitCheckin(bearer, server.userId, json.toRequestBody("application/json".toMediaType()))
        }
    }

    /** A moment of a plan for the risk window, claimed and scheduled by [delivery] (the legacy commands). */
    private suspend fun scheduledMoment(): ProactiveReminderInstance {
        relapsesOnFiveEvenings()
        val window = (delivery.sync(server.userId) as ProactiveProtectionProjection.Trusted).snapshot.riskWindows.single()
        val weekdays = (0L..4L).map { LocalDate.now(zone).plusDays(it).dayOfWeek.value }
        val plan = ProactiveCreatePlanRequest(UUID.randomUUID().toString(), window.riskWindowId, window.revision, 1, "set", "guided_breathing",
            window.suggestedLocalMinute, window.suggestedDayOffset, weekdays, false, UUID.randomUUID().toString())
        assertTrue(transport.createPlan(server.userId, plan) is ProactiveCreatePlanResult.Success)
        delivery.sync(server.userId)
        return (delivery.current(server.userId) as ProactiveProtectionProjection.LastTrusted).snapshot.instances.single()
    }

    /** The moment's alarm fires at its time and its notification is posted; the version its [action] carries. */
    private suspend fun postedNotificationVersion(moment: ProactiveReminderInstance, action: (Notification) -> PendingIntent): Long {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ahead = moment.deliveryAtMs - System.currentTimeMillis() + 1_000
        assertEquals(ProactiveDeliveryResult.Posted, delivery.deliverScheduled(server.userId, moment.instanceId, moment.version))
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        return shadowOf(action(notification)).savedIntent.getLongExtra(ProactiveProtectionReminderReceiver.EXTRA_EXPECTED_VERSION, 0)
    }

    /** Snooze on the notification of a moment that a POSTED command recorded (legacy contract) snoozes it. */
    @Test
    fun snoozeOnTheNotificationOfAMomentPostedByCommandSnoozesIt() = runBlocking {
        val moment = scheduledMoment()
        val version = postedNotificationVersion(moment) { it.actions[1].actionIntent }
        assertEquals(ProactiveDeliveryResult.Snoozed, delivery.snoozeScheduled(server.userId, moment.instanceId, version))
    }

    /** Under contract 2 the post's receipt makes the moment posted: Dismiss on its notification dismisses it. */
    @Test
    fun dismissOnTheNotificationOfAMomentPostedUnderContract2DismissesIt() = runBlocking {
        val moment = scheduledMoment()
        // A sync stores the contract 2 snapshot again (the commands stored contract 1's).
        delivery.sync(server.userId)
        val version = postedNotificationVersion(moment) { it.deleteIntent }
        assertEquals(ProactiveDeliveryResult.Dismissed, delivery.dismissScheduled(server.userId, moment.instanceId, version))
    }

    /**
     * A moment answered elsewhere first: the answer sent on the version this device holds is refused with the server's
     * conflict, which the app reads as one (and takes the server's state), not as a failed send to try again.
     */
    @Test
    fun anAnswerOnAVersionTheServerMovedPastIsAConflict() = runBlocking {
        val moment = scheduledMoment()
        fun answer(command: ProactiveInstanceCommand) = ProactiveInstanceCommandRequest(UUID.randomUUID().toString(), moment.version, command, "device-1")
        assertTrue(transport.commandInstance(server.userId, moment.instanceId, answer(ProactiveInstanceCommand.NOT_NEEDED_NOW))
            is ProactiveInstanceCommandResult.Success)
        assertEquals(ProactiveInstanceCommandResult.Conflict,
            transport.commandInstance(server.userId, moment.instanceId, answer(ProactiveInstanceCommand.SKIPPED_TODAY)))
    }

    @Test
    fun aMomentOfThePlanOpensAndTheAnswerIsSent() {
        val owner = EntryPointAccessors.fromApplication(app, ProactiveProtectionSyncWorkerEntryPoint::class.java).proactiveProtectionOwner()
        val window = runBlocking { relapsesOnFiveEvenings(); (owner.sync(server.userId) as ProactiveProtectionProjection.Trusted).snapshot.riskWindows.single() }
        // The plan creator the recovery page's view model holds, as the app hands it on.
        StartedApp.launch("profile_recovery_progress")
        val model = ViewModelProvider(OnScreen.backStackEntry)[RecoveryProgressViewModel::class.java]
        val creator = (RecoveryProgressViewModel::class.java.getDeclaredField("learningFeatures").apply { isAccessible = true }
            .get(model) as RecoveryProgressLearningFeatures).proactivePlanCreator
        // The page's own load syncs the owner on the main thread, under the owner's lock.
        val moment = StartedApp.offMain {
            val draft = (creator.prepare(server.userId, window) as ProactivePlanCreationResult.Prepared).draft
            val weekdays = (0L..4L).map { LocalDate.now(zone).plusDays(it).dayOfWeek.value }
            assertTrue(creator.createAppOnly(server.userId, window, draft, "guided_breathing", weekdays, false) is ProactivePlanCreationResult.Created)
            owner.sync(server.userId)
            (owner.current(server.userId) as ProactiveProtectionProjection.LastTrusted).snapshot.instances.single()
        }
        assertEquals(ProactiveReminderInstanceStatus.SCHEDULED, moment.status)

        StartedApp.launch("proactive_protection_moment/${moment.instanceId}?openSource=app_card")
        OnScreen.assertShows("跟随 1 分钟呼吸")
        OnScreen.tap("暂时不需要了")

        OnScreen.assertShows("已记录你现在不需要")
        val sent = { runBlocking { api.getProactiveProtectionSnapshotV2(bearer, server.userId) }.body()!!.asJsonObject["data"]
            .asJsonObject["instances"].asJsonArray.map { it.asJsonObject }.single { it["instance_id"].asString == moment.instanceId }["status"].asString }
        OnScreen.await { sent() == "not_needed_now" }
        assertEquals("not_needed_now", sent())
    }

    /** Opened from its notification, the moment's action is started and finished, and the answer after it is sent. */
    @Test
    fun aMomentOpenedFromItsNotificationIsDoneAndItsOutcomeSent() {
        val owner = EntryPointAccessors.fromApplication(app, ProactiveProtectionSyncWorkerEntryPoint::class.java).proactiveProtectionOwner()
        val moment = runBlocking {
            relapsesOnFiveEvenings()
            val window = (owner.sync(server.userId) as ProactiveProtectionProjection.Trusted).snapshot.riskWindows.single()
            val weekdays = (0L..4L).map { LocalDate.now(zone).plusDays(it).dayOfWeek.value }
            assertTrue(transport.createPlan(server.userId, ProactiveCreatePlanRequest(UUID.randomUUID().toString(), window.riskWindowId,
                window.revision, 1, "set", "self_directed_other", window.suggestedLocalMinute, window.suggestedDayOffset, weekdays, false,
                UUID.randomUUID().toString())) is ProactiveCreatePlanResult.Success)
            owner.sync(server.userId)
            val scheduled = (owner.current(server.userId) as ProactiveProtectionProjection.LastTrusted).snapshot.instances.single()
            // Its notification is posted (as the app's alarm posts it at the moment's time).
            assertTrue(transport.commandInstance(server.userId, scheduled.instanceId, ProactiveInstanceCommandRequest(UUID.randomUUID().toString(),
                scheduled.version, ProactiveInstanceCommand.POSTED, "device-1")) is ProactiveInstanceCommandResult.Success)
            scheduled
        }

        StartedApp.launch("proactive_protection_moment/${moment.instanceId}?openSource=notification")
        OnScreen.tap("开始做这件事")
        OnScreen.tap("我做完了")
        OnScreen.tap("确实有帮助")
        OnScreen.assertShows("已记录这次感受")
        val held = runBlocking { api.getCurrentProactiveNextDecision(bearer, server.userId, "session", moment.instanceId, moment.decisionInstanceId) }
            .body()!!.asJsonObject["data"].asJsonObject["state"].asJsonObject
        assertEquals(listOf("3", "completed"), listOf(held["version"].asString, held["phase"].asString))
        // The answer the stand-in holds for the attempt: its reply to the app's request sent again.
        val outcome = runBlocking {
            val sent = db.value.proactiveProtectionDao().latestActionOutcome(server.userId, held["action_attempt_id"].asString)!!
            val again = """{"request_id":"${sent.requestId}","instance_id":"${moment.instanceId}","action_attempt_id":"${sent.actionAttemptId}"}"""
            api.submitProactiveProtectionActionOutcome(bearer, server.userId, again.toRequestBody("application/json".toMediaType()))
        }.body()!!.asJsonObject["data"].asJsonObject["outcome"].asJsonObject
        assertEquals(listOf("helped", "1"), listOf(outcome["outcome"].asString, outcome["revision"].asString))
    }
}
