/*
 * Decodes JSON responses about a long-term goal into result types, accepting one only when its
 * shape is strict: exact key sets at every level, typed primitives and cross-field rules. Both
 * entry points check a code/message/data envelope with code 200, then pass the goal object to
 * decodeLongTermGoal. That function checks keys, then decodes identity, then timing (which needs
 * the identity's period and status), then optional progress (which needs the period and the
 * timing's active-day eligibility). Any failed check returns null up the chain, so one bad field
 * rejects the whole response instead of yielding a partial goal.
 */
package com.tortelix.bridavik.repository.longtermchange

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.Instant
import java.time.ZoneId
import java.util.Locale
import java.util.UUID

/**
 * Every goal must carry exactly this contract_version, checked in decodeLongTermGoalIdentity.
 */
internal const val LONG_TERM_GOAL_CONTRACT_VERSION = 1

/**
 * The envelope must have exactly these keys, no more and no fewer; an extra key rejects the
 * response.
 */
private val LONG_TERM_GOAL_ENVELOPE_KEYS = setOf("code", "message", "data")

/**
 * Base key set of a goal object; decodeLongTermGoal adds supersedes_revision when revision is
 * above 1 and adds progress only when it is present.
 */
private val LONG_TERM_GOAL_KEYS = setOf(
    "contract_version",
    "goal_id",
    "revision",
    "semantic_revision",
    "category",
    "period_days",
    "year_reason_id",
    "year_reason_ref_status",
    "status",
    "timezone",
    "started_at",
    "ends_at",
    "paused_at",
    "paused_seconds",
    "paused_days",
    "active_days",
    "active_days_eligible",
)

/**
 * Six counts; unknown is excluded from the explicit report count computed by explicitCount.
 */
private val LONG_TERM_GOAL_PROGRESS_DISTRIBUTION_KEYS = setOf(
    "meaningful_progress",
    "some_progress",
    "no_progress",
    "moved_away",
    "unsure",
    "unknown",
)

private val LONG_TERM_GOAL_PROGRESS_ELIGIBILITY_KEYS = setOf(
    "active_days_eligible",
    "report_count_eligible",
    "eligible",
    "required_report_count",
    "explicit_report_count",
)

internal fun JsonElement.decodeLongTermGoalRead(): LongTermGoalReadResult? {
    // Set equality, not containment, so an envelope with a missing or extra key yields null.
    val root = asObjectOrNull()?.takeIf { it.keySet() == LONG_TERM_GOAL_ENVELOPE_KEYS } ?: return null
    if (root.goalInt("code") != 200) return null
    val data = root.get("data") ?: return null
    // A JSON null data field means no goal exists; an absent data key was already excluded by the
    // key check.
    if (data.isJsonNull) return LongTermGoalReadResult.Missing
    val goal = decodeLongTermGoal(data) ?: return null
    return LongTermGoalReadResult.Available(goal)
}

/**
 * The data object must have keys {result} or {result, goal}. The filter keeps "goal" in the
 * expected set only when the object has it, so goal is optional but nothing else may be added.
 */
internal fun JsonElement.decodeLongTermGoalCommand(): LongTermGoalCommandResult? {
    val root = asObjectOrNull()?.takeIf { it.keySet() == LONG_TERM_GOAL_ENVELOPE_KEYS } ?: return null
    if (root.goalInt("code") != 200) return null
    val result = root.get("data")
        ?.asObjectOrNull()
        ?.takeIf { it.keySet() == setOf("result", "goal").filter { key -> key != "goal" || it.has(key) }.toSet() }
        ?: return null
    val goal = result.get("goal")?.let { decodeLongTermGoal(it) }
    // A goal that is present but does not decode rejects the whole response.
    if (result.has("goal") && goal == null) return null
    // Accepted needs a goal, replayed and conflict allow either, and the remaining results must
    // come without one. Retryable maps to Failure, and an unknown result string yields null.
    return when (result.goalString("result")) {
        "accepted" -> goal?.let { LongTermGoalCommandResult.Accepted(it) }
        "replayed" -> LongTermGoalCommandResult.Replayed(goal)
        "conflict" -> LongTermGoalCommandResult.Conflict(goal)
        "ineligible" -> if (goal == null) LongTermGoalCommandResult.Ineligible else null
        "invalid" -> if (goal == null) LongTermGoalCommandResult.Invalid else null
        "gone" -> if (goal == null) LongTermGoalCommandResult.Gone else null
        "retryable" -> if (goal == null) LongTermGoalCommandResult.Failure else null
        else -> null
    }
}

