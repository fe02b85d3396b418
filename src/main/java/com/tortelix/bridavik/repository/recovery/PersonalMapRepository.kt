/*
 * Turns a network personal-map payload into a domain snapshot. Any part that fails strict
 * validation makes the whole result null. toSnapshot maps each category. Each category maps its
 * optional current candidate, and each candidate parses its JSON pattern according to the category
 * type and builds its evidence. Cross-checks tie the pattern's counts to the evidence sample
 * count, the category's eligible root count and the candidate's scope key. The small JsonObject
 * readers at the end accept only values of the exact JSON kind, and only plain integer literals.
 */
package com.tortelix.bridavik.repository.recovery

import com.tortelix.bridavik.network.api.PersonalMapCandidateData
import com.tortelix.bridavik.network.api.PersonalMapCategoryData
import com.tortelix.bridavik.network.api.PersonalMapData
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.UUID

fun PersonalMapData.toSnapshot(): PersonalMapSnapshot? {
    val categoryType = PersonalMapCategoryType.entries
    // This shadows the property with a non-null local, because each category's window is checked
    // against it.
    val asOfMs = asOfMs ?: return null
    val categories = this.categories.orEmpty().mapNotNull { it.toDomain(asOfMs) }
    if (
        schemaVersion != 2 ||
        asOfMs <= 0 ||
        !snapshotHash.isHash() ||
        categories.size != categoryType.size ||
        categories.map { it.type } != categoryType ||
        this.categories?.size != categories.size
    ) {
        return null
    }

    return PersonalMapSnapshot(
        asOfMs = asOfMs,
        snapshotHash = requireNotNull(snapshotHash),
        replayed = replayed == true,
        categories = categories
    )
}

/**
 * Each wire string must match exactly one enum entry, and every numeric field must be present.
 */
private fun PersonalMapCategoryData.toDomain(asOfMs: Long): PersonalMapCategory? {
    val categoryType = PersonalMapCategoryType.entries
        .singleOrNull { it.wireValue == type } ?: return null
    val level = PersonalMapLevel.entries
        .singleOrNull { it.wireValue == level } ?: return null
    val windowStartedAtMs = windowStartedAtMs ?: return null
    val windowEndedAtMs = windowEndedAtMs ?: return null
    val eligibleRootCount = eligibleRootCount ?: return null
    // Time and path categories look back 90 days, the others 28 days.
    val expectedWindowMs = if (categoryType == PersonalMapCategoryType.HIGH_RISK_TIME ||
        categoryType == PersonalMapCategoryType.BEHAVIOR_PATH
    ) {
        // 90 days is 7,776,000,000 ms and 28 days is 2,419,200,000 ms. With asOfMs =
        // 10,000,000,000, a 28-day category must start at exactly 7,580,800,000.
        90L * DAY_MS
    } else {
        28L * DAY_MS
    }
    if (
        windowStartedAtMs <= 0 ||
        windowEndedAtMs != asOfMs ||
        windowEndedAtMs <= windowStartedAtMs ||
        windowEndedAtMs - windowStartedAtMs != expectedWindowMs ||
        eligibleRootCount < 0
    ) {
        return null
    }
    val candidate = current?.toDomain(categoryType, level)
    // A candidate must be present exactly when the level is not ENCOURAGEMENT. A candidate that is
    // present but invalid rejects the category instead of being dropped.
    if ((current == null) != (level == PersonalMapLevel.ENCOURAGEMENT) ||
        (current != null && candidate == null)
    ) {
        return null
    }
    if (candidate != null && !candidate.pattern.matchesEligibleRoots(eligibleRootCount)) {
        return null
    }
    return PersonalMapCategory(
        type = categoryType,
        windowStartedAtMs = windowStartedAtMs,
        windowEndedAtMs = windowEndedAtMs,
        level = level,
        eligibleRootCount = eligibleRootCount,
        current = candidate
    )
}

/**
 * Parses the pattern first, because the evidence and field checks below depend on it. Any failure
 * returns null, which rejects the enclosing category.
 */
