/*
 * Thread-safe bounded log that keeps the newest maxEvents diagnostics events and drops the oldest
 * on overflow. snapshot returns a copy for readers.
 */
package com.tortelix.bridavik.service.vpn

import java.util.ArrayDeque

class VpnDiagnosticsBuffer(
    private val maxEvents: Int = 200,
) {
    private val events = ArrayDeque<VpnDiagnosticsEvent>(maxEvents + 1)

    @Synchronized
    fun append(event: VpnDiagnosticsEvent) {
        events.addLast(event)
        if (events.size > maxEvents) {
            events.removeFirst()
        }
    }

    @Synchronized
    fun clear() {
        events.clear()
    }

    @Synchronized
    fun snapshot(): List<VpnDiagnosticsEvent> = events.toList()
}
