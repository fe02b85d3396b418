/*
 * Builds the JSON body for a weekly review command and strictly checks the server's replies to
 * commands and reads, turning any malformed or unexpected payload into null. requestBody
 * serializes a ReviewCommand. decodeReviewCommand and decodeReviewRead first check the shared
 * envelope, then pass the review object to decodeReviewCanonical, which delegates to the period,
 * goal, checkpoint and recovery-answer decoders. Every decoder rejects missing keys, extra keys
 * and wrong JSON types by returning null instead of throwing, so a caller gets either null or a
 * fully checked value.
 */
package com.tortelix.bridavik.repository.longtermchange

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID

/**
 * Sent in every request, and every canonical review must carry the same number back or it is
 * rejected.
 */
private const val REVIEW_CONTRACT_VERSION = 1
/**
 * Checks shape only: four digits, a literal "-W", then two digits. A week number such as W99 still
 * matches.
 */
private val PERIOD_ID = Regex("[0-9]{4}-W[0-9]{2}")
/**
 * The envelope must have exactly these keys; a missing or additional key makes the reply invalid.
 */
private val REVIEW_ENVELOPE_KEYS = setOf("code", "message", "data")
private val REVIEW_GOAL_KEYS = setOf("goal_id", "semantic_revision", "cycle_started_at", "progress", "correction_expires_at")

/**
 * Optional command fields are left out when null rather than sent as JSON null. The recovery
 * answers array and each answer's returned_at are always written.
 */
internal fun requestBody(command: ReviewCommand): RequestBody = JsonObject().apply {
    addProperty("contract_version", REVIEW_CONTRACT_VERSION)
    addProperty("client_request_id", command.requestId)
    addProperty("expected_revision", command.expectedRevision)
    addProperty("timezone", command.timezone)
    addProperty("coverage", command.coverage.wireValue)
    command.goalProgress?.let { addProperty("goal_progress", it.wireValue) }
    command.insightConfirmation?.let { addProperty("insight_confirmation", it.wireValue) }
    command.insightCheckpoint?.let { checkpoint ->
        add("insight_checkpoint", JsonObject().apply {
            addProperty("checkpoint_id", checkpoint.checkpointId)
            addProperty("revision", checkpoint.revision)
        })
    }
    // Written even when there are no answers, as an empty array.
    add("recovery_answers", JsonArray().apply {
        command.recoveryAnswers.forEach { answer ->
            add(JsonObject().apply {
                add("episode", JsonObject().apply {
                    addProperty("episode_type", answer.episode.type.wireValue)
                    addProperty("episode_id", answer.episode.episodeId)
                })
                addProperty("expected_revision", answer.expectedRevision)
                // Uses the same strings that toReviewEpisodeStatus accepts when decoding, so both
                // directions stay aligned.
                addProperty("status", answer.status.reviewWireValue())
                val value = answer.returnedAtMs
                // returned_at is always present, either as explicit JSON null or as
                // Instant.toString output, which is ISO-8601 in UTC with a Z suffix.
                if (value == null) add("returned_at", JsonNull.INSTANCE) else addProperty("returned_at", Instant.ofEpochMilli(value).toString())
            })
        }
    })
}.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

/**
 * Accepted, replayed and conflict results require a review. Retryable requires its absence.
 * Ineligible, invalid and gone ignore any valid review. Any other shape or result string yields
 * null.
 */
