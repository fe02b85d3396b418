/*
 * Turns stored long-term change projections, made of a JSON payload plus checkpoint rows, into
 * typed read states, or refuses them. decodeLongTermChangeVerifiedRead is the main entry: it sets
 * freshness from the read kind, checks the display gate and the top-level "state", then hands
 * ready payloads to decodeLongTermChangeDetail. That function checks the gate and state again,
 * then decodes horizons, the twelve-week trajectory and checkpoints through the private decoders
 * below. Each decoder returns null on the first missing key, wrong JSON type or broken count
 * relation, and that null rejects the whole detail. validLongTermChangeSnapshotContent reuses the
 * same path to check a single payload string.
 */
package com.tortelix.bridavik.repository.longtermchange

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Horizon lengths accepted for horizons and checkpoints are 30 and 90 days only.
 */
private const val NINETY_DAYS = 90
private const val THIRTY_DAYS = 30
/**
 * The trajectory array must hold exactly this many week entries.
 */
private const val TWELVE_WEEKS = 12
/**
 * These five distribution keys are summed as "known" goal reports; the separate "unknown" key is
 * counted on its own.
 */
private val KNOWN_GOAL_PROGRESS = listOf("meaningful_progress", "some_progress", "no_progress", "moved_away", "unsure")
private val MATURITY_VALUES = setOf("collecting", "eligible")
private val TRAJECTORY_COVERAGE_VALUES = setOf("complete", "partial", "missing")
private val REVISION_STATES = setOf("current", "superseded")
/**
 * Allowed checkpoint "state" strings; any other value rejects the checkpoint.
 */
private val CHECKPOINT_STATES = setOf(
    "collecting",
    "eligible",
    "provisional",
    "final",
    "revised",
    "unavailable",
)
/**
 * A goal "category" must be null or one of these strings.
 */
private val GOAL_CATEGORIES = setOf(
    "sleep_routine",
    "study_work_focus",
    "physical_activity",
    "relationships_social",
    "time_digital_balance",
    "other",
)

fun decodeLongTermChangeVerifiedRead(
    projection: LongTermChangeDetailProjection,
): LongTermChangeVerifiedReadState {
    // A Trusted read gives Current freshness, and a LastTrusted read also keeps the failure time.
    // The other three read kinds return their own state without parsing anything.
    val (trusted, freshness) = when (val read = projection.current) {
        is LongTermProjectionRead.Trusted -> read.projection to LongTermChangeFreshness.Current(
            trustedAtMs = read.projection.trustedAtMs,
        )

        is LongTermProjectionRead.LastTrusted -> read.projection to LongTermChangeFreshness.LastTrusted(
            trustedAtMs = read.projection.trustedAtMs,
            failedAtMs = read.failedAtMs,
        )

        LongTermProjectionRead.AccountInactive -> return LongTermChangeVerifiedReadState.AccountInactive
        LongTermProjectionRead.Unsupported -> return LongTermChangeVerifiedReadState.FeatureUnsupported
        LongTermProjectionRead.Insufficient -> return LongTermChangeVerifiedReadState.TemporarilyUnavailable
    }
    // A payload that is not a JSON object is treated as temporarily unavailable, not as
    // unsupported.
    val root = jsonObject(trusted.payloadJson)
        ?: return LongTermChangeVerifiedReadState.TemporarilyUnavailable
    // The feature counts as supported only if "gates" is an object whose display flag is the
    // boolean true; a missing flag, false or a non-boolean all give FeatureUnsupported.
    if (objectValue(root, "gates")?.let { booleanValue(it, "long_term_change_android_display") } != true) {
        return LongTermChangeVerifiedReadState.FeatureUnsupported
    }
    val content = when (stringValue(root, "state")) {
        "collecting" -> {
            // A collecting payload is accepted only with reason "insufficient_coverage" and with
            // none of the content keys. Any of "current", "horizons" or "trajectory" being present
            // makes it inconsistent.
            if (
                stringValue(root, "reason") != "insufficient_coverage" ||
                root.has("current") ||
                root.has("horizons") ||
                root.has("trajectory")
            ) {
                return LongTermChangeVerifiedReadState.TemporarilyUnavailable
            }
            LongTermChangeVerifiedContent.Collecting
        }

        "ready" -> {
            // The detail decoder parses the same payload again from projection.current and adds
            // the checkpoint rows. Any failure there becomes TemporarilyUnavailable, not a partial
            // result.
            val detail = decodeLongTermChangeDetail(
                read = projection.current,
                checkpoints = projection.checkpoints,
                hasMoreCheckpoints = projection.hasMoreCheckpoints,
            ) ?: return LongTermChangeVerifiedReadState.TemporarilyUnavailable
            LongTermChangeVerifiedContent.Available(detail)
        }

        else -> return LongTermChangeVerifiedReadState.TemporarilyUnavailable
    }
    return LongTermChangeVerifiedReadState.Present(content, freshness)
}

