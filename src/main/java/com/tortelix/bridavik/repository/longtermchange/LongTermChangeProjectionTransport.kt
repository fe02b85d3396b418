/*
 * Validates server JSON for long-term-change projections and turns it into mutation objects,
 * rejecting anything outside a strict shape. The two entry points, toCheckpointPage and
 * toFeedBatch, first unwrap a response envelope with code 200. They then pass each item through
 * per-type validators that check required keys, exact version constants, enums, UUIDs, dates,
 * hashes and cross-field counts. A single failing item makes the whole page or batch return null
 * rather than a partial result. Accepted checkpoints and snapshots keep their full serialized JSON
 * as payloadJson beside a few extracted fields.
 */
package com.tortelix.bridavik.repository.longtermchange

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID
import retrofit2.Response

/**
 * hasVersions compares the three version constants for exact equality, so a payload with any other
 * contract, model or display version is rejected.
 */
private const val CONTRACT_VERSION = 1

private const val MODEL_VERSION = "long_term_change_v1"

private const val DISPLAY_VERSION = "long_term_change_display_v1"

/**
 * A feed cursor is the prefix lc1_ followed by 6 to 512 letters, digits, underscores or hyphens;
 * matches requires the whole string to fit.
 */
internal val CHANGE_CURSOR = Regex("lc1_[A-Za-z0-9_-]{6,512}")

/**
 * Checkpoint page cursors use the same alphabet and length range with the prefix c1_, so a feed
 * cursor never matches here and the reverse also fails.
 */
internal val CHECKPOINT_CURSOR = Regex("c1_[A-Za-z0-9_-]{6,512}")

/**
 * Only lowercase digits are accepted, so an uppercase hex digest is rejected.
 */
private val HEX_64 = Regex("[0-9a-f]{64}")

/**
 * A feed batch with more changes than this is rejected whole, not truncated.
 */
private const val MAX_FEED_CHANGES = 100

/**
 * All three keys must be present, though only code and data are read afterward.
 */
private val ENVELOPE_KEYS = setOf("code", "message", "data")

private val FEED_KEYS = setOf("contract_version", "model_version", "display_version", "server_time", "next_cursor", "changes")

private val SNAPSHOT_KEYS = setOf(
    "contract_version",
    "model_version",
    "display_version",
    "state",
    "reason",
    "server_time",
    "gates",
)

private val GATE_KEYS = setOf(
    "contract_version",
    "config_version",
    "long_term_change_generation",
    "long_term_change_android_display",
    "long_term_change_goal_write",
    "long_term_change_review_write",
)

/**
 * The four feature flags are every gate key except the two version fields, kept in declaration
 * order; validGates requires each to be a JSON boolean.
 */
private val GATE_BOOLEAN_KEYS = GATE_KEYS.filterNotTo(linkedSetOf()) { key -> key == "contract_version" || key == "config_version" }

/**
 * Every current or horizon object must carry these keys; horizon_days, timezone, window dates and
 * maturity are optional there.
 */
private val CURRENT_REQUIRED_KEYS = setOf("snapshot_id", "revision", "contract_version", "model_version", "display_version", "generated_at")

private val SNAPSHOT_INVALIDATE_KEYS = setOf("type", "snapshot_id", "revision", "reason")

private val CHECKPOINT_INVALIDATE_KEYS = setOf("type", "checkpoint_id", "revision", "reason")

/**
 * Used when Retry-After is absent, unparseable or not positive.
 */
private val DEFAULT_RETRY_AFTER_MILLIS = 60_000L

/**
 * Snapshot and checkpoint invalidation changes share this set; a reason outside it rejects the
 * batch.
 */
private val INVALIDATION_REASONS = setOf("source_redacted", "invalid_basis", "gone")

private val CHECKPOINT_KEYS = setOf(
    "checkpoint_id",
    "revision",
    "revision_state",
    "contract_version",
    "model_version",
    "display_version",
    "horizon_days",
    "timezone",
    "window_start_date",
    "window_end_date",
    "state",
    "evidence_summary",
    "evidence_count",
    "source_watermark",
    "basis_hash",
    "finalizes_at",
    "generated_at",
)

private val REVISION_STATES = setOf("current", "superseded")

