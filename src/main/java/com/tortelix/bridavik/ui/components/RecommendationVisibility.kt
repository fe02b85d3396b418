/*
 * Decides when a recommendation has been properly shown and reports it once per suggestionId. The
 * modifier keeps four pieces of state per id: reported, halfVisible, resumed and the pending timer
 * job. The layout callback updates halfVisible and the lifecycle observer updates resumed. Each of
 * them then calls reconcile, which either starts a single delayed check or cancels it. The
 * geometry test is a pure function, so it can be called on its own.
 */
package com.tortelix.bridavik.ui.components

import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 推荐项「已充分展示」判定与上报。
 *
 * 两个条件「同时成立」才算一次展示：
 *  1. 推荐区域面积至少一半落在根布局的可见范围内。
 *  2. 当前生命周期处于 RESUMED（通过生命周期观察者跟踪）。
 * 两条件满足后等待 500ms 再次确认仍然成立才真正上报，且每个 suggestionId 只上报一次。任一条件
 * 不满足时取消本轮待上报计时，条件重新满足后从 0 重新计时。
 */

/** 两个条件皆满足后的去抖时长。 */
private const val MIN_VISIBLE_DURATION_MS = 500L
/**
 * Compared with >=, so a box that is exactly half visible counts as shown.
 */
private const val MIN_VISIBLE_FRACTION = 0.5f

/**
 * 判定 [bounds]（推荐区域在根布局坐标下的位置，单位 px）与可见区域
 * （`0` 到 [screenWidthPx]/[screenHeightPx]）的交集面积是否占推荐区域总面积的至少一半。
 *
 * 推荐区域面积不为正时返回 `false`。
 */
fun isRecommendationAtLeastHalfVisible(
    bounds: Rect,
    screenWidthPx: Int,
    screenHeightPx: Int,
): Boolean {
    // Clips the box to the rectangle from 0 to the root width and height. Example: left -50, right
    // 50, top 0, bottom 100 on a 1080x1920 root gives a visible area of 50x100 = 5000 out of
    // 10000, a ratio of 0.5, so the result is true.
    val visibleRightBound = minOf(bounds.right, screenWidthPx.toFloat())
    val visibleBottomBound = minOf(bounds.bottom, screenHeightPx.toFloat())
    val visibleLeftBound = maxOf(bounds.left, 0f)
    val visibleTopBound = maxOf(bounds.top, 0f)
    // Clamping at 0 keeps a box that lies entirely off-screen at zero visible width instead of a
    // negative width.
    val visibleWidth = maxOf(0f, visibleRightBound - visibleLeftBound)
    val visibleHeight = maxOf(0f, visibleBottomBound - visibleTopBound)
    val totalWidth = bounds.right - bounds.left
    val totalHeight = bounds.bottom - bounds.top
    val totalArea = totalWidth * totalHeight
    // Guards against dividing by zero; a zero-size or inverted box is never treated as visible.
    if (totalArea <= 0f) return false
    val visibleArea = visibleWidth * visibleHeight
    return (visibleArea / totalArea) >= MIN_VISIBLE_FRACTION
}

/**
 * 推荐区域满足展示条件并保持 [MIN_VISIBLE_DURATION_MS] 后调用一次 [onVisible]。
 * [suggestionId] 为 null 时不做任何处理；它变化时重新开始判定。
 */
fun Modifier.onRecommendationHalfVisible(
    suggestionId: String?,
    onVisible: () -> Unit,
): Modifier = composed {
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // Keyed on suggestionId, so a new id starts again with reported false and fresh flags.
    var reported by remember(suggestionId) { mutableStateOf(false) }
    var halfVisible by remember(suggestionId) { mutableStateOf(false) }
    var resumed by remember(suggestionId) {
        // Seeds resumed from the lifecycle's current state rather than waiting for the next event.
        mutableStateOf(lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED)
    }
    var pending by remember(suggestionId) { mutableStateOf<Job?>(null) }
    // A null id gets no lifecycle observer and no layout callback.
    if (suggestionId == null) return@composed this

    // 条件都满足时启动（或保留）待上报计时，否则取消计时。
    fun reconcile() {
        if (!reported && halfVisible && resumed) {
            // Keeping an existing job stops repeated layout passes from restarting the 500 ms
            // count.
            if (pending == null) {
                pending = scope.launch {
                    delay(MIN_VISIBLE_DURATION_MS)
                    // Checks the flags again after the delay, because they may have changed while
                    // the timer was waiting.
                    if (!reported && halfVisible && resumed) {
                        reported = true
                        onVisible()
                    }
                    // Clears the job so a later reconcile can start a new timer.
                    pending = null
                }
            }
            return
        }
        // Runs when any condition fails or the item is already reported; the current countdown is
        // dropped.
        pending?.cancel()
        pending = null
    }

    DisposableEffect(lifecycleOwner, suggestionId) {
        val observer = LifecycleEventObserver { _, event ->
            val isResumed = recommendationResumedState(event)
            // Events that say nothing about RESUMED leave the flag unchanged.
            if (isResumed != null) {
                resumed = isResumed
                reconcile()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            // Cancelling on dispose means onVisible is not called after the id or lifecycle owner
            // changes, or after the modifier leaves composition.
            pending?.cancel()
            pending = null
        }
    }

    // LayoutCoordinates.isAttached 保证已经加入界面树后才回读 coordinates。
    this.onGloballyPositioned onGloballyPositioned@{ coordinates ->
        if (reported || !coordinates.isAttached) return@onGloballyPositioned
        // With clipBounds set to true, the box is clipped by ancestor clipping, such as a
        // scrolling list, and is given in root coordinates.
        val visibleBoundsRect =
            coordinates.findRootCoordinates().localBoundingBoxOf(coordinates, true)
        // The root's size is the visible range that the fraction is measured against.
        val rootSize = coordinates.findRootCoordinates().size
        halfVisible = isRecommendationAtLeastHalfVisible(
            bounds = visibleBoundsRect,
            screenWidthPx = rootSize.width,
            screenHeightPx = rootSize.height,
        )
        reconcile()
    }
}

/** 生命周期事件对应的 RESUMED 状态；与 RESUMED 无关的事件返回 null。 */
private fun recommendationResumedState(event: Lifecycle.Event): Boolean? =
    when (event) {
        // Only ON_RESUME sets the flag; pause, stop and destroy clear it.
        Lifecycle.Event.ON_RESUME -> true
        Lifecycle.Event.ON_PAUSE,
        Lifecycle.Event.ON_STOP,
        Lifecycle.Event.ON_DESTROY -> false
        Lifecycle.Event.ON_CREATE,
        Lifecycle.Event.ON_START,
        Lifecycle.Event.ON_ANY -> null
    }
