/*
 * Uploads outbox analytics events and stores each outcome through the outbox DAO. deliver checks
 * the policy and then takes one of two paths: protocol V1 sends events one at a time, while V2
 * decodes the whole batch for a single request, dead-lettering undecodable payloads first and
 * re-delivering the rest. The HTTP status picks the outcome. A 2xx receipt is validated before it
 * is applied. A 400 or 413 splits the batch in half recursively until one event can be
 * dead-lettered. Auth and configuration errors wait the maximum backoff, and other failures
 * schedule a jittered retry and persist the earliest wakeup. Success and failure are also reported
 * to the runtime, which turns its own exceptions into diagnostics.
 */
package com.tortelix.bridavik.analytics.delivery

import com.tortelix.bridavik.analytics.AnalyticsEventCatalog
import com.tortelix.bridavik.analytics.model.AnalyticsBatchRequest
import com.tortelix.bridavik.analytics.model.AnalyticsBatchResponse
import com.tortelix.bridavik.analytics.model.AnalyticsEvent
import com.tortelix.bridavik.analytics.network.AnalyticsProtocolV2ApiService
import com.tortelix.bridavik.analytics.queue.AnalyticsUploadFailureCategory
import com.google.gson.Gson
import com.google.gson.JsonParser
import retrofit2.Response
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.abs

/**
 * Holds no mutable state of its own: time, the delivery revision, jitter and diagnostics all come
 * from runtime, and every stored outcome goes through dao.
 */