internal fun decodeReviewCommand(
    element: JsonElement,
    command: ReviewCommand,
): ReviewCommandResult? {
    val top = element.takeIf { it.isJsonObject }?.asJsonObject ?: return null
    if (top.keySet() != REVIEW_ENVELOPE_KEYS) return null
    // reviewInt returns null for a missing or non-numeric code, so those cases fail this check as
    // well.
    if (reviewInt(top, "code") != 200) return null
    val data = top["data"]?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
    // "review" is optional; when present it must be the only key besides "result".
    val expectedDataKeys = buildSet {
        add("result")
        if (data.has("review")) add("review")
    }
    if (data.keySet() != expectedDataKeys) return null
    // A review sent as JSON null is still a present key, but it is not an object, so
    // decodeReviewCanonical returns null and the next line rejects the reply.
    val review = data["review"]?.let(::decodeReviewCanonical)
    if (data["review"] != null && review == null) return null
    // A review for another period or timezone than the one the command targeted is treated as a
    // malformed reply.
    if (review != null && (review.period.periodId != command.periodId || review.period.timezone != command.timezone)) return null
    return when (reviewString(data, "result")) {
        "accepted" -> review?.let(ReviewCommandResult::Accepted)
        "replayed" -> review?.let(ReviewCommandResult::Replayed)
        "conflict" -> review?.let(ReviewCommandResult::Conflict)
        "ineligible" -> ReviewCommandResult.Ineligible
        "invalid" -> ReviewCommandResult.Invalid
        "gone" -> ReviewCommandResult.Gone
        "retryable" -> if (review == null) ReviewCommandResult.Retryable else null
        else -> null
    }
}

/**
 * Returns Available only when the review's timezone equals currentTimezone. A mismatch yields
 * null, just like a malformed reply.
 */
internal fun decodeReviewRead(element: JsonElement, currentTimezone: String): ReviewReadResult? {
    val top = element.takeIf { it.isJsonObject }?.asJsonObject ?: return null
    if (top.keySet() != REVIEW_ENVELOPE_KEYS) return null
    if (reviewInt(top, "code") != 200) return null
    val review = decodeReviewCanonical(top["data"] ?: return null) ?: return null
    return ReviewReadResult.Available(review).takeIf { review.period.timezone == currentTimezone }
}

/**
 * All required keys must be present, with the nullable ones sent as JSON null. Only updated_at may
 * be left out.
 */
private fun decodeReviewCanonical(element: JsonElement): ReviewCanonical? {
    val root = element.takeIf { it.isJsonObject }?.asJsonObject ?: return null
    val required = setOf(
        "contract_version",
        "period",
        "coverage",
        "goal_progress",
        "insight_confirmation",
        "insight_checkpoint",
        "recovery_answers",
        "revision",
    )
    if (!root.keySet().containsAll(required)) return null
    // Only "updated_at" may appear beyond the required keys.
    if (root.keySet().any { it !in required && it != "updated_at" }) return null
    if (reviewInt(root, "contract_version") != REVIEW_CONTRACT_VERSION) return null
    val period = decodeReviewPeriod(root["period"] ?: return null) ?: return null
    val coverage = ReviewCoverage.entries.singleOrNull { it.wireValue == reviewString(root, "coverage") } ?: return null
    // Revision must be a number and at least zero.
    val revision = reviewLong(root, "revision")?.takeIf { it >= 0L } ?: return null
    // optionalInstant returns null both when the key is absent and when it is unparsable or JSON
    // null, so the has check separates those cases. Present but unusable rejects the review.
    val updatedAt = optionalInstant(root, "updated_at") ?: if (root.has("updated_at")) return null else null
    // A revision of 0 must not carry an update time.
    if (revision == 0L && updatedAt != null) return null
    // JSON null means no goal progress. Any other value must decode completely, or the whole
    // review is rejected.
    val goalProgress = if (root["goal_progress"]?.isJsonNull == true) {
        null
    } else {
        decodeReviewGoal(root["goal_progress"] ?: return null) ?: return null
    }
    val confirmation = if (root["insight_confirmation"]?.isJsonNull == true) {
        null
    } else {
        ReviewInsightConfirmation.entries.singleOrNull { it.wireValue == reviewString(root, "insight_confirmation") }
            ?: return null
    }
    val checkpoint = if (root["insight_checkpoint"]?.isJsonNull == true) {
        null
    } else {
        decodeReviewInsightCheckpoint(root["insight_checkpoint"] ?: return null) ?: return null
    }
    // Confirmation and checkpoint must be both present or both null.
    if ((confirmation == null) != (checkpoint == null)) return null
    val recoveryAnswers = decodeReviewRecoveryResults(root["recovery_answers"] ?: return null) ?: return null
    return ReviewCanonical(
        period = period,
        coverage = coverage,
        goalProgress = goalProgress,
        revision = revision,
        updatedAtMs = updatedAt,
        insightConfirmation = confirmation,
        insightCheckpoint = checkpoint,
        recoveryAnswers = recoveryAnswers,
    )
}