private val CHECKPOINT_STATES = setOf("collecting", "eligible", "provisional", "final", "revised", "unavailable")

/**
 * Only checkpoints in state unavailable carry closed_reason, and it must be one of these.
 */
private val CLOSED_REASONS = setOf("insufficient_coverage", "source_redacted", "invalid_basis")

private val EVIDENCE_SUMMARY_KEYS = setOf("coverage", "loss_of_control", "recovery", "period_actions", "goal", "basis_summary")

private val COVERAGE_KEYS = setOf("total_days", "eligible_days", "complete_review_days", "explicit_event_days", "maturity")

private val MATURITY_VALUES = setOf("collecting", "eligible")

private val BASIS_KEYS = setOf("review_revision_count", "source_fact_count", "redacted_fact_count")

private val EVENT_METRIC_KEYS = setOf("event_days", "event_count", "eligible_days")

private val RECOVERY_KEYS = setOf("immediate", "immediate_results", "proactive_immediate_results", "returned_to_routine")

private val IMMEDIATE_RESULT_KEYS = setOf("relieved", "still_urge", "unknown")

private val PROACTIVE_IMMEDIATE_RESULT_KEYS = setOf("helped", "no_change", "felt_worse", "unknown")

private val DURATION_REQUIRED_KEYS = setOf("available", "sample_count")

private val PERIOD_ACTION_KEYS = setOf("accepted", "completed", "reviewed")

private val GOAL_REQUIRED_KEYS = setOf("available", "active_days", "comparison_eligible", "distribution", "explicit_report_count")

private val GOAL_PROGRESS_KEYS = setOf("meaningful_progress", "some_progress", "no_progress", "moved_away", "unsure", "unknown")

private val GOAL_CATEGORIES = setOf("sleep_routine", "study_work_focus", "physical_activity", "relationships_social", "time_digital_balance", "other")

private val CHECKPOINT_PAGE_KEYS = setOf("items", "has_more")

/**
 * Any of these keys at any depth in an envelope, page item, feed batch or snapshot makes it
 * invalid.
 */
private val FORBIDDEN_PROJECTION_KEYS = setOf("year_reason", "year_reason_text", "source_refs", "raw_facts", "fact_body")

// Retry-After is read as seconds; a missing or non-positive value falls back to the default delay.
internal fun retryAfterMillis(response: Response<*>): Long {
    // Retry-After: 5 yields 5000 ms; a header in date form fails toLongOrNull and takes the
    // default path.
    val seconds =
        response.headers()["Retry-After"]
            ?.toLongOrNull()
            ?.takeIf { it > 0L }
            ?: return DEFAULT_RETRY_AFTER_MILLIS
    return seconds * 1_000L
}

/**
 * Parses a checkpoint list response into a page of upserts, with next_cursor optional but tied to
 * has_more.
 */
internal fun JsonElement.toCheckpointPage(): LongTermCheckpointPage? {
    val data = envelopeData() ?: return null
    if (!CHECKPOINT_PAGE_KEYS.all(data::has) || !data.validNoForbiddenRecursive()) return null
    val itemArray = data.get("items")?.takeIf(JsonElement::isJsonArray)?.asJsonArray ?: return null
    // Pages hold at most 20 items; a longer array rejects the page.
    if (itemArray.size() > 20) return null
    val items =
        buildList(itemArray.size()) {
            // buildList is inline, so the labelled return exits toCheckpointPage itself; one
            // malformed item voids the page instead of being skipped.
            itemArray.forEach { item -> add(item.toCheckpointUpsert() ?: return@toCheckpointPage null) }
        }
    val hasMore = data.boolean("has_more") ?: return null
    val nextCursor = data.string("next_cursor")
    // has_more true needs a next_cursor matching CHECKPOINT_CURSOR, while has_more false needs
    // next_cursor to be missing or not a string.
    if (hasMore != (nextCursor != null) || nextCursor != null && !CHECKPOINT_CURSOR.matches(nextCursor)) return null
    return LongTermCheckpointPage(items = items, nextCursor = nextCursor, hasMore = hasMore)
}

/**
 * Parses one page of the change feed; the cursor must be present and well formed even when changes
 * is empty.
 */
