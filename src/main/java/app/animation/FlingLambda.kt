/*
 * Moves scroller toward position by following a delegate's animated value, capped by velocity.
 * Each call takes the change since the last call, which is kept in accumulated, and passes it
 * through decayer. The step counts only if the result comes back unchanged. The animation is
 * cancelled through delegate.a() when a step is not taken whole, when the value passes threshold,
 * or when position is reached. accumulated and stopped are written across calls, while bounceCount
 * and cause are only read.
 */
package app.animation

import x1.b2_2

class FlingLambda(
    @JvmField val scroller: l_2,
    @JvmField val position: Int,
    @JvmField val velocity: Float,
    @JvmField val accumulated: kotlin.jvm.internal.w_2,
    @JvmField val decayer: x0.s0_2,
    @JvmField val stopped: kotlin.jvm.internal.v_2,
    @JvmField val reverse: Boolean,
    @JvmField val threshold: Float,
    @JvmField val bounceCount: kotlin.jvm.internal.x_2,
    @JvmField val cause: kotlin.jvm.internal.z_2,
) : kotlin.jvm.internal.n_2(1), fe.c_2 {
    override fun invoke(o: Any?): Any? {
        val delegate = o as u0.h_2
        // When k.a is already true, the step is skipped and the check at the end throws.
        val hit = k.a(scroller, position)
        if (!hit) {
            // Clamp the target to the current animated value
            var target = velocity
            // The target never passes velocity in its direction. For example, velocity 300 with a
            // current value of 120 gives 120, and a value of 400 keeps 300.
            if (target > 0.0f) {
                val value = ((delegate.e as b2_2).value as Number).toFloat()
                if (!(value > target)) {
                    target = value
                }
            } else {
                val value = ((delegate.e as b2_2).value as Number).toFloat()
                if (!(value < target)) {
                    target = value
                }
            }
            val delta = target - accumulated.a
            val next = decayer.a(delta)
            if (!k.a(scroller, position) && !j.d(reverse, scroller, position)) {
                // If decayer.a changes delta, the step counts as not taken whole: the animation is
                // cancelled and stopped is cleared.
                if (delta != next) {
                    delegate.a()
                    stopped.a = false
                    return rd.q_2.a
                }
                // accumulated grows only after a whole step, so the next delta is measured from
                // here.
                accumulated.a += delta

                // Once the value passes threshold in the moving direction, the animation is
                // cancelled, though the call still continues.
                if (reverse) {
                    if (((delegate.e as b2_2).value as Number).toFloat() > threshold) {
                        delegate.a()
                    }
                } else if (((delegate.e as b2_2).value as Number).toFloat() < -threshold) {
                    delegate.a()
                }

                // Jump closer to the target once enough passes have been made
                val actualBounceCount = bounceCount.a
                if (reverse) {
                    // After at least two bounces with a gap over 100, the scroller is moved to 100
                    // short of position.
                    if (actualBounceCount >= 2 && position - scroller.i() > 100) {
                        val shouldClose = position - 100
                        scroller.k(shouldClose)
                    }
                } else if (actualBounceCount >= 2 && scroller.t() - position > 100) {
                    val shouldClose = position + 100
                    scroller.k(shouldClose)
                }
            }
        }

        // These final checks run even when the step above was skipped.
        if (j.d(reverse, scroller, position)) {
            scroller.k(position)
            stopped.a = false
            delegate.a()
        } else if (k.a(scroller, position)) {
            val v = he.a_2.E(scroller.p(position))
            // g_2 carries the E() result of p(position) and cause.a cast to u0.j.
            throw g_2(v, cause.a as u0.j?)
        }

        return rd.q_2.a
    }
}
