/*
 * Converts long-term review models to and from their stored entity rows, with nested recovery
 * answers kept as a JSON array string built and read with Gson. The decoders return null instead
 * of throwing whenever a stored value fails validation, so one bad column rejects the whole row.
 * Encoding and decoding share one JSON key set and one set of status strings, and the decoder
 * insists on exactly those five keys. A key added in recoveryAnswerJson therefore also has to be
 * added to the key check in decodeRecoveryAnswerJson.
 */
package com.tortelix.bridavik.repository.longtermchange

import com.tortelix.bridavik.database.entities.LongTermReviewCanonicalEntity
import com.tortelix.bridavik.database.entities.LongTermReviewDraftEntity
import com.tortelix.bridavik.database.entities.LongTermReviewOutboxEntity
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant
import java.util.UUID

/**
 * When goalProgress is null, all five goal columns are written as null, which is the all-or-none
 * shape that toModel checks for. Recovery answers are encoded with their factRevision.
 */
fun ReviewCanonical.toEntity(userId: String) = LongTermReviewCanonicalEntity(
    userId = userId,
    periodId = period.periodId,
    timezone = period.timezone,
    startDate = period.startDate,
    endDate = period.endDate,
    coverage = coverage.wireValue,
    goalId = goalProgress?.goalId,
    goalSemanticRevision = goalProgress?.semanticRevision,
    goalCycleStartedAt = goalProgress?.cycleStartedAtMs,
    goalProgress = goalProgress?.progress?.wireValue,
    goalCorrectionExpiresAt = goalProgress?.correctionExpiresAtMs,
    revision = revision,
    updatedAt = updatedAtMs,
    insightConfirmation = insightConfirmation?.wireValue,
    insightCheckpointId = insightCheckpoint?.checkpointId,
    insightCheckpointRevision = insightCheckpoint?.revision,
    recoveryAnswersJson = recoveryAnswers.encodeRecoveryAnswerResults(),
)

/**
 * Each `return null` inside the expressions below exits this whole function, so any unknown wire
 * value drops the row.
 */
fun LongTermReviewCanonicalEntity.toModel(): ReviewCanonical? {
    val decodedCoverage = ReviewCoverage.entries.singleOrNull { it.wireValue == coverage } ?: return null
    // Goal columns are stored all-or-none; a partial set is treated as corrupt.
    val goalValues = listOf(
        goalId,
        goalSemanticRevision,
        goalCycleStartedAt,
        goalProgress,
        goalCorrectionExpiresAt,
    )
    // For example, a row with goalId set but goalProgress null fails the all-null test, passes the
    // any-null test and returns null.
    val decodedGoal = if (goalValues.all { it == null }) {
        null
    } else if (goalValues.any { it == null }) {
        return null
    } else {
        // The requireNotNull calls cannot throw here, because the branch above already ruled out
        // every null.
        ReviewCanonicalGoalProgress(
            goalId = requireNotNull(goalId),
            semanticRevision = requireNotNull(goalSemanticRevision),
            cycleStartedAtMs = requireNotNull(goalCycleStartedAt),
            progress = ReviewGoalProgress.entries.singleOrNull { it.wireValue == goalProgress } ?: return null,
            correctionExpiresAtMs = requireNotNull(goalCorrectionExpiresAt),
        )
    }
    // decodeInsightCheckpoint gives null both when the checkpoint is absent and when it is
    // invalid. The elvis after it tells these apart: if either column is set, a failed decode
    // rejects the row. For example, a valid id with revision 0 returns null, while two null
    // columns give no checkpoint.
    return ReviewCanonical(
        period = ReviewPeriodIdentity(periodId, timezone, startDate, endDate),
        coverage = decodedCoverage,
        goalProgress = decodedGoal,
        revision = revision,
        updatedAtMs = updatedAt,
        insightConfirmation = insightConfirmation
            ?.let { wire -> ReviewInsightConfirmation.entries.singleOrNull { it.wireValue == wire } ?: return null },
        insightCheckpoint = decodeInsightCheckpoint(insightCheckpointId, insightCheckpointRevision)
            ?: if (insightCheckpointId != null || insightCheckpointRevision != null) return null else null,
        recoveryAnswers = recoveryAnswersJson.decodeRecoveryAnswerResults() ?: return null,
    )
}

/**
 * Unlike the canonical row, goalProgress here is a single optional wire value, and answers decode
 * into ReviewRecoveryAnswer. The checkpoint rule is the same as in the canonical decoder.
 */
