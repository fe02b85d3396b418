/*
 * Holds one day's check-in answer: a question version, an optional urge level and the recording
 * time in epoch milliseconds. Gson reads and writes it through DailyCheckinStateAdapter. decode
 * checks server JSON strictly, and requireValid adds checks against a date, a zone and an upper
 * time bound.
 */
package com.tortelix.bridavik.repository.dopamine

import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

@JsonAdapter(DailyCheckinStateAdapter::class)
data class DailyCheckinState(
    val questionVersion: Int,
    val urgeLevel: String?,
    val recordedAt: Long,
) {
    /**
     * maxRecordedAt is inclusive.
     */
    fun requireValid(date: LocalDate, zone: ZoneId, maxRecordedAt: Long) {
        require(questionVersion == 1)
        require(urgeLevel == null || urgeLevel in LEVELS)
        require(recordedAt > 0L && recordedAt <= maxRecordedAt)
        // The instant is read in the given zone, so a time near midnight that falls on another
        // calendar day there fails with the message.
        require(
            Instant.ofEpochMilli(recordedAt).atZone(zone).toLocalDate() == date
        ) { "日期或时区已变化，请重新载入今日打卡" }
    }

    companion object {
        val LEVELS = setOf("none", "mild", "strong")

        fun decode(value: JsonElement): DailyCheckinState {
            val item = value.asJsonObject
            // Keys must match exactly: extra keys are rejected, and urge_level must be present
            // even when null.
            require(item.keySet() == setOf("question_version", "urge_level", "recorded_at"))
            val version = item.get("question_version").asJsonPrimitive
            val recordedAt = item.get("recorded_at").asJsonPrimitive
            require(version.isNumber && recordedAt.isNumber)
            val level = item.get("urge_level")
                .takeUnless { it.isJsonNull }
                ?.asJsonPrimitive
                ?.also { require(it.isString) }
            return DailyCheckinState(
                questionVersion = version.asString.toInt(),
                urgeLevel = level?.asString,
                recordedAt = recordedAt.asString.toLong(),
            ).also { decoded ->
                require(
                    decoded.questionVersion == 1 &&
                        decoded.recordedAt > 0L &&
                        (decoded.urgeLevel == null || decoded.urgeLevel in LEVELS)
                )
            }
        }
    }
}
