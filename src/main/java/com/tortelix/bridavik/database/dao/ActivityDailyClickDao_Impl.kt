/*
 * Records which activities a user clicked on a given date, in activity_daily_clicks, and reads
 * those clicks back. Dates pass through one Converters instance both when rows are written and
 * when they are used as query arguments. Writes come in two conflict modes, ignore and replace,
 * built by the same adapter factory. observeClickedActivityIdsByDate is a Flow that createFlow
 * runs again on every change to the table. The other calls are one-shot performSuspending calls.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.Converters
import com.tortelix.bridavik.database.entities.ActivityDailyClick
import java.time.LocalDate
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * ActivityDailyClickDao over activity_daily_clicks, at most one click per user, activity and date.
 */
class ActivityDailyClickDao_Impl(
    private val __db: RoomDatabase,
) : ActivityDailyClickDao {
    /**
     * One converter turns LocalDate into the stored text for inserts and for WHERE arguments, so
     * lookups by date compare values of the same form.
     */
    private val __converters: Converters = Converters()

    /**
     * The two adapters share a column list and differ only in the conflict verb. OR IGNORE keeps
     * an existing conflicting row and skips the new one. OR REPLACE deletes the conflicting row
     * and writes the new one.
     */
    private val __insertAdapterOfActivityDailyClick = insertAdapter("INSERT OR IGNORE")

    private val __insertAdapterOfActivityDailyClick_1 = insertAdapter("INSERT OR REPLACE")

    private fun insertAdapter(verb: String) = object : EntityInsertAdapter<ActivityDailyClick>() {
        override fun createQuery(): String =
            "$verb INTO `activity_daily_clicks` (`id`,`userId`,`activityId`,`clickedDate`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: ActivityDailyClick) {
            statement.bindArgs(arrayOf(entity.id, entity.userId, entity.activityId, __converters.fromLocalDate(entity.clickedDate), entity.createdAt))
        }
    }

    override suspend fun insertIgnore(activityDailyClick: ActivityDailyClick): Long = performSuspending(__db, false, true) {
        __insertAdapterOfActivityDailyClick.insertAndReturnId(it, activityDailyClick)
    }

    override suspend fun upsert(activityDailyClick: ActivityDailyClick): Long = performSuspending(__db, false, true) {
        __insertAdapterOfActivityDailyClick_1.insertAndReturnId(it, activityDailyClick)
    }

    override suspend fun getByDate(userId: String, clickDate: LocalDate): List<ActivityDailyClick> = performSuspending(__db, true, false) {
        // checkNotNull throws IllegalStateException when a stored date cannot be converted back
        // into a LocalDate.
        it.queryList("SELECT * FROM activity_daily_clicks WHERE userId = ? AND clickedDate = ?", userId, __converters.fromLocalDate(clickDate)) { s ->
            ActivityDailyClick(
                id = s.long("id"),
                userId = s.text("userId"),
                activityId = s.text("activityId"),
                clickedDate = checkNotNull(__converters.toLocalDate(s.text("clickedDate"))) {
                    "Expected NON-NULL 'java.time.LocalDate', but it was NULL."
                },
                createdAt = s.long("createdAt"),
            )
        }
    }

    override fun observeClickedActivityIdsByDate(userId: String, clickDate: LocalDate): Flow<List<String>> =
        createFlow(__db, false, arrayOf("activity_daily_clicks")) {
            it.queryList("SELECT activityId FROM activity_daily_clicks WHERE userId = ? AND clickedDate = ?", userId,
                __converters.fromLocalDate(clickDate)) { s -> s.getText(0) }
        }

    /**
     * The result is a count, not a flag, so callers test whether it is above 0.
     */
    override suspend fun exists(userId: String, clickDate: LocalDate, activityId: String): Int = performSuspending(__db, true, false) {
        it.queryFirst("SELECT COUNT(*) FROM activity_daily_clicks WHERE userId = ? AND clickedDate = ? AND activityId = ?", userId,
            __converters.fromLocalDate(clickDate), activityId) { s -> s.getLong(0).toInt() } ?: 0
    }

    /**
     * The result is the number of rows the delete removed, as reported by execute.
     */
    override suspend fun deleteByDate(userId: String, clickDate: LocalDate): Int = performSuspending(__db, false, true) {
        it.execute("DELETE FROM activity_daily_clicks WHERE userId = ? AND clickedDate = ?", userId, __converters.fromLocalDate(clickDate))
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
