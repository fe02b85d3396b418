/*
 * Checks a raw personal map response against a fixed wire schema before Gson maps it, and returns
 * null on any mismatch. decode walks the envelope, the data object, each category, its optional
 * current candidate, that candidate's pattern and its evidence previews. At each level the key set
 * must match exactly and each leaf must have the expected JSON type. Apart from code, the walk
 * keeps no values; the checked data tree is then mapped by Gson as a whole. Every failed require,
 * check or error throws inside runCatching, so the caller sees only null and not which field
 * failed.
 */
package com.tortelix.bridavik.repository.recovery

import com.tortelix.bridavik.network.api.PersonalMapData
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

// 这里只接受协议字段完全一致的个人地图响应，拒绝未知字段或缺失字段。
object PersonalMapWireCodec {
    private val gson = Gson()

    /**
     * Returns an envelope with null data when data is JSON null, a fully mapped envelope when
     * every check passes, and null otherwise.
     */
    fun decode(raw: JsonElement): PersonalMapEnvelope? = runCatching {
        val envelope = raw.expectedObject().exactKeys(ENVELOPE_KEYS)
        val code = envelope.integer("code").toInt()
        // message is read only to confirm it is a string; its value is dropped.
        envelope.string("message")
        val dataElement = envelope.required("data")
        // data must be present but may be JSON null, and in that case no nested validation runs.
        if (dataElement.isJsonNull) return@runCatching PersonalMapEnvelope(code, null)
        val data = dataElement.expectedObject().exactKeys(DATA_KEYS)
        data.integer("schema_version")
        data.integer("as_of_ms")
        data.string("snapshot_hash")
        data.boolean("replayed")
        // Each category is validated in turn, and an empty categories array passes.
        data.requiredArray("categories").forEach { element ->
            val category = element.expectedObject().exactKeys(CATEGORY_KEYS)
            val type = category.string("type")
            category.integer("window_started_at_ms")
            category.integer("window_ended_at_ms")
            category.string("level")
            category.integer("eligible_root_count")
            // current is a required key but may be JSON null, which means there is no candidate to
            // check.
            val current = category.required("current")
            if (!current.isJsonNull) {
                val candidate = current.expectedObject().exactKeys(CANDIDATE_KEYS)
                candidate.string("insight_id")
                candidate.integer("revision")
                candidate.string("scope_key")
                candidate.string("pattern_hash")
                candidate.string("semantic_hash")
                candidate.string("status")
                candidate.boolean("can_confirm")
                val pattern = candidate.requiredObject("pattern")
                // Pattern keys differ per category, so the type read above selects the schema
                // instead of a single fixed key set.
                pattern.requirePatternShape(type)
                val evidence = candidate.requiredObject("evidence").exactKeys(EVIDENCE_KEYS)
                evidence.string("evidence_hash")
                evidence.integer("sample_count")
                evidence.requiredArray("previews").forEach { preview ->
                    val previewObject = preview.expectedObject().exactKeys(PREVIEW_KEYS)
                    previewObject.string("episode_type")
                    previewObject.integer("occurred_at_ms")
                    previewObject.requiredArray("label_keys").forEach { label ->
                        require(label.isJsonPrimitive && label.asJsonPrimitive.isString) {
                            "label key must be a string"
                        }
                    }
                }
            }
        }
        // Mapping happens only after the whole tree passes, and a Gson failure here also turns
        // into null.
        PersonalMapEnvelope(code, gson.fromJson(data, PersonalMapData::class.java))
    }.getOrNull()

    // 候选体位置本身不能决定主图语义，必须用 category type 先解析出正确的 pattern schema。
    private fun JsonObject.requirePatternShape(type: String) = when (type) {
        "behavior_path" -> {
            // first_trigger 为可选字段。
            require(keySet() == BEHAVIOR_PATH_PATTERN_KEYS || keySet() == BEHAVIOR_PATH_PATTERN_KEYS + "first_trigger")
            string("episode_type")
            // Every pre_state element must be a string, and an empty array is allowed.
            requiredArray("pre_state").forEach { require(it.isJsonPrimitive && it.asJsonPrimitive.isString) }
            if (has("first_trigger")) string("first_trigger")
            // Each action must be an object with exactly action_key and result, and both must be
            // strings.
            requiredArray("actions")
                .forEach { it.expectedObject().exactKeys(PATH_ACTION_KEYS).let { action ->
                    action.string("action_key"); action.string("result")
                } }
            string("terminal_status"); integer("sample_count")
        }
        "effective_action" -> {
            // first_trigger 为可选字段。
            require(keySet() == EFFECTIVE_ACTION_PATTERN_KEYS || keySet() == EFFECTIVE_ACTION_PATTERN_KEYS + "first_trigger")
            string("episode_type")
            if (has("first_trigger")) string("first_trigger")
            string("action_key")
            // These counts are only checked to be integers, with no range or consistency rule
            // among them, so net_relief may be negative.
            integer("relieved_count")
            integer("still_urge_count")
            integer("distinct_episode_count")
            integer("relieved_episode_count")
            integer("net_relief")
        }
        "first_trigger" -> {
            exactKeys(FIRST_TRIGGER_PATTERN_KEYS)
            string("episode_type"); string("trigger"); integer("sample_count")
        }
        "high_risk_time" -> {
            exactKeys(HIGH_RISK_TIME_PATTERN_KEYS)
            string("episode_type"); string("bucket"); integer("sample_count"); integer("total_count")
        }
        else -> error("Unknown personal map category type")
    }