internal fun JsonElement.toFeedBatch(): LongTermProjectionFeedBatch? {
    val data = envelopeData() ?: return null
    if (!FEED_KEYS.all(data::has) || !data.hasVersions() || !data.validNoForbiddenRecursive()) return null
    val serverTime = data.instant("server_time") ?: return null
    val nextCursor = data.string("next_cursor")?.takeIf(CHANGE_CURSOR::matches) ?: return null
    val changes = data.get("changes")?.takeIf(JsonElement::isJsonArray)?.asJsonArray ?: return null
    if (changes.size() > MAX_FEED_CHANGES) return null
    // A batch carries at most one snapshot mutation.
    var snapshot: LongTermSnapshotMutation? = null
    // mapNotNull is inline, so each bare return null and each return@toFeedBatch null in the
    // lambda leaves toFeedBatch; a malformed or unknown change rejects the whole batch. Snapshot
    // branches yield null so they drop out of the checkpoint list and are reported only through
    // snapshot.
    val checkpoints =
        changes.mapNotNull { change ->
            val item = change.takeIf(JsonElement::isJsonObject)?.asJsonObject ?: return null
            when (item.string("type") ?: return null) {
                "checkpoint_upsert" -> {
                    if (!item.has("checkpoint")) return@toFeedBatch null
                    item.get("checkpoint")?.toCheckpointUpsert() ?: return null
                }

                "checkpoint_redact", "checkpoint_invalidate" -> {
                    if (!CHECKPOINT_INVALIDATE_KEYS.all(item::has)) return@toFeedBatch null
                    if (!item.validResourceIdentity("checkpoint_id") || item.string("reason") !in INVALIDATION_REASONS) return@toFeedBatch null
                    // validResourceIdentity has already confirmed this is a UUID string, so
                    // requireNotNull cannot fail here.
                    val id = requireNotNull(item.string("checkpoint_id"))
                    if (item.string("type") == "checkpoint_redact") {
                        LongTermCheckpointRedact(id)
                    } else {
                        LongTermCheckpointInvalidate(id)
                    }
                }

                "snapshot_invalidate" -> {
                    if (!SNAPSHOT_INVALIDATE_KEYS.all(item::has)) return@toFeedBatch null
                    // A second snapshot change of either kind, such as an invalidate after an
                    // upsert, rejects the batch.
                    if (snapshot != null || !item.validResourceIdentity("snapshot_id") || item.string("reason") !in INVALIDATION_REASONS) {
                        return@toFeedBatch null
                    }
                    snapshot = LongTermSnapshotInvalidate.INSTANCE
                    null
                }

                "snapshot_upsert" -> {
                    if (!item.has("snapshot")) return@toFeedBatch null
                    // Same one-snapshot rule as the invalidate branch.
                    if (snapshot != null) return@toFeedBatch null
                    snapshot = item.get("snapshot")?.toSnapshotUpsert() ?: return null
                    null
                }

                else -> return null
            }
        }
    return LongTermProjectionFeedBatch(snapshotMutation = snapshot, checkpointMutations = checkpoints, nextCursor = nextCursor, serverTimeMs = serverTime)
}

/**
 * Validates one checkpoint object. Every key in CHECKPOINT_KEYS is required, while
 * supersedes_revision and closed_reason are conditional.
 */