/**
 * The dates are validated but returned as the original raw strings.
 */
private fun decodeReviewPeriod(element: JsonElement): ReviewPeriodIdentity? {
    val root = element.takeIf { it.isJsonObject }?.asJsonObject ?: return null
    if (root.keySet() != setOf("period_id", "timezone", "start_date", "end_date")) return null
    val periodId = reviewString(root, "period_id") ?: return null
    val timezone = reviewString(root, "timezone") ?: return null
    val startRaw = reviewString(root, "start_date") ?: return null
    val endRaw = reviewString(root, "end_date") ?: return null
    if (!PERIOD_ID.matches(periodId)) return null
    // ZoneId.of throws for an unknown or badly formed zone id, and runCatching turns that into a
    // rejection.
    if (runCatching { ZoneId.of(timezone) }.isFailure) return null
    val start = runCatching { LocalDate.parse(startRaw) }.getOrNull() ?: return null
    val end = runCatching { LocalDate.parse(endRaw) }.getOrNull() ?: return null
    // A period spans exactly one week.
    if (end != start.plusDays(6)) return null
    return ReviewPeriodIdentity(periodId, timezone, startRaw, endRaw)
}

/**
 * correction_expires_at must be strictly later than cycle_started_at. semantic_revision must be
 * positive, and goal_id must parse as a UUID.
 */
private fun decodeReviewGoal(element: JsonElement): ReviewCanonicalGoalProgress? {
    val root = element.takeIf { it.isJsonObject }?.asJsonObject ?: return null
    if (root.keySet() != REVIEW_GOAL_KEYS) return null
    val progress = ReviewGoalProgress.entries.singleOrNull { it.wireValue == reviewString(root, "progress") } ?: return null
    val startedAt = instant(root, "cycle_started_at") ?: return null
    val expiresAt = instant(root, "correction_expires_at")?.takeIf { it > startedAt } ?: return null
    val goalId = reviewString(root, "goal_id") ?: return null
    val semanticRevision = reviewLong(root, "semantic_revision")?.takeIf { it > 0L } ?: return null
    if (runCatching { UUID.fromString(goalId) }.isFailure) return null
    return ReviewCanonicalGoalProgress(goalId, semanticRevision, startedAt, progress, expiresAt)
}

/**
 * The checkpoint id must parse as a UUID, and the revision must be positive.
 */
private fun decodeReviewInsightCheckpoint(element: JsonElement): ReviewInsightCheckpoint? {
    val root = element.takeIf { it.isJsonObject }?.asJsonObject ?: return null
    if (root.keySet() != setOf("checkpoint_id", "revision")) return null
    val id = reviewString(root, "checkpoint_id") ?: return null
    val revision = reviewLong(root, "revision")?.takeIf { it > 0L } ?: return null
    if (runCatching { UUID.fromString(id) }.isFailure) return null
    return ReviewInsightCheckpoint(id, revision)
}

private fun decodeReviewRecoveryResults(element: JsonElement): List<ReviewRecoveryAnswerResult>? {
    val items = element.takeIf { it.isJsonArray }?.asJsonArray ?: return null
    // map is inline, so each return null inside this lambda returns from the whole function. A
    // single bad item therefore rejects the entire list.
    val decoded = items.map { item ->
        val root = item.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        if (root.keySet() != setOf("episode", "fact_revision", "status", "returned_at")) return null
        val episode = decodeReviewEpisodeIdentity(root["episode"] ?: return null) ?: return null
        // Unlike the request, which sends expected_revision, each result carries a positive
        // fact_revision.
        val factRevision = reviewLong(root, "fact_revision")?.takeIf { it > 0L } ?: return null
        val status = reviewString(root, "status")?.toReviewEpisodeStatus() ?: return null
        // JSON null for returned_at means no return time. Any other value must be a parsable
        // instant string.
        val returnedAt = when {
            !root.has("returned_at") -> null
            root["returned_at"]?.isJsonNull == true -> null
            else -> instant(root, "returned_at") ?: return null
        }
        // A return time is present exactly when the episode has returned.
        if ((status == EpisodeReturnStatus.RETURNED) != (returnedAt != null)) return null
        ReviewRecoveryAnswerResult(episode, factRevision, status, returnedAt)
    }
    // Each episode may be answered only once.
    return decoded.takeIf { rows -> rows.map { it.episode }.toSet().size == rows.size }
}

