package com.tortelix.bridavik.incident

/**
 * Sends one batch from the outbox. Events the server gave a receipt for leave the outbox; the
 * others stay for the next pass.
 */
class IncidentEvidenceUploader(
    private val credentials: IncidentCredentials,
    private val outbox: IncidentEvidenceOutbox,
    private val transport: IncidentBatchTransport,
    private val context: () -> IncidentEventContext = { IncidentRuntimeKt.currentIncidentContext() },
) {
    suspend fun uploadOnce(): IncidentUploadResult {
        if (!credentials.isConfigured) return IncidentUploadResult.Disabled
        val events = outbox.pending(BATCH_SIZE)
        if (events.isEmpty()) return IncidentUploadResult.Empty
        val response = transport.upload(events, context())
        val code = response.httpCode
        return when {
            code in 200..299 -> {
                val sent = events.map { it.eventId }.toSet()
                val receipted = response.receipts.map { it.eventId }.filter { it in sent }.distinct()
                if (receipted.isNotEmpty()) outbox.remove(receipted)
                if (receipted.size == sent.size) IncidentUploadResult.Complete
                else IncidentUploadResult.Retry(response.retryAfterSeconds)
            }
            code == 408 || code == 429 || code >= 500 -> IncidentUploadResult.Retry(response.retryAfterSeconds)
            // Any other client error will fail the same way again, so the batch is dropped.
            else -> {
                outbox.remove(events.map { it.eventId })
                IncidentUploadResult.DiscardedTerminalBatch(code)
            }
        }
    }

    private companion object {
        const val BATCH_SIZE = 50
    }
}
