/*
 * Drives PersistentPaidActivationFlow over an in-memory Room database, with a controllable clock,
 * id source and outbox fake, through the paid-activation funnel. Events leave the flow through the
 * PaidActivationOutbox fake, which stores a submission only while outboxAccepts is true and
 * returns that flag, so a test can make the write fail. The first test goes through
 * PaidActivationCommandProcessor, the Room command inbox and the auth and billing adapters, and
 * waits on the IO scope. The others call the flow directly. Together they cover stage order and
 * sequence numbers, duplicates, refused writes, termination, recovery after idleness and frozen
 * billing offers.
 */
package com.tortelix.bridavik.analytics

import android.app.Application
import androidx.room.Room
import com.google.gson.Gson
import com.tortelix.bridavik.analytics.activation.AuthPaidActivationAdapter
import com.tortelix.bridavik.analytics.activation.BillingOfferTierSnapshot
import com.tortelix.bridavik.analytics.activation.BillingPaidActivationAdapter
import com.tortelix.bridavik.analytics.activation.BillingQuoteValidation
import com.tortelix.bridavik.analytics.activation.PaidActivationCommandProcessor
import com.tortelix.bridavik.analytics.activation.PaidActivationEffect
import com.tortelix.bridavik.analytics.activation.PaidActivationInitialization
import com.tortelix.bridavik.analytics.activation.PaidActivationNoChangeReason
import com.tortelix.bridavik.analytics.activation.PaidActivationOutbox
import com.tortelix.bridavik.analytics.activation.PaidActivationOutboxSubmission
import com.tortelix.bridavik.analytics.activation.PaidActivationRegistrationMethod
import com.tortelix.bridavik.analytics.activation.PaidActivationResult
import com.tortelix.bridavik.analytics.activation.PaidActivationStageFact
import com.tortelix.bridavik.analytics.activation.PersistentPaidActivationFlow
import com.tortelix.bridavik.analytics.activation.RoomPaidActivationCommandInbox
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueDatabase
import java.time.Instant
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaidActivationFlowTest {
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AnalyticsQueueDatabase::class.java)
        .allowMainThreadQueries().build()
    /**
     * Thread-safe because the processor submits from the IO scope while the test thread reads.
     */
    private val submissions = CopyOnWriteArrayList<PaidActivationOutboxSubmission>()
    /**
     * Returned by the fake outbox. Setting it to false makes the flow answer StorageUnavailable
     * and roll back.
     */
    private var outboxAccepts = true
    /**
     * The flow's clock. Tests move it forward to cross the idle limit and the offer expiry.
     */
    private var now = Instant.parse("2026-03-10T08:00:00Z")
    /**
     * Hands out id-1, id-2 and so on, one for each id the flow asks for.
     */
    private val ids = AtomicInteger()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * JUnit builds a new test instance per test, so every test gets a new flow over an empty
     * database.
     */
    private val flow = PersistentPaidActivationFlow(
        database, Gson(), { "anon-1" }, { now }, { "id-${ids.incrementAndGet()}" },
        object : PaidActivationOutbox {
            // `also` returns the flag unchanged and keeps the submission only when it is accepted.
            override suspend fun enqueue(submission: PaidActivationOutboxSubmission): Boolean =
                outboxAccepts.also { if (it) submissions += submission }
        },
    )

    @After
    fun tearDown() {
        scope.cancel()
        database.close()
    }

    @Test
    fun signupStagesReachTheOutboxInFlowOrderThroughTheCommandInbox() = runBlocking {
        // Commands go through the Room-backed inbox and run on the test's IO scope. The readiness
        // flag starts true.
        val processor = PaidActivationCommandProcessor(
            flow, PaidActivationInitialization(initiallyReady = true),
            RoomPaidActivationCommandInbox(database.paidActivationDao(), Gson()), scope,
        )
        // Four commands produce only three submissions: the second paywall view is not submitted,
        // and the one paywall event carries the first view's entry.
        processor.record(PaidActivationStageFact.AppFirstOpen)
        AuthPaidActivationAdapter(processor).recordAccountRegistration(5L)
        BillingPaidActivationAdapter(processor).recordPaywallViewed("signup_account")
        BillingPaidActivationAdapter(processor).recordPaywallViewed("settings")

        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 20 ms until three submissions arrive or 10 s pass.
        while (submissions.size < 3 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(listOf("app_first_open", "register_completed", "paywall_viewed"), submissions.map { it.event.eventName })
        // Sequence numbers run 1, 2, 3 in stage order, and all three share one flow instance id.
        assertEquals(listOf(1L, 2L, 3L), submissions.map { it.flowSequence })
        assertEquals(1, submissions.map { it.flowInstanceId }.toSet().size)
        // The registration adapter puts user id 5 on the event and records the entry as "account".
        assertEquals(5L, submissions[1].event.userId)
        assertEquals("account", submissions[1].event.properties!!["entry"])
        assertEquals("signup_account", submissions[2].event.properties!!["entry"])
        assertEquals("signup_first_pay", submissions[2].event.properties!!["paywall_reason"])
    }

    @Test
    fun duplicatesIdentityChangesAndRefusedWritesFollowTheFlowRules() = runBlocking {
        // The first app-open is recorded. Repeating the same stage changes nothing and reports
        // DuplicateStage.
        assertEquals(PaidActivationResult.Applied(PaidActivationEffect.StageRecorded), flow.record(PaidActivationStageFact.AppFirstOpen))
        assertEquals(PaidActivationResult.NoChange(PaidActivationNoChangeReason.DuplicateStage), flow.record(PaidActivationStageFact.AppFirstOpen))
        flow.record(PaidActivationStageFact.RegisterCompleted(5L, PaidActivationRegistrationMethod.ThirdParty(" WeChat ")))
        // The third-party method name is trimmed and lowercased before it becomes the entry
        // property.
        assertEquals("wechat", submissions.last().event.properties!!["entry"])

        // The outbox refusing the event rolls the flow row back.
        outboxAccepts = false
        // When the outbox refuses the event, the flow answers StorageUnavailable and the stored
        // row keeps the previous stage.
        assertEquals(PaidActivationResult.StorageUnavailable, flow.record(PaidActivationStageFact.OnboardingEntered))
        assertEquals("register_completed", database.paidActivationDao().flow()!!.lastStageKey)
        outboxAccepts = true

        // Another account's activation ends the flow instead of completing it.
        assertEquals(PaidActivationResult.Applied(PaidActivationEffect.FlowTerminated), flow.record(PaidActivationStageFact.PaidAccountActivated(9L)))
        // The flow row stays in place with status "terminated" instead of being deleted.
        assertEquals("terminated", database.paidActivationDao().flow()!!.status)

        // A week without activity starts a new, recovered flow at the next stage.
        now = now.plusSeconds(8L * 24 * 3600)
        flow.record(PaidActivationStageFact.OnboardingEntered)
        val recovered = database.paidActivationDao().flow()!!
        assertEquals(true, recovered.recovered)
        // The new flow is marked recovered, and its sequence starts again at 1.
        assertEquals(1L, submissions.last().flowSequence)
    }

    @Test
    fun aFrozenOfferMatchesItsDiscountedQuoteUntilItExpires() = runBlocking {
        // Currency case differs between tiers, and tier 3 is retired, so it must be left out of
        // the frozen offer.
        val tiers = listOf(
            BillingOfferTierSnapshot(2, "年度", 12, 9900, "cny", "active", 2),
            BillingOfferTierSnapshot(1, "月度", 1, 1500, "CNY", "active", 1),
            BillingOfferTierSnapshot(3, "旧", 3, 3000, "CNY", "retired", 3),
        )
        // The 85 applies as a percentage: 1500 × 85 / 100 = 1275 for tier 1, and 9900 gives 8415
        // for tier 2. The retired tier is dropped.
        val frozen = flow.freezeBillingOffer(tiers, "offer-7", "partner-1", 85)!!
        assertEquals(listOf(1L, 2L), frozen.tiers.map { it.tierId })
        assertEquals(1275L, frozen.tiers[0].priceCents)
        // The currency is trimmed and compared without regard to case. The undiscounted price and
        // the retired tier both fail to match.
        assertEquals(BillingQuoteValidation.Matched, flow.validateBillingQuote(2, 8415, " cny"))
        assertEquals(BillingQuoteValidation.Mismatch, flow.validateBillingQuote(2, 9900, "CNY"))
        assertEquals(BillingQuoteValidation.Mismatch, flow.validateBillingQuote(3, 3000, "CNY"))
        // 900 s later the same matching quote reports Expired.
        now = now.plusSeconds(900)
        assertEquals(BillingQuoteValidation.Expired, flow.validateBillingQuote(2, 8415, "CNY"))
        // With only a retired tier and an empty partner id, freezing returns null.
        assertNull(flow.freezeBillingOffer(listOf(tiers[2]), "offer-7", "", 100))
    }
}