fun LongTermReviewDraftEntity.toModel(): ReviewDraft? { return ReviewDraft(
    periodId = periodId,
    baseRevision = baseRevision,
    coverage = ReviewCoverage.entries.singleOrNull { it.wireValue == coverage } ?: return null,
    goalProgress = goalProgress?.let { wire -> ReviewGoalProgress.entries.singleOrNull { it.wireValue == wire } ?: return null },
    insightConfirmation = insightConfirmation
        ?.let { wire -> ReviewInsightConfirmation.entries.singleOrNull { it.wireValue == wire } ?: return null },
    insightCheckpoint = decodeInsightCheckpoint(insightCheckpointId, insightCheckpointRevision)
        ?: if (insightCheckpointId != null || insightCheckpointRevision != null) return null else null,
    recoveryAnswers = recoveryAnswersJson.decodeRecoveryAnswers() ?: return null,
    updatedAtMs = updatedAt,
) }

/**
 * Here the checkpoint only needs both columns present, and the id format and revision sign are not
 * checked as they are in the draft and canonical decoders.
 */
fun LongTermReviewOutboxEntity.toCommand(): ReviewCommand? { return ReviewCommand(
    requestId = requestId,
    periodId = periodId,
    expectedRevision = expectedRevision,
    timezone = timezone,
    coverage = ReviewCoverage.entries.singleOrNull { it.wireValue == coverage } ?: return null,
    goalProgress = goalProgress?.let { wire -> ReviewGoalProgress.entries.singleOrNull { it.wireValue == wire } ?: return null },
    insightConfirmation = insightConfirmation
        ?.let { wire -> ReviewInsightConfirmation.entries.singleOrNull { it.wireValue == wire } ?: return null },
    insightCheckpoint = if (insightCheckpointId != null || insightCheckpointRevision != null) {
        // This line is reached when at least one column is set, so a lone id or a lone revision
        // makes the elvis return null for the whole command.
        ReviewInsightCheckpoint(insightCheckpointId ?: return null, insightCheckpointRevision ?: return null)
    } else {
        null
    },
    recoveryAnswers = recoveryAnswersJson.decodeRecoveryAnswers() ?: return null,
) }

/**
 * Public counterpart of the result decoder. The stored revision fills the second constructor
 * argument of ReviewRecoveryAnswer.
 */
fun String.decodeRecoveryAnswers(): List<ReviewRecoveryAnswer>? = decodeRecoveryAnswerJson()?.map { answer ->
    ReviewRecoveryAnswer(answer.episode, answer.revision, answer.status, answer.returnedAtMs)
}

private fun String.decodeRecoveryAnswerResults(): List<ReviewRecoveryAnswerResult>? = decodeRecoveryAnswerJson()?.map { answer ->
    ReviewRecoveryAnswerResult(answer.episode, answer.revision, answer.status, answer.returnedAtMs)
}

/**
 * Returns null for anything other than a JSON array of well-formed answer objects. An empty array
 * "[]" gives an empty list, which callers accept.
 */
private fun String.decodeRecoveryAnswerJson(): List<DecodedRecoveryAnswer>? {
    // runCatching turns both malformed JSON and a non-array root (asJsonArray throws) into null.
    val array = runCatching { JsonParser.parseString(this).asJsonArray }.getOrNull() ?: return null
    // map is inline, so each `return null` in this lambda returns null from
    // decodeRecoveryAnswerJson itself.
    val entries = array.map { element ->
        val json = element.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        // The key set must match exactly, so returned_at has to be present even when empty.
        // recoveryAnswerJson keeps this rule by always writing it, as JsonNull when there is no
        // timestamp.
        if (json.keySet() != setOf("episode_type", "episode_id", "revision", "status", "returned_at")) return null
        val type = EpisodeReturnType.entries.singleOrNull { it.wireValue == json.string("episode_type") }
            ?: return null
        // Only lowercase UUID text passes.
        val id = json.string("episode_id")?.takeIf(String::validReviewUuid) ?: return null
        // Zero is accepted here, whereas checkpoint revisions must be positive.
        val revision = json.long("revision")?.takeIf { it >= 0 } ?: return null
        val status = json.string("status")?.toReviewEpisodeStatus() ?: return null
        // Missing or JSON null means no timestamp; any other non-string or unparsable value is rejected.
        val returnedAt = json.get("returned_at")
            .takeUnless { it == null || it.isJsonNull }
            ?.let { value -> value.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }?.asString ?: return null }
            ?.let { value -> runCatching { Instant.parse(value).toEpochMilli() }.getOrNull() ?: return null }
        // Only a returned episode may carry a return timestamp, and it must.
        if ((status == EpisodeReturnStatus.RETURNED) != (returnedAt != null)) return null
        DecodedRecoveryAnswer(EpisodeReturnIdentity(type, id), revision, status, returnedAt)
    }
    // Duplicate episodes make the whole payload invalid.
    return entries.takeIf { decoded -> entries.distinctBy(DecodedRecoveryAnswer::episode).size == decoded.size }
}

