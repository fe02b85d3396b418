/*
 * Computes reconnect back-off: an attempt may retry only while its number is below maxAttempts,
 * waits double per attempt within ±20% jitter, and a connection that stays up for the stable
 * window lets the caller reset its attempt count.
 */
package com.tortelix.bridavik.data.im2.realtime

import javax.inject.Inject

import kotlin.random.Random

class Im2ReconnectPolicy(
    val maxAttempts: Int = DEFAULT_MAX_ATTEMPTS,
    val stableConnectionWindowMs: Long = DEFAULT_STABLE_CONNECTION_WINDOW_MS,
    private val jitterUnit: () -> Double = { 0.5 }
) {
    @Inject
    constructor() : this(DEFAULT_MAX_ATTEMPTS, DEFAULT_STABLE_CONNECTION_WINDOW_MS, { Random.nextDouble() })

    fun shouldRetry(attempt: Int): Boolean = attempt < maxAttempts

    fun nextDelayMs(attempt: Int): Long {
        // Attempt 3 gives 8000 ms, and attempt 5 or higher hits the 30000 ms cap; clamping the
        // shift to 30 keeps the product inside Long.
        val capped = minOf(BASE_DELAY_MS * (1L shl attempt.coerceIn(0, 30)), MAX_DELAY_MS)
        // Scales the delay into [1 - JITTER_RATIO, 1 + JITTER_RATIO]
        val jitterFactor = jitterUnit().coerceIn(0.0, 1.0) * (2 * JITTER_RATIO) + (1.0 - JITTER_RATIO)
        return (capped * jitterFactor).toLong().coerceAtLeast(1L)
    }

    fun shouldResetBudget(elapsedMs: Long): Boolean = elapsedMs >= stableConnectionWindowMs

    companion object {
        private const val DEFAULT_MAX_ATTEMPTS = 8
        private const val DEFAULT_STABLE_CONNECTION_WINDOW_MS = 60_000L
        private const val BASE_DELAY_MS = 1_000L
        private const val MAX_DELAY_MS = 30_000L
        private const val JITTER_RATIO = 0.2
    }
}