private fun PersonalMapCandidateData.toDomain(
    categoryType: PersonalMapCategoryType,
    level: PersonalMapLevel
): PersonalMapCandidate? {
    val patternJson = pattern?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
    val pattern = patternJson.toPattern(categoryType) ?: return null
    val evidenceDto = evidence ?: return null
    // Invalid previews are dropped here, but the size comparison below then rejects the whole
    // evidence when any preview was dropped.
    val previews = evidenceDto.previews.orEmpty().mapNotNull {
        val episodeType = it.episodeType?.takeIf(EPISODE_TYPES::contains) ?: return@mapNotNull null
        val occurredAtMs = it.occurredAtMs?.takeIf { value -> value > 0 } ?: return@mapNotNull null
        PersonalMapEvidencePreview(
            episodeType = episodeType,
            occurredAtMs = occurredAtMs,
            labelKeys = it.labelKeys.orEmpty()
        )
    }
    val evidence = evidenceDto.evidenceHash
        ?.takeIf { it.isHash() }
        ?.takeIf {
            // The sample count must be positive, all previews must be valid, and there can be at
            // most three of them.
            evidenceDto.sampleCount.let { count -> count != null && count > 0 } &&
                previews.size == evidenceDto.previews.orEmpty().size &&
                previews.size <= 3
        }
        ?.let {
            PersonalMapEvidence(
                evidenceHash = it,
                sampleCount = requireNotNull(evidenceDto.sampleCount),
                previews = previews
            )
        }
        ?: return null
    // SUPPORTED candidates may be pending or matches; every other level may only be unavailable.
    val allowedStatuses = if (level == PersonalMapLevel.SUPPORTED) {
        setOf("pending", "matches")
    } else {
        setOf("unavailable")
    }
    // A null canConfirm never equals a Boolean, so it fails here. That is why the requireNotNull
    // calls below cannot throw.
    if (
        !insightId.isUuid() ||
        revision.let { it == null || it <= 0 } ||
        !patternHash.isHash() ||
        !semanticHash.isHash() ||
        status == null ||
        status !in allowedStatuses ||
        canConfirm != (level == PersonalMapLevel.SUPPORTED) ||
        scopeKey != pattern.expectedScopeKey() ||
        !pattern.matchesEvidence(evidence.sampleCount)
    ) {
        return null
    }
    return PersonalMapCandidate(
        insightId = requireNotNull(insightId),
        revision = requireNotNull(revision),
        scopeKey = requireNotNull(scopeKey),
        patternHash = requireNotNull(patternHash),
        semanticHash = requireNotNull(semanticHash),
        status = requireNotNull(status),
        canConfirm = requireNotNull(canConfirm),
        pattern = pattern,
        evidence = evidence
    )
}

/**
 * HighRiskTime and EffectiveAction must account for every eligible root exactly, while trigger and
 * path samples may cover only part of them.
 */
private fun PersonalMapPattern.matchesEligibleRoots(rootCount: Int): Boolean =
    when (this) {
        is PersonalMapPattern.HighRiskTime -> totalCount == rootCount
        is PersonalMapPattern.FirstTrigger -> sampleCount <= rootCount
        is PersonalMapPattern.BehaviorPath -> sampleCount <= rootCount
        is PersonalMapPattern.EffectiveAction -> distinctEpisodeCount == rootCount
    }

private fun JsonObject.toPattern(categoryType: PersonalMapCategoryType): PersonalMapPattern? =
    when (categoryType) {
        PersonalMapCategoryType.HIGH_RISK_TIME -> {
            // Exact set equality rejects both extra keys and missing keys.
            if (keySet() != setOf("episode_type", "bucket", "sample_count", "total_count")) {
                null
            } else {
                val episodeType = string("episode_type")?.takeIf(EPISODE_TYPES::contains)
                val bucket = string("bucket")?.takeIf(TIME_BUCKETS::contains)
                val sample = positive("sample_count")
                val total = positive("total_count")
                if (episodeType == null || bucket == null || sample == null || total == null) {
                    null
                } else {
                    PersonalMapPattern.HighRiskTime(episodeType, bucket, sample, total)
                }
            }
        }

        PersonalMapCategoryType.FIRST_TRIGGER -> {
            if (keySet() != setOf("episode_type", "trigger", "sample_count")) {
                null
            } else {
                // A first-trigger pattern only exists for relapse_recovery episodes.
                val episodeType = string("episode_type")?.takeIf { it == "relapse_recovery" }
                val trigger = string("trigger")?.takeIf(SUPPORTED_FIRST_TRIGGERS::contains)
                val sample = positive("sample_count")
                if (episodeType == null || trigger == null || sample == null) {
                    null
                } else {
                    PersonalMapPattern.FirstTrigger(episodeType, trigger, sample)
                }
            }
        }

        PersonalMapCategoryType.BEHAVIOR_PATH -> pathPattern()
        PersonalMapCategoryType.EFFECTIVE_ACTION -> effectiveActionPattern()
    }