    /**
     * Arrays, primitives and JSON null all fail here.
     */
    private fun JsonElement.expectedObject(): JsonObject {
        require(isJsonObject)
        return asJsonObject
    }

    private fun JsonObject.requiredObject(name: String): JsonObject = required(name).expectedObject()

    private fun JsonObject.requiredArray(name: String): JsonArray {
        val value = required(name)
        require(value.isJsonArray)
        return value.asJsonArray
    }

    /**
     * Only a real JSON boolean passes; the string "true" is rejected even though asBoolean would
     * read it.
     */
    private fun JsonObject.boolean(name: String): Boolean {
        val value = required(name)
        require(value.isJsonPrimitive && value.asJsonPrimitive.isBoolean)
        return value.asBoolean
    }

    /**
     * Uses set equality, so a missing key and an extra key both fail while key order does not
     * matter.
     */
    private fun JsonObject.exactKeys(expected: Set<String>): JsonObject {
        require(keySet() == expected) { "JSON object has missing or unknown fields" }
        return this
    }

    /**
     * The number's text must match INTEGER_PATTERN, so 42 and -7 pass while 4.0, 1e3 and 007 fail.
     */
    private fun JsonObject.integer(name: String): Long {
        val value = required(name)
        require(value.isJsonPrimitive && value.asJsonPrimitive.isNumber && INTEGER_PATTERN.matches(value.asString))
        return value.asLong
    }

    /**
     * Gson returns null only for an absent key. A present JSON null comes back as JsonNull, passes
     * here, and is handled by each caller.
     */
    private fun JsonObject.required(name: String): JsonElement =
        checkNotNull(get(name)) { "Required JSON field is missing: $name" }

    /**
     * A number is not accepted as a string here, even though asString would convert it.
     */
    private fun JsonObject.string(name: String): String {
        val value = required(name)
        require(value.isJsonPrimitive && value.asJsonPrimitive.isString)
        return value.asString
    }

    private val ENVELOPE_KEYS = setOf("code", "message", "data")
    private val DATA_KEYS = setOf("schema_version", "as_of_ms", "snapshot_hash", "replayed", "categories")
    private val CATEGORY_KEYS = setOf(
        "type", "window_started_at_ms", "window_ended_at_ms", "level", "eligible_root_count", "current",
    )
    private val CANDIDATE_KEYS = setOf(
        "insight_id", "revision", "scope_key", "pattern_hash", "semantic_hash", "status",
        "can_confirm", "pattern", "evidence",
    )
    private val EVIDENCE_KEYS = setOf("evidence_hash", "sample_count", "previews")
    private val PREVIEW_KEYS = setOf("episode_type", "occurred_at_ms", "label_keys")
    private val HIGH_RISK_TIME_PATTERN_KEYS = setOf("episode_type", "bucket", "sample_count", "total_count")
    private val FIRST_TRIGGER_PATTERN_KEYS = setOf("episode_type", "trigger", "sample_count")
    private val BEHAVIOR_PATH_PATTERN_KEYS = setOf("episode_type", "pre_state", "actions", "terminal_status", "sample_count")
    private val PATH_ACTION_KEYS = setOf("action_key", "result")
    private val EFFECTIVE_ACTION_PATTERN_KEYS = setOf("episode_type", "action_key", "relieved_count", "still_urge_count", "distinct_episode_count", "relieved_episode_count", "net_relief")
    /**
     * Allows an optional minus sign, a single 0 or digits with no leading zero, and no fraction or
     * exponent.
     */
    private val INTEGER_PATTERN = Regex("-?(0|[1-9][0-9]*)")
}