private fun decodeLongTermGoal(element: JsonElement): LongTermGoalResource? {
    val obj = element.asObjectOrNull() ?: return null
    // Revision is read before the key check because it decides whether supersedes_revision belongs
    // in the expected keys.
    val revision = obj.goalLong("revision")?.takeIf { it >= 1L } ?: return null
    val expectedKeys = buildSet {
        addAll(LONG_TERM_GOAL_KEYS)
        if (revision > 1L) add("supersedes_revision")
        if (obj.has("progress")) add("progress")
    }
    if (obj.keySet() != expectedKeys) return null
    val identity = decodeLongTermGoalIdentity(obj, revision) ?: return null
    // Timing and progress depend on earlier decoded values, so this order must be kept.
    val timing = decodeLongTermGoalTiming(obj, identity.period, identity.status) ?: return null
    val progress = if (obj.has("progress")) {
        // A progress key holding JSON null is not an object and rejects the goal later.
        val progressElement = obj.get("progress") ?: return null
        decodeLongTermGoalProgress(progressElement, identity.period, timing.activeDaysEligible)
            ?: return null
    } else {
        null
    }
    return LongTermGoalResource(
        goalId = identity.goalId,
        revision = identity.revision,
        semanticRevision = identity.semanticRevision,
        supersedesRevision = identity.supersedesRevision,
        category = identity.category,
        period = identity.period,
        yearReasonId = identity.yearReason,
        yearReasonRefStatus = identity.refStatus,
        status = identity.status,
        timezone = identity.timezone,
        startedAtMs = timing.startedAt,
        endsAtMs = timing.endsAt,
        pausedAtMs = timing.pausedAt,
        pausedSeconds = timing.pausedSeconds,
        pausedDays = timing.pausedDays,
        activeDays = timing.activeDays,
        activeDaysEligible = timing.activeDaysEligible,
        progress = progress,
    )
}

private fun decodeLongTermGoalIdentity(
    obj: JsonObject,
    revision: Long,
): DecodedLongTermGoalIdentity? {
    if (obj.goalInt("contract_version") != LONG_TERM_GOAL_CONTRACT_VERSION) return null
    // The semantic revision may lag the revision but never exceed it. For revision 3, the values
    // 1, 2 and 3 pass, and 4 fails.
    val semanticRevision = obj.goalLong("semantic_revision")?.takeIf { it in 1..revision } ?: return null
    val supersedes = if (revision == 1L) {
        null
    } else {
        // The chain must be contiguous: revision 5 must state supersedes_revision 4.
        obj.goalLong("supersedes_revision")?.takeIf { it == revision - 1L } ?: return null
    }
    val goalId = obj.goalString("goal_id")?.takeIf { it.validGoalUuid() } ?: return null
    // singleOrNull gives null when no entry matches or more than one does, so unmatched or
    // ambiguous wire values reject the goal.
    val category = LongTermGoalCategory.entries.singleOrNull { it.wireValue == obj.goalString("category") }
        ?: return null
    val period = LongTermGoalPeriod.entries.singleOrNull { it.days == obj.goalInt("period_days") } ?: return null
    val reference = decodeLongTermGoalYearReasonRef(obj) ?: return null
    val status = LongTermGoalStatus.entries.singleOrNull { it.wireValue == obj.goalString("status") } ?: return null
    val timezone = obj.goalString("timezone")?.takeIf { it.validGoalTimezone() } ?: return null
    return DecodedLongTermGoalIdentity(
        goalId = goalId,
        revision = revision,
        semanticRevision = semanticRevision,
        supersedesRevision = supersedes,
        category = category,
        period = period,
        yearReason = reference.yearReason,
        refStatus = reference.status,
        status = status,
        timezone = timezone,
    )
}