private fun JsonElement.toCheckpointUpsert(): LongTermCheckpointUpsert? {
    val item = takeIf(JsonElement::isJsonObject)?.asJsonObject ?: return null
    if (!CHECKPOINT_KEYS.all(item::has) || !item.validNoForbiddenRecursive() || !item.hasVersions()) return null
    val checkpointId = item.string("checkpoint_id")?.takeIf(String::validUuid) ?: return null
    val revision = item.long("revision")?.takeIf { it >= 1L } ?: return null
    if (item.string("revision_state") !in REVISION_STATES) return null
    // Only 30- and 90-day horizons are accepted, and the value also fixes coverage.total_days in
    // the evidence summary.
    val horizonDays = item.int("horizon_days")?.takeIf { it == 30 || it == 90 } ?: return null
    val timeZone = item.string("timezone")?.takeIf(String::validZone) ?: return null
    val windowStart = item.string("window_start_date")?.takeIf(String::validDate) ?: return null
    val windowEnd = item.string("window_end_date")?.takeIf(String::validDate) ?: return null
    val state = item.string("state")
    if (state !in CHECKPOINT_STATES) return null
    val evidenceCount = item.int("evidence_count")?.takeIf { it >= 0 } ?: return null
    // Both hashes must be exactly 64 lowercase hex characters, and both timestamps must parse as
    // ISO-8601 instants.
    if (item.string("source_watermark")?.takeIf { it.matches(HEX_64) } == null ||
        item.string("basis_hash")?.takeIf { it.matches(HEX_64) } == null ||
        item.instant("finalizes_at") == null ||
        item.instant("generated_at") == null
    ) {
        return null
    }
    val revisionValue = requireNotNull(item.long("revision"))
    val supersedes = item.long("supersedes_revision")
    // Revisions form a chain: revision 1 must not name a predecessor, and revision 4 must carry
    // supersedes_revision 3; a gap or a missing value rejects it.
    if (revisionValue == 1L && supersedes != null || revisionValue > 1L && supersedes != revisionValue - 1L) {
        return null
    }
    // closed_reason must accompany state unavailable and appear nowhere else; for other states
    // even a JSON null value counts as present through has.
    if (state == "unavailable" && item.string("closed_reason") !in CLOSED_REASONS || state != "unavailable" && item.has("closed_reason")) {
        return null
    }
    val summary = item.get("evidence_summary")?.takeIf(JsonElement::isJsonObject)?.asJsonObject ?: return null
    if (!summary.validEvidenceSummary(horizonDays, evidenceCount)) return null
    return LongTermCheckpointUpsert(
        checkpointId = checkpointId,
        revision = revisionValue,
        revisionState = requireNotNull(item.string("revision_state")),
        horizonDays = horizonDays,
        windowEndDate = windowEnd,
        payloadJson = item.toString(),
    )
}

/**
 * A snapshot must pass validSnapshotProjection and then validLongTermChangeSnapshotContent on its
 * serialized text; both must accept.
 */
private fun JsonElement.toSnapshotUpsert(): LongTermSnapshotUpsert? {
    val item = takeIf(JsonElement::isJsonObject)?.asJsonObject ?: return null
    val projection = item.takeIf { it.validSnapshotProjection() } ?: return null
    val payloadJson = projection.toString()
    if (!validLongTermChangeSnapshotContent(payloadJson)) return null
    // Only a ready snapshot carries current, so collecting and unavailable snapshots yield a null
    // snapshotId and revision 0.
    val current = projection.get("current")?.takeIf(JsonElement::isJsonObject)?.asJsonObject
    return LongTermSnapshotUpsert(
        snapshotId = current?.string("snapshot_id"),
        revision = current?.long("revision") ?: 0L,
        payloadJson = payloadJson,
        serverTimeMs = projection.instant("server_time") ?: return null,
    )
}

/**
 * Checks a current object or a horizons entry: it needs a UUID id, a revision of at least 1,
 * matching versions and a parseable generated_at.
 */
private fun JsonObject.validCurrent(): Boolean {
    if (!CURRENT_REQUIRED_KEYS.all(this::has) || !validNoForbiddenRecursive()) return false
    if (string("snapshot_id")?.takeIf(String::validUuid) == null) return false
    if (long("revision")?.takeIf { it >= 1L } == null || !hasVersions() || instant("generated_at") == null) return false
    val horizonDays = int("horizon_days")
    // Optional fields are checked only when present, so horizon_days 60 fails while an absent one
    // passes.
    if (horizonDays != null && horizonDays != 30 && horizonDays != 90) return false
    val timeZone = string("timezone")
    if (timeZone != null && !timeZone.validZone()) return false
    val windowStart = string("window_start_date")
    if (windowStart != null && !windowStart.validDate()) return false
    val windowEnd = string("window_end_date")
    if (windowEnd != null && !windowEnd.validDate()) return false
    val maturity = string("maturity")
    return maturity == null || maturity in MATURITY_VALUES
}

private fun JsonObject.hasVersions(): Boolean =
    int("contract_version") == CONTRACT_VERSION &&
        string("model_version") == MODEL_VERSION &&
        string("display_version") == DISPLAY_VERSION

