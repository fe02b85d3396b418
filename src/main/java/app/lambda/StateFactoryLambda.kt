package app.lambda

import kotlin.jvm.internal.Lambda

class StateFactoryLambda(
    @JvmField val index: Int
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Each call builds a new LazyGridState from index with 0 as the second argument. Nothing is
     * cached.
     */
    override fun invoke(): Any? {
        return androidx.compose.foundation.lazy.grid.LazyGridState(index, 0)
    }
}
