/*
 * Installs a process-wide default uncaught-exception handler that swallows one framework crash and
 * logs it: an IllegalStateException saying a broadcast was already finished, thrown from
 * QueuedWork or BroadcastReceiver.PendingResult. Every other throwable goes to the handler that
 * was installed before it.
 */
package com.tortelix.bridavik.utils.crash

import android.util.Log

internal object BroadcastFinishCrashGuard {
    private const val TAG = "BroadcastFinishGuard"
    private const val MESSAGE_MARKER = "Broadcast already finished"

    fun install() {
        val current = Thread.getDefaultUncaughtExceptionHandler()
        // Returning when a Guard is already the default stops repeated install calls from nesting
        // one Guard inside another.
        if (current is Guard) {
            return
        }

        Thread.setDefaultUncaughtExceptionHandler(Guard(current))
    }

    internal fun isBroadcastAlreadyFinishedCrash(throwable: Throwable): Boolean {
        if (throwable !is IllegalStateException) {
            return false
        }

        val message = throwable.message ?: return false
        if (!message.contains(MESSAGE_MARKER)) {
            return false
        }

        // The message alone is not enough: the same text without one of these frames still reaches
        // the delegate.
        return throwable.stackTrace.any { frame ->
            frame.className == "android.app.QueuedWork" ||
                frame.className.startsWith("android.content.BroadcastReceiver\$PendingResult")
        }
    }

    private fun logSwallowedCrash(thread: Thread, throwable: Throwable) {
        try {
            Log.w(
                TAG,
                "已吞掉框架层 '$MESSAGE_MARKER' 崩溃 (thread=${thread.name})",
                throwable
            )
        } catch (_: RuntimeException) {
            // Logging failures are ignored.
        }
    }

    class Guard(
        private val delegate: Thread.UncaughtExceptionHandler?
    ) : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(thread: Thread, throwable: Throwable) {
            if (isBroadcastAlreadyFinishedCrash(throwable)) {
                logSwallowedCrash(thread, throwable)
                return
            }

            // With no earlier handler, the throwable is rethrown from inside this handler.
            if (delegate != null) {
                delegate.uncaughtException(thread, throwable)
            } else {
                throw throwable
            }
        }
    }
}
