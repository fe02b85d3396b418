/*
 * Mode 0 passes e() the value !enabled && provider(), so provider is not called when enabled is
 * true; any other mode writes entries into a q3.k configuration.
 */
package app.ui.transition

import app.coroutines.s8_2
import app.coroutines.y8

class BooleanEffectLambda(val enabled: Boolean, val provider: Any?, val mode: Int) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val scope = p1 as q2.a0_2
                val value = !enabled && ((provider as Function0<*>).invoke() as Boolean)
                (scope as q2.p0_2).e(value)
            }
            else -> {
                val config = p1 as q3.z_2
                // When disabled, q3.u_2.i is recorded with Unit before the action entry.
                if (!enabled) {
                    (config as q3.k).g(q3.u_2.i, Unit)
                }
                // The provider is wrapped as an s8_2 action and stored under q3.j.h with a null
                // first argument.
                val action = s8_2(provider as y8, 1)
                (config as q3.k).g(q3.j.h, q3.a_2(null, action))
            }
        }
        return Unit
    }
}