private fun decodeReviewEpisodeIdentity(element: JsonElement): EpisodeReturnIdentity? {
    val root = element.takeIf { it.isJsonObject }?.asJsonObject ?: return null
    if (root.keySet() != setOf("episode_type", "episode_id")) return null
    val episodeType = EpisodeReturnType.entries.singleOrNull { it.wireValue == reviewString(root, "episode_type") }
        ?: return null
    val episodeId = reviewString(root, "episode_id") ?: return null
    if (runCatching { UUID.fromString(episodeId) }.isFailure) return null
    return EpisodeReturnIdentity(episodeType, episodeId)
}

/**
 * Only JSON numbers are accepted, so a string such as "200" yields null. runCatching catches any
 * failure of the conversion itself.
 */
private fun reviewInt(json: JsonObject, key: String): Int? {
    val element = json[key] ?: return null
    if (!element.isJsonPrimitive || !element.asJsonPrimitive.isNumber) return null
    return runCatching { element.asInt }.getOrNull()
}

/**
 * Same checks as reviewInt, but converts to Long for revisions.
 */
private fun reviewLong(json: JsonObject, key: String): Long? {
    val element = json[key] ?: return null
    if (!element.isJsonPrimitive || !element.asJsonPrimitive.isNumber) return null
    return runCatching { element.asLong }.getOrNull()
}

/**
 * Rejects numbers, booleans, null, objects and arrays, so a numeric value is never turned into a
 * string.
 */
private fun reviewString(json: JsonObject, key: String): String? {
    val element = json[key] ?: return null
    if (!element.isJsonPrimitive || !element.asJsonPrimitive.isString) return null
    return element.asString
}

/**
 * Parses an ISO-8601 instant string into epoch milliseconds. Unparsable text yields null.
 */
private fun instant(json: JsonObject, key: String): Long? =
    reviewString(json, key)?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrNull() }

/**
 * Absent keys and invalid values both give null. Callers that must tell these apart check has
 * themselves.
 */
private fun optionalInstant(json: JsonObject, key: String): Long? =
    if (json.has(key)) instant(json, key) else null

/**
 * The when covers every enum entry, so adding a status without a wire string stops compilation.
 */
private fun EpisodeReturnStatus.reviewWireValue(): String = when (this) {
    EpisodeReturnStatus.RETURNED -> "returned"
    EpisodeReturnStatus.NOT_YET -> "not_yet"
    EpisodeReturnStatus.UNSURE -> "unsure"
    EpisodeReturnStatus.UNKNOWN -> "unknown"
}

/**
 * Unknown strings map to null, which rejects the enclosing recovery answer.
 */
private fun String.toReviewEpisodeStatus(): EpisodeReturnStatus? = when (this) {
    "returned" -> EpisodeReturnStatus.RETURNED
    "not_yet" -> EpisodeReturnStatus.NOT_YET
    "unsure" -> EpisodeReturnStatus.UNSURE
    "unknown" -> EpisodeReturnStatus.UNKNOWN
    else -> null
}

/**
 * Without distinct JVM names, this extension and the top-level function with the same name would
 * compile to static methods with identical parameter types in one file class and clash.
 */
@JvmName("decodeReviewCommandOf")
internal fun JsonElement.decodeReviewCommand(command: ReviewCommand): ReviewCommandResult? = decodeReviewCommand(this, command)

@JvmName("decodeReviewReadOf")
internal fun JsonElement.decodeReviewRead(currentTimezone: String): ReviewReadResult? = decodeReviewRead(this, currentTimezone)
