/*
 * Times check-in sessions. committed logs each local commit with its Run and the time since that
 * run started. navigatingToConfirmation stores a Run, and takeConfirmation hands it out once,
 * within 30 seconds of its start. The commit map and the completion slot are touched only inside
 * @Synchronized methods.
 */
package com.tortelix.bridavik.utils.perf

import android.os.SystemClock
import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

object CheckinPerf {

    private const val MaxPending = 32

    private const val ResultWindowMs = 30_000L

    private const val RetentionMs = 300_000L

    private const val Tag = "CHECKIN_PERF"

    /**
     * Insertion order makes keys.first() the oldest commit. Re-adding an existing requestId keeps
     * its original position.
     */
    private val unconfirmed = LinkedHashMap<String, Save>()

    private var completion: Run? = null

    fun start(): Run? = null

    @Synchronized
    fun committed(run: Run, requestId: String) {
        val now = SystemClock.elapsedRealtime()
        // Drop expired commits, then evict the oldest one when the cap is reached.
        unconfirmed.entries.removeAll { now - it.value.committedAt > RetentionMs }
        // Expired entries are removed first. If 32 entries still remain, the oldest is evicted so
        // the new one brings the count back to 32.
        if (unconfirmed.size >= MaxPending) {
            unconfirmed.remove(unconfirmed.keys.first())
        }
        unconfirmed[requestId] = Save(run, now)
        Log.i(Tag, "session=${run.started} step=local_commit elapsed_ms=${now - run.started}")
    }

    @Synchronized
    fun rebase(oldRequest: String, newRequest: String) = Unit

    @Synchronized
    fun confirmed(requestId: String) = Unit

    @Synchronized
    fun navigatingToConfirmation(completion: Run?) {
        // A null argument keeps any run already stored.
        if (completion != null) CheckinPerf.completion = completion
    }

    @Synchronized
    fun takeConfirmation(): Run? {
        val run = completion
        completion = null
        // The slot is cleared before the age check, so a stale run is dropped for good. For
        // example, a run started at 10 000 and taken at 45 000 is 35 000 ms old, over 30 000, so
        // null is returned.
        return run?.takeIf { SystemClock.elapsedRealtime() - it.started <= ResultWindowMs }
    }

    class Run(val started: Long) : AbstractCoroutineContextElement(Key) {
        private var drawn = false

        fun visible() {
            // The draw callback fires every frame, so this flag limits the log to one line per
            // Run.
            if (drawn) return
            drawn = true
            val now = SystemClock.elapsedRealtime()
            Log.i(Tag, "session=$started step=local_confirmation_visible elapsed_ms=${now - started}")
        }

        companion object Key : CoroutineContext.Key<Run>
    }

    data class Save(val run: Run, val committedAt: Long)
}
