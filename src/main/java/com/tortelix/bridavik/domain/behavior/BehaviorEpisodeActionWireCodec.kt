/*
 * Checks and converts the JSON wire form of a behavior episode action fact. decode parses the text
 * and checks each object's exact key set and each field's JSON type, with the attempt's timing
 * fields depending on contract_version 1 or 2. Only after that does Gson bind the tree and
 * requireValid run. encode runs requireValid first and serializes with nulls kept. It then strips
 * a null source_timezone, and the timing fields from version 1 attempts, matching the optional
 * keys decode accepts.
 */
package com.tortelix.bridavik.domain.behavior

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object BehaviorEpisodeActionWireCodec {
    /**
     * Nulls are written out, so nullable fields such as action_attempt and actual_action_key
     * appear as explicit JSON null, which decode needs because every listed key must be present.
     */
    private val gson: Gson = GsonBuilder().serializeNulls().create()

    private val FACT_KEYS = setOf(
        "contract_version",
        "episode",
        "decision",
        "action_attempt",
        "updated_at"
    )

    private val EPISODE_KEYS = setOf(
        "episode_type",
        "episode_id",
        "source_event_id",
        "status",
        "window_started_at",
        "window_expires_at"
    )

    private val DECISION_KEYS = setOf(
        "recommendation_instance_id",
        "recommended_action_key",
        "actual_action_key",
        "selection_result",
        "recommendation_model_version",
        "decided_at"
    )

    private val ATTEMPT_KEYS = setOf(
        "action_attempt_id",
        "action_key",
        "status",
        "immediate_result",
        "started_at",
        "updated_at"
    )

    // Attempt fields that only contract version 2 carries.
    private val TIMING_KEYS = setOf("completed_at", "outcome_reported_at", "time_quality")

    /**
     * Accepts only plain decimal integers with no leading zeros, fraction or exponent: "42" and
     * "-7" pass, while "007", "1.0" and "1e3" fail.
     */
    private val INTEGER_PATTERN = Regex("-?(0|[1-9][0-9]*)")

    fun decode(raw: String): BehaviorEpisodeActionFact {
        val root = JsonParser.parseString(raw).requireObject("fact")
        root.requireExactKeys(FACT_KEYS)
        root.requireInteger("contract_version")
        // Reading asLong here relies on requireInteger having already rejected fractions and
        // values outside Long range.
        val version = root["contract_version"].asLong
        require(version in setOf(1L, 2L)) {
            "Unsupported contract version"
        }
        root.requireInteger("updated_at")
        root.requireObject("episode").requireEpisodeShape()
        root.requireObject("decision").requireDecisionShape()
        // The attempt may be JSON null, but when it is an object its expected keys depend on the
        // version checked above.
        root.requireNullableObject("action_attempt")?.requireAttemptShape(version.toInt())

        // Gson binds the tree only after every shape check has passed, and requireValid then
        // applies the fact's own rules to the result.
        return gson.fromJson(root, BehaviorEpisodeActionFact::class.java).also(BehaviorEpisodeActionFact::requireValid)
    }

    fun encode(fact: BehaviorEpisodeActionFact): String {
        fact.requireValid()
        val root = gson.toJsonTree(fact).asJsonObject
        root.getAsJsonObject("episode").apply {
            // decode accepts an episode with or without source_timezone, but serializeNulls would
            // emit a null timezone as JSON null, which requireString rejects, so the key is
            // dropped instead.
            if (fact.episode.sourceTimezone == null) remove("source_timezone")
        }
        // Contract version 1 attempts carry no timing fields.
        if (fact.contractVersion == 1 && fact.actionAttempt != null) {
            val attempt = root.getAsJsonObject("action_attempt")
            TIMING_KEYS.forEach(attempt::remove)
        }
        return gson.toJson(root)
    }

    private fun JsonObject.requireEpisodeShape() {
        // The episode keys must be either exactly the base set or the base set plus
        // source_timezone, and any other extra key fails.
        val optional = keySet() == EPISODE_KEYS + "source_timezone"
        require(keySet() == EPISODE_KEYS || optional) {
            "JSON object has missing or unknown fields"
        }
        requireString("episode_type")
        requireString("episode_id")
        requireString("source_event_id")
        if (has("source_timezone")) requireString("source_timezone")
        requireString("status")
        requireInteger("window_started_at")
        requireInteger("window_expires_at")
    }

    private fun JsonObject.requireDecisionShape() {
        requireExactKeys(DECISION_KEYS)
        requireString("recommendation_instance_id")
        requireString("recommended_action_key")
        requireNullableString("actual_action_key")
        requireString("selection_result")
        requireString("recommendation_model_version")
        requireInteger("decided_at")
    }

    private fun JsonObject.requireAttemptShape(version: Int) {
        var expected = ATTEMPT_KEYS
        // Version 2 needs all three timing keys present, even when completed_at or
        // outcome_reported_at holds null.
        if (version == 2) expected = expected + TIMING_KEYS
        requireExactKeys(expected)
        requireString("action_attempt_id")
        requireString("action_key")
        requireString("status")
        requireString("immediate_result")
        requireInteger("started_at")
        requireInteger("updated_at")
        if (version == 2) {
            requireString("time_quality")
            // completed_at and outcome_reported_at may each be null or an integer, while
            // time_quality must be a string.
            if (!requirePresent("completed_at").isJsonNull) requireInteger("completed_at")
            if (!requirePresent("outcome_reported_at").isJsonNull) {
                requireInteger("outcome_reported_at")
            }
        }
    }

    /**
     * Set equality makes a missing key and an extra key fail with the same message.
     */
    private fun JsonObject.requireExactKeys(fields: Set<String>) {
        require(keySet() == fields) {
            "JSON object has missing or unknown fields"
        }
    }

    /**
     * Used for the parsed root, which has no field to look up, so the name only labels the error.
     */
    private fun JsonElement.requireObject(field: String): JsonObject {
        require(isJsonObject) {
            "$field must be an object"
        }
        return asJsonObject
    }

    private fun JsonObject.requireObject(field: String): JsonObject {
        val value = requirePresent(field)
        require(value.isJsonObject) {
            "$field must be an object"
        }
        return value.asJsonObject
    }

    private fun JsonObject.requireNullableObject(field: String): JsonObject? {
        val value = requirePresent(field)
        if (value.isJsonNull) return null
        require(value.isJsonObject) {
            "$field must be an object or null"
        }
        return value.asJsonObject
    }

    private fun JsonObject.requireString(field: String) {
        val value = requirePresent(field)
        require(value.isJsonPrimitive && value.asJsonPrimitive.isString) {
            "$field must be a string"
        }
    }

    private fun JsonObject.requireNullableString(field: String) {
        val value = requirePresent(field)
        require(value.isJsonNull || (value.isJsonPrimitive && value.asJsonPrimitive.isString)) {
            "$field must be a string or null"
        }
    }

    private fun JsonObject.requireInteger(field: String) {
        val value = requirePresent(field)
        require(
            value.isJsonPrimitive &&
                value.asJsonPrimitive.isNumber &&
                value.asString.matches(INTEGER_PATTERN)
        ) {
            "$field must be an integer"
        }
        // The pattern allows any number of digits, so 9223372036854775808 passes the regex but
        // fails here because it exceeds Long.MAX_VALUE.
        require(value.asString.toLongOrNull() != null) {
            "$field must fit signed 64-bit milliseconds"
        }
    }

    /**
     * has() is true for a key holding JSON null, so an explicit null passes here and the nullable
     * checks test isJsonNull afterwards.
     */
    private fun JsonObject.requirePresent(field: String): JsonElement {
        require(has(field)) {
            "Required JSON field is missing: $field"
        }
        return this[field]
    }
}
