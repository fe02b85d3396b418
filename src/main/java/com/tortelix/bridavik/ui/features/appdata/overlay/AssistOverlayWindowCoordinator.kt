/*
 * Queues overlay window adds and removes so only one runs at a time. Callers pass a suspend block
 * to launch or runLocked, which hold a single mutex while the block calls add, addFullScreen or
 * remove. Each add and remove makes its window call on the main thread, then waits a fixed settle
 * delay, so the next queued operation starts only after that pause.
 */
package com.tortelix.bridavik.ui.features.appdata.overlay

import android.os.Build
import android.util.Log
import android.view.View
import android.view.WindowManager
import accessibility.AccessibilityUtils
import assistwindow.AssistWindowParams
import assistwindow.AssistWindowManager
import assistwindow.AssistWindowWrapper
import kotlinx.coroutines.CancellationException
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
    /**
     * Pause after each add or remove. It only spaces operations apart when the call runs inside
     * the lock.
     */
    private const val WINDOW_OPERATION_SETTLE_MS = 120L

    /**
     * Failures from blocks started by launch end up here and are logged, not rethrown.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e(TAG, "Overlay window operation failed", throwable)
    }
    /**
     * SupervisorJob keeps one failed block from cancelling the scope, so later launches still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + exceptionHandler)
    private val mutex = Mutex()

    fun launch(block: suspend () -> Unit) {
        scope.launch {
            runLocked(block)
        }
    }

    /**
     * The mutex is not reentrant, so a block that calls runLocked again suspends forever.
     */
    suspend fun runLocked(block: suspend () -> Unit) {
        mutex.withLock {
            block()
        }
    }

    /**
     * A null wrapper returns at once, without the settle delay.
     */
    suspend fun add(actualWrapper: AssistWindowWrapper?, isTouchable: Boolean) {
        val wrapper = actualWrapper ?: return

        withContext(Dispatchers.Main.immediate) {
            AssistWindowManager.addWindow(wrapper, isTouchable, 10)
        }
        delay(WINDOW_OPERATION_SETTLE_MS)
    }

    /**
     * Shows [view] full screen the way BlockedAppOverlay does: as an accessibility overlay, or, when
     * that fails, as an application overlay with the same size and flags. Returns the wrapper that
     * is showing, or null (logged under [tag]) when both window types fail.
     */
    suspend fun addFullScreen(view: View, tag: String): AssistWindowWrapper? {
        val params = AssistWindowParams.create().apply {
            width = AccessibilityUtils.getScreenWidth()
            height = AccessibilityUtils.getScreenHeight()
            type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
            flags = (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)
        }
        // If add throws, the catch builds a new wrapper on the same params with only the type
        // changed.
        return try {
            AssistWindowWrapper(view = view, params = params).apply { focusable = false; touchable = false }
                .also { add(it, true) }
        } catch (e: Exception) {
            // Cancellation is rethrown so that a cancelled coroutine does not fall through to the
            // fallback path.
            if (e is CancellationException) throw e
            Log.e(tag, "使用 TYPE_ACCESSIBILITY_OVERLAY 显示失败，尝试回退 APPLICATION_OVERLAY", e)
            try {
                // TYPE_APPLICATION_OVERLAY exists only from API 26, so older devices get
                // TYPE_PHONE.
                params.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                } else {
                    @Suppress("DEPRECATION")
                    WindowManager.LayoutParams.TYPE_PHONE
                }
                AssistWindowWrapper(view = view, params = params).apply { focusable = false; touchable = false }
                    .also { add(it, true) }
            } catch (e2: Exception) {
                if (e2 is CancellationException) throw e2
                Log.e(tag, "回退 APPLICATION_OVERLAY 仍失败，悬浮窗无法显示", e2)
                null
            }
        }
    }

    suspend fun remove(view: View?) {
        val removableView = view ?: return

        withContext(Dispatchers.Main.immediate) {
            // Removal errors are logged and swallowed, so the caller still reaches the settle
            // delay.
            runCatching {
                AssistWindowManager.removeView(removableView)
            }.onFailure { exception ->
                Log.w(TAG, "Ignoring overlay remove failure", exception)
            }
        }
        // Runs even when removal failed, keeping the spacing for the next queued operation.
        delay(WINDOW_OPERATION_SETTLE_MS)
    }
}
