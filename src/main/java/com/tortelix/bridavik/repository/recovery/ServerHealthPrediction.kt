/*
 * Holds a prediction status, an optional current forecast and history points.
 */
package com.tortelix.bridavik.repository.recovery

data class ServerHealthPrediction(val status: String = "loading", val current: HealthForecast? = null, val history: List<HealthHistoryPoint> = emptyList())