/**
 * Tells whether a payload on its own is well formed, with no checkpoints, whatever the display
 * gate currently says.
 */
fun validLongTermChangeSnapshotContent(payloadJson: String): Boolean {
    val root = jsonObject(payloadJson) ?: return false
    // Validate the content as if the display gate were enabled.
    objectValue(root, "gates")?.addProperty("long_term_change_android_display", true)
    // The edited object is serialized back and wrapped as a Trusted read so the normal verified
    // decoder can judge it.
    val read = LongTermProjectionRead.Trusted(
        LongTermTrustedProjection(null, 1L, root.toString(), 0L, 0L),
    )
    val verified = decodeLongTermChangeVerifiedRead(
        LongTermChangeDetailProjection(
            current = read,
            checkpoints = emptyList(),
            hasMoreCheckpoints = false,
        ),
    )
    // Each state must decode to its matching content. "unavailable" never goes through the decoder
    // and only needs reason "repository_unavailable" with no content keys.
    return when (stringValue(root, "state")) {
        "collecting" -> verified is LongTermChangeVerifiedReadState.Present &&
            verified.content == LongTermChangeVerifiedContent.Collecting

        "ready" -> verified is LongTermChangeVerifiedReadState.Present &&
            verified.content is LongTermChangeVerifiedContent.Available

        "unavailable" -> stringValue(root, "reason") == "repository_unavailable" &&
            !root.has("current") &&
            !root.has("horizons") &&
            !root.has("trajectory")

        else -> false
    }
}

/**
 * Returns null for any rejected input rather than throwing, so callers treat null as "cannot show
 * detail".
 */
fun decodeLongTermChangeDetail(
    read: LongTermProjectionRead,
    checkpoints: List<LongTermCheckpointProjection>,
    hasMoreCheckpoints: Boolean,
): LongTermDecodedDetail? {
    // Both Trusted and LastTrusted payloads can be decoded; the other read kinds have no payload.
    val trusted = when (read) {
        is LongTermProjectionRead.Trusted -> read.projection
        is LongTermProjectionRead.LastTrusted -> read.projection
        LongTermProjectionRead.AccountInactive,
        LongTermProjectionRead.Insufficient,
        LongTermProjectionRead.Unsupported -> return null
    }
    val root = jsonObject(trusted.payloadJson) ?: return null
    val gates = objectValue(root, "gates") ?: return null
    if (booleanValue(gates, "long_term_change_android_display") != true) return null
    if (stringValue(root, "state") != "ready") return null

    val horizonObjects = arrayObjects(root, "horizons") ?: return null
    // map is inline, so this return leaves the whole function. One bad horizon rejects the detail.
    val horizons = horizonObjects.map { decodeHorizon(it) ?: return null }
    // At least one 30-day horizon must have passed the eligibility check. A payload with only
    // 90-day or immature 30-day horizons is rejected.
    if (horizons.none { it.days == THIRTY_DAYS && it.coverage.eligible }) return null

    val trajectoryObjects = arrayObjects(root, "trajectory") ?: return null
    val trajectory = decodeTrajectory(trajectoryObjects) ?: return null
    // All supplied checkpoint rows must decode; an empty list is accepted.
    val decodedCheckpoints = checkpoints.map { decodeCheckpoint(it) ?: return null }

    return LongTermDecodedDetail(
        horizons = horizons,
        trajectory = trajectory,
        checkpoints = decodedCheckpoints,
        hasMoreCheckpoints = hasMoreCheckpoints,
    )
}

