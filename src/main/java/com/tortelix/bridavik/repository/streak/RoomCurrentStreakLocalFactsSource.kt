/*
 * Builds a user's current-streak relapse facts from locally stored relapse-state rows. Only rows
 * with server status "active" and no deletion request count. Each row's stored activity JSON is
 * parsed, and every activity whose id is in the reset set becomes one fact keyed by submission id
 * and activity id.
 */
package com.tortelix.bridavik.repository.streak

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.domain.streak.CurrentAbstinenceFact
import com.tortelix.bridavik.repository.behavior.CapturedActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RoomCurrentStreakLocalFactsSource @Inject constructor(
    private val database: BridavikDatabase,
    private val gson: Gson
) : CurrentStreakLocalFactsSource {
    /**
     * A row listing both reset activities yields two facts, such as "s1:porn" and
     * "s1:masturbation", sharing the row's time and precision; a row listing neither yields none.
     */
    override suspend fun getFacts(userId: String): List<CurrentAbstinenceFact> =
        database.behaviorRelapseStateDao().getAllByUser(userId).asSequence()
            .filter { it.serverStatus == "active" && it.deletionRequestId == null }
            .flatMap { row ->
                parseActivities(row.selectedActivitiesJson)
                    .asSequence()
                    .filter { it.id in RESET_ACTIVITY_IDS }
                    .map { activity ->
                        CurrentAbstinenceFact(
                            factId = "${row.submissionId}:${activity.id}",
                            kind = "${activity.id}_relapse",
                            occurredAtMs = row.occurredAt,
                            status = "active",
                            precision = row.occurredAtPrecision
                        )
                    }
            }
            .toList()

    /**
     * Malformed JSON or a JSON null both give an empty list, so a bad row drops only its own facts
     * rather than failing the whole call.
     */
    private fun parseActivities(json: String): List<CapturedActivity> =
        runCatching {
            gson.fromJson<List<CapturedActivity>>(
                json,
                object : TypeToken<List<CapturedActivity>>() {}.type
            ) ?: emptyList()
        }.getOrDefault(emptyList())

    private companion object {
        val RESET_ACTIVITY_IDS = setOf("porn", "masturbation")
    }
}