/**
 * Cross-checks the summary against its checkpoint: coverage.total_days must equal horizonDays, and
 * evidence_count must equal review_revision_count plus source_fact_count, so 7 and 5 require 12.
 */
private fun JsonObject.validEvidenceSummary(horizonDays: Int, evidenceCount: Int): Boolean {
    if (!EVIDENCE_SUMMARY_KEYS.all(this::has) || !validNoForbiddenRecursive()) return false
    val coverage = getAsJsonObject("coverage") ?: return false
    if (!COVERAGE_KEYS.all(coverage::has) || coverage.int("total_days") != horizonDays) return false
    val eligibleDays = coverage.nonNegative("eligible_days") ?: return false
    val reviewDays = coverage.nonNegative("complete_review_days") ?: return false
    val eventDays = coverage.nonNegative("explicit_event_days") ?: return false
    if (eligibleDays > horizonDays || reviewDays > horizonDays || eventDays > horizonDays) return false
    // Eligible days are bounded by review and event days: eligible must be at least each part and
    // at most their sum, so 10 review and 4 event days allow 10 to 14 eligible.
    if (eligibleDays < reviewDays || eligibleDays < eventDays || eligibleDays > reviewDays + eventDays) return false
    if (coverage.string("maturity") !in MATURITY_VALUES) return false
    val basis = getAsJsonObject("basis_summary") ?: return false
    if (!BASIS_KEYS.all(basis::has)) return false
    val reviewRevisions = basis.nonNegative("review_revision_count") ?: return false
    val sourceFacts = basis.nonNegative("source_fact_count") ?: return false
    if (basis.nonNegative("redacted_fact_count") == null || evidenceCount != reviewRevisions + sourceFacts) return false
    // Each sub-section receives the figure it must agree with: eligible days for loss of control,
    // the horizon for goal.
    return getAsJsonObject("loss_of_control").validLossOfControl(eligibleDays) &&
        getAsJsonObject("recovery").validRecovery() &&
        getAsJsonObject("period_actions").validPeriodActions() &&
        getAsJsonObject("goal").validGoal(horizonDays)
}

/**
 * Gates need contract_version equal to CONTRACT_VERSION, a positive config_version and a boolean
 * for each flag; a null gates object fails.
 */
private fun JsonObject?.validGates(): Boolean {
    if (this == null || !GATE_KEYS.all { has(it) } || !validNoForbiddenRecursive()) return false
    if (int("contract_version") != CONTRACT_VERSION || (long("config_version") ?: 0L) <= 0L) return false
    return GATE_BOOLEAN_KEYS.all { key -> boolean(key) != null }
}

/**
 * Both relapse and sos must be objects whose eligible_days equals the coverage value passed in.
 */
private fun JsonObject?.validLossOfControl(eligibleDays: Int): Boolean {
    if (this == null || !listOf("relapse", "sos").all { has(it) }) return false
    return listOf("relapse", "sos").all { key ->
        val value = getAsJsonObject(key) ?: return@all false
        EVENT_METRIC_KEYS.all(value::has) &&
            value.int("eligible_days") == eligibleDays &&
            (value.nonNegative("event_days") ?: Int.MAX_VALUE) <= eligibleDays &&
            (value.nonNegative("event_count") ?: -1) >= (value.nonNegative("event_days") ?: 0)
    }
}

/**
 * immediate_results counts three outcomes and proactive_immediate_results four; each counter must
 * be a non-negative integer, and the two duration blocks go through validDuration.
 */
private fun JsonObject?.validRecovery(): Boolean {
    val value = this ?: return false
    if (!RECOVERY_KEYS.all(value::has)) return false
    val immediate = value.getAsJsonObject("immediate_results") ?: return false
    val proactive = value.getAsJsonObject("proactive_immediate_results") ?: return false
    return IMMEDIATE_RESULT_KEYS.all(immediate::has) &&
        IMMEDIATE_RESULT_KEYS.all { key -> immediate.nonNegative(key) != null } &&
        PROACTIVE_IMMEDIATE_RESULT_KEYS.all(proactive::has) &&
        PROACTIVE_IMMEDIATE_RESULT_KEYS.all { key -> proactive.nonNegative(key) != null } &&
        value.getAsJsonObject("immediate").validDuration() &&
        value.getAsJsonObject("returned_to_routine").validDuration()
}

