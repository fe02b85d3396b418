/*
 * One-shot readiness gate: awaitReady suspends until complete is called, or returns at once when
 * built with initiallyReady true.
 */
package com.tortelix.bridavik.analytics.activation

import kotlinx.coroutines.CompletableDeferred

class PaidActivationInitialization(initiallyReady: Boolean = false) {

    private val readiness: CompletableDeferred<Unit> = CompletableDeferred()

    init {
        if (initiallyReady) {
            (readiness as CompletableDeferred<Unit>).complete(Unit)
        }
    }

    suspend fun awaitReady() {
        (readiness as CompletableDeferred<Unit>).await()
    }

    /**
     * Later calls do nothing, because a CompletableDeferred completes only once.
     */
    fun complete() {
        (readiness as CompletableDeferred<Unit>).complete(Unit)
    }
}
