/*
 * A two-argument lambda switched by kind. Kind 0 returns a span of 1 for any item, and any other
 * kind returns the grid position's index and offset as a two-element list. FACTORY uses kind 0 and
 * SIZES uses kind 1.
 */
package app.lambda

import kotlin.jvm.internal.Lambda

class SizeLambda(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as SpanScope
                (p2 as Number).toInt()
                return ItemSpan(1)
            }

            else -> {
                p1 as g2.b_2
                val state = p2 as GridState
                return listOf(state.position.index(), state.position.offset())
            }
        }
    }

    companion object {
        @JvmField
        val SIZES = SizeLambda(2, 1)

        @JvmField
        val FACTORY = SizeLambda(2, 0)
    }
}