/**
 * Availability is tied to sample_count. Three or more samples must be available with a
 * non-negative median_seconds and no unavailable_reason. Fewer than three must be unavailable,
 * with no numeric median and reason insufficient_samples. So 2 samples marked available fails.
 */
private fun JsonObject?.validDuration(): Boolean {
    val value = this ?: return false
    if (!DURATION_REQUIRED_KEYS.all(value::has)) return false
    val available = value.boolean("available") ?: return false
    val sampleCount = value.nonNegative("sample_count") ?: return false
    val median = value.long("median_seconds")
    return if (available) {
        sampleCount >= 3 && median != null && median >= 0L && !value.has("unavailable_reason")
    } else {
        sampleCount < 3 && median == null && value.string("unavailable_reason") == "insufficient_samples"
    }
}

/**
 * daily and weekly each need non-negative accepted, completed and reviewed counts, with completed
 * never above accepted; reviewed is not compared with either.
 */
private fun JsonObject?.validPeriodActions(): Boolean {
    val value = this ?: return false
    if (!listOf("daily", "weekly").all(value::has)) return false
    return listOf("daily", "weekly").all { key ->
        val action = value.getAsJsonObject(key) ?: return@all false
        PERIOD_ACTION_KEYS.all(action::has) &&
            PERIOD_ACTION_KEYS.all { action.nonNegative(it) != null } &&
            (action.int("completed") ?: -1) <= (action.int("accepted") ?: -1)
    }
}

/**
 * Checks the goal block. The six-way progress distribution must be non-negative, and active_days
 * and explicit_report_count must each stay within the horizon.
 */
private fun JsonObject?.validGoal(horizonDays: Int): Boolean {
    val value = this ?: return false
    if (!GOAL_REQUIRED_KEYS.all(value::has)) return false
    val distribution = value.getAsJsonObject("distribution") ?: return false
    if (!GOAL_PROGRESS_KEYS.all(distribution::has) || !GOAL_PROGRESS_KEYS.all { distribution.nonNegative(it) != null }) return false
    val activeDays = value.nonNegative("active_days")
    if (activeDays == null || activeDays > horizonDays) return false
    val explicitCount = value.nonNegative("explicit_report_count")
    if (explicitCount == null || explicitCount > horizonDays || value.boolean("comparison_eligible") == null) return false
    // Only a JSON true takes the available branch, which then needs full goal identity. False or
    // any non-boolean value falls through to the unavailable_reason check.
    if (value.boolean("available") == true) {
        return value.string("goal_id")?.takeIf(String::validUuid) != null &&
            (value.long("semantic_revision") ?: 0L) > 0L &&
            value.string("category") in GOAL_CATEGORIES &&
            value.instant("cycle_started_at") != null &&
            value.string("latest_progress") in GOAL_PROGRESS_KEYS &&
            !value.has("unavailable_reason")
    }
    return value.string("unavailable_reason") in setOf("no_goal", "no_report", "insufficient_samples")
}

/**
 * Checks a whole snapshot: forbidden keys, versions, required keys, server_time and gates first,
 * then the state-specific rules.
 */
private fun JsonObject.validSnapshotProjection(): Boolean {
    if (!validNoForbiddenRecursive() || !hasVersions()) return false
    if (!SNAPSHOT_KEYS.all(this::has)) return false
    val state = string("state") ?: return false
    val reason = string("reason") ?: return false
    if (instant("server_time") == null || !getAsJsonObject("gates").validGates()) return false
    val current = get("current")
    // State and reason are paired. ready needs generated_snapshot and a valid current object.
    // collecting needs insufficient_coverage and unavailable needs repository_unavailable, both
    // without current; Gson keeps a JSON null as JsonNull, so even current: null rejects them.
    when (state) {
        "ready" -> {
            if (reason != "generated_snapshot" || current?.takeIf(JsonElement::isJsonObject)?.asJsonObject?.validCurrent() != true) return false
        }
        "collecting" -> {
            if (reason != "insufficient_coverage" || current != null) return false
        }
        "unavailable" -> {
            if (reason != "repository_unavailable" || current != null) return false
        }
        else -> return false
    }
    val horizons = get("horizons")
    // When present, horizons must be an array of one or two objects, each passing validCurrent.
    if (horizons != null &&
        (!horizons.isJsonArray || horizons.asJsonArray.size() !in 1..2 || !horizons.asJsonArray.all { item ->
            item.isJsonObject && item.asJsonObject.validCurrent()
        })
    ) {
        return false
    }
    val trajectory = get("trajectory")
    // When present, trajectory must hold exactly 12 objects.
    if (trajectory != null) {
        if (!trajectory.isJsonArray || trajectory.asJsonArray.size() != 12) return false
        if (!trajectory.asJsonArray.all { item -> item.isJsonObject && item.asJsonObject.validNoForbiddenRecursive() }) return false
    }
    return true
}

