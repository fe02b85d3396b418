/*
 * Provides stateless mappings shared through the companion fields, each instance doing one fixed
 * job selected by index. The jobs are a default content transform, casts that pass values through,
 * conversions between q2 values and u0 vectors, and constant zero offsets, sizes and specs. The
 * arity is only handed to the Lambda base, and every companion field uses arity 1. Because
 * instances hold no state, a single instance can serve every caller.
 */
package app.ui.transition

import app.ui.transition.g0_2
import app.ui.transition.l_2
import u0.j1_2

class PresetLambda(arity: Int, val index: Int) : kotlin.jvm.internal.Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (index) {
        0 -> {
            p1 as l_2
            // The enter part joins g0_2.c and g0_2.e through a(), and both use the same
            // u0.d_2.r(220, 90) arguments. The exit part g0_2.d uses a separate u0.d_2.r(90, 0)
            // spec.
            nd.k.v(
                g0_2.c(u0.d_2.r(220, 90, null, 4), 2).a(
                    g0_2.e(u0.d_2.r(220, 90, null, 4), 0.92f, 4)
                ),
                g0_2.d(u0.d_2.r(90, 0, null, 6), 2)
            )
        }
        1 -> p1
        2 -> {
            // Indices 2 and 3 both cast to Boolean and return it, so a non-Boolean input throws
            // ClassCastException, while indices 1 and 5 return any input as it is.
            p1 as Boolean
            p1
        }
        3 -> p1 as Boolean
        4 -> {
            // The channels are read only after conversion into r2.d_2.x, and alpha goes first in
            // the u0.n_2 call.
            val converted = q2.s_2.b((p1 as q2.s_2).a, r2.d_2.x)
            val red = q2.s_2.i(converted)
            val green = q2.s_2.h(converted)
            val blue = q2.s_2.f(converted)
            val alpha = q2.s_2.e(converted)
            u0.n_2(alpha, red, green, blue)
        }
        5 -> p1
        6 -> {
            val origin = (p1 as q2.w0_2).a
            // The packed origin is split into its two components; index 7 goes the other way,
            // packing vector.a and vector.b with q2.o0_2.i.
            u0.l_2(q2.w0_2.b(origin), q2.w0_2.c(origin))
        }
        7 -> {
            val vector = p1 as u0.l_2
            q2.w0_2(q2.o0_2.i(vector.a, vector.b))
        }
        8 -> {
            p1 as j1_2
            u0.d_2.q(0.0f, null, 7)
        }
        9 -> {
            (p1 as Number).toInt()
            0
        }
        10 -> {
            p1 as f4.l_2
            // The input is discarded and a new f4.l_2 is packed from (0, 0).
            f4.l_2(androidx.room.u0_2.c(0, 0))
        }
        11 -> {
            (p1 as Number).toInt()
            0
        }
        12 -> {
            p1 as f4.l_2
            f4.l_2(androidx.room.u0_2.c(0, 0))
        }
        13 -> {
            p1 as j1_2
            g0_2.c
        }
        // Keeps the high 32 bits of the packed value as the first component and uses zero for the
        // second. Example: a value whose high half is 120 becomes c(120, 0). Every index from 14
        // up takes this path.
        14 -> f4.l_2(androidx.room.u0_2.c(((p1 as f4.l_2).a shr 32).toInt(), 0))
        else -> f4.l_2(androidx.room.u0_2.c(((p1 as f4.l_2).a shr 32).toInt(), 0))
    }

    /**
     * Shared single instances, one for each index from 0 to 13.
     */
    companion object {
        @JvmField
        val DEFAULT_CONTENT_TRANSFORM = PresetLambda(1, 0)

        @JvmField
        val IDENTITY = PresetLambda(1, 1)

        @JvmField
        val BOOLEAN_IDENTITY = PresetLambda(1, 2)

        @JvmField
        val BOOLEAN_PASS_THROUGH = PresetLambda(1, 3)

        @JvmField
        val COLOR_TO_VECTOR = PresetLambda(1, 4)

        @JvmField
        val PASS_THROUGH = PresetLambda(1, 5)

        @JvmField
        val TRANSFORM_ORIGIN_TO_VECTOR = PresetLambda(1, 6)

        @JvmField
        val VECTOR_TO_TRANSFORM_ORIGIN = PresetLambda(1, 7)

        @JvmField
        val DEFAULT_SPRING = PresetLambda(1, 8)

        @JvmField
        val ZERO_OFFSET = PresetLambda(1, 9)

        @JvmField
        val ZERO_SIZE = PresetLambda(1, 10)

        @JvmField
        val ZERO_OFFSET_ALT = PresetLambda(1, 11)

        @JvmField
        val ZERO_SIZE_ALT = PresetLambda(1, 12)

        @JvmField
        val DEFAULT_ANIMATION_SPEC = PresetLambda(1, 13)
    }
}
