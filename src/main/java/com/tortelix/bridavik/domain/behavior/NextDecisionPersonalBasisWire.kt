/*
 * Checks a JSON personal-basis payload and converts it into a NextDecisionPersonalBasis, and turns
 * a basis back into a plain map for serialisation. decode first reads the kind and checks the
 * object's key set for that kind. It then reads the shared outcomes block and checks it against
 * the given source, action and current time. Last, it reads the time-bucket or path-prefix block
 * that the kind calls for. Every check uses require, so any mismatch throws
 * IllegalArgumentException instead of returning a partial result. Window timestamps must equal
 * nowMillis exactly, so the caller must pass the same clock value the payload was built against.
 */
package com.tortelix.bridavik.domain.behavior

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.UUID

object NextDecisionPersonalBasisWire {
    /**
     * 28 days in milliseconds (2,419,200,000); the outcomes window must span exactly this.
     */
    private const val WINDOW_MILLIS = 28L * 24 * 60 * 60 * 1_000
    /**
     * 90 days in milliseconds (7,776,000,000); time-bucket and path-prefix windows must span
     * exactly this.
     */
    private const val TIME_WINDOW_MILLIS = 90L * 24 * 60 * 60 * 1_000
    private val MODEL_PATTERN = Regex("[a-zA-Z0-9._-]{1,64}")
    private val HASH_PATTERN = Regex("[0-9a-f]{64}")
    /**
     * Half-open minute-of-day ranges that cover 0 to 1439 with no gaps, so localBucket's first{}
     * always finds a match; for example, 08:30 is minute 510, which falls in early_morning.
     */
    private val TIME_BUCKET_RANGES = listOf(
        "dawn" to (0 until 360),
        "early_morning" to (360 until 540),
        "morning" to (540 until 720),
        "noon" to (720 until 840),
        "afternoon" to (840 until 1_080),
        "evening" to (1_080 until 1_320),
        "late_night" to (1_320 until 1_440),
    )
    private val TIME_BUCKETS = TIME_BUCKET_RANGES.map { it.first }.toSet()
    /**
     * The exact key set that the outcomes object is checked against through objectWithKeys.
     */
    private val OUTCOME_KEYS = setOf(
        "insight_id",
        "insight_revision",
        "episode_type",
        "action_key",
        "relieved_count",
        "still_urge_count",
        "mixed_count",
        "unknown_count",
        "latest_relieved_at_ms",
        "window_started_at_ms",
        "window_ended_at_ms",
        "evidence_hash",
    )

    fun decode(raw: JsonElement, source: NextDecisionSource, action: String, nowMillis: Long): NextDecisionPersonalBasis {
        // kind is read before the full key-set check because the allowed keys depend on the kind.
        require(raw.isJsonObject)
        val kind = NextDecisionWireCodec.string(raw.asJsonObject, "kind")
        val payload = decodeBasisObject(raw, kind)
        val consent = NextDecisionWireCodec.integer(payload, "consent_version")
        require(consent > 0)
        val outcomes = NextDecisionWireCodec.objectWithKeys(payload["outcomes"], OUTCOME_KEYS)
        // insightId must come back unchanged from UUID.fromString, so only the canonical lowercase
        // hyphenated form passes; uppercase hex fails the comparison.
        val outcome = EpisodeOutcomeEvidence(
            insightId = NextDecisionWireCodec.string(outcomes, "insight_id").also { require(UUID.fromString(it).toString() == it) },
            revision = NextDecisionWireCodec.integer(outcomes, "insight_revision"),
            episodeType = NextDecisionWireCodec.string(outcomes, "episode_type"),
            actionKey = NextDecisionWireCodec.string(outcomes, "action_key"),
            relievedCount = NextDecisionWireCodec.integer(outcomes, "relieved_count"),
            stillUrgeCount = NextDecisionWireCodec.integer(outcomes, "still_urge_count"),
            mixedCount = NextDecisionWireCodec.integer(outcomes, "mixed_count"),
            unknownCount = NextDecisionWireCodec.integer(outcomes, "unknown_count"),
            latestRelievedAt = NextDecisionWireCodec.integer(outcomes, "latest_relieved_at_ms"),
            windowStartedAt = NextDecisionWireCodec.integer(outcomes, "window_started_at_ms"),
            windowEndedAt = NextDecisionWireCodec.integer(outcomes, "window_ended_at_ms"),
            evidenceHash = NextDecisionWireCodec.string(outcomes, "evidence_hash"),
        )
        // daily_period sources accept either sos or relapse_recovery episodes, while other sources
        // must match their own episodeType exactly.
        val dailyContextual = source.sourceType == "daily_period"
        require(outcome.revision > 0 && outcome.actionKey == action && if (dailyContextual) outcome.episodeType in setOf("sos", "relapse_recovery") else outcome.episodeType == source.episodeType)
        // Needs at least 3 relieved outcomes, and relieved must exceed still-urge by at least 2: 4
        // relieved with 2 still-urge passes, but 3 with 2 fails. The hash must be 64 lowercase hex
        // characters.
        require(outcome.relievedCount >= 3 && outcome.stillUrgeCount >= 0 && outcome.relievedCount - outcome.stillUrgeCount >= 2 && outcome.mixedCount >= 0 && outcome.unknownCount >= 0 && HASH_PATTERN.matches(outcome.evidenceHash))
        // The window must end at nowMillis and start exactly 28 days earlier, with the latest
        // relief inside it, inclusive at both ends.
        require(outcome.windowEndedAt == nowMillis && outcome.windowStartedAt == nowMillis - WINDOW_MILLIS && outcome.windowStartedAt <= outcome.latestRelievedAt && outcome.latestRelievedAt <= outcome.windowEndedAt)
        // Kind-specific blocks are decoded only after the shared outcome checks have passed.
        val kindEvidence = decodeKindEvidence(kind, payload, source, nowMillis)
        return NextDecisionPersonalBasis(consent, outcome, kindEvidence.timeBucket, kindEvidence.pathPrefix)
    }