/**
 * Invalidation changes identify their target by a UUID id and a positive revision.
 */
private fun JsonObject.validResourceIdentity(idField: String): Boolean = string(idField)?.takeIf(String::validUuid) != null && (long("revision") ?: 0L) > 0L

// Rejects forbidden keys at any depth, including objects nested in arrays.
private fun JsonObject.validNoForbiddenRecursive(): Boolean =
    entrySet().all { (key, value) ->
        key !in FORBIDDEN_PROJECTION_KEYS &&
            when {
                value.isJsonObject -> value.asJsonObject.validNoForbiddenRecursive()
                value.isJsonArray -> value.asJsonArray.all { item -> !item.isJsonObject || item.asJsonObject.validNoForbiddenRecursive() }
                else -> true
            }
    }

/**
 * Returns data only when the root has code, message and data, code is 200, no forbidden key
 * appears anywhere, and data is an object.
 */
private fun JsonElement.envelopeData(): JsonObject? {
    val root = takeIf(JsonElement::isJsonObject)?.asJsonObject ?: return null
    if (!ENVELOPE_KEYS.all(root::has) || root.int("code") != 200 || !root.validNoForbiddenRecursive()) return null
    return root.get("data")?.takeIf(JsonElement::isJsonObject)?.asJsonObject
}

/**
 * Parses an ISO-8601 instant string to epoch milliseconds; a missing, non-string or unparseable
 * value gives null.
 */
private fun JsonObject.instant(field: String): Long? {
    val value = string(field) ?: return null
    return runCatching { Instant.parse(value).toEpochMilli() }.getOrNull()
}

/**
 * Only JSON strings are read, so a number such as 5 gives null rather than "5".
 */
private fun JsonObject.string(field: String): String? {
    val value = get(field)?.takeIf(JsonElement::isJsonPrimitive)?.asJsonPrimitive ?: return null
    return value.asString.takeIf { value.isString }
}

/**
 * Only numeric primitives are read, so a quoted "5" gives null; a failed conversion is caught and
 * also gives null.
 */
private fun JsonObject.int(field: String): Int? {
    val value = get(field)?.takeIf(JsonElement::isJsonPrimitive)?.asJsonPrimitive ?: return null
    if (!value.isNumber) return null
    return runCatching { value.asInt }.getOrNull()
}

private fun JsonObject.long(field: String): Long? {
    val value = get(field)?.takeIf(JsonElement::isJsonPrimitive)?.asJsonPrimitive ?: return null
    if (!value.isNumber) return null
    return runCatching { value.asLong }.getOrNull()
}

/**
 * Only JSON booleans are read, so the string "true" gives null.
 */
private fun JsonObject.boolean(field: String): Boolean? {
    val value = get(field)?.takeIf(JsonElement::isJsonPrimitive)?.asJsonPrimitive ?: return null
    return value.asBoolean.takeIf { value.isBoolean }
}

private fun JsonObject.nonNegative(field: String): Int? = int(field)?.takeIf { it >= 0 }

/**
 * Accepts ISO yyyy-MM-dd dates; an impossible day such as the 30th of February fails.
 */
private fun String.validDate(): Boolean = runCatching { LocalDate.parse(this) }.isSuccess


/**
 * ZoneId.of accepts region IDs such as Europe/Paris and offsets such as +02:00; an unknown zone
 * throws, which is caught and gives false.
 */
private fun String.validZone(): Boolean = runCatching { ZoneId.of(this) }.isSuccess
