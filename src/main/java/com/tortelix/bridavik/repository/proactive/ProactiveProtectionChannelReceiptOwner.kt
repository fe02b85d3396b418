/*
 * Builds, stores and sends delivery receipts for each channel of a reminder instance, and answers
 * whether a given receipt already exists. Receipt ids are hashed from installation, instance,
 * attempt, channel and event, so the same event on the same attempt always yields the same request
 * id. A receipt is sent only after the projection store accepts it into its queue. The transport
 * result then decides how the stored command is closed. validHomePresentation gates home
 * presentations on snapshot flags, attempt, time window, status and installation.
 */
package com.tortelix.bridavik.repository.proactive

import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.UUID

internal class ProactiveProtectionChannelReceiptOwner(
    private val transport: ProactiveProtectionTransport,
    private val projectionStore: ProactiveProtectionProjectionStore,
    private val clock: ProactiveProtectionClock,
    private val installationIdentity: ProactiveInstallationIdentity?
) {
    /**
     * Fields are joined with NUL separators so that neighbouring values cannot run together, for
     * example instance "a1" with attempt 2 versus instance "a" with attempt 12.
     */
    private fun deterministicChannelReceiptId(deliveryInstallationId: String, instanceId: String, deliveryAttempt: Int, channel: ProactiveDeliveryChannel, event: ProactiveChannelEvent): String { return deterministicUuid("$deliveryInstallationId\u0000$instanceId\u0000$deliveryAttempt\u0000${channel.name}\u0000${event.name}") }
    // UUID built from the first 16 bytes of a SHA-256 digest, with version 4 and RFC 4122 variant bits set.
    private fun deterministicUuid(input: String): String {
        // The 32-byte SHA-256 digest is cut to the 16 bytes a UUID holds.
        val bytes = MessageDigest.getInstance("SHA-256").digest(input.toByteArray(Charsets.UTF_8)).copyOf(16)
        bytes[6] = ((bytes[6].toInt() and 0x0f) or 0x40).toByte()
        bytes[8] = ((bytes[8].toInt() and 0x3f) or 0x80).toByte()
        val buffer = ByteBuffer.wrap(bytes)
        // ByteBuffer reads big-endian by default, so bytes 0 to 7 become the most significant long
        // and bytes 8 to 15 the least significant.
        return UUID(buffer.long, buffer.long).toString()
    }
    /**
     * Any reason outside the three listed strings, including an empty string, maps to
     * "platform_post_error".
     */
    fun channelFailureReason(reason: String): String {
        return when (reason) {
            "permission_denied" -> "permission_denied"
            "channel_disabled" -> "channel_disabled"
            "notifications_disabled" -> "notifications_disabled"
            else -> "platform_post_error"
        }
    }
    fun channelReceiptRequest(instance: ProactiveReminderInstance, channel: ProactiveDeliveryChannel, event: ProactiveChannelEvent, failureReason: String? = null, nowMillis: Long): ProactiveChannelReceiptRequest {
        return ProactiveChannelReceiptRequest(requestId = deterministicChannelReceiptId(instance.deliveryInstallationId, instance.instanceId, instance.deliveryAttempt, channel, event), observedVersion = instance.version, planId = instance.planId, planRevision = instance.planRevision, attempt = instance.deliveryAttempt, deliveryInstallationId = instance.deliveryInstallationId, channel = channel, event = event, reason = failureReason, occurredAtMs = nowMillis)
    }
    /**
     * Returns null and sends nothing when the store refuses the enqueue. The clock is read twice,
     * so the request time and the enqueue time may differ slightly.
     */
    suspend fun enqueueAndSendChannelReceiptLocked(userId: String, instance: ProactiveReminderInstance, channel: ProactiveDeliveryChannel, event: ProactiveChannelEvent, failureReason: String? = null): ProactiveChannelReceiptResult? {
        val request = channelReceiptRequest(instance, channel, event, failureReason, clock.nowMillis())
        if (!projectionStore.enqueueChannelReceipt(userId, instance.instanceId, request, clock.nowMillis())) return null
        return sendStoredChannelReceipt(userId, StoredProactiveChannelReceipt(instance.instanceId, request))
    }
    /**
     * The snapshot summaries are checked first. The store is queried only when no summary matches,
     * which includes a snapshot with no dualChannel.
     */
    suspend fun homePresentationRecorded(snapshot: ProactiveProtectionSnapshot, userId: String, instance: ProactiveReminderInstance): Boolean {
        if (snapshot.dualChannel?.channelSummaries.orEmpty().any { summary ->
                summary.instanceId == instance.instanceId &&
                    summary.attempt == instance.deliveryAttempt &&
                    summary.channel == ProactiveDeliveryChannel.HOME_IN_APP &&
                    summary.event == ProactiveChannelEvent.PRESENTED
            }
        ) {
            return true
        }
        return projectionStore.hasChannelReceipt(
            userId, instance.instanceId, instance.deliveryAttempt, ProactiveDeliveryChannel.HOME_IN_APP, ProactiveChannelEvent.PRESENTED
        )
    }
    suspend fun nativePostAcceptedRecorded(userId: String, instance: ProactiveReminderInstance): Boolean { return projectionStore.hasChannelReceipt(userId, instance.instanceId, instance.deliveryAttempt, ProactiveDeliveryChannel.NATIVE_NOTIFICATION, ProactiveChannelEvent.POST_ACCEPTED) }
    suspend fun sendStoredChannelReceipt(userId: String, receipt: StoredProactiveChannelReceipt): ProactiveChannelReceiptResult {
        val now = clock.nowMillis()
        // Receipts older than 7 days are dropped.
        if (now > receipt.request.occurredAtMs + 604800000L) { 
            projectionStore.finishCommand(userId, receipt.request.requestId, "terminal", "receipt_expired", now)
            return ProactiveChannelReceiptResult.Invalid 
        }
        // The attempt is stored before the network call, so it is counted even if the call fails.
        projectionStore.recordAttempt(userId, receipt.request.requestId, now)
        val result = transport.recordChannelReceipt(userId, receipt.instanceId, receipt.request)
        when (result) { 
            is ProactiveChannelReceiptResult.Accepted, is ProactiveChannelReceiptResult.Deduplicated -> 
                projectionStore.finishCommand(userId, receipt.request.requestId, "accepted", null, now)
            ProactiveChannelReceiptResult.Conflict -> 
                projectionStore.finishCommand(userId, receipt.request.requestId, "conflict", "conflict", now)
            ProactiveChannelReceiptResult.Invalid, ProactiveChannelReceiptResult.NotFound, ProactiveChannelReceiptResult.Gone, ProactiveChannelReceiptResult.Unprocessable, ProactiveChannelReceiptResult.Unsupported -> 
                projectionStore.finishCommand(userId, receipt.request.requestId, "terminal", "rejected", now)
            // These two results leave the command unfinished in the store, with only the attempt
            // written.
            ProactiveChannelReceiptResult.Failure, ProactiveChannelReceiptResult.AccountInactive -> Unit 
        }
        return result
    }
    fun validHomePresentation(snapshot: ProactiveProtectionSnapshot, instance: ProactiveReminderInstance, presentation: ProactiveHomePresentation): Boolean {
        val state = snapshot.dualChannel ?: return false
        // The window is half-open. With deliveryAtMs 1000 and expiresAtMs 2000, a presentation at
        // 1999 passes and one at 2000 fails.
        if (snapshot.contractVersion != 2 || !state.admitted || !state.androidDelivery || !state.homeInAppDelivery || presentation.attempt != instance.deliveryAttempt || presentation.occurredAtMs !in instance.deliveryAtMs until instance.expiresAtMs || instance.status !in HOME_OPENABLE_STATUSES) return false
        // With no installation identity, the installation match is skipped.
        return installationIdentity == null || instance.deliveryInstallationId == installationIdentity.installationId()
    }
}
