/*
 * Supplies values for an enter/exit transition. Indices 0 and 2 take a segment and return an
 * animation spec, while 1 and 3 or higher take a b0_2 state and return a float target. Indices 0
 * and 1 read the a part of enterData.b and exitData.c, and the higher indices read the d part.
 * When that part is null, the defaults g0_2.b and 1.0f apply.
 */
package app.ui.transition

import app.ui.transition.b0_2
import app.ui.transition.g0_2
import app.ui.transition.l0_2
import app.ui.transition.m0_2
import app.ui.transition.n0_2
import app.ui.transition.o0_2
import u0.j1_2

class TransitionValueLambda(val enterData: l0_2, val exitData: n0_2, val index: Int) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (index) {
        0 -> {
            val segment = p1 as j1_2
            // A PreEnter to Visible segment takes the enter spec, a Visible to PostExit segment
            // takes the exit spec, and any other segment gets g0_2.b.
            if (segment.b(b0_2.PreEnter, b0_2.Visible)) {
                (enterData as m0_2).b.a?.b ?: g0_2.b
            } else if (segment.b(b0_2.Visible, b0_2.PostExit)) {
                (exitData as o0_2).c.a?.b ?: g0_2.b
            } else {
                g0_2.b
            }
        }
        // Ordinal 0 reads the enter value, ordinal 2 reads the exit value, and ordinal 1 is always
        // 1.0f. Example: with the exit part null, ordinal 2 yields 1.0f. Any other ordinal throws
        // k0_2.
        1 -> when ((p1 as b0_2).ordinal) {
            0 -> (enterData as m0_2).b.a?.a ?: 1.0f
            1 -> 1.0f
            2 -> (exitData as o0_2).c.a?.a ?: 1.0f
            else -> throw androidx.media3.exoplayer.k0_2()
        }
        2 -> {
            val segment = p1 as j1_2
            if (segment.b(b0_2.PreEnter, b0_2.Visible)) {
                (enterData as m0_2).b.d?.c ?: g0_2.b
            } else if (segment.b(b0_2.Visible, b0_2.PostExit)) {
                (exitData as o0_2).c.d?.c ?: g0_2.b
            } else {
                g0_2.b
            }
        }
        else -> when ((p1 as b0_2).ordinal) {
            0 -> (enterData as m0_2).b.d?.a ?: 1.0f
            1 -> 1.0f
            2 -> (exitData as o0_2).c.d?.a ?: 1.0f
            else -> throw androidx.media3.exoplayer.k0_2()
        }
    }
}
