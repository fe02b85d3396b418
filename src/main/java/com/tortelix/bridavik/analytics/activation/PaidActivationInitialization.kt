package com.tortelix.bridavik.analytics.activation

import qe.p_2
import qe.q_2

class PaidActivationInitialization(initiallyReady: Boolean = false) {

    private val readiness: p_2 = q_2()

    /**
     * Passing initiallyReady = true runs the same step as complete(), during construction.
     */
    init {
        if (initiallyReady) {
            (readiness as q_2).O(Unit)
        }
    }

    suspend fun awaitReady() {
        (readiness as q_2).q()
    }

    fun complete() {
        (readiness as q_2).O(Unit)
    }
}