private fun decodeLongTermGoalTiming(
    obj: JsonObject,
    period: LongTermGoalPeriod,
    status: LongTermGoalStatus,
): DecodedLongTermGoalTiming? {
    val startedAt = obj.goalInstant("started_at") ?: return null
    val endsAt = obj.goalInstant("ends_at")?.takeIf { it > startedAt } ?: return null
    // The key is known to exist from the key check. JSON null means not paused; any other value
    // must parse as an instant, or the goal is rejected.
    val pausedAt = if (obj.get("paused_at").isJsonNull) null else obj.goalInstant("paused_at") ?: return null
    // A paused status and a paused_at timestamp must come together; either one without the other
    // is rejected.
    if ((status == LongTermGoalStatus.PAUSED) != (pausedAt != null)) return null
    val pausedSeconds = obj.goalLong("paused_seconds")?.takeIf { it >= 0L } ?: return null
    val pausedDays = obj.goalInt("paused_days")?.takeIf { it >= 0 } ?: return null
    val activeDays = obj.goalInt("active_days")?.takeIf { it >= 0 } ?: return null
    val eligible = obj.goalBoolean("active_days_eligible") ?: return null
    // The server's flag is not taken on trust but recomputed. For example, a 30-day goal with 20
    // active days must send false, and with 21 it must send true.
    val expected = when (period) {
        LongTermGoalPeriod.THIRTY_DAYS -> activeDays >= 21
        LongTermGoalPeriod.NINETY_DAYS -> activeDays >= 60
    }
    if (eligible != expected) return null
    return DecodedLongTermGoalTiming(
        startedAt = startedAt,
        endsAt = endsAt,
        pausedAt = pausedAt,
        pausedSeconds = pausedSeconds,
        pausedDays = pausedDays,
        activeDays = activeDays,
        activeDaysEligible = eligible,
    )
}

private fun decodeLongTermGoalYearReasonRef(obj: JsonObject): DecodedLongTermGoalYearReasonRef? {
    val status = LongTermGoalYearReasonRefStatus.entries.singleOrNull {
        it.wireValue == obj.goalString("year_reason_ref_status")
    } ?: return null
    // The key is known to exist from the goal key check, so get does not return null here.
    val id = if (obj.get("year_reason_id").isJsonNull) {
        null
    } else {
        obj.goalString("year_reason_id")?.takeIf { it.validGoalUuid() } ?: return null
    }
    // Only an active reference carries an id.
    val valid = when (status) {
        LongTermGoalYearReasonRefStatus.ACTIVE -> id != null
        else -> id == null
    }
    if (!valid) return null
    return DecodedLongTermGoalYearReasonRef(id, status)
}

private fun decodeLongTermGoalProgress(
    element: JsonElement,
    period: LongTermGoalPeriod,
    activeDaysEligible: Boolean,
): LongTermGoalProgressSummary? {
    val obj = element.asObjectOrNull() ?: return null
    // Both parts are required; a progress object missing either one is rejected.
    if (obj.keySet() != setOf("distribution", "eligibility")) return null
    val distribution = decodeLongTermGoalProgressDistribution(obj.get("distribution") ?: return null)
        ?: return null
    // The explicit count derived from the distribution is passed in so the eligibility block can
    // be checked against it.
    val eligibility = decodeLongTermGoalProgressEligibility(
        element = obj.get("eligibility") ?: return null,
        period = period,
        activeDaysEligible = activeDaysEligible,
        explicitCount = distribution.explicitCount(),
    ) ?: return null
    return LongTermGoalProgressSummary(distribution, eligibility)
}

