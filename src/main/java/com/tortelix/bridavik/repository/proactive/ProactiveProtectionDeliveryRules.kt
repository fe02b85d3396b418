/*
 * Builds notification delivery candidates and command requests for proactive reminder instances,
 * and decides whether an instance may be delivered now. Each request gets a command ID hashed from
 * the instance ID, version, command, reason and note, so repeating a command on the same instance
 * version yields the same ID.
 */
package com.tortelix.bridavik.repository.proactive

import com.tortelix.bridavik.utils.notifications.NotificationDeliveryCandidate
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.time.ZoneId
import java.util.UUID

internal fun ProactiveReminderInstance.deliveryCandidate() = NotificationDeliveryCandidate(
    instanceId,
    "proactive_protection",
    deliveryAtMs,
    expiresAtMs,
)

/**
 * The digest input joins its fields with NUL separators. The snooze time is sent in the request
 * but not hashed, so two requests that differ only in snooze time share an ID.
 */
internal fun instanceCommandRequest(instance: ProactiveReminderInstance, command: ProactiveInstanceCommand, reasonValue: String? = null, snoozeValue: Long? = null, noteValue: String? = null) = ProactiveInstanceCommandRequest(deterministicCommandId(instance.instanceId, instance.version, command, reasonValue, noteValue), instance.version, command, instance.deliveryInstallationId, noteValue, reasonValue, snoozeValue)

// Forces the UUID version 4 and RFC 4122 variant bits on the first 16 digest bytes.
private fun deterministicCommandId(instanceValue: String, versionValue: Long, commandValue: ProactiveInstanceCommand, reasonValue: String?, noteValue: String?): String = MessageDigest.getInstance("SHA-256").digest("$instanceValue\u0000$versionValue\u0000${commandValue.name}\u0000${reasonValue.orEmpty()}\u0000${noteValue.orEmpty()}".toByteArray()).copyOf(16).also { bytes -> bytes[6] = ((bytes[6].toInt() and 0x0F) or 0x40).toByte(); bytes[8] = ((bytes[8].toInt() and 0x3F) or 0x80).toByte() }.let(ByteBuffer::wrap).let { bytes -> UUID(bytes.long, bytes.long).toString() }

/**
 * Sets fixed values instead of incrementing: deliveryAttempt becomes 2 and snoozeCount 1 whatever
 * they were before, and snoozeAllowed is cleared.
 */
internal fun ProactiveReminderInstance.offlineSnoozed(untilValue: Long) = copy(version = version + 1, status = ProactiveReminderInstanceStatus.SCHEDULED, deliveryAtMs = untilValue, deliveryAttempt = 2, snoozeCount = 1, snoozeAllowed = false)

/**
 * True only if all checks pass: an admitted dual channel with both delivery flags unless the
 * contract is version 1, the expected version, SCHEDULED status, now within [deliveryAtMs,
 * expiresAtMs), an active plan at the instance's revision, matching timezone and installation, and
 * an unexpired lease. A null lease expiry fails. The system zone is compared only when
 * identityValue is non-null.
 */
internal fun validDelivery(snapshot: ProactiveProtectionSnapshot, planValue: ProactiveReminderPlan?, instance: ProactiveReminderInstance, expectedVersionValue: Long, nowMsValue: Long, identityValue: ProactiveInstallationIdentity?) = snapshot.gates.androidDelivery && (snapshot.contractVersion == 1 || (snapshot.dualChannel?.let { it.admitted && it.androidDelivery && it.nativeNotificationDelivery } == true)) && instance.version == expectedVersionValue && instance.status == ProactiveReminderInstanceStatus.SCHEDULED && nowMsValue >= instance.deliveryAtMs && nowMsValue < instance.expiresAtMs && planValue?.status == ProactiveReminderPlanStatus.ACTIVE && planValue.revision == instance.planRevision && (identityValue == null || planValue.timezone == ZoneId.systemDefault().id) && planValue.timezone == instance.timezone && planValue.deliveryInstallationId == instance.deliveryInstallationId && instance.leaseInstallationId == instance.deliveryInstallationId && instance.leaseExpiresAtMs?.let { nowMsValue < it } == true

/**
 * openSource is passed as the note, so it feeds the command ID.
 */
@JvmName("instanceCommandRequestOf")
internal fun ProactiveReminderInstance.instanceCommandRequest(
    command: ProactiveInstanceCommand,
    reason: String? = null,
    snoozeUntilMs: Long? = null,
    openSource: String? = null,
) = instanceCommandRequest(this, command, reason, snoozeUntilMs, openSource)
