/*
 * Turns local-history coverage evidence into a Gson JSON object tagged with a schema version and
 * user id, and reads it back only when both tags match the expected values.
 */
package com.tortelix.bridavik.repository.streak

import com.google.gson.JsonObject

data class LocalHistoryEvidence(
    val coverage: LocalHistoryCoverage,
    val source: String,
    val recordedAt: Long
) {
    /**
     * Stores schema version 1 and the owning user id with the fields, so decode can reject
     * evidence written for another account or format.
     */
    fun encode(userId: String): JsonObject = JsonObject().apply {
        addProperty("schemaVersion", 1)
        addProperty("userId", userId)
        addProperty("coverage", coverage.name)
        addProperty("source", source)
        addProperty("recordedAt", recordedAt)
    }

    companion object {
        fun decode(userId: String, value: JsonObject): LocalHistoryEvidence {
            check(
                value["schemaVersion"]?.toString() == "1" &&
                    value["userId"]?.asString == userId
            ) { "本地历史覆盖证据版本或账号不匹配" }
            val coverage = LocalHistoryCoverage.valueOf(
                value["coverage"].asString
            )
            val source = value["source"].asString
            val recordedAt = value["recordedAt"].asLong
            // Only two pairings pass, COMPLETE from account_registration or PARTIAL from
            // manual_origin, and the timestamp must be positive; anything else throws
            // IllegalStateException.
            check(
                recordedAt > 0 &&
                    (
                    coverage == LocalHistoryCoverage.COMPLETE &&
                        source == "account_registration" ||
                    coverage == LocalHistoryCoverage.PARTIAL &&
                        source == "manual_origin"
                    )
            ) { "本地历史覆盖证据无效" }
            return LocalHistoryEvidence(coverage, source, recordedAt)
        }
    }
}
