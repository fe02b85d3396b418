/*
 * Records and queries which activities a user clicked on a given day by passing each call straight
 * to ActivityDailyClickDao. Every method defaults the day to LocalDate.now(), which uses the
 * system clock and time zone.
 */
package com.tortelix.bridavik.repository

import com.tortelix.bridavik.database.dao.ActivityDailyClickDao
import com.tortelix.bridavik.database.entities.ActivityDailyClick
import kotlinx.coroutines.flow.Flow
import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ActivityDailyClickRepository @Inject constructor(
    private val dao: ActivityDailyClickDao
) {
    fun observeClickedActivityIdsByDate(userId: String, date: LocalDate = LocalDate.now()): Flow<List<String>> =
        dao.observeClickedActivityIdsByDate(userId, date)

    // Returns false when a click for this day was already recorded (insert ignored).
    suspend fun markClicked(userId: String, activityId: String, date: LocalDate = LocalDate.now()): Boolean {
        val row = ActivityDailyClick(
            userId = userId,
            clickedDate = date,
            activityId = activityId,
        )
        // Only a result of exactly -1 counts as ignored; any other returned row id means a new
        // click was stored.
        return dao.insertIgnore(row) != -1L
    }

    suspend fun hasClicked(userId: String, activityId: String, date: LocalDate = LocalDate.now()): Boolean {
        // The DAO result is read as a count, so zero means not clicked and any positive value
        // means clicked.
        return dao.exists(userId, date, activityId) > 0
    }

    suspend fun clearDate(userId: String, date: LocalDate = LocalDate.now()): Int {
        // Passes the DAO's result through unchanged, so the caller receives whatever delete count
        // the DAO reports for that user and day.
        return dao.deleteByDate(userId, date)
    }
}
