package com.tortelix.bridavik.utils.perf

import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.FrameMetrics
import java.util.HashMap
import java.util.Locale

object NavPerfMonitor {
    private const val TAG = "NAV_PERF"

    /** Fixed observation window after marking a destination. */
    private const val WINDOW_MS = 1200L

    /** 60 Hz frame budget, used until [setRefreshRate] supplies another one. */
    private const val DEFAULT_FRAME_BUDGET_NANOS = 16_666_667L

    /** A frame is counted as jank if it overruns twice the current frame budget. */
    private const val JANK_MULTIPLIER = 2

    private const val NANOS_PER_MS = 1_000_000.0

    // ---- destination bookkeeping ----
    private var windowRoute: String? = null
    private var windowEndElapsedMs = 0L
    /**
     * -1 means no click was recorded for this route. Together with zero frames, this makes the
     * flush log nothing.
     */
    private var ttiMs = -1L

    // ---- frame aggregates for the open window ----
    private var frameCount = 0
    private var jankCount = 0
    private var worstFrameNanos = 0L
    private var slowNanosTotal = 0L

    // ---- breakdown of the worst frame (nanos) ----
    private var worstBusyNanos = 0L
    private var worstLayoutDrawNanos = 0L
    private var worstSyncNanos = 0L
    private var worstGpuNanos = 0L

    @Volatile
    private var frameBudgetNanos = DEFAULT_FRAME_BUDGET_NANOS

    /** route -> click time (elapsed ms), set by [markClick]. */
    private val clickAtMs = HashMap<String, Long>()

    private val enabled: Boolean get() = false

    /**
     * Truncates toward zero, so 16_666_667 ns logs as 16 ms.
     */
    private fun ms(nanos: Long) = (nanos / NANOS_PER_MS).toLong()

    /**
     * Splits the worst frame into busy (delay, input, animation), layout+draw,
     * sync (sync, command issue, swap buffers) and GPU time.
     */
    private fun captureWorstBreakdown(metrics: FrameMetrics) {
        // Runs only when a new worst frame arrives, so the breakdown always matches
        // worstFrameNanos.
        worstBusyNanos = metrics.getMetric(FrameMetrics.UNKNOWN_DELAY_DURATION) +
            metrics.getMetric(FrameMetrics.INPUT_HANDLING_DURATION) +
            metrics.getMetric(FrameMetrics.ANIMATION_DURATION)
        worstLayoutDrawNanos = metrics.getMetric(FrameMetrics.LAYOUT_MEASURE_DURATION) +
            metrics.getMetric(FrameMetrics.DRAW_DURATION)
        worstSyncNanos = metrics.getMetric(FrameMetrics.SYNC_DURATION) +
            metrics.getMetric(FrameMetrics.COMMAND_ISSUE_DURATION) +
            metrics.getMetric(FrameMetrics.SWAP_BUFFERS_DURATION)
        // GPU_DURATION exists from API 31. Older devices report 0 here.
        worstGpuNanos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            metrics.getMetric(FrameMetrics.GPU_DURATION)
        } else {
            0L
        }
    }

    /** Flushes the previous window and opens a new one for [route]. */
    @Synchronized
    fun markDestination(route: String) {
        if (!enabled) return
        val now = SystemClock.elapsedRealtime()
        // Flushing before overwriting logs the previous window under its own route.
        flushLocked()
        windowRoute = route
        windowEndElapsedMs = now + WINDOW_MS
        // The click is consumed, so it feeds only one window. Click at 1000 ms and arrival at 1350
        // ms gives tti = 350.
        ttiMs = clickAtMs.remove(route)?.let { now - it } ?: -1L
        frameCount = 0
        jankCount = 0
        worstFrameNanos = 0L
        slowNanosTotal = 0L
        worstBusyNanos = 0L
        worstLayoutDrawNanos = 0L
        worstSyncNanos = 0L
        worstGpuNanos = 0L
    }

    fun setRefreshRate(hz: Float) {
        // Rates of 1 Hz or less are ignored, which also avoids dividing by zero. 120 Hz gives
        // 8_333_333 ns.
        if (hz > 1f) frameBudgetNanos = (1_000_000_000.0 / hz).toLong()
    }

    /** Records the click time for [route]. */
    fun markClick(route: String) {
        if (!enabled) return
        clickAtMs[route] = SystemClock.elapsedRealtime()
    }

    private fun flushLocked() {
        val route = windowRoute ?: return
        // Clearing the route first makes a second flush a no-op, even when this one logs nothing.
        windowRoute = null
        if (frameCount == 0 && ttiMs < 0) return
        Log.d(
            TAG,
            String.format(
                Locale.US,
                "route=%s tti=%dms frames=%d jank=%d worst=%dms slowMs=%d",
                route,
                ttiMs,
                frameCount,
                jankCount,
                ms(worstFrameNanos),
                ms(slowNanosTotal),
            ),
        )
        Log.d(
            TAG,
            String.format(
                Locale.US,
                "worst-frame route=%s total=%dms busy=%dms layoutDraw=%dms sync=%dms gpu=%dms",
                route,
                ms(worstFrameNanos),
                ms(worstBusyNanos),
                ms(worstLayoutDrawNanos),
                ms(worstSyncNanos),
                ms(worstGpuNanos),
            ),
        )
    }

    /** Adds one completed frame to the open window, flushing it once the window has expired. */
    @Synchronized
    fun recordFrame(metrics: FrameMetrics) {
        if (!enabled) return
        if (windowRoute == null) return
        // The first frame past the window end closes it and is not counted.
        if (SystemClock.elapsedRealtime() > windowEndElapsedMs) {
            flushLocked()
            return
        }
        val total = metrics.getMetric(FrameMetrics.TOTAL_DURATION)
        frameCount++
        if (total > worstFrameNanos) {
            worstFrameNanos = total
            captureWorstBreakdown(metrics)
        }
        // At 60 Hz a frame is jank above 33_333_334 ns. The slow total adds only the excess over
        // one budget: a 40 ms frame adds about 23.3 ms.
        if (total > JANK_MULTIPLIER * frameBudgetNanos) {
            jankCount++
            slowNanosTotal += total - frameBudgetNanos
        }
    }
}