internal class AnalyticsBatchDelivery(
    private val dao: AnalyticsDeliveryOutboxDao,
    private val gson: Gson,
    private val api: AnalyticsProtocolV2ApiService,
    private val policy: AnalyticsDeliveryPolicy,
    private val runtime: AnalyticsOutboxRuntime
) {
    /**
     * Returns false when uploads are not allowed, and on every path that leaves events scheduled
     * for retry or fails to store an outcome.
     */
    suspend fun deliver(entities: List<AnalyticsDeliveryOutboxEntity>): Boolean {
        if (!policy.canUpload()) return false
        if (!policy.protocolV2Enabled()) return deliverWithProtocolV1(entities)
        val decoded = decode(entities)
        // One bad payload does not block the batch: the bad ones are dead-lettered and the rest
        // re-enter deliver, so the policy checks run again.
        if (decoded.any { it.second == null }) return convergeInvalidPayloads(decoded)
        return sendAndClassify(entities, decoded.map { checkNotNull(it.second) })
    }

    private fun decode(
        entities: List<AnalyticsDeliveryOutboxEntity>
    ): List<Pair<AnalyticsDeliveryOutboxEntity, AnalyticsEvent?>> {
        // Any decode exception becomes null here, so a malformed payload never aborts the batch.
        return entities.map { entity ->
            entity to runCatching { decodeProtocolV2Event(entity) }.getOrNull()
        }
    }

    private suspend fun deliverWithProtocolV1(entities: List<AnalyticsDeliveryOutboxEntity>): Boolean {
        // Events go one per request, in order. The first unsuccessful send returns false, and
        // later entities are left untouched in this call.
        for (entity in entities) {
            val event = runCatching {
                gson.fromJson(entity.payloadJson, AnalyticsEvent::class.java)
            }.getOrNull()
            if (event == null) {
                // An undecodable V1 payload is dead-lettered and skipped, so it cannot stop the
                // events after it.
                dao.markDeadLetterIfCurrent(
                    listOf(entity), ERROR_PAYLOAD_DESERIALIZE, runtime.nowMillis(), runtime.deliveryRevision
                )
                continue
            }
            if (!sendAndClassifyV1(entity, event)) return false
        }
        return true
    }

    private suspend fun convergeInvalidPayloads(
        decoded: List<Pair<AnalyticsDeliveryOutboxEntity, AnalyticsEvent?>>
    ): Boolean {
        decoded.forEach { (entity, event) ->
            if (event == null) {
                dao.markDeadLetterIfCurrent(
                    listOf(entity), ERROR_PAYLOAD_DESERIALIZE, runtime.nowMillis(), runtime.deliveryRevision
                )
            }
        }
        // Keeps the entity, not the decoded event, because deliver decodes again from the stored
        // payload.
        val valid = decoded.mapNotNull { (entity, event) -> event?.let { entity } }
        // An empty remainder means every entity was dead-lettered, which counts as handled.
        return if (valid.isEmpty()) true else deliver(valid)
    }

    private fun decodeProtocolV2Event(entity: AnalyticsDeliveryOutboxEntity): AnalyticsEvent {
        // asJsonObject throws when the payload is not a JSON object, and decode catches that as a
        // null result.
        val root = JsonParser.parseString(entity.payloadJson).asJsonObject
        // Legacy schema-1 Android payloads lack the schema version markers; add them before parsing.
        if (!root.has("event_schema_version") && entity.schemaVersion == 1) {
            val definition = AnalyticsEventCatalog.definitions.firstOrNull {
                it.eventName == entity.eventName && it.schemaVersion == 1
            }
            // Markers are added only when the payload's own event_name matches the row and its
            // context.platform is "android".
            val canAlign = root["event_name"]?.asString == entity.eventName &&
                root.getAsJsonObject("context")?.get("platform")?.asString == "android"
            if (definition != null && canAlign) {
                root.addProperty("event_schema_version", entity.schemaVersion)
                val properties = root.getAsJsonObject("properties")
                // properties.schema_version is added only when the catalog's schema-1 definition
                // declares it as a required field, and only if it is not already present.
                val hasPropertyField = definition.fields.any {
                    it.name == "schema_version" && it.required
                }
                if (properties != null && !properties.has("schema_version") && hasPropertyField) {
                    properties.addProperty("schema_version", entity.schemaVersion)
                }
            }
        }
        return gson.fromJson(root, AnalyticsEvent::class.java)
    }

    private suspend fun sendAndClassify(
        entities: List<AnalyticsDeliveryOutboxEntity>,
        events: List<AnalyticsEvent>
    ): Boolean {
        // Any exception from the call, not just an I/O error, is counted as a network failure and
        // retried with normal backoff.
        val response = runCatching {
            api.sendEventsV2(AnalyticsBatchRequest(events = events))
        }.getOrElse {
            recordUploadFailure(AnalyticsUploadFailureCategory.Network)
            retry(entities, ERROR_NETWORK)
            return false
        }
        return classifyResponse(entities, response)
    }

    private suspend fun sendAndClassifyV1(
        entity: AnalyticsDeliveryOutboxEntity,
        event: AnalyticsEvent
    ): Boolean {
        val response = runCatching {
            api.sendEventsV1(AnalyticsBatchRequest(events = listOf(event)))
        }.getOrElse {
            recordUploadFailure(AnalyticsUploadFailureCategory.Network)
            retry(listOf(entity), ERROR_NETWORK)
            return false
        }
        return classifyV1Response(entity, response)
    }

    private suspend fun classifyResponse(
        entities: List<AnalyticsDeliveryOutboxEntity>,
        response: Response<AnalyticsBatchResponse>
    ): Boolean {
        val code = response.raw().code
        // The body goes to receipt validation, so a 2xx answer is not accepted on its status
        // alone.
        if (code in 200..299) return applySuccessfulResponse(entities, response.body())
        return when (code) {
            400 -> recordFailureThen(AnalyticsUploadFailureCategory.HttpOther) {
                splitOrDeadLetter(entities, ERROR_HTTP_400)
            }
            401 -> recordFailureThen(AnalyticsUploadFailureCategory.HttpAuth) {
                handleUnauthorized(entities, response)
            }
            403 -> recordFailureThen(AnalyticsUploadFailureCategory.HttpAuth) {
                pauseForConfiguration(entities, ERROR_HTTP_403)
            }
            408 -> recordFailureThen(AnalyticsUploadFailureCategory.HttpTimeout) {
                retry(entities, ERROR_HTTP_408)
                false
            }
            413 -> recordFailureThen(AnalyticsUploadFailureCategory.HttpOther) {
                splitOrDeadLetter(entities, ERROR_HTTP_413)
            }
            429 -> recordFailureThen(AnalyticsUploadFailureCategory.HttpRateLimit) {
                // Retry-After overrides the backoff table. If the header is missing or unparseable
                // the delay is null, so retry falls back to retryDelayMillis.
                retry(entities, ERROR_HTTP_429, retryAfterMillis(response.raw().headers["Retry-After"]))
                false
            }
            else -> {
                // Codes of 500 and above are server failures. Remaining codes, such as 3xx or 404,
                // are retried with an "_unclassified" reason.
                if (code >= 500) recordFailureThen(AnalyticsUploadFailureCategory.HttpServer) {
                    retry(entities, "http_$code")
                    false
                } else {
                    recordFailureThen(AnalyticsUploadFailureCategory.HttpOther) {
                        retry(entities, "http_${code}_unclassified")
                        false
                    }
                }
            }
        }
    }

    private suspend fun classifyV1Response(
        entity: AnalyticsDeliveryOutboxEntity,
        response: Response<AnalyticsBatchResponse>
    ): Boolean {
        val code = response.raw().code
        // Non-2xx V1 answers share the V2 handling with a one-element list, so a 400 or 413
        // dead-letters the event as isolated at once.
        if (code !in 200..299) return classifyResponse(listOf(entity), response)
        val body = response.body()
        // If the body's own code is not 200, data is null and every count is zero, which falls
        // through to the mismatch path.
        val data = body?.takeIf { it.code == 200 }?.data
        // A single-event V1 receipt must account for exactly one event in exactly one bucket.
        val terminalCounts = listOf(
            "accepted" to ((data?.inserted ?: 0) + (data?.queued ?: 0)),
            "deduped" to (data?.deduped ?: 0),
            "rejected" to (data?.rejected ?: 0),
            "dropped" to (data?.dropped ?: 0)
        )
        val total = terminalCounts.sumOf { (_, count) -> count }
        // Together with total == 1, this requires exactly one bucket to hold the single event. For
        // example, inserted 1 and queued 0 gives accepted; inserted 1 and deduped 1 gives total 2,
        // a mismatch.
        val terminal = terminalCounts.singleOrNull { (_, count) -> count == 1 }
        if (data?.received == 1 && total == 1 && terminal != null) {
            val now = runtime.nowMillis()
            val decision = AnalyticsReceiptDecision(
                clientEventId = entity.clientEventId,
                payloadHash = entity.payloadHash,
                status = terminal.first,
                reason = "v1_rejected".takeIf { terminal.first == "rejected" }
            )
            return dao.applyValidatedReceipts(
                listOf(entity), listOf(decision), now, runtime.deliveryRevision
            ).also { accepted -> if (accepted) recordUploadSuccess(now) }
        }
        val reason = "protocol_v1_counts_mismatch"
        val now = runtime.nowMillis()
        // Both exits of the also block return false. The failure is reported and a retry scheduled
        // only when the protocol-error mark was stored.
        return dao.markProtocolErrorIfCurrent(
            listOf(entity), reason, now
        ).also { accepted ->
            if (!accepted) return false
            recordUploadFailure(AnalyticsUploadFailureCategory.Protocol, now)
            retry(listOf(entity), reason, atMillis = now)
            runtime.diagnostic(AnalyticsReceiptProtocolException(reason))
            return false
        }
    }

    private suspend fun applySuccessfulResponse(
        entities: List<AnalyticsDeliveryOutboxEntity>,
        body: AnalyticsBatchResponse?
    ): Boolean {
        // Validation against the sent entities yields either per-event decisions or an error code.
        return when (val validation = AnalyticsReceiptProtocolV2.validate(entities, body)) {
            is AnalyticsReceiptValidation.Valid -> {
                val now = runtime.nowMillis()
                val accepted = dao.applyValidatedReceipts(
                    entities, validation.decisions, now, runtime.deliveryRevision
                )
                if (accepted) recordUploadSuccess(now)
                accepted
            }
            is AnalyticsReceiptValidation.Error -> {
                val now = runtime.nowMillis()
                val accepted = dao.markProtocolErrorIfCurrent(entities, validation.code, now)
                // If the mark was not stored, nothing is reported and no retry is scheduled for
                // these entities.
                if (!accepted) return false
                recordUploadFailure(AnalyticsUploadFailureCategory.Protocol, now)
                retry(entities, validation.code, atMillis = now)
                runtime.diagnostic(AnalyticsReceiptProtocolException(validation.code))
                false
            }
        }
    }

    private suspend fun handleUnauthorized(
        entities: List<AnalyticsDeliveryOutboxEntity>,
        response: Response<AnalyticsBatchResponse>
    ): Boolean {
        // A 401 is blamed on clock skew only when both timestamps show drift. Otherwise it is
        // treated as a configuration problem and parked at the maximum backoff.
        if (!signedWithDriftedClock(response)) return pauseForConfiguration(entities, ERROR_HTTP_401)
        retry(entities, ERROR_HTTP_401_CLOCK_SKEW)
        return false
    }

    private suspend fun pauseForConfiguration(
        entities: List<AnalyticsDeliveryOutboxEntity>,
        reason: String
    ): Boolean {
        // Always waits the full maximum backoff of six hours and emits a configuration diagnostic.
        retry(entities, reason, MAX_BACKOFF_MILLIS)
        runtime.diagnostic(AnalyticsConfigurationException(reason))
        return false
    }

    private suspend fun splitOrDeadLetter(
        entities: List<AnalyticsDeliveryOutboxEntity>,
        reason: String
    ): Boolean {
        val now = runtime.nowMillis()
        // A single entity that still draws 400 or 413 is dead-lettered with an "_isolated" suffix
        // rather than split further.
        if (entities.size == 1) {
            return dao.markDeadLetterIfCurrent(
                entities, "${reason}_isolated", now, runtime.deliveryRevision
            )
        }
        // Marks every entity as retryable now, with a "_split" reason, before the halves are
        // re-sent.
        val decisions = entities.map {
            AnalyticsRetryDecision(it.clientEventId, it.payloadHash, now)
        }
        val retryScheduled = dao.markRetryIfCurrent(entities, decisions, "${reason}_split", now)
        if (!retryScheduled) return false
        // Bisect the batch so a single offending event can be isolated.
        val middle = entities.size / 2
        val first = deliver(entities.subList(0, middle))
        // The second half is always sent, even when the first returned false.
        val second = deliver(entities.subList(middle, entities.size))
        return first && second
    }

    private suspend fun retry(
        entities: List<AnalyticsDeliveryOutboxEntity>,
        reason: String,
        delayMillis: Long? = null,
        atMillis: Long = runtime.nowMillis()
    ): Boolean {
        val decisions = entities.map { entity ->
            val delay = delayMillis ?: retryDelayMillis(entity.attempts)
            AnalyticsRetryDecision(
                entity.clientEventId,
                entity.payloadHash,
                atMillis + minOf(delay, MAX_BACKOFF_MILLIS)
            )
        }
        val stored = dao.markRetryIfCurrent(entities, decisions, reason, atMillis)
        // Persists the smallest nextAttemptAt among the decisions, and only when the retry marks
        // were stored.
        if (stored) dao.persistNextWakeup(decisions.minOf { it.nextAttemptAt })
        return stored
    }

    private suspend fun recordFailureThen(
        category: AnalyticsUploadFailureCategory, block: suspend () -> Boolean
    ): Boolean {
        // The failure is recorded before the block runs, so recursive splits record one failure
        // per level.
        recordUploadFailure(category)
        return block()
    }

    private suspend fun recordUploadSuccess(atMillis: Long) {
        // Exceptions from runtime bookkeeping become diagnostics, so reporting can never break a
        // delivery.
        try {
            runtime.recordUploadSuccess(atMillis)
        } catch (e: RuntimeException) {
            runtime.diagnostic(e)
        }
    }

    private suspend fun recordUploadFailure(
        category: AnalyticsUploadFailureCategory, atMillis: Long = runtime.nowMillis()
    ) {
        try {
            runtime.recordUploadFailure(category, atMillis)
        } catch (e: RuntimeException) {
            runtime.diagnostic(e)
        }
    }

    /**
     * Compares the server's Date header, in seconds, with the request's X-Timestamp. For example,
     * a server time of 1000 and a stamp of 700 differ by 300, which is over 240, so the clock
     * counts as drifted.
     */
    private fun signedWithDriftedClock(response: Response<AnalyticsBatchResponse>): Boolean {
        val raw = response.raw()
        val serverSeconds = raw.headers.getDate("Date")?.time?.div(1_000L)
        // Prefers the request as sent on the network, which carries headers added by network
        // interceptors, and falls back to the application-level request.
        val request = raw.networkResponse?.request ?: raw.request
        val requestTimestamp = request.headers["X-Timestamp"]?.toLongOrNull()
        // A missing or unparseable header on either side means no drift.
        return serverSeconds != null && requestTimestamp != null &&
            abs(serverSeconds - requestTimestamp) > CLOCK_SKEW_TOLERANCE_SECONDS
    }

    private fun retryAfterMillis(value: String?): Long? {
        val trimmed = value?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        // A numeric value is in seconds, clamped to 0..21600. For example, "120" gives 120000 ms
        // and "99999" gives 21600000 ms.
        trimmed.toLongOrNull()?.let { return it.coerceIn(0L, 21_600L) * 1_000L }
        return runCatching {
            // Otherwise the value is parsed as an HTTP date, and the wait is the time until then,
            // clamped to 0..MAX_BACKOFF_MILLIS. A past date gives 0.
            val target = ZonedDateTime.parse(trimmed, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant()
            (target.toEpochMilli() - runtime.nowMillis()).coerceIn(0L, MAX_BACKOFF_MILLIS)
        }.getOrNull()
    }

    private fun retryDelayMillis(attempts: Int): Long {
        // Attempts beyond the table reuse its last entry.
        val index = attempts.coerceIn(0, BACKOFF_MILLIS.lastIndex)
        // Maps the jitter unit onto a factor from 0.8 to 1.2.
        val jitter = runtime.jitterUnit().coerceIn(0.0, 1.0) * 0.4 + 0.8
        // For example, 2 attempts give 120000 ms times the factor, so 96000 to 144000 ms. At index
        // 6 any factor above 1 is capped back to 21600000 ms.
        return (BACKOFF_MILLIS[index] * jitter).toLong().coerceAtMost(MAX_BACKOFF_MILLIS)
    }

    class AnalyticsReceiptProtocolException(code: String) :
        IllegalStateException("Analytics Protocol V2 receipt error: $code")

    class AnalyticsConfigurationException(code: String) :
        IllegalStateException("Analytics delivery configuration error: $code")

    private companion object {
        /**
         * The backoff steps are 10 s, 30 s, 2 min, 10 min, 30 min, 2 h and 6 h.
         */
        val BACKOFF_MILLIS =
            longArrayOf(10_000, 30_000, 120_000, 600_000, 1_800_000, 7_200_000, 21_600_000)
        const val MAX_BACKOFF_MILLIS = 21_600_000L
        /**
         * A difference of four minutes between server and request time is still tolerated.
         */
        const val CLOCK_SKEW_TOLERANCE_SECONDS = 240L
        const val ERROR_NETWORK = "network_failure"
        const val ERROR_HTTP_400 = "http_400"
        const val ERROR_HTTP_401 = "http_401"
        const val ERROR_HTTP_401_CLOCK_SKEW = "http_401_clock_skew"
        const val ERROR_HTTP_403 = "http_403"
        const val ERROR_HTTP_408 = "http_408"
        const val ERROR_HTTP_413 = "http_413"
        const val ERROR_HTTP_429 = "http_429"
        const val ERROR_PAYLOAD_DESERIALIZE = "payload_deserialize_failed"
    }
}
