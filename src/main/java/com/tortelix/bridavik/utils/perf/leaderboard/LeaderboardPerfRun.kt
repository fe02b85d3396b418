/*
 * Times one visit to a leaderboard screen: how long until the rank text shows, how long until the
 * visible avatars finish loading, and how many bytes this app's UID received along the way. Layout
 * and image callbacks write into Compose snapshot state, and observe watches that state through
 * snapshotFlow. Callers must construct the run when the visit begins, because the timeout budget
 * and elapsed times start at construction. After observe ends, every callback becomes a no-op.
 */
package com.tortelix.bridavik.utils.perf.leaderboard

import android.net.TrafficStats
import android.os.Process
import android.os.SystemClock
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameMillis
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import androidx.compose.ui.geometry.Rect
import coil.decode.DataSource

/**
 * 排行榜一次进入的性能采样会话。
 *
 * [observe] 先用 `snapshotFlow` 等待排名文字放置，再等一帧后记录文字 [Frame]；
 * 随后取当前可见的头像键作为本轮集合，等待其全部解析，再等一帧后记录终点 [Frame]。
 * 无论完成、超时还是离开，[observe] 的 finally 都会置位 [finished] 并输出一行结果。
 *
 * `TrafficStats.getUidRxBytes()` 是 UID 级统计，可能包含本 App 的其他网络活动，只能作为定性观测。
 */
class LeaderboardPerfRun {
    /**
     * The construction time also serves as the session id in the log line.
     */
    private val started = SystemClock.elapsedRealtime()
    fun ageMs(): Long = SystemClock.elapsedRealtime() - started
    /**
     * A negative baseline means the byte counter is unsupported, so sampleFrame then reports -1.
     */
    private val startBytes = TrafficStats.getUidRxBytes(Process.myUid())

    /**
     * This is a snapshot map, so the snapshotFlow inside observe re-emits whenever an entry is
     * added, replaced or removed.
     */
    internal val avatars = mutableStateMapOf<Any, Avatar>()

    /** 排名文字是否已放置——由 [rankTextPlaced] 写、由 observe 的 snapshotFlow 读。 */
    internal var textPlaced by mutableStateOf(false)
        private set

    /** 当前遮挡层的上沿 y。 */
    internal var occlusionTop = Float.POSITIVE_INFINITY

    /** observe 收尾时置位，此后的放置与解析回调全部忽略。 */
    private var finished = false

    /** 相对会话开始的毫秒数与接收字节增量；字节读取失败时为 -1。 */
    data class Frame(
        val elapsedMs: Long,
        val rxBytes: Long,
    )

    /**
     * Placement and resolution arrive independently and in either order; each callback copies the
     * entry and keeps the other callback's fields.
     */
    data class Avatar(
        val bounds: Rect = Rect.Zero,
        val personal: Boolean = false,
        val source: DataSource? = null,
        val failed: Boolean = false,
    ) {
        /**
         * A null source counts as resolved too, because avatarResolved marks it failed.
         */
        val resolved: Boolean get() = source != null || failed
    }

    internal fun sampleFrame(): Frame {
        val rx = TrafficStats.getUidRxBytes(Process.myUid())
        // For example, a baseline of 1000 and a reading of 5000 give 4000; a counter that falls
        // below the baseline gives -1.
        val delta = if (startBytes < 0 || rx < startBytes) -1L else rx - startBytes
        return Frame(elapsedMs = ageMs(), rxBytes = delta)
    }

    fun avatarDisposed(key: Any) {
        if (finished) return
        avatars.remove(key)
    }

    fun avatarPlaced(key: Any, bounds: Rect, personal: Boolean) {
        if (finished) return
        // Starts from an empty Avatar when resolution has not yet created the entry.
        avatars[key] = (avatars[key] ?: Avatar()).copy(bounds = bounds, personal = personal)
    }

    fun avatarResolved(key: Any, source: DataSource?) {
        if (finished) return
        avatars[key] = (avatars[key] ?: Avatar()).copy(source = source, failed = source == null)
    }

