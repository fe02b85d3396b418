package com.tortelix.bridavik.ui.features.appdata.overlay

import android.util.Log
import android.view.View
import assistwindow.AssistWindowManager
import assistwindow.AssistWindowWrapper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Serializes Assist overlay View add/remove operations.
 */
object AssistOverlayWindowCoordinator {
    private const val TAG = "AssistOverlayWindow"
    private const val WINDOW_OPERATION_SETTLE_MS = 120L

    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e(TAG, "Overlay window operation failed", throwable)
    }
    /**
     * SupervisorJob keeps one failed block from cancelling the scope and later launches.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + exceptionHandler)
    private val mutex = Mutex()

    fun launch(block: suspend () -> Unit) {
        scope.launch {
            runLocked(block)
        }
    }

    /**
     * Mutex is not reentrant, so calling runLocked or launch-and-wait inside block deadlocks.
     */
    suspend fun runLocked(block: suspend () -> Unit) {
        mutex.withLock {
            block()
        }
    }

    suspend fun add(actualWrapper: AssistWindowWrapper?, isTouchable: Boolean) {
        // Null returns at once with no settle delay.
        val wrapper = actualWrapper ?: return

        withContext(Dispatchers.Main.immediate) {
            AssistWindowManager.addWindow(wrapper, isTouchable, 10)
        }
        // Held under the lock when called from runLocked, so the next queued add or remove starts
        // at least 120 ms after this one.
        delay(WINDOW_OPERATION_SETTLE_MS)
    }

    suspend fun remove(view: View?) {
        val removableView = view ?: return

        withContext(Dispatchers.Main.immediate) {
            // Remove failures are logged and swallowed, unlike add, whose exceptions reach the
            // caller.
            runCatching {
                AssistWindowManager.removeView(removableView)
            }.onFailure { exception ->
                Log.w(TAG, "Ignoring overlay remove failure", exception)
            }
        }
        delay(WINDOW_OPERATION_SETTLE_MS)
    }
}