private fun JsonObject.pathPattern(): PersonalMapPattern.BehaviorPath? {
    // first_trigger is the only optional key on a path pattern.
    if (keySet() != PATH_PATTERN_KEYS && keySet() != PATH_PATTERN_KEYS + "first_trigger") return null
    val actions = get("actions")?.takeIf { it.isJsonArray }?.asJsonArray ?: return null
    val supportedActions = actions.map {
        // Because map is inline, this return exits pathPattern, so one malformed action rejects
        // the whole pattern.
        val action = it.takeIf(JsonElement::isJsonObject)?.asJsonObject ?: return null
        if (action.keySet() != setOf("action_key", "result")) return null
        val actionKey = action.string("action_key")?.takeIf(SUPPORTED_ACTION_KEYS::contains)
        val result = action.string("result")?.takeIf(RESULTS::contains)
            ?: return null
        actionKey?.let { PathAction(it, result) } ?: return null
    }
    if (supportedActions.isEmpty()) {
        return null
    }

    val preStateArray = get("pre_state")?.takeIf { it.isJsonArray }?.asJsonArray ?: return null
    // Any item that is not a string rejects the pattern.
    val preState = preStateArray.map { item ->
        item.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }
            ?.asString ?: return null
    }
    // Pre-states must all be supported and be given unique and sorted.
    if (preState.isNotEmpty() && preState.any { it !in SUPPORTED_PRE_STATES }) {
        return null
    }
    // An empty list passes. ["anxious", "bored"] passes, while ["bored", "anxious"] or ["bored",
    // "bored"] fails.
    if (preState != preState.distinct().sorted()) {
        return null
    }

    val episodeType = string("episode_type")?.takeIf(EPISODE_TYPES::contains) ?: return null
    val firstTrigger = string("first_trigger")?.takeIf(SUPPORTED_FIRST_TRIGGERS::contains)
    // && binds tighter than ||. A first_trigger key that is present but unsupported or not a
    // string rejects the pattern, and so does any trigger on an sos episode.
    if (has("first_trigger") && firstTrigger == null ||
        episodeType == "sos" && firstTrigger != null
    ) {
        return null
    }
    val terminal = string("terminal_status")?.takeIf(TERMINAL_STATUSES::contains) ?: return null
    val sample = positive("sample_count") ?: return null
    return PersonalMapPattern.BehaviorPath(
        episodeType, preState, firstTrigger, supportedActions, terminal, sample
    )
}

private fun JsonObject.effectiveActionPattern(): PersonalMapPattern.EffectiveAction? {
    val allowedKeys = setOf(
        "episode_type", "first_trigger", "action_key", "relieved_count", "still_urge_count",
        "distinct_episode_count", "relieved_episode_count", "net_relief"
    )
    // Only unknown keys are rejected here. Missing required keys fail at their individual reads
    // below, and first_trigger may be absent.
    if (keySet().any { it !in allowedKeys }) return null
    val episodeType = string("episode_type")?.takeIf(EPISODE_TYPES::contains) ?: return null
    val firstTrigger = string("first_trigger")?.takeIf(SUPPORTED_FIRST_TRIGGERS::contains)
    if (has("first_trigger") && firstTrigger == null ||
        episodeType == "sos" && firstTrigger != null
    ) {
        return null
    }
    val action = string("action_key")?.takeIf(SUPPORTED_ACTION_KEYS::contains) ?: return null
    val relieved = nonNegative("relieved_count") ?: return null
    val stillUrge = nonNegative("still_urge_count") ?: return null
    val distinct = positive("distinct_episode_count") ?: return null
    val reliefEpisodes = nonNegative("relieved_episode_count") ?: return null
    val net = integer("net_relief") ?: return null
    // Example: relieved = 5 and stillUrge = 2 require net = 3 and distinct ≤ 7. reliefEpisodes
    // must then be at most both distinct and 5.
    if (
        reliefEpisodes > distinct ||
        reliefEpisodes > relieved ||
        distinct > relieved + stillUrge ||
        net != relieved - stillUrge
    ) {
        return null
    }
    return PersonalMapPattern.EffectiveAction(
        episodeType,
        firstTrigger,
        action,
        relieved,
        stillUrge,
        distinct,
        reliefEpisodes,
        net
    )
}