    /**
     * 在剩余会话时长内等待文字与可见头像就绪。
     *
     * finally 中唯一写入 [finished] 并清空 [avatars]：无论走完、超时还是离开都会输出结果。
     */
    suspend fun observe() {
        var text: Frame? = null
        var cohort: List<Any>? = null
        var avatarComplete: Frame? = null
        var result = "left_screen"
        try {
            // The budget is what remains of 15 s since construction, so observe called 4000 ms
            // after construction waits up to 11000 ms. Once the budget is spent, it is floored at
            // 1 ms.
            result = withTimeoutOrNull(maxOf(SESSION_TIMEOUT_MS - ageMs(), 1L)) {
                snapshotFlow { textPlaced }.first { it }
                // Waits one frame so that the sample comes after the placed text has had a frame
                // to draw.
                withFrameMillis { }
                text = sampleFrame()
                // 只统计有尺寸、且属于本人或位于遮挡层上方的头像
                cohort = avatars
                    .filter { (_, avatar) ->
                        val bounds = avatar.bounds
                        // An occlusionTop of infinity means that, until an occlusion layer is
                        // placed, every sized avatar counts.
                        bounds.right - bounds.left > 0f &&
                            bounds.bottom - bounds.top > 0f &&
                            (avatar.personal || bounds.top < occlusionTop)
                    }
                    .keys
                    .toList()
                // The cohort is fixed here, so avatars placed later are never waited for.
                val keys = cohort.orEmpty()
                if (keys.isEmpty()) {
                    return@withTimeoutOrNull "no_avatars"
                }
                // A cohort key removed by avatarDisposed maps to null, which keeps this wait
                // pending until timeout or cancellation.
                val resolved = snapshotFlow { keys.map { avatars[it] } }
                    .first { current -> current.all { it != null && it.resolved } }
                if (resolved.any { it != null && it.failed }) {
                    return@withTimeoutOrNull "avatar_error"
                }
                withFrameMillis { }
                avatarComplete = sampleFrame()
                "complete"
            } ?: "timeout"
        } finally {
            // The cohort entries are read before the clear below, so the counts reflect their last
            // state.
            val cohortAvatars = cohort.orEmpty().map(avatars::get)
            finished = true
            avatars.clear()
            val textMs = text?.elapsedMs ?: -1L
            val avatarMs = avatarComplete?.elapsedMs ?: -1L
            val rxText = text?.rxBytes ?: -1L
            val rxAvatars = avatarComplete?.rxBytes ?: -1L
            // This is -1 when observe ended before a cohort was chosen, and 0 for the no_avatars
            // outcome.
            val avatarCount = cohort?.size ?: -1
            val network = cohortAvatars.count { it?.source == DataSource.NETWORK }
            val disk = cohortAvatars.count { it?.source == DataSource.DISK }
            // Both of Coil's memory sources are counted together as memory hits.
            val memory = cohortAvatars.count {
                it?.source == DataSource.MEMORY || it?.source == DataSource.MEMORY_CACHE
            }
            val failed = cohortAvatars.count { it?.failed == true }
            val line = buildString {
                append("session=").append(started)
                append(" outcome=").append(result)
                append(" text_ms=").append(textMs)
                append(" avatars_ms=").append(avatarMs)
                append(" text_uid_rx_bytes=").append(rxText)
                append(" avatars_uid_rx_bytes=").append(rxAvatars)
                append(" visible=").append(avatarCount)
                append(" network=").append(network)
                append(" disk=").append(disk)
                append(" memory=").append(memory)
                append(" failed=").append(failed)
            }
            Log.i(TAG, line)
        }
    }

    fun occlusionPlaced(bounds: Rect) {
        if (finished) return
        // A zero-height occlusion is ignored; otherwise the most recent placement replaces the
        // previous top.
        if (bounds.bottom - bounds.top > 0f) occlusionTop = bounds.top
    }

    fun rankTextPlaced(bounds: Rect) {
        if (finished) return
        // Text with zero width or height does not count as placed.
        if (bounds.right - bounds.left > 0f && bounds.bottom - bounds.top > 0f) textPlaced = true
    }

    private companion object {
        const val TAG = "LEADERBOARD_PERF"
        const val SESSION_TIMEOUT_MS = 15_000L
    }
}
