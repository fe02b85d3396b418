/*
 * Checks a server JSON response for one local date and turns it into a CheckinDayStatus. Any shape
 * mismatch fails with IllegalArgumentException from require, or with IllegalStateException for an
 * unknown source. The "source" field picks one of three cases, and the "completed" flag must agree
 * with each one. Only "count_day" builds a CustomCheckinServerDay from the nested object. The
 * private extension helpers check primitive types before reading a value.
 */
package com.tortelix.bridavik.repository.dopamine

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.ZoneId

internal object CheckinDayStatusDecoder {
    fun decode(body: JsonElement, date: LocalDate): CheckinDayStatus {
        val data = body.asJsonObject.getAsJsonObject("data")!!
        // The echoed date must match date.toString(), which is ISO yyyy-MM-dd.
        require(data.string("local_date") == date.toString())
        val done = data.getAsJsonPrimitive("completed").also { require(it.isBoolean) }.asBoolean
        // A missing key would make data["count_day"] Kotlin null, not JsonNull.
        require(data.has("count_day"))
        val day = data["count_day"]
        return when (data.string("source")) {
            "none" -> {
                require(!done && day.isJsonNull)
                CheckinDayStatus(null, false)
            }
            "legacy" -> {
                require(done && day.isJsonNull)
                CheckinDayStatus(null, true)
            }
            "count_day" -> {
                val value = day.asJsonObject!!
                require(value.string("local_date") == date.toString())
                // ZoneId.of only rejects invalid zone ids by throwing, and the raw string is kept.
                val zone = value.string("timezone").also(ZoneId::of)
                val state = value.string("state")
                // "active" requires completed true and "deleted" requires false.
                require(state in listOf("active", "deleted") && done == (state == "active"))
                // The count is read as a Long so it can be range-checked before toInt. Any value
                // outside 0..1000 throws the same message as require.
                val natural = value.integer("natural_count").takeIf { it in 0..1000L }?.toInt()
                    ?: throw IllegalArgumentException("Failed requirement.")
                val artificial = value.integer("artificial_count").takeIf { it in 0..1000L }?.toInt()
                    ?: throw IllegalArgumentException("Failed requirement.")
                // An active day with counts 0 and 0 fails, and a deleted day with natural 1 fails.
                require(if (state == "active") natural + artificial > 0 else natural + artificial == 0)
                val revision = value.integer("revision").takeIf { it > 0 }
                    ?: throw IllegalArgumentException("Failed requirement.")
                CheckinDayStatus(CustomCheckinServerDay(
                    localDate = date.toString(),
                    timezone = zone,
                    naturalCount = natural,
                    artificialCount = artificial,
                    revision = revision,
                    state = state,
                    requestId = value["request_id"]?.takeUnless { it.isJsonNull }?.asString,
                    checkinCompletedAt = value.optionalLong("checkin_completed_at"),
                    artificialResetAt = value.optionalLong("artificial_reset_at"),
                    artificialResetPrecision = value["artificial_reset_precision"]?.takeUnless { it.isJsonNull }?.asString,
                    dailyState = value["daily_state"]?.takeUnless { it.isJsonNull }?.let { DailyCheckinState.decode(it) },
                ), false)
            }
            else -> error("未知打卡状态")
        }
    }

    private fun JsonObject.integer(key: String): Long {
        val value = getAsJsonPrimitive(key)
        require(value.isNumber)
        // Going through asString rejects fractions such as 1.5 with NumberFormatException, so they
        // are not truncated.
        return value.asString.toLong()
    }

    /**
     * An absent key or JSON null gives null, and present values still pass the number check in
     * integer.
     */
    private fun JsonObject.optionalLong(key: String): Long? = this[key].takeUnless { it == null || it.isJsonNull }?.let { integer(key) }

    private fun JsonObject.string(key: String): String = getAsJsonPrimitive(key).also { require(it.isString) }.asString
}
