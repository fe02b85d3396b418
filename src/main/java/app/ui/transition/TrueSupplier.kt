/*
 * A zero-argument function that returns true on every call, shared through INSTANCE.
 */
package app.ui.transition

class TrueSupplier(arity: Int) : kotlin.jvm.internal.Lambda<Any?>(arity), () -> Any? {
    override fun invoke(): Any? = true

    companion object {
        @JvmField
        val INSTANCE = TrueSupplier(0)
    }
}