    /**
     * Writes version 1 and the kind exactly as given. The time_bucket and path_prefix entries are
     * added whenever the basis holds them, independent of the kind argument.
     */
    fun encode(basis: NextDecisionPersonalBasis, kind: String): Map<String, Any?> {
        val base = mapOf(
            "kind" to kind,
            "version" to 1,
            "consent_version" to basis.consentVersion,
            "outcomes" to mapOf(
                "insight_id" to basis.outcomes.insightId,
                "insight_revision" to basis.outcomes.revision,
                "episode_type" to basis.outcomes.episodeType,
                "action_key" to basis.outcomes.actionKey,
                "relieved_count" to basis.outcomes.relievedCount,
                "still_urge_count" to basis.outcomes.stillUrgeCount,
                "mixed_count" to basis.outcomes.mixedCount,
                "unknown_count" to basis.outcomes.unknownCount,
                "latest_relieved_at_ms" to basis.outcomes.latestRelievedAt,
                "window_started_at_ms" to basis.outcomes.windowStartedAt,
                "window_ended_at_ms" to basis.outcomes.windowEndedAt,
                "evidence_hash" to basis.outcomes.evidenceHash,
            ),
        )
        val time = basis.timeBucket?.let {
            mapOf(
                "time_bucket" to mapOf(
                    "bucket" to it.bucket,
                    "window_started_at_ms" to it.windowStartedAt,
                    "window_ended_at_ms" to it.windowEndedAt,
                ),
            )
        } ?: emptyMap()
        val path = basis.pathPrefix?.let {
            mapOf(
                "path_prefix" to mapOf(
                    "actions" to it.actions.map { step -> mapOf("action_key" to step.actionKey, "result" to step.result) },
                    "window_started_at_ms" to it.windowStartedAt,
                    "window_ended_at_ms" to it.windowEndedAt,
                ),
            )
        } ?: emptyMap()
        // The three maps have disjoint keys, so the + merge overwrites nothing.
        return base + time + path
    }

    /**
     * A missing array gives an empty list. Otherwise there can be at most 16 entries, each a
     * string of 1 to 64 letters, digits, dots, underscores or hyphens, with no duplicates; for
     * example, ["a","a"] is rejected.
     */
    fun models(elements: JsonElement?): List<String> {
        if (elements == null) return emptyList()
        require(elements.isJsonArray && elements.asJsonArray.size() <= 16)
        val values = elements.asJsonArray.map { require(it.isJsonPrimitive && it.asJsonPrimitive.isString && MODEL_PATTERN.matches(it.asString)); it.asString }
        require(values.distinct().size == values.size)
        return values
    }

    /**
     * decodeKindEvidence sets at most one of these two fields; kinds without extra evidence leave
     * both null.
     */
    data class KindEvidence(
        val timeBucket: TimeBucketEvidence? = null,
        val pathPrefix: PathPrefixEvidence? = null,
    )