/**
 * Grants goal creation only from a current Trusted read whose gates set the write flag to true. A
 * LastTrusted read, an unparsable payload or a missing flag all deny.
 */
fun decodeLongTermGoalCreationEligibility(
    read: LongTermProjectionRead,
): LongTermGoalCreationEligibility {
    val trusted = (read as? LongTermProjectionRead.Trusted)?.projection ?: return LongTermGoalCreationEligibility.NotGranted.INSTANCE
    val root = jsonObject(trusted.payloadJson) ?: return LongTermGoalCreationEligibility.NotGranted.INSTANCE
    val gates = objectValue(root, "gates") ?: return LongTermGoalCreationEligibility.NotGranted.INSTANCE
    return if (booleanValue(gates, "long_term_change_goal_write") == true) {
        LongTermGoalCreationEligibility.Granted.INSTANCE
    } else {
        LongTermGoalCreationEligibility.NotGranted.INSTANCE
    }
}

/**
 * Decodes one horizon and checks its coverage counts against the horizon length and its maturity
 * label.
 */
private fun decodeHorizon(root: JsonObject): LongTermDecodedHorizon? {
    val days = intValue(root, "horizon_days") ?: return null
    val coverage = objectValue(root, "coverage") ?: return null
    val decodedCoverage = LongTermDecodedCoverage(
        totalDays = intValue(coverage, "total_days") ?: return null,
        eligibleDays = intValue(coverage, "eligible_days") ?: return null,
        completeReviewDays = intValue(coverage, "complete_review_days") ?: return null,
        explicitEventDays = intValue(coverage, "explicit_event_days") ?: return null,
        eligible = false,
    )
    val maturity = stringValue(coverage, "maturity") ?: return null
    val eligible = maturity == "eligible"
    // Minimum eligible days for eligibility: 24 for 30-day horizons, 72 otherwise. It is computed
    // before the day check, but any length other than 30 or 90 is rejected at the next step
    // anyway.
    val threshold = if (days == THIRTY_DAYS) 24 else 72
    // eligible is true only when the maturity says "eligible" and the threshold is met.
    val validated = decodedCoverage.copy(eligible = eligible && decodedCoverage.eligibleDays >= threshold)
    if (days !in setOf(THIRTY_DAYS, NINETY_DAYS)) return null
    // Coverage must span exactly the horizon, so a 30-day horizon needs total_days 30.
    if (validated.totalDays != days) return null
    if (validated.eligibleDays !in 0..days) return null
    // Review and explicit-event days are subsets of eligible days, so each must lie between 0 and
    // eligibleDays.
    if (validated.completeReviewDays !in 0..validated.eligibleDays) return null
    if (validated.explicitEventDays !in 0..validated.eligibleDays) return null
    if (maturity !in MATURITY_VALUES) return null
    // Maturity and day count must agree. For example, days 30 with "eligible" and 20 eligible days
    // gives true against 20 >= 24 being false, so the horizon is rejected. "collecting" with 25
    // days is rejected the same way.
    if (eligible != (validated.eligibleDays >= threshold)) return null

    val comparison = objectValue(root, "comparison")
    // current and previous are both nullable here: incomplete facts give null instead of rejecting
    // the horizon.
    val current = decodeFacts(root)
    val previous = comparison?.let { objectValue(it, "previous") }?.let(::decodeFacts)
    // Comparison is available only when the eligibility object has available set to the boolean
    // true; a missing comparison gives false.
    val availability = comparison?.let { objectValue(it, "eligibility") }?.let {
        booleanValue(it, "available") == true
    } ?: false
    return LongTermDecodedHorizon(
        days = days,
        coverage = validated,
        current = current,
        previous = previous,
        comparisonAvailable = availability,
    )
}

/**
 * Every nested section must be present and valid, or the whole facts object is null.
 */
