/*
 * Keeps one row of yearly monthly counts per user and year. A single OR REPLACE insert adapter
 * serves both upsert and insertAll. The read rebuilds the entity with Converters turning the
 * stored text back into the count list.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.Converters
import com.tortelix.bridavik.database.entities.DopaminePornYearStats
import kotlin.reflect.KClass

/**
 * DopaminePornYearStatsDao over dopamine_porn_year_stats, one row per user and year; the twelve
 * monthly counts are stored as a JSON array through Converters.
 */
class DopaminePornYearStatsDao_Impl(
    private val __db: RoomDatabase,
) : DopaminePornYearStatsDao {
    private val __converters: Converters = Converters()

    /**
     * OR REPLACE removes a row that conflicts on a unique key before inserting. Writing the same
     * user and year again therefore overwrites the counts instead of failing.
     */
    private val __insertAdapterOfDopaminePornYearStats = object : EntityInsertAdapter<DopaminePornYearStats>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `dopamine_porn_year_stats` (`userId`,`year`,`monthlyCounts`,`lastGoodCalculatedAt`) VALUES (?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: DopaminePornYearStats) {
            statement.bindArgs(arrayOf(entity.userId, entity.year, __converters.fromIntList(entity.monthlyCounts), entity.lastGoodCalculatedAt))
        }
    }

    override suspend fun getByUserAndYear(userId: String, statYear: Int): DopaminePornYearStats? = performSuspending(__db, true, false) {
        // statYear binds to the year column. monthlyCounts is stored as text and decoded by
        // toIntList.
        it.queryFirst("SELECT * FROM dopamine_porn_year_stats WHERE userId = ? AND year = ? LIMIT 1", userId, statYear) { s ->
            DopaminePornYearStats(
                userId = s.text("userId"),
                year = s.int("year"),
                monthlyCounts = __converters.toIntList(s.text("monthlyCounts")),
                lastGoodCalculatedAt = s.long("lastGoodCalculatedAt"),
            )
        }
    }

    override suspend fun upsert(stats: DopaminePornYearStats) = performSuspending(__db, false, true) {
        __insertAdapterOfDopaminePornYearStats.insert(it, stats)
    }

    /**
     * The whole list is inserted inside the one write transaction that performSuspending opens.
     * Duplicates within the list replace one another, so the last one wins.
     */
    override suspend fun insertAll(statsList: List<DopaminePornYearStats>) = performSuspending(__db, false, true) {
        __insertAdapterOfDopaminePornYearStats.insert(it, statsList)
    }

    override suspend fun deleteAllByUser(userId: String) = performSuspending(__db, false, true) {
        it.execute("DELETE FROM dopamine_porn_year_stats WHERE userId = ?", userId)
        Unit
    }

    override suspend fun clearAll() = performSuspending(__db, false, true) {
        // This has no userId condition, so rows of every user are removed.
        it.execute("DELETE FROM dopamine_porn_year_stats")
        Unit
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
