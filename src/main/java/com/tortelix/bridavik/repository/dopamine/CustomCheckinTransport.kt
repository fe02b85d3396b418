/*
 * Wraps BehaviorDataApiService calls for check-in days. It reads one day's status, pages through
 * every server day into a map keyed by local date, and uploads a single day's payload as JSON.
 * Each call sends the token as a Bearer header, together with the user id and the client session
 * id. Both read paths throw when the HTTP status is not successful or a body is missing. Upload
 * instead turns every failure except coroutine cancellation into a status string.
 */
package com.tortelix.bridavik.repository.dopamine

import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.google.gson.Gson
import java.time.LocalDate
import java.util.concurrent.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class CustomCheckinTransport(private val api: BehaviorDataApiService) {
    private val gson = Gson()

    suspend fun readDay(
        userId: String,
        token: String,
        date: LocalDate,
        sessionId: String,
    ): CheckinDayStatus {
        // LocalDate.toString() sends the date in ISO-8601 yyyy-MM-dd form.
        val response = api.getCheckinDayStatus("Bearer $token", userId, date.toString(), sessionId)
        // Non-2xx responses throw IllegalStateException carrying the code; requireNotNull then
        // throws IllegalArgumentException on an empty body.
        if (!response.isSuccessful) error("今日记录同步失败：HTTP ${response.code()}")
        return CheckinDayStatusDecoder.decode(requireNotNull(response.body()), date)
    }

    suspend fun readDays(
        userId: String,
        token: String,
        sessionId: String,
        onPage: () -> Unit,
    ): Map<String, CustomCheckinServerDay> {
        val result = mutableMapOf<String, CustomCheckinServerDay>()
        // The first request uses a null cursor, which is never recorded; only cursors returned by
        // the server are tracked.
        val seenCursors = mutableSetOf<String>()
        var cursor: String? = null
        // Pages through the server days until no next_cursor is returned; a repeated cursor aborts.
        while (true) {
            val response = api.getCheckinCountDays(
                "Bearer $token", userId, cursor = cursor, clientSessionId = sessionId,
            )
            if (!response.isSuccessful) error("今日记录同步失败：HTTP ${response.code()}")
            // Fires once per successful response, before its body is parsed, so it still runs when
            // parsing that page then throws.
            onPage()
            // A missing data object, days array or per-day field throws, which aborts the whole
            // read and discards pages already collected.
            val data = requireNotNull(response.body()?.asJsonObject?.getAsJsonObject("data"))
            requireNotNull(data.getAsJsonArray("days")).forEach { item ->
                val day = item.asJsonObject
                val localDate = day["local_date"].asString
                // An absent or JSON-null daily_state gives null; anything else goes through the
                // strict decode, which throws on bad shape.
                val dailyState = day["daily_state"]
                    ?.takeUnless { it.isJsonNull }
                    ?.let(DailyCheckinState.Companion::decode)
                // A local_date repeated across pages overwrites the earlier entry.
                result[localDate] = CustomCheckinServerDay(
                    localDate = localDate,
                    timezone = day["timezone"].asString,
                    naturalCount = day["natural_count"].asInt,
                    artificialCount = day["artificial_count"].asInt,
                    revision = day["revision"].asLong,
                    state = day["state"].asString,
                    dailyState = dailyState,
                )
            }
            val next = data.get("next_cursor")?.takeUnless { it.isJsonNull }?.asString
            // Example: cursors "a", "b", then "a" again; add returns false on the second "a" and
            // the read fails.
            if (next != null && !seenCursors.add(next)) error("记录分页未完成")
            if (next == null) return result
            cursor = next
        }
    }

    /**
     * Returns "success" when the server accepted the day (or already had it),
     * "attention:<code>" for HTTP 400/409, and "retry" otherwise.
     */
    suspend fun upload(
        payload: CountDayPayload,
        userId: String,
        token: String,
        sessionId: String,
    ): String {
        return try {
            val json = gson.toJson(payload)
            val body = json.toRequestBody("application/json".toMediaType())
            val response = api.submitCheckinCountDay("Bearer $token", userId, body, sessionId)
            val code = response.code()
            // Only successful responses are inspected; a missing data object or request_result
            // yields null, which falls through to the status-code checks.
            val requestResult = if (response.isSuccessful) {
                response.body()?.asJsonObject
                    ?.getAsJsonObject("data")
                    ?.get("request_result")
                    ?.asString
            } else {
                null
            }
            when {
                // Example: 200 with "rejected" or null gives "retry"; 409 gives "attention:409".
                response.isSuccessful && requestResult in setOf("accepted", "duplicate") -> "success"
                code in setOf(400, 409) -> "attention:$code"
                else -> "retry"
            }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (_: Exception) {
            "retry"
        }
    }
}