private fun decodeFacts(root: JsonObject): LongTermDecodedFacts? {
    val lossOfControl = objectValue(root, "loss_of_control") ?: return null
    val recovery = objectValue(root, "recovery") ?: return null
    val periodActions = objectValue(root, "period_actions") ?: return null
    return LongTermDecodedFacts(
        relapse = objectValue(lossOfControl, "relapse")?.let(::decodeEventMetric) ?: return null,
        sos = objectValue(lossOfControl, "sos")?.let(::decodeEventMetric) ?: return null,
        immediateRecovery = objectValue(recovery, "immediate")?.let(::decodeDuration) ?: return null,
        proactiveResults = objectValue(recovery, "proactive_immediate_results")?.let(::decodeProactiveResults) ?: return null,
        returnedToRoutine = objectValue(recovery, "returned_to_routine")?.let(::decodeDuration) ?: return null,
        dailyActions = objectValue(periodActions, "daily")?.let(::decodeActionCounts) ?: return null,
        weeklyActions = objectValue(periodActions, "weekly")?.let(::decodeActionCounts) ?: return null,
        goal = objectValue(root, "goal")?.let(::decodeGoal) ?: return null,
    )
}

/**
 * A day count cannot exceed its eligible days, and a count below the event days is rejected. For
 * example, 5 event days with 7 events passes, but 5 days with 3 events fails.
 */
private fun decodeEventMetric(root: JsonObject): LongTermDecodedEventMetric? {
    val eligibleDays = intValue(root, "eligible_days") ?: return null
    val eventDays = intValue(root, "event_days") ?: return null
    val eventCount = intValue(root, "event_count") ?: return null
    val metric = LongTermDecodedEventMetric(eligibleDays, eventDays, eventCount)
    if (
        metric.eligibleDays !in 0..Int.MAX_VALUE ||
        metric.eventDays !in 0..metric.eligibleDays ||
        metric.eventCount < metric.eventDays
    ) {
        return null
    }
    return metric
}

/**
 * available true requires a median. An unavailable duration may still carry one, and a missing
 * median just stays null.
 */
private fun decodeDuration(root: JsonObject): LongTermDecodedDuration? {
    val available = booleanValue(root, "available") ?: return null
    val sampleCount = intValue(root, "sample_count") ?: return null
    val medianSeconds = longValue(root, "median_seconds")
    val duration = LongTermDecodedDuration(available, sampleCount, medianSeconds)
    // Only rules out negative sample counts, since the upper bound is the largest Int.
    if (duration.sampleCount !in 0..Int.MAX_VALUE) return null
    if (duration.medianSeconds != null && duration.medianSeconds < 0L) return null
    if (duration.available && duration.medianSeconds == null) return null
    return duration
}

private fun decodeProactiveResults(root: JsonObject): LongTermDecodedProactiveResults? {
    val decoded = LongTermDecodedProactiveResults(
        helped = intValue(root, "helped") ?: return null,
        noChange = intValue(root, "no_change") ?: return null,
        feltWorse = intValue(root, "felt_worse") ?: return null,
        unknown = intValue(root, "unknown") ?: return null,
    )
    // Each of the four result counts must be non-negative; no relation between them is checked.
    for (count in listOf(decoded.helped, decoded.noChange, decoded.feltWorse, decoded.unknown)) {
        if (count !in 0..Int.MAX_VALUE) return null
    }
    return decoded
}

private fun decodeActionCounts(root: JsonObject): LongTermDecodedActionCounts? {
    val counts = LongTermDecodedActionCounts(
        accepted = intValue(root, "accepted") ?: return null,
        completed = intValue(root, "completed") ?: return null,
        reviewed = intValue(root, "reviewed") ?: return null,
    )
    if (counts.accepted !in 0..Int.MAX_VALUE) return null
    // Counts must nest: reviewed ≤ completed ≤ accepted. For example, accepted 4 with completed 5
    // is rejected.
    if (counts.completed !in 0..counts.accepted) return null
    if (counts.reviewed !in 0..counts.completed) return null
    return counts
}