    private fun decodeBasisObject(raw: JsonElement, kind: String): JsonObject {
        /**
         * episode_outcomes, state_set_outcomes and trigger_outcomes allow only the four base keys,
         * while the time and path kinds each add one block; any other kind throws here.
         */
        val expected = setOf("kind", "version", "consent_version", "outcomes") + when (kind) {
            "episode_outcomes" -> emptySet()
            "state_set_outcomes" -> emptySet()
            "time_bucket_outcomes" -> setOf("time_bucket")
            "path_prefix_outcomes" -> setOf("path_prefix")
            "trigger_outcomes" -> emptySet()
            else -> throw IllegalArgumentException("Unsupported personal basis kind")
        }
        val value = NextDecisionWireCodec.objectWithKeys(raw, expected)
        /**
         * Only version 1 is accepted.
         */
        require(NextDecisionWireCodec.integer(value, "version") == 1L)
        return value
    }

    private fun decodeKindEvidence(kind: String, payload: JsonObject, source: NextDecisionSource, nowMillis: Long): KindEvidence {
        return when (kind) {
            "time_bucket_outcomes" -> KindEvidence(
                timeBucket = decodeTimeBucket(payload["time_bucket"], source, nowMillis),
            )
            "path_prefix_outcomes" -> KindEvidence(
                pathPrefix = decodePathPrefix(payload["path_prefix"], nowMillis),
            )
            else -> KindEvidence()
        }
    }

    private fun decodePathPrefix(raw: JsonElement, nowMillis: Long): PathPrefixEvidence {
        val curvePayload = NextDecisionWireCodec.objectWithKeys(raw, setOf("actions", "window_started_at_ms", "window_ended_at_ms"))
        // The action path must hold 1 to 8 steps.
        require(curvePayload["actions"].isJsonArray && curvePayload["actions"].asJsonArray.size() in 1..8)
        val actions = curvePayload["actions"].asJsonArray.map { element ->
            val step = NextDecisionWireCodec.objectWithKeys(element, setOf("action_key", "result"))
            PathPrefixStep(
                actionKey = NextDecisionWireCodec.string(step, "action_key"),
                result = NextDecisionWireCodec.string(step, "result"),
            ).also {
                // Each step needs a supported action key and one of three results; unlike the
                // outcome counts, "mixed" is not an allowed result here.
                require(it.actionKey in NextDecisionContract.supportedActionKeys && it.result in setOf("relieved", "still_urge", "unknown"))
            }
        }
        return PathPrefixEvidence(
            actions = actions,
            windowStartedAt = NextDecisionWireCodec.integer(curvePayload, "window_started_at_ms"),
            windowEndedAt = NextDecisionWireCodec.integer(curvePayload, "window_ended_at_ms"),
        ).also {
            // The path window must be the 90 days ending at nowMillis.
            require(it.windowEndedAt == nowMillis && it.windowStartedAt == nowMillis - TIME_WINDOW_MILLIS)
        }
    }

    private fun decodeTimeBucket(raw: JsonElement, source: NextDecisionSource, nowMillis: Long): TimeBucketEvidence {
        val curvePayload = NextDecisionWireCodec.objectWithKeys(raw, setOf("bucket", "window_started_at_ms", "window_ended_at_ms"))
        return TimeBucketEvidence(
            bucket = NextDecisionWireCodec.string(curvePayload, "bucket"),
            windowStartedAt = NextDecisionWireCodec.integer(curvePayload, "window_started_at_ms"),
            windowEndedAt = NextDecisionWireCodec.integer(curvePayload, "window_ended_at_ms"),
        ).also {
            // The bucket name must be one of the seven defined buckets, and the window must be the
            // 90 days ending at nowMillis.
            require(it.bucket in TIME_BUCKETS && it.windowEndedAt == nowMillis && it.windowStartedAt == nowMillis - TIME_WINDOW_MILLIS)
            // For daily sources the bucket must match the local time of nowMillis; for sos
            // episodes it must match the local time of the source window's start. Other sources
            // get only the name and window checks.
            if (source.sourceType == "daily_period") {
                require(localBucket(nowMillis, source.timezone) == it.bucket)
            } else if (source.episodeType == "sos") {
                require(localBucket(source.windowStartedAt, source.timezone) == it.bucket)
            }
        }
    }

    /**
     * Converts epoch milliseconds to wall-clock time in the named zone (ZoneId.of throws on an
     * invalid id) and finds the range holding that minute; for example, 13:15 is minute 795, which
     * is noon.
     */
    private fun localBucket(nowMillis: Long, zone: String): String {
        val moment: ZonedDateTime = Instant.ofEpochMilli(nowMillis).atZone(ZoneId.of(zone))
        val minute = moment.hour * 60 + moment.minute
        return TIME_BUCKET_RANGES.first { minute in it.second }.first
    }
}
