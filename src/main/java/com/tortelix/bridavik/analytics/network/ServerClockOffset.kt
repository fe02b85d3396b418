package com.tortelix.bridavik.analytics.network

import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Tracks the server↔device clock skew so signed queue-health requests carry a server-adjusted
 * timestamp.
 *
 * Offset = serverEpochSeconds − deviceEpochSeconds, learned from the `Date` response header.
 */
@Singleton
class ServerClockOffset
    @Inject
    constructor() {
        // Any thread may overwrite this value, and the last observation wins.
        @Volatile
        private var offsetSeconds: Long = 0L

        fun observe(
            serverDate: Date?,
            deviceEpochSeconds: () -> Long,
        ) {
            if (serverDate == null) return
            // Device time is read after the response arrives, so latency falls into the offset.
            // Date 1030 s against device 1000 s gives 30.
            offsetSeconds = serverDate.time / MILLIS_PER_SECOND - deviceEpochSeconds()
        }

        fun serverEpochSeconds(deviceEpochSeconds: Long): Long = deviceEpochSeconds + offsetSeconds

        // The offset has whole-second resolution, so this shifts only by multiples of 1000.
        fun serverEpochMillis(deviceEpochMillis: Long): Long = deviceEpochMillis + offsetSeconds * MILLIS_PER_SECOND

        private companion object {
            const val MILLIS_PER_SECOND: Long = 1000L
        }
    }
