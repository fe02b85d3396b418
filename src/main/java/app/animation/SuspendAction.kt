/*
 * Chains callers of runSuspend. Each call parks its continuation in pendingContinuation, and once
 * resumed, it resumes the one it replaced. If finished is true, the call returns at once.
 */
package app.animation

import kotlin.coroutines.suspendCoroutine

class SuspendAction : j2.q_2 {
    @JvmField
    var finished: Boolean = false

    @JvmField
    var pendingContinuation: vd.k? = null

    suspend fun runSuspend() {
        if (finished) {
            return
        }
        val job = pendingContinuation
        // Safely store the current continuation for later resumption.
        suspendCoroutine<Unit> { continuation ->
            pendingContinuation = continuation as vd.k
        }
        // job is the continuation saved by the previous caller. It is resumed only after this
        // call's own continuation has been resumed.
        job?.resumeWith(Result.success(Unit))
    }
}
