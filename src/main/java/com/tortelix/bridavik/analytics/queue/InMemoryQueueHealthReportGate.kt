/*
 * Holds only the last acknowledged version and fingerprint in memory, so isUnchanged is false
 * before any acknowledge and after either value changes.
 */
package com.tortelix.bridavik.analytics.queue

class InMemoryQueueHealthReportGate : QueueHealthReportGate {
    private var acknowledged: Pair<Long, String>? = null

    override suspend fun acknowledge(version: Long, fingerprint: String) {
        acknowledged = version to fingerprint
    }

    override suspend fun isUnchanged(version: Long, fingerprint: String): Boolean {
        return acknowledged == (version to fingerprint)
    }
}
