/*
 * Checks that a session saved while the store's startup read of SharedPreferences is still running
 * stays the current session, and is not replaced by the older session that read found on disk. The
 * test seeds an older session in the preferences file. It then wraps that file so the background
 * read stops at "paywall_entry" until the save is done, and builds the store on a context that
 * hands out this wrapper. After the save it releases the read and waits for every preload through
 * awaitPreloads. Only then does it compare the in-memory session.
 */
package com.tortelix.bridavik.ui.features.auth.navigation

import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PersistentSignupFlowSessionStoreTest {
    /**
     * The Robolectric application: it supplies the real preferences file that the wrapped context
     * builds on.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aSaveDuringTheStartupReadIsNotOverwrittenByTheOlderSessionOnDisk() {
        // The store must read this same file name for the seeded values to count as the session on
        // disk.
        val onDisk = app.getSharedPreferences("signup_flow_session", Context.MODE_PRIVATE)
        // commit() writes at once, so the older session is already on disk when the store's
        // constructor starts its read.
        onDisk.edit().putString("flow_id", "old-flow").putString("stage", SignupStage.APP_INTRO.name)
            .putString("paywall_entry", "old").commit()
        // The startup read has taken all three values when the save lands; it finishes only after.
        val readDone = CountDownLatch(1)
        // Released only after the save below returns, so the read cannot finish before it.
        val saved = CountDownLatch(1)
        // Delegates every call to the real preferences, so reads and the store's own writes go to
        // the same file; only getString is changed.
        val slowPrefs = object : SharedPreferences by onDisk {
            // The value is read first and the wait comes after it, so the read goes on with the
            // older value once it is released.
            override fun getString(key: String?, defValue: String?): String? = onDisk.getString(key, defValue).also {
                // Any key other than "paywall_entry" passes straight through; this key signals
                // that the read has arrived and then holds it for up to 60 seconds.
                if (key == "paywall_entry") { readDone.countDown(); saved.await(60, TimeUnit.SECONDS) }
            }
        }
        // Wraps the real application so the store gets the wrapped preferences.
        val context = object : ContextWrapper(app) {
            // Returns the wrapper itself, so a store that moves to the application context still
            // reaches the overridden getSharedPreferences.
            override fun getApplicationContext(): Context = this
            // Any name and mode get the same wrapped file.
            override fun getSharedPreferences(name: String?, mode: Int) = slowPrefs
        }

        // The constructor starts the startup read; the test goes on while that read is held.
        val store = PersistentSignupFlowSessionStore(context)
        // Waits until the read is paused inside getString, so the save below lands in the middle
        // of it; the assertion fails if 60 seconds pass first.
        assertTrue(readDone.await(60, TimeUnit.SECONDS))
        // Each of the three fields differs from the seeded ones, so any value taken from disk
        // would make the final check fail.
        val fresh = SignupFlowSession(flowId = "new-flow", stage = SignupStage.SUBSCRIPTION, paywallEntry = "signup_account")
        // save suspends, so it is run to completion on this thread before the read is released.
        runBlocking { store.save(fresh) }
        // Lets the held read finish with the older values it has already taken.
        saved.countDown()
        // Lets the read finish and apply whatever it would apply, so the check below sees the end
        // state.
        awaitPreloads()

        // Passes only if the store kept the saved session over the result of its own startup read.
        assertEquals(fresh, store.session.value)
    }
}

/** Waits until the disk reads that the stores made so far started in the background have ended. */
internal fun awaitPreloads() = runBlocking {
    // get(null) reads a static field, and isAccessible lets the test reach it even though it is
    // not public.
    val preloads = PersistentSignupFlowSessionStore::class.java.getDeclaredField("preloadScope").apply { isAccessible = true }.get(null) as CoroutineScope
    // Only the children present at this moment are joined, which are the preloads started so far;
    // if they run past 60 000 ms, withTimeout throws and the test fails.
    withTimeout(60_000) { preloads.coroutineContext.job.children.toList().joinAll() }
}
