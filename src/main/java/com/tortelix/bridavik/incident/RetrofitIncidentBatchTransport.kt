/*
 * Uploads incident evidence events in one batch through a Retrofit API. Each event is mapped to a
 * wire event that carries its own copy of the shared app and device context. The HTTP code, the
 * per-event receipts and any Retry-After value are then read back into a transport response.
 */
package com.tortelix.bridavik.incident

class RetrofitIncidentBatchTransport(
    private val api: IncidentEvidenceApi
) : IncidentBatchTransport {
    override suspend fun upload(events: List<IncidentEvidenceEvent>, context: IncidentEventContext): IncidentTransportResponse {
        val response = api.upload(
            IncidentBatchRequest(
                events = events.map { it.toWireEvent(context) }
            )
        )
        // A missing body or data section yields an empty receipt list, while the HTTP code is
        // still reported.
        val receipts = response.body()?.data?.receipts.orEmpty().map {
            IncidentBatchReceipt(it.eventId, it.status, it.reasonCode)
        }
        // Retry-After is read only as whole seconds, so an HTTP-date value or a missing header
        // gives null.
        return IncidentTransportResponse(
            httpCode = response.raw().code,
            receipts = receipts,
            retryAfterSeconds = response.raw().headers["Retry-After"]?.toLongOrNull()
        )
    }

    /**
     * An event with a null outcome is sent as attempt_started, and any other event as
     * attempt_finished.
     */
    private fun IncidentEvidenceEvent.toWireEvent(context: IncidentEventContext) = IncidentWireEvent(
        eventId = eventId,
        occurredAt = occurredAt.toString(),
        flowInstanceId = attempt.flowInstanceId,
        attemptId = attempt.attemptId,
        eventType = if (outcome == null) "attempt_started" else "attempt_finished",
        outcome = when (outcome) {
            IncidentOutcome.Succeeded -> "succeeded"
            IncidentOutcome.Cancelled -> "cancelled"
            is IncidentOutcome.Failed -> "failed"
            // Started events send no outcome; failureReason is filled only for Failed outcomes.
            null -> null
        },
        journey = attempt.identity.journey,
        dependencyKind = attempt.identity.dependencyKind,
        provider = attempt.identity.provider,
        operation = attempt.identity.operation,
        failureReason = (outcome as? IncidentOutcome.Failed)?.reason?.wireValue,
        errorDomain = diagnostic?.errorDomain,
        errorCode = diagnostic?.errorCode,
        requestId = diagnostic?.requestId,
        httpStatus = diagnostic?.httpStatus,
        context = IncidentWireContext(
            appVersion = context.appVersion,
            appBuild = context.appBuild,
            osVersion = context.osVersion,
            deviceClass = context.deviceClass,
            networkType = context.networkType
        )
    )
}
