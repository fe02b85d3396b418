/*
 * Checks a server prediction JSON response and turns it into a ServerHealthPrediction. It throws
 * when the shape, version, model name, status or any value is not as expected. The main decoder
 * walks data, then current.days, and builds seven consecutive daily predictions with their factors
 * and optional change. It then reads the history array and passes recent_records along, anchored
 * to the first forecast date. Probabilities go through validProbability, and healthScore turns a
 * probability into a 0 to 100 score.
 */
@file:JvmName("ServerHealthPredictionKt")

package com.tortelix.bridavik.repository.recovery

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlin.math.roundToInt

/**
 * Returns null unless the object exists and its status is aligned_target_date. Missing previous or
 * contribution fields fall back to 0.0, but a non-finite contribution or an out-of-range previous
 * probability throws.
 */
private fun JsonObject?.decodeHealthChange(): HealthPredictionChange? {
    if (this == null || get("status")?.asString != "aligned_target_date") return null
    fun JsonObject.contribution(key: String): Double {
        return (get(key)?.asDouble ?: 0.0).also { require(it.isFinite()) }
    }
    return HealthPredictionChange(
        previousProbability = (get("previous")?.asDouble ?: 0.0).validProbability(),
        historyContribution = contribution("history_contribution"),
        timeContribution = contribution("time_contribution"),
        modelContribution = contribution("model_contribution")
    )
}

fun decodeHealthPrediction(root: JsonObject): ServerHealthPrediction {
    // Each require throws IllegalArgumentException, so a wrong success flag, version or model name
    // rejects the whole response instead of decoding part of it.
    require(root.get("success")?.asBoolean == true)
    val data = root.getAsJsonObject("data")?:throw IllegalArgumentException("Required value was null.")
    require(data.get("version")?.asString == "relapse_app_prediction_v1")
    require(data.get("model_name")?.asString == "gb_depth2")
    val status = data.get("status")?.asString?:throw IllegalArgumentException("Required value was null.")
    // Only ready and stale carry a forecast. model_unavailable and insufficient_data return just
    // the status, and any other status fails the require.
    if (status !in setOf("ready", "stale")) {
        require(status in setOf("model_unavailable", "insufficient_data"))
        return ServerHealthPrediction(status)
    }
    val current = data.getAsJsonObject("current")?:throw IllegalArgumentException("Required value was null.")
    val days = current.getAsJsonArray("days")?:throw IllegalArgumentException("Required value was null.")
    val predictions = days.map { element ->
        val obj = element.asJsonObject
        val explanation = obj.getAsJsonObject("explanation")?:throw IllegalArgumentException("Required value was null.")
        require(explanation.get("unit")?.asString == "probability")
        val contributions = explanation.getAsJsonArray("contributions")?:throw IllegalArgumentException("Required value was null.")
        val factors = contributions.map {
            val contribution = it.asJsonObject
            HealthFactor(contribution["label"].asString, contribution["value"].asDouble.also { value -> require(value.isFinite()) })
        }
        HealthPredictionDay(
            LocalDate.parse(obj["date"].asString),
            obj["probability"].asDouble.validProbability(),
            factors,
            explanation["baseline"].asDouble.validProbability(),
            obj.getAsJsonObject("change").decodeHealthChange()
        )
    }
    // The forecast must have exactly seven days with no gaps or reordering: with a first date D,
    // the dates must equal D, D+1, and so on up to D+6.
    require(predictions.size == 7)
    require(predictions.map{it.date} == (0L until 7L).map{predictions.first().date.plusDays(it)})
    val history = data.getAsJsonArray("history")?.map { element ->
        val obj = element.asJsonObject
        HealthHistoryPoint(LocalDate.parse(obj["date"].asString), obj["probability"].asDouble.validProbability())
    }?.sortedBy { it.date } ?: throw IllegalArgumentException("Required value was null.")
    // Allows at most seven points and rejects duplicate dates.
    require(history.size <= 7 && history.distinctBy { it.date }.size == history.size)
    // Recent records count as absent when the field is missing or JSON null.
    return ServerHealthPrediction(status, HealthForecast(current["snapshot_id"].asString, current["model_id"].asString, Instant.parse(current["generated_at"].asString), ZoneId.of(current["timezone"].asString), predictions, decodeHealthRecords(current.get("recent_records")?.takeUnless(JsonElement::isJsonNull)?.asJsonObject,predictions.first().date)), history)
}
/**
 * Inverts risk into a score: probability 0.237 gives 76.3, which rounds to 76. The clamp keeps the
 * result in 0..100 even for inputs outside 0..1.
 */
fun healthScore(probability: Double): Int=((1.0-probability)*100).roundToInt().coerceIn(0,100)
/**
 * Returns the same value so it can be chained; NaN, infinities and anything outside 0..1 throw.
 */
private fun Double.validProbability():Double=also { require(it.isFinite() && it in 0.0..1.0) }

private fun decodeHealthRecords(records: JsonObject?, anchor: LocalDate): HealthRecordEvidence? = records.decodeHealthRecords(anchor)