/**
 * Example: a relapse_recovery EffectiveAction with trigger emotional_setback yields
 * "episode/relapse_recovery/first_trigger/emotional_setback"; without a trigger it yields
 * "episode/relapse_recovery".
 */
private fun PersonalMapPattern.expectedScopeKey(): String =
    when (this) {
        is PersonalMapPattern.HighRiskTime -> "episode/$episodeType"
        is PersonalMapPattern.FirstTrigger -> "episode/$episodeType/first_trigger/$trigger"
        is PersonalMapPattern.BehaviorPath -> "episode/$episodeType"
        is PersonalMapPattern.EffectiveAction -> {
            val firstTriggerPart = firstTrigger?.let { "/first_trigger/$it" }.orEmpty()
            "episode/$episodeType$firstTriggerPart"
        }
    }

/**
 * Only JSON numbers are accepted. Their text form must be a plain integer literal, so values like
 * 3.0 or 1e2 fail the regex, and literals outside the Int range fail the bounds check.
 */
private fun JsonObject.integer(name: String): Int? {
    val value = get(name)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }
        ?.asString
        ?: return null
    return value.takeIf(INTEGER_PATTERN::matches)?.toLongOrNull()
        ?.takeIf { it in Int.MIN_VALUE.toLong()..Int.MAX_VALUE.toLong() }
        ?.toInt()
}

private fun JsonObject.nonNegative(name: String): Int? = integer(name)?.takeIf { it >= 0 }

/**
 * Builds on nonNegative, so the value must also be a valid integer literal.
 */
private fun JsonObject.positive(name: String): Int? = nonNegative(name)?.takeIf { it > 0 }

/**
 * A number or boolean is not coerced to text; only JSON strings are returned.
 */
private fun JsonObject.string(name: String): String? =
    get(name)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }?.asString

/**
 * 24 × 60 × 60 × 1000 milliseconds.
 */
private const val DAY_MS = 86_400_000L
private val EPISODE_TYPES = setOf("relapse_recovery", "sos")
private val RESULTS = setOf("relieved", "still_urge")
private val TIME_BUCKETS =
    setOf("dawn", "early_morning", "morning", "noon", "afternoon", "evening", "late_night")
private val TERMINAL_STATUSES =
    setOf("active", "resolved", "closed", "expired", "source_deleted")
private val SUPPORTED_ACTION_KEYS =
    setOf("guided_breathing", "attention_slice", "solo_meditation", "community_help")
private val SUPPORTED_FIRST_TRIGGERS =
    setOf(
        "sexualized_content", "emotional_setback", "work_or_study_stress",
        "bedtime_phone_scrolling", "bored_short_video_scrolling", "partner_related",
        "romantic_interest_related", "habitual_time_pattern"
    )
private val SUPPORTED_PRE_STATES =
    setOf(
        "very_tired", "sleep_deprived", "high_stress", "anxious", "low_mood", "empty",
        "lonely", "bored", "strong_urge", "alcohol_use", "stayed_up_late"
    )
private val PATH_PATTERN_KEYS =
    setOf("episode_type", "pre_state", "actions", "terminal_status", "sample_count")
/**
 * Allows an optional minus sign and forbids leading zeros, so "007" and "+5" are rejected.
 */
private val INTEGER_PATTERN = "-?(0|[1-9][0-9]*)".toRegex()

/**
 * The evidence sample count must equal the pattern's own count. For EffectiveAction that count is
 * distinctEpisodeCount, and HighRiskTime also requires its samples not to exceed its total.
 */
private fun PersonalMapPattern.matchesEvidence(sampleCount: Int): Boolean =
    when (this) {
        is PersonalMapPattern.HighRiskTime -> this.sampleCount == sampleCount &&
            this.sampleCount <= totalCount

        is PersonalMapPattern.FirstTrigger -> this.sampleCount == sampleCount
        is PersonalMapPattern.BehaviorPath -> this.sampleCount == sampleCount
        is PersonalMapPattern.EffectiveAction -> distinctEpisodeCount == sampleCount
    }

/**
 * Requires exactly 64 lowercase hexadecimal characters; null is false.
 */
private fun String?.isHash(): Boolean = this != null && "^[0-9a-f]{64}$".toRegex().matches(this)

/**
 * A null or unparsable value makes UUID.fromString throw, and runCatching turns that into false.
 */
private fun String?.isUuid(): Boolean = runCatching { UUID.fromString(this) }.isSuccess
