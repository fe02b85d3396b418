/*
 * Turns a JSON response into checkpoint evidence and returns null as soon as anything differs from
 * the expected shape. toEvidence checks the envelope, then the data object, against exact key
 * sets. It then matches the checkpoint id, the revision and three fixed version constants, and
 * picks Ready, Updating or Unavailable from the state string. Each Ready item passes through
 * toEvidenceItem, which maps strings to enums and checks that kind and owner fit together. The
 * field helpers give null for missing or wrongly typed values, so every check fails when data is
 * absent.
 */
package com.tortelix.bridavik.repository.longtermchange

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.UUID

/**
 * All key sets are compared by equality, so any extra or missing key rejects the response.
 */
private val ENVELOPE_KEYS = setOf("code", "message", "data")

private val EVIDENCE_KEYS = setOf(
    "checkpoint_id",
    "revision",
    "contract_version",
    "model_version",
    "display_version",
    "state",
    "evidence_count",
    "items",
)

private val ITEM_KEYS = setOf("kind", "source_id", "correction_owner")

private val UNAVAILABLE_REASONS = setOf(
    "superseded",
    "checkpoint_unavailable",
)

private const val CONTRACT_VERSION = 1

private const val MODEL_VERSION = "long_term_change_v1"

private const val DISPLAY_VERSION = "long_term_change_display_v1"

internal fun JsonElement.toEvidence(
    checkpointId: String,
    revision: Long,
): LongTermCheckpointEvidenceRead? {
    if (!isJsonObject) return null
    val envelope = asJsonObject
    if (envelope.keySet() != ENVELOPE_KEYS) return null
    // A non-numeric or absent code gives null here and also fails this check.
    if (envelope.intField("code") != 200) return null
    val data = envelope.get("data")?.takeIf(JsonElement::isJsonObject)?.asJsonObject
        ?: return null
    // The reason key is optional, but when present it must belong to the exact key set, and the
    // ready branch then rejects it.
    val hasReason = data.has("unavailable_reason")
    val expectedKeys = if (hasReason) {
        EVIDENCE_KEYS + "unavailable_reason"
    } else {
        EVIDENCE_KEYS
    }
    if (data.keySet() != expectedKeys) return null
    if (data.stringField("checkpoint_id") != checkpointId) return null
    if (data.longField("revision") != revision) return null
    if (data.intField("contract_version") != CONTRACT_VERSION ||
        data.stringField("model_version") != MODEL_VERSION ||
        data.stringField("display_version") != DISPLAY_VERSION
    ) {
        return null
    }
    // A negative count is rejected, and only the ready state compares this count with the size of
    // the items array.
    val evidenceCount = data.intField("evidence_count") ?: return null
    if (evidenceCount < 0) return null
    val items = data.get("items")?.takeIf(JsonElement::isJsonArray)?.asJsonArray ?: return null

    return when (data.stringField("state") ?: return null) {
        "ready" -> if (hasReason || items.size() != evidenceCount) {
            null
        } else {
            // The return inside map is non-local, so one invalid item makes the whole read null
            // rather than being skipped.
            LongTermCheckpointEvidenceRead.Ready(
                items = items.map { it.toEvidenceItem() ?: return null },
            )
        }

        "updating" -> if (data.stringField("unavailable_reason") ==
            "source_changed" && items.size() == 0
        ) {
            // Updating requires the reason source_changed and an empty items array; a missing
            // reason reads as null and falls to the else branch.
            LongTermCheckpointEvidenceRead.Updating
        } else {
            null
        }

        "unavailable" -> if (data.stringField("unavailable_reason") in UNAVAILABLE_REASONS &&
            items.size() == 0
        ) {
            // Unavailable accepts only the listed reasons, also with no items.
            LongTermCheckpointEvidenceRead.Unavailable
        } else {
            null
        }

        else -> null
    }
}

private fun JsonObject.intField(name: String): Int? {
    val value = get(name)?.takeIf {
        it.isJsonPrimitive && it.asJsonPrimitive.isNumber
    } ?: return null
    // Any exception thrown by the conversion becomes null instead of propagating out of the
    // parser.
    return runCatching(value::getAsInt).getOrNull()
}

