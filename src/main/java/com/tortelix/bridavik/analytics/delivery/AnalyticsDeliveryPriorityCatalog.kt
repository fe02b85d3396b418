/*
 * Builds the set of critical event names once from the analytics event catalog and uses it to
 * reduce any requested priority to a value the outbox may store.
 */
package com.tortelix.bridavik.analytics.delivery

import com.tortelix.bridavik.analytics.AnalyticsEventCatalog

object AnalyticsDeliveryPriorityCatalog {
    private val criticalEventNames = AnalyticsEventCatalog.definitions
        .filter { it.priority == "critical" }
        .mapTo(linkedSetOf()) { it.eventName }

    /**
     * Returns a separate set, so callers cannot change the cached names that normalize reads.
     */
    fun criticalEventNames(): Set<String> = criticalEventNames.toSet()

    /** 只有目录中标为 critical 的事件可保留 CRITICAL，其余一律为 STANDARD。 */
    fun normalize(eventName: String, requestedPriority: String): String =
        if (
            requestedPriority == AnalyticsDeliveryOutboxEntity.PRIORITY_CRITICAL &&
            eventName in criticalEventNames
        ) {
            AnalyticsDeliveryOutboxEntity.PRIORITY_CRITICAL
        } else {
            AnalyticsDeliveryOutboxEntity.PRIORITY_STANDARD
        }
}
