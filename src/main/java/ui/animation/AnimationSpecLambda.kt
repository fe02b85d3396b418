/*
 * Computes pager indices, positions and screen transitions, with mode choosing the body that
 * invoke runs and offset the only captured value. Depending on mode, it fills a list builder,
 * shifts a marker or range index by offset, asks a scope for the position of offset, or returns
 * offset itself. The last mode builds the enter/exit transition and creates mode 5 and 6 instances
 * to supply slide offsets.
 */
package ui.animation

import androidx.compose.animation.core.tween
import androidx.compose.runtime.snapshots.Snapshot
import app.core.Anim
import app.grid.Range
import app.layout.Entry
import app.layout.ListBuilder
import app.layout.Span
import app.list.Marker
import app.transition.Spec
import app.transition.TransitionScope
import app.transition.Transitions
import app.unit.Scope
import app.widgets.Mode
import app.widgets.OffsetLambdas
import app.widgets.ScreenState
import kotlin.jvm.internal.Lambda

// Each mode is a separate lambda body sharing this class.
class AnimationSpecLambda(val offset: Int, val mode: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * The PagerState argument is not stored; this form always yields a mode 0 builder lambda.
     */
    constructor(state: PagerState, offset: Int) : this(offset, 0)

    override fun invoke(p1: Any?): Any? = when (mode) {
        0 -> builderEntries(p1 as ListBuilder, offset)
        // Turns an absolute index into one relative to offset: index 7 with offset 3 gives 4.
        1 -> (p1 as Marker).index - offset
        2 -> (p1 as Range).index - offset
        3 -> (p1 as Scope).positionOf(offset)
        4 -> (p1 as Scope).positionOf(offset)
        5 -> offset
        6 -> offset
        else -> {
            val scope = p1 as TransitionScope
            val e = offset
            // Target kind 1 takes the forward pairing; any other kind takes the backward one,
            // whose entering slide is delayed by 50 ms.
            val forward = (scope.targetState as ScreenState).kind == 1
            val transform = if (forward) {
                Anim.combine(
                    Transitions.slideEnter(OffsetLambdas.enter)
                        .plus(Transitions.fadeEnter(tween(100, 100))),
                    Transitions.fadeExit(tween(100))
                        .plus(Transitions.slideExit(AnimationSpecLambda(e, 5))),
                )
            } else {
                Anim.combine(
                    Transitions.slideEnterDelayed(AnimationSpecLambda(e, 6), tween(delayMillis = 50))
                        .plus(Transitions.fadeEnter(tween(100, 100))),
                    Transitions.slideExit(OffsetLambdas.exit)
                        .plus(Transitions.fadeExit(tween(100))),
                )
            }
            transform.sizeSpec = Spec(Mode.DEFAULT)
            transform
        }
    }
}

private fun builderEntries(builder: ListBuilder, base: Int) {
    // Switches read observation off and back on without reading anything in between.
    Snapshot.withoutReadObservation { }
    // Adds at most two entries, at base and base + 1 (base 4 gives 4 and 5); an iteration whose
    // spec has no content adds nothing.
    for (i in 0 until 2) {
        val index = base + i
        val spec = builder.spec
        val content = spec.content
        if (content != null) builder.entries.add(Entry(content, index, Span.ZERO, spec.layout))
    }
}