private fun JsonObject.longField(name: String): Long? {
    val value = get(name)?.takeIf {
        it.isJsonPrimitive && it.asJsonPrimitive.isNumber
    } ?: return null
    // Same fail-to-null conversion as intField, widened to Long for revision numbers.
    return runCatching(value::getAsLong).getOrNull()
}

private fun JsonObject.stringField(name: String): String? {
    val value = get(name)?.takeIf {
        // Requiring a string primitive keeps numbers or booleans from being coerced into text by
        // asString.
        it.isJsonPrimitive && it.asJsonPrimitive.isString
    } ?: return null
    return value.asString
}

private fun JsonElement.toEvidenceItem(): LongTermCheckpointEvidenceItem? {
    if (!isJsonObject) return null
    val item = asJsonObject
    if (item.keySet() != ITEM_KEYS) return null
    // An unknown kind string returns null from the whole item, not just from this when.
    val kind = when (item.stringField("kind") ?: return null) {
        "goal_progress" -> LongTermCheckpointEvidenceKind.GOAL_PROGRESS
        "review" -> LongTermCheckpointEvidenceKind.REVIEW
        "sos" -> LongTermCheckpointEvidenceKind.SOS
        "period_action" -> LongTermCheckpointEvidenceKind.PERIOD_ACTION
        "returned_to_routine" -> LongTermCheckpointEvidenceKind.RETURNED_TO_ROUTINE
        "relapse" -> LongTermCheckpointEvidenceKind.RELAPSE
        "immediate_result" -> LongTermCheckpointEvidenceKind.IMMEDIATE_RESULT
        else -> return null
    }
    val owner = when (item.stringField("correction_owner") ?: return null) {
        "weekly_review" -> LongTermCheckpointCorrectionOwner.WEEKLY_REVIEW
        "sos" -> LongTermCheckpointCorrectionOwner.SOS
        "period_action" -> LongTermCheckpointCorrectionOwner.PERIOD_ACTION
        "relapse" -> LongTermCheckpointCorrectionOwner.RELAPSE
        else -> return null
    }
    // The source id must be non-blank and at most 128 characters long, whatever its kind.
    val sourceId = item.stringField("source_id")?.takeIf { id ->
        id.isNotBlank() && id.length <= 128
    } ?: return null
    // Each kind must carry an owner that can correct it; event-backed kinds also need a UUID source id.
    val valid = when (kind) {
        LongTermCheckpointEvidenceKind.GOAL_PROGRESS,
        LongTermCheckpointEvidenceKind.REVIEW,
        -> owner == LongTermCheckpointCorrectionOwner.WEEKLY_REVIEW

        LongTermCheckpointEvidenceKind.PERIOD_ACTION ->
            owner == LongTermCheckpointCorrectionOwner.PERIOD_ACTION

        LongTermCheckpointEvidenceKind.SOS ->
            owner == LongTermCheckpointCorrectionOwner.SOS && sourceId.validUuid()

        LongTermCheckpointEvidenceKind.RELAPSE ->
            owner == LongTermCheckpointCorrectionOwner.RELAPSE && sourceId.validUuid()

        // These two kinds accept either the relapse or the SOS owner, and both need a UUID source
        // id.
        LongTermCheckpointEvidenceKind.RETURNED_TO_ROUTINE,
        LongTermCheckpointEvidenceKind.IMMEDIATE_RESULT,
        ->
            owner in setOf(
                LongTermCheckpointCorrectionOwner.RELAPSE,
                LongTermCheckpointCorrectionOwner.SOS,
            ) && sourceId.validUuid()
    }
    return if (!valid) {
        null
    } else {
        LongTermCheckpointEvidenceItem(
            kind = kind,
            sourceId = sourceId,
            correctionOwner = owner,
        )
    }
}

/**
 * The result is true only when UUID.fromString parses the string without throwing.
 */
internal fun String.validUuid(): Boolean = runCatching {
    UUID.fromString(this)
}.isSuccess
