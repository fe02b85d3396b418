/*
 * Each run reads the current number in valueState, converts it to float and passes it to a() on
 * the q2.p0_2 scope it receives. Both index values take the same path, so the result does not
 * depend on index.
 */
package app.ui.transition

import x1.g2_2

class ApplyFloatLambda(val valueState: g2_2, val index: Int) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                val scope = p1 as q2.a0_2
                val floatValue = (valueState.value as Number).toFloat()
                (scope as q2.p0_2).a(floatValue)
            }
            else -> {
                val scope = p1 as q2.a0_2
                val floatValue = (valueState.value as Number).toFloat()
                (scope as q2.p0_2).a(floatValue)
            }
        }
        return Unit
    }
}