private fun decodeGoal(root: JsonObject): LongTermDecodedGoal? {
    val available = booleanValue(root, "available") ?: return null
    val explicitReportCount = intValue(root, "explicit_report_count") ?: return null
    val distribution = objectValue(root, "distribution") ?: return null
    var known = 0
    for (key in KNOWN_GOAL_PROGRESS) {
        // A missing or negative value for any known key rejects the goal at once.
        known += intValue(distribution, key)?.takeIf { it >= 0 } ?: return null
    }
    val unknown = intValue(distribution, "unknown") ?: return null
    // The reports must add up. For example, known values 2, 1, 0, 0, 1 sum to 4, and with unknown
    // 1 explicit_report_count must be 5.
    if (known + unknown != explicitReportCount || explicitReportCount !in 0..Int.MAX_VALUE) {
        return null
    }
    if (unknown < 0) return null
    val category = stringValue(root, "category")
    if (category != null && category !in GOAL_CATEGORIES) return null
    return LongTermDecodedGoal(available, category, explicitReportCount, known, unknown)
}

/**
 * The length is checked first, so a list with any count other than twelve is rejected without
 * decoding any week.
 */
private fun decodeTrajectory(roots: List<JsonObject>): List<LongTermDecodedTrajectoryWeek>? {
    if (roots.size != TWELVE_WEEKS) return null
    // A week that fails its required checks rejects the whole trajectory through the inline
    // non-local return.
    return roots.map(::decodeTrajectoryWeek).map { it ?: return null }
}

/**
 * Only the loss-of-control objects, coverage and period id are required. The other counts fall
 * back to 0 or false, and review evidence may be null without rejecting the week.
 */
private fun decodeTrajectoryWeek(root: JsonObject): LongTermDecodedTrajectoryWeek? {
    val lossOfControl = objectValue(root, "loss_of_control") ?: return null
    val relapse = objectValue(lossOfControl, "relapse") ?: return null
    val sos = objectValue(lossOfControl, "sos") ?: return null
    val coverage = stringValue(root, "coverage") ?: return null
    if (coverage !in TRAJECTORY_COVERAGE_VALUES) return null
    val period = objectValue(root, "period") ?: return null
    val periodId = stringValue(period, "period_id") ?: return null
    return LongTermDecodedTrajectoryWeek(
        periodId = periodId,
        coverage = coverage,
        relapseCount = intValue(relapse, "event_count")?.takeIf { booleanValue(relapse, "available") == true },
        sosCount = intValue(sos, "event_count")?.takeIf { booleanValue(sos, "available") == true },
        recoveryFactCount = objectValue(root, "recovery")?.let { intValue(it, "observed_fact_count") } ?: 0,
        actionSettlementCount = objectValue(root, "period_actions")?.let { intValue(it, "settlement_count") } ?: 0,
        goalAvailable = objectValue(root, "goal")?.let { booleanValue(it, "available") } == true,
        redactedFactCount = objectValue(root, "basis_summary")?.let { intValue(it, "redacted_fact_count") } ?: 0,
        weeklyReviewEvidence = decodeWeeklyReviewEvidence(root),
    )
}

/**
 * Unlike the week fields above, every value here is required and must be non-negative. Any gap
 * gives null evidence for the week, while the week itself is still decoded.
 */
private fun decodeWeeklyReviewEvidence(
    root: JsonObject,
): LongTermDecodedWeeklyReviewEvidence? {
    val actions = objectValue(root, "period_actions") ?: return null
    val recovery = objectValue(root, "recovery") ?: return null
    val goal = objectValue(root, "goal") ?: return null
    val actionFacts = objectValue(actions, "facts") ?: return null
    val recoveryFacts = objectValue(recovery, "facts") ?: return null
    val immediateResults = objectValue(recoveryFacts, "immediate_results") ?: return null
    return LongTermDecodedWeeklyReviewEvidence(
        actionsAvailable = booleanValue(actions, "available") ?: return null,
        actionSettlementCount = intValue(actions, "settlement_count")
            ?.takeIf { it >= 0 }
            ?: return null,
        dailyActions = objectValue(actionFacts, "daily")
            ?.let(::decodeActionCounts)
            ?: return null,
        weeklyActions = objectValue(actionFacts, "weekly")
            ?.let(::decodeActionCounts)
            ?: return null,
        recoveryAvailable = booleanValue(recovery, "available") ?: return null,
        observedFactCount = intValue(recovery, "observed_fact_count")
            ?.takeIf { it >= 0 }
            ?: return null,
        immediateResults = LongTermDecodedImmediateResults(
            relieved = intValue(immediateResults, "relieved")
                ?.takeIf { it >= 0 }
                ?: return null,
            stillUrge = intValue(immediateResults, "still_urge")
                ?.takeIf { it >= 0 }
                ?: return null,
            unknown = intValue(immediateResults, "unknown")
                ?.takeIf { it >= 0 }
                ?: return null,
        ),
        proactiveResults = objectValue(recoveryFacts, "proactive_immediate_results")
            ?.let(::decodeProactiveResults)
            ?: return null,
        immediateRecovery = objectValue(recoveryFacts, "immediate")
            ?.let(::decodeDuration)
            ?: return null,
        returnedToRoutine = objectValue(recoveryFacts, "returned_to_routine")
            ?.let(::decodeDuration)
            ?: return null,
        goalAvailable = booleanValue(goal, "available") ?: return null,
        goalUnavailableReason = stringValue(goal, "unavailable_reason"),
        goalProgress = stringValue(goal, "progress"),
    )
}

