/*
 * Converts a RecoveryRecommendation to and from a flat snake_case JSON object with Gson. encode
 * writes every field, and decode accepts only an object whose key set is exactly those fields. Any
 * parse, type, range or invariant failure in decode produces null rather than an exception.
 */
package com.tortelix.bridavik.repository.recovery

import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID

internal class RecoveryRecommendationJsonCodec {
    fun decode(value: String?): RecoveryRecommendation? {
        // Null, empty or whitespace-only input returns null before any parsing.
        if (value.isNullOrBlank()) return null
        // Exceptions from Gson, java.time, UUID or require inside this block all become a null
        // result.
        return runCatching {
            val json = JsonParser.parseString(value).asJsonObject
            // Exact set equality, so a missing or extra key rejects the record, and completed_at
            // must exist even when null.
            require(json.keySet() == REQUIRED_FIELDS)
            // The constructor enforces the class invariants, so a COMPLETED status read with a
            // null completed_at also makes decode return null.
            RecoveryRecommendation(
                schemaVersion = json.requiredInt("schema_version"),
                recommendationInstanceId = UUID.fromString(json.requiredString("recommendation_instance_id")),
                recommendationDate = LocalDate.parse(json.requiredString("recommendation_date")),
                timezoneId = ZoneId.of(json.requiredString("timezone_id")),
                action = requireNotNull(RecoveryRecommendationAction.fromWireValue(json.requiredString("action_key"))),
                reason = requireNotNull(RecoveryRecommendationReason.fromWireValue(json.requiredString("reason_code"))),
                status = requireNotNull(RecoveryRecommendationStatus.fromWireValue(json.requiredString("status"))),
                recommendationModelVersion = json.requiredInt("recommendation_model_version"),
                generatedAt = Instant.parse(json.requiredString("generated_at")),
                completedAt = json.get("completed_at")
                    .takeIf { element -> element != null && !element.isJsonNull }
                    ?.let { element -> Instant.parse(element.asString) }
            )
        }.getOrNull()
    }

    fun encode(value: RecoveryRecommendation): String = JsonObject().apply {
        addProperty("schema_version", value.schemaVersion)
        addProperty(
            "recommendation_instance_id",
            value.recommendationInstanceId.toString()
        )
        addProperty("recommendation_date", value.recommendationDate.toString())
        addProperty("timezone_id", value.timezoneId.id)
        addProperty("action_key", value.action.wireValue)
        addProperty("reason_code", value.reason.wireValue)
        addProperty("status", value.status.wireValue)
        addProperty(
            "recommendation_model_version",
            value.recommendationModelVersion
        )
        addProperty("generated_at", value.generatedAt.toString())
        // Writing JsonNull keeps the completed_at key present, which the key-set check in decode
        // requires.
        add(
            "completed_at",
            value.completedAt?.toString()?.let(::JsonPrimitive) ?: JsonNull.INSTANCE
        )
    }.toString()

    private fun JsonObject.requiredString(key: String): String {
        val value = get(key)
        // Only JSON strings pass, so a number or boolean is rejected instead of being converted by
        // asString.
        require(value != null && value.isJsonPrimitive && value.asJsonPrimitive.isString)
        return value.asString
    }

    private fun JsonObject.requiredInt(key: String): Int {
        val value = get(key)
        require(value != null && value.isJsonPrimitive && value.asJsonPrimitive.isNumber)
        // intValueExact accepts 1.0 as 1 but throws for 1.5 or 3000000000, which decode turns into
        // null.
        return value.asJsonPrimitive.asBigDecimal.intValueExact()
    }

    companion object {
        /**
         * Holds the same keys that encode writes.
         */
        private val REQUIRED_FIELDS = setOf(
            "schema_version",
            "recommendation_instance_id",
            "recommendation_date",
            "timezone_id",
            "action_key",
            "reason_code",
            "status",
            "recommendation_model_version",
            "generated_at",
            "completed_at"
        )
    }
}
