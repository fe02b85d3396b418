/*
 * Composes one piece of content inside an animated state transition. invoke(composer, changed)
 * either skips or builds the content transform, exit transition, visibility flag, layout modifier,
 * predicate and dispose callback, then hands them with the wrapped content to
 * androidx.compose.animation.a_2.a. Each derived object is cached in a composer slot read with O()
 * and written with m0(). It is rebuilt only when its inputs change or the slot still holds the
 * empty marker x1.k.a. Because slots are read back by position, the sequence of O() calls must
 * stay the same on every pass.
 */
package app.ui.transition

import app.dispatch2.k2_2
import app.dispatch2.m2_2
import app.text.layout.n1_2
import app.ui.transition.m_2
import app.ui.transition.n0_2
import app.ui.transition.p_2
import app.ui.transition.y
import u0.o1
import x1.b2_2

class AnimatedStateContent(
    val transitionState: o1,
    val targetState: Any?,
    val transitionSpec: (Any?) -> Any?,
    val transitionScope: p_2?,
    val stateHolder: h2.s_2?,
    val composableContent: f2.f_2?
) : kotlin.jvm.internal.Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as x1.l_2
        // When the low two bits of p2 equal 2 and E() returns true, U() is called instead of
        // composing the body.
        if (((p2 as Number).toInt() and 3) == 2 && (composer as x1.n_2).E()) {
            (composer as x1.n_2).U()
        } else {
            val n = composer as x1.n_2
            var spec = n.O()
            val specFn = transitionSpec
            val scope = transitionScope
            val empty = x1.k.a
            // The transform is evaluated from transitionSpec only while the slot is empty and is
            // reused from the slot afterwards.
            if (spec === empty) {
                spec = specFn.invoke(scope) as y
                n.m0(spec)
            }
            val contentTransform = spec as y
            val state = transitionState
            val segment = state.f()
            val currentTarget = state.d
            val segmentTarget = segment.c()
            val target = targetState
            val targetChanged = n.h(segmentTarget == target)
            var exit = n.O()
            // Recomputed when h() reports a change in whether the segment target equals
            // targetState. If the current segment already targets this content, the exit is
            // n0_2.a; otherwise it is the b of a freshly evaluated spec.
            if (targetChanged || exit === empty) {
                exit = if (state.f().c() == target) n0_2.a else (specFn.invoke(scope) as y).b
                n.m0(exit)
            }
            val exitTransition = exit as n0_2
            var visibility = n.O()
            if (visibility === empty) {
                // Initial flag: whether targetState equals the value held in state.d; the same
                // comparison refreshes it further down on every pass.
                visibility = m_2(target == (currentTarget as b2_2).value)
                n.m0(visibility)
            }
            val visibilityData = visibility as m_2
            val enterTransition = contentTransform.a
            val specChanged = n.i(contentTransform)
            var measurePolicy = n.O()
            // The k2_2 measure policy wraps the content transform, so it is rebuilt whenever i()
            // sees a different transform.
            if (specChanged || measurePolicy === empty) {
                measurePolicy = k2_2(contentTransform, 4)
                n.m0(measurePolicy)
            }
            val layoutModifier = androidx.compose.ui.layout.a_2.b(j2.p_2.a, measurePolicy as Function3<*, *, *, *>)
            // Keep the stored flag in sync with whether this content is the current target
            val isCurrent = target == (currentTarget as b2_2).value
            (visibilityData.a as b2_2).value = isCurrent
            val modifier = layoutModifier.h(visibilityData)
            val targetInstanceChanged = n.i(target)
            var predicate = n.O()
            // The b1.i_2 predicate captures target, so a new one is stored whenever i() reports
            // that target changed.
            if (targetInstanceChanged || predicate === empty) {
                predicate = b1.i_2(target, 1)
                n.m0(predicate)
            }
            val exitChanged = n.g(exitTransition)
            var shouldDispose = n.O()
            // The m2_2 dispose callback wraps the exit transition and is rebuilt when g() reports
            // that the transition changed.
            if (exitChanged || shouldDispose === empty) {
                shouldDispose = m2_2(exitTransition, 15)
                n.m0(shouldDispose)
            }
            // Wraps stateHolder, target, scope and the caller's content into a composable lambda
            // keyed by a fixed integer.
            val content = f2.g_2.e(-616195562, n1_2(stateHolder, target, scope, composableContent, 1), n)
            androidx.compose.animation.a_2.a(
                transitionState,
                predicate as Function1<*, *>,
                modifier,
                enterTransition,
                exitTransition,
                shouldDispose as Function2<*, *, *>,
                content,
                n,
                12582912
            )
        }
        return Unit
    }
}