/**
 * Identity, revision and horizon come from the projection row, while state and counts come from
 * its JSON payload. Both sets of fields are validated together.
 */
private fun decodeCheckpoint(projection: LongTermCheckpointProjection): LongTermDecodedCheckpoint? {
    val root = jsonObject(projection.payloadJson) ?: return null
    val checkpoint = LongTermDecodedCheckpoint(
        checkpointId = projection.checkpointId,
        revision = projection.revision,
        revisionState = projection.revisionState,
        horizonDays = projection.horizonDays,
        windowEndDate = projection.windowEndDate,
        state = stringValue(root, "state") ?: return null,
        evidenceCount = intValue(root, "evidence_count") ?: return null,
        redactedFactCount = objectValue(root, "evidence_summary")
            ?.let { objectValue(it, "basis_summary") }
            ?.let { intValue(it, "redacted_fact_count") }
            ?: return null,
    )
    // Revisions start at 1, and the revision state must be "current" or "superseded".
    if (checkpoint.revision <= 0L || checkpoint.revisionState !in REVISION_STATES) return null
    if (checkpoint.horizonDays !in setOf(THIRTY_DAYS, NINETY_DAYS)) return null
    if (checkpoint.state !in CHECKPOINT_STATES) return null
    if (checkpoint.evidenceCount !in 0..Int.MAX_VALUE) return null
    if (checkpoint.redactedFactCount !in 0..Int.MAX_VALUE) return null
    return checkpoint
}

/**
 * Any parse error, or valid JSON that is not an object, such as an array or a number, gives null.
 */
private fun jsonObject(json: String): JsonObject? =
    runCatching { JsonParser.parseString(json).asJsonObject }.getOrNull()

private fun objectValue(root: JsonObject, key: String): JsonObject? =
    root.get(key)?.takeIf { it.isJsonObject }?.asJsonObject

/**
 * One non-object element makes the whole list null, not just skipped.
 */
private fun arrayObjects(root: JsonObject, key: String): List<JsonObject>? {
    val array = root.get(key)?.takeIf { it.isJsonArray }?.asJsonArray ?: return null
    return array.map { element ->
        if (!element.isJsonObject) return null
        element.asJsonObject
    }
}

/**
 * Only a real JSON boolean is accepted; the strings "true" or "false" give null.
 */
private fun booleanValue(root: JsonObject, key: String): Boolean? {
    val primitive = root.get(key)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive ?: return null
    return if (primitive.isBoolean) primitive.asBoolean else null
}

/**
 * Only numeric primitives are accepted. A quoted number gives null, and any exception from Gson's
 * conversion also gives null.
 */
private fun intValue(root: JsonObject, key: String): Int? {
    val primitive = root.get(key)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive ?: return null
    return if (primitive.isNumber) runCatching { primitive.asInt }.getOrNull() else null
}

private fun longValue(root: JsonObject, key: String): Long? {
    val primitive = root.get(key)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive ?: return null
    return if (primitive.isNumber) runCatching { primitive.asLong }.getOrNull() else null
}

/**
 * Only string primitives are returned; numbers and booleans are not turned into text.
 */
private fun stringValue(root: JsonObject, key: String): String? {
    val primitive = root.get(key)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive ?: return null
    return if (primitive.isString) primitive.asString else null
}
