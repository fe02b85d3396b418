/*
 * Runs one of four suspending scroll actions chosen by mode: a PagerState jump, an item scroll, an
 * immediate page switch on a DefaultPageScroller, or a 350 ms tween of an integer Animatable to
 * index.
 */
package ui.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import app.layout.ItemScrollState
import app.layout.NearestRangeState
import app.pager.DefaultPageScroller

// Each mode is a separate suspend lambda body sharing this class.
class PagerScrollCoroutine private constructor(
    val mode: Int,
    val receiver: Any?,
    val first: Int,
    val index: Int,
) : suspend (Any?) -> Unit {

    constructor(first: Int, index: Int, state: PagerState) : this(0, state, first, index)

    /**
     * Used where first is left at 0 and only index matters.
     */
    constructor(receiver: Any?, index: Int, mode: Int) : this(mode, receiver, 0, index)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: Any?) {
        when (mode) {
            0 -> (receiver as PagerState).jumpTo(first, index)
            1 -> (receiver as ItemScrollState).scroller.scrollTo(index)
            2 -> {
                val pager = receiver as DefaultPageScroller
                // Nothing is written until the first layout has finished.
                pager.layoutAwaiter.awaitFirstLayout()
                if (!(-0.5f <= 0f && 0f <= 0.5f)) throw IllegalArgumentException("pageOffsetFraction 0.0 is not within the range -0.5 to 0.5")
                // Index is clamped to the valid pages, and the position is updated before
                // remeasure is requested so the next measure pass uses the clamped page; with no
                // remeasurement object, nothing is requested.
                val page = pager.coerceInPageRange(index)
                val position = pager.scrollPosition
                (position.c as MutableIntState).intValue = page
                (position.f as NearestRangeState).update(page)
                (position.d as MutableFloatState).floatValue = 0f
                position.e = null
                pager.remeasurementState.value?.remeasure()
            }
            else -> (receiver as Animatable<Int, *>).animateTo(index, tween(350))
        }
    }
}
