/*
 * Checks ReportedStreakForegroundDelivery, which collects a readings flow and calls the refresh
 * lambda while the lifecycle is at least STARTED. A minute's tick also refreshes, and a reading
 * stream that throws is subscribed again a minute later. The lifecycle is driven by hand, and each
 * move idles the main looper so that collection starts or stops before the next step. The scope
 * runs on Dispatchers.Main.immediate, so the delays run on Robolectric's main looper clock and
 * idleFor advances them.
 */
package com.tortelix.bridavik.repository.streak

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import java.io.IOException
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The reported streak's foreground delivery, as MainActivity starts it with its lifecycle: each
 * clock reading refreshes the report while the app is in the foreground, a minute's tick refreshes
 * it too, and a failing reading stream is subscribed again after a minute.
 */
@RunWith(RobolectricTestRunner::class)
class ReportedStreakForegroundDeliveryTest {
    /**
     * A LifecycleRegistry owned by this object lets the test set states directly.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }
    /**
     * Work launched here runs on the main looper, so idling that looper drives it. stop() cancels
     * the scope after each test.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    private var refreshes = 0

    @After
    fun stop() = scope.cancel()

    /**
     * Sets the state, then idles the main looper so the observer's start or stop runs before the
     * next emission.
     */
    private fun move(state: Lifecycle.State) {
        owner.lifecycle.currentState = state
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun readingsRefreshTheReportOnlyWhileTheAppIsInTheForeground() {
        // With no replay, a value emitted while nobody collects is dropped, so the reading sent
        // while CREATED never refreshes.
        val readings = MutableSharedFlow<Unit>(extraBufferCapacity = 4)
        move(Lifecycle.State.CREATED)
        ReportedStreakForegroundDelivery(readings) { refreshes++ }.observeForeground(owner.lifecycle, scope)
        readings.tryEmit(Unit)
        move(Lifecycle.State.STARTED)
        readings.tryEmit(Unit)
        shadowOf(Looper.getMainLooper()).idle()
        // Only the reading after STARTED counted, giving 1.
        assertEquals(1, refreshes)

        // Back in CREATED the collection stops, so the next reading leaves the count at 1.
        move(Lifecycle.State.CREATED)
        readings.tryEmit(Unit)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, refreshes)
    }

    @Test
    fun aFailingReadingStreamIsSubscribedAgainAfterAMinuteBesideTheMinuteTick() {
        var subscriptions = 0
        // The first subscription throws at once. The second emits one reading and then stays open
        // until cancelled.
        val readings = flow {
            if (subscriptions++ == 0) throw IOException("offline")
            emit(Unit)
            awaitCancellation()
        }
        move(Lifecycle.State.CREATED)
        ReportedStreakForegroundDelivery(readings) { refreshes++ }.observeForeground(owner.lifecycle, scope)
        move(Lifecycle.State.STARTED)
        // At 59 s nothing has refreshed: the failed stream has not been retried and no minute tick
        // has fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        assertEquals(0, refreshes)

        // The 60th second brings both the retry and the first tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The retried stream's reading and the first tick.
        assertEquals(2, subscriptions)
        assertEquals(2, refreshes)
    }
}