/**
 * The id must be lowercase UUID text and the revision at least 1. Callers use the raw columns to
 * tell absent from invalid.
 */
private fun decodeInsightCheckpoint(id: String?, revision: Long?): ReviewInsightCheckpoint? =
    if (id == null || revision == null || !id.validReviewUuid() || revision <= 0) {
        null
    } else {
        ReviewInsightCheckpoint(id, revision)
    }

/**
 * Yields null for a missing key, JSON null, numbers and objects, so a status written as a number
 * is rejected.
 */
private fun JsonObject.string(name: String): String? = get(name)?.takeIf {
    it.isJsonPrimitive && it.asJsonPrimitive.isString
}?.asString

/**
 * Only JSON numbers count: a numeric string such as "5" is rejected, and runCatching maps a failed
 * conversion to null.
 */
private fun JsonObject.long(name: String): Long? = get(name)?.takeIf {
    it.isJsonPrimitive && it.asJsonPrimitive.isNumber
}?.let { value -> runCatching { value.asLong }.getOrNull() }

/**
 * The revision is passed in explicitly because the two answer types carry it under different
 * names.
 */
private fun ReviewRecoveryAnswerResult.toJson(revision: Long): JsonObject = recoveryAnswerJson(episode, revision, status, returnedAtMs)

private fun ReviewRecoveryAnswer.toJson(revision: Long): JsonObject = recoveryAnswerJson(episode, revision, status, returnedAtMs)

private fun recoveryAnswerJson(
    episode: EpisodeReturnIdentity,
    revision: Long,
    status: EpisodeReturnStatus,
    returnedAtMs: Long?,
): JsonObject = JsonObject().apply {
    addProperty("episode_type", episode.type.wireValue)
    addProperty("episode_id", episode.episodeId)
    addProperty("revision", revision)
    addProperty("status", status.reviewWireValue())
    // Instant.toString gives ISO-8601 UTC text, which Instant.parse in the decoder reads back to
    // the same epoch milliseconds.
    if (returnedAtMs == null) add("returned_at", JsonNull.INSTANCE) else addProperty("returned_at", Instant.ofEpochMilli(returnedAtMs).toString())
}

/**
 * This must stay the exact inverse of toReviewEpisodeStatus. As an exhaustive when over the enum,
 * it stops compiling if a status is added without a string.
 */
private fun EpisodeReturnStatus.reviewWireValue(): String = when (this) {
    EpisodeReturnStatus.RETURNED -> "returned"
    EpisodeReturnStatus.NOT_YET -> "not_yet"
    EpisodeReturnStatus.UNSURE -> "unsure"
    EpisodeReturnStatus.UNKNOWN -> "unknown"
}

/**
 * Unknown strings map to null, which makes the decoder reject the entry.
 */
private fun String.toReviewEpisodeStatus(): EpisodeReturnStatus? = when (this) {
    "returned" -> EpisodeReturnStatus.RETURNED
    "not_yet" -> EpisodeReturnStatus.NOT_YET
    "unsure" -> EpisodeReturnStatus.UNSURE
    "unknown" -> EpisodeReturnStatus.UNKNOWN
    else -> null
}

/**
 * Uppercase hex is rejected even though UUID.fromString accepts it, so stored ids stay in one
 * canonical form.
 */
private fun String.validReviewUuid(): Boolean =
    runCatching { UUID.fromString(this) }.getOrNull() != null && lowercase() == this

/**
 * An empty list encodes as "[]", which decodes back to an empty list rather than null.
 */
private fun List<ReviewRecoveryAnswerResult>.encodeRecoveryAnswerResults(): String =
    JsonArray().apply { this@encodeRecoveryAnswerResults.forEach { add(it.toJson(it.factRevision)) } }.toString()

/**
 * Draft and outbox answers store their expectedRevision in the JSON revision field.
 */
fun List<ReviewRecoveryAnswer>.encodeRecoveryAnswers(): String =
    JsonArray().apply { this@encodeRecoveryAnswers.forEach { add(it.toJson(it.expectedRevision)) } }.toString()
