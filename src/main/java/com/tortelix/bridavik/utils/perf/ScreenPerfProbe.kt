package com.tortelix.bridavik.utils.perf

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos

/**
 * 给每个页面挂一个探针组件，自动在以下时刻打点：
 * - route 进入
 * - 第一帧完成
 * - contentReady 完成（首屏有效内容就绪）
 * - stable 完成（页面进入可交互稳定态）
 */
@Composable
fun ScreenPerfProbe(
    route: String,
    contentReady: Boolean,
    stable: Boolean,
    extra: String? = null
) {
    // 创建/复用页面级会话：同一 route 共用一个 session。
    val session: ScreenPerfSession = remember(route) {
        ScreenPerfLogger.ensureSession(route)
    }
    val sessionId: String = session.id
    // Keyed by id: finishes the session on leaving composition or when a new route gives a new
    // session.
    DisposableEffect(sessionId) {
        onDispose { ScreenPerfLogger.finishSession(session.id) }
    }

    // 页面进入：进入 route + 首帧。
    LaunchedEffect(sessionId) {
        ScreenPerfLogger.mark(
            step = "screen_route_enter",
            emitOnce = true,
        )
        // Suspends until the next frame, so this mark follows the first drawn frame.
        withFrameNanos { } // 等待首帧
        ScreenPerfLogger.mark(
            step = "screen_first_frame",
            emitOnce = true,
        )
    }

    // 首屏有效内容就绪：内容相关状态变化后，下一帧记为首个内容帧。
    LaunchedEffect(sessionId, contentReady, stable, extra) {
        // Reruns on any change of sessionId, contentReady, stable or extra, so these marks and endSection can
        // repeat, e.g. when only extra changes.
        if (contentReady) {
            withFrameNanos { }
            ScreenPerfLogger.mark(
                step = "screen_first_content_frame",
                detail = extra,
                emitOnce = true
            )
        }
        if (stable) {
            // stable 代表页面进入“可交互稳定态”
            withFrameNanos { }
            ScreenPerfLogger.mark(
                step = "screen_first_stable_frame",
                detail = extra,
                emitOnce = true
            )
            PerfTrace.endSection("clickToReady:" + session.route)
        }
    }
}