private fun decodeLongTermGoalProgressDistribution(
    element: JsonElement,
): LongTermGoalProgressDistribution? {
    val obj = element.asObjectOrNull() ?: return null
    if (obj.keySet() != LONG_TERM_GOAL_PROGRESS_DISTRIBUTION_KEYS) return null
    return LongTermGoalProgressDistribution(
        meaningfulProgress = obj.decodeLongTermGoalProgressDistributionCount("meaningful_progress") ?: return null,
        someProgress = obj.decodeLongTermGoalProgressDistributionCount("some_progress") ?: return null,
        noProgress = obj.decodeLongTermGoalProgressDistributionCount("no_progress") ?: return null,
        movedAway = obj.decodeLongTermGoalProgressDistributionCount("moved_away") ?: return null,
        unsure = obj.decodeLongTermGoalProgressDistributionCount("unsure") ?: return null,
        unknown = obj.decodeLongTermGoalProgressDistributionCount("unknown") ?: return null,
    )
}

private fun JsonObject.decodeLongTermGoalProgressDistributionCount(name: String): Int? =
    goalInt(name)?.takeIf { it >= 0 }

private fun decodeLongTermGoalProgressEligibility(
    element: JsonElement,
    period: LongTermGoalPeriod,
    activeDaysEligible: Boolean,
    explicitCount: Int,
): LongTermGoalProgressEligibility? {
    val obj = element.asObjectOrNull() ?: return null
    if (obj.keySet() != LONG_TERM_GOAL_PROGRESS_ELIGIBILITY_KEYS) return null
    val required = obj.goalInt("required_report_count") ?: return null
    val explicit = obj.goalInt("explicit_report_count")?.takeIf { it >= 0 } ?: return null
    // Any period other than thirty days needs 8 reports.
    val expectedRequired = if (period == LongTermGoalPeriod.THIRTY_DAYS) 3 else 8
    val reportCount = obj.goalBoolean("report_count_eligible") ?: return null
    val eligible = obj.goalBoolean("eligible") ?: return null
    // Every stated value must match its derivation. Example for a 90-day goal: counts 3+2+1+1+0
    // give explicit 7 (unknown is ignored). Since 7 < 8, report_count_eligible must be false and
    // eligible false, even when active_days_eligible is true.
    if (required != expectedRequired || explicit != explicitCount) return null
    if (reportCount != (explicit >= required)) return null
    // The block repeats the goal-level active_days_eligible, and the two copies must agree.
    if (obj.goalBoolean("active_days_eligible") != activeDaysEligible) return null
    if (eligible != (activeDaysEligible && reportCount)) return null
    return LongTermGoalProgressEligibility(activeDaysEligible, reportCount, eligible, required, explicit)
}

/**
 * Sums every category except unknown.
 */
private fun LongTermGoalProgressDistribution.explicitCount(): Int =
    meaningfulProgress + someProgress + noProgress + movedAway + unsure

private fun JsonElement.asObjectOrNull(): JsonObject? = takeIf { it.isJsonObject }?.asJsonObject

private fun JsonObject.goalString(name: String): String? =
    get(name)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }?.asString

/**
 * Only JSON numbers are read; strings holding digits give null. A conversion that throws is caught
 * and also gives null.
 */
private fun JsonObject.goalInt(name: String): Int? =
    get(name)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.runCatching { asInt }?.getOrNull()

private fun JsonObject.goalLong(name: String): Long? =
    get(name)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.runCatching { asLong }?.getOrNull()

/**
 * Only real JSON booleans count; the string "true" gives null.
 */
private fun JsonObject.goalBoolean(name: String): Boolean? =
    get(name)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isBoolean }?.asBoolean

/**
 * Expects an ISO-8601 instant string that Instant.parse accepts, converted to epoch milliseconds;
 * parse failures give null.
 */
private fun JsonObject.goalInstant(name: String): Long? =
    goalString(name)?.runCatching { Instant.parse(this).toEpochMilli() }?.getOrNull()

// A goal id must parse as a UUID and be written in lower case.
internal fun String.validGoalUuid(): Boolean =
    runCatching { UUID.fromString(this) }.isSuccess && lowercase(Locale.ROOT) == this

/**
 * Accepts any id ZoneId.of resolves, including region ids and fixed offsets such as +02:00.
 */
internal fun String.validGoalTimezone(): Boolean =
    isNotBlank() && runCatching { ZoneId.of(this) }.isSuccess
