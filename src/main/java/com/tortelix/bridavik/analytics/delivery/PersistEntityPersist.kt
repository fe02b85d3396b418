/*
 * Writes one event as an outbox row only while the owner's account generation equals the value
 * captured at construction, returning the DAO's Long result or null.
 */
package com.tortelix.bridavik.analytics.delivery

import com.tortelix.bridavik.analytics.model.AnalyticsEvent

internal class PersistEntityPersist(private val expectedGeneration: Long, private val owner: AnalyticsOutboxOwner, private val event: AnalyticsEvent, private val normalizedPriority: String, private val flowInstanceId: String?, private val flowSequence: Long?, private val payloadJson: String, private val createdAt: Long, private val ttlMillis: Long) {
    suspend operator fun invoke(): Long? {
        // When the generation has changed, this returns null before any DAO call.
        if (expectedGeneration != owner.accountGeneration.get()) return null
        // With createdAt 1000 and ttlMillis 500, expireAt is 1500 and nextAttemptAt is 1000;
        // sizeBytes counts UTF-8 bytes, not characters.
        return owner.dao.insertAndAdvanceGeneration(AnalyticsDeliveryOutboxEntity(clientEventId = event.clientEventId, eventName = event.eventName, schemaVersion = event.eventSchemaVersion, priority = normalizedPriority, flowInstanceId = flowInstanceId, flowSequence = flowSequence, payloadJson = payloadJson, payloadHash = with(owner) { payloadJson.sha256() }, createdAt = createdAt, expireAt = createdAt + ttlMillis, nextAttemptAt = createdAt, sizeBytes = payloadJson.toByteArray(Charsets.UTF_8).size))
    }
}
