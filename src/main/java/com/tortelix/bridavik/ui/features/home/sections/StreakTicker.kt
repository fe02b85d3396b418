package com.tortelix.bridavik.ui.features.home.sections

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import com.tortelix.bridavik.ui.viewmodels.home.HomeStreakSummaryCalculator
import com.tortelix.bridavik.ui.viewmodels.home.StreakDuration
import kotlinx.coroutines.delay

/**
 * 每秒刷新一次的连续间隔计时 Composable。
 *
 * How: 用 remember { mutableLongStateOf } 持有当前时间戳，
 *      LaunchedEffect(startMs) 先对齐到下一个整秒，之后每 delay 1000ms 更新时间戳触发重组。
 *      LaunchedEffect key 不含时间戳，避免每秒重建 coroutine。
 * Return: 基于当前时间戳计算的 StreakDuration；startMs 为 null 或不大于 0 时返回 null
 *
 * @param startMs 计算起点（Unix 毫秒）
 */
@Composable
fun rememberStreakDuration(startMs: Long?): StreakDuration? {
    if (startMs == null || startMs <= 0L) return null

    // Keyed by startMs so that a new start resets the stored time, just as it restarts the effect
    // below.
    val nowMs = remember(startMs) { mutableLongStateOf(System.currentTimeMillis()) }
    LaunchedEffect(startMs) {
        // Example: at 12.250 s this is 750 ms, so later ticks land on whole seconds. Exactly on a
        // boundary it is 1000, and the wait is skipped.
        val remainingToNextSecond = 1000L - System.currentTimeMillis() % 1000L
        if (remainingToNextSecond in 1L..999L) {
            delay(remainingToNextSecond)
        }
        while (true) {
            nowMs.longValue = System.currentTimeMillis()
            delay(1000L)
        }
    }

    return HomeStreakSummaryCalculator.calculateDuration(startMs, nowMs.longValue)
}
