/*
 * Stores check-in days in one table through Room. Writes run through performSuspending on a writer
 * connection inside a transaction. Reads run read-only with no transaction. observeByDate wraps
 * the active-by-date query in a Flow. Entities reach SQL through columns and the two adapters, and
 * come back through readDay, with dates converted to text and back by the shared Converters
 * instance. softDelete rewrites only deletedAt and syncUpdatedAt. So the active reads filter on
 * deletedAt IS NULL, while the IncludingDeleted and serverId reads return soft-deleted rows as
 * well.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.Converters
import com.tortelix.bridavik.database.entities.DopamineCheckinDay
import java.time.LocalDate
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * DopamineCheckinDayDao over dopamine_checkin_days, one row per user and checkinDate (yyyy-MM-dd
 * text). A row with a deletedAt is soft-deleted; the "active" reads skip it.
 */
class DopamineCheckinDayDao_Impl(
    private val __db: RoomDatabase,
) : DopamineCheckinDayDao {
    private val __converters: Converters = Converters()

    /**
     * OR ABORT makes a constraint conflict fail with an error instead of replacing or skipping the
     * row. nullif(?, 0) binds an id of 0 as NULL, so SQLite assigns the key.
     */
    private val __insertAdapterOfDopamineCheckinDay = object : EntityInsertAdapter<DopamineCheckinDay>() {
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `dopamine_checkin_days` (`id`,`userId`,`checkinDate`,`completedAt`,`isBackfilled`,`serverId`,`syncUpdatedAt`,`deletedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: DopamineCheckinDay) {
            statement.bindArgs(columns(entity))
        }
    }

    /**
     * The statement has nine placeholders: eight SET values from columns, then the id again for
     * the WHERE clause. That is why bind appends entity.id, and why the row is matched by its
     * current id.
     */
    private val __updateAdapterOfDopamineCheckinDay = object : EntityDeleteOrUpdateAdapter<DopamineCheckinDay>() {
        override fun createQuery(): String =
            "UPDATE OR ABORT `dopamine_checkin_days` SET `id` = ?,`userId` = ?,`checkinDate` = ?,`completedAt` = ?,`isBackfilled` = ?,`serverId` = ?,`syncUpdatedAt` = ?,`deletedAt` = ? WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: DopamineCheckinDay) {
            statement.bindArgs(columns(entity) + entity.id)
        }
    }

    /**
     * Produces the eight values in the column order of both the INSERT and the UPDATE statement.
     * Reordering them without changing both SQL strings writes values into the wrong columns.
     * checkinDate goes through Converters so that the stored text matches what the by-date queries
     * bind.
     */
    private fun columns(entity: DopamineCheckinDay): Array<Any?> = arrayOf(entity.id, entity.userId,
        __converters.fromLocalDate(entity.checkinDate), entity.completedAt, entity.isBackfilled, entity.serverId,
        entity.syncUpdatedAt, entity.deletedAt)

    override suspend fun insert(checkinDay: DopamineCheckinDay): Long = performSuspending(__db, false, true) {
        __insertAdapterOfDopamineCheckinDay.insertAndReturnId(it, checkinDay)
    }

    override suspend fun update(checkinDay: DopamineCheckinDay) = performSuspending(__db, false, true) {
        __updateAdapterOfDopamineCheckinDay.handle(it, checkinDay)
        Unit
    }

    override suspend fun getByDate(userId: String, date: LocalDate): DopamineCheckinDay? = performSuspending(__db, true, false) {
        // ACTIVE_BY_DATE_SQL sorts by syncUpdatedAt DESC with LIMIT 1. If several non-deleted rows
        // share the date, the most recently synced one wins.
        it.queryFirst(ACTIVE_BY_DATE_SQL, userId, __converters.fromLocalDate(date), read = ::readDay)
    }

    override suspend fun getByDateIncludingDeleted(userId: String, date: LocalDate): DopamineCheckinDay? =
        performSuspending(__db, true, false) {
            // This is the same date lookup without the deletedAt filter. A soft-deleted row is
            // returned when it has the latest syncUpdatedAt for that date.
            it.queryFirst("SELECT * FROM dopamine_checkin_days WHERE userId = ? AND checkinDate = ? ORDER BY syncUpdatedAt DESC LIMIT 1",
                userId, __converters.fromLocalDate(date), read = ::readDay)
        }

    override suspend fun getByServerId(userId: String, serverId: String): DopamineCheckinDay? = performSuspending(__db, true, false) {
        it.queryFirst("SELECT * FROM dopamine_checkin_days WHERE userId = ? AND serverId = ? LIMIT 1", userId, serverId, read = ::readDay)
    }

    override suspend fun getByServerIds(userId: String, serverIds: List<String>): List<DopamineCheckinDay> =
        performSuspending(__db, true, false) {
            // userId fills the first placeholder and the server ids follow in list order. With
            // three ids, four arguments are bound.
            it.queryList("SELECT * FROM dopamine_checkin_days WHERE userId = ? AND serverId IN (${placeholders(serverIds.size)})",
                userId, *serverIds.toTypedArray(), read = ::readDay)
        }

    override fun observeByDate(userId: String, date: LocalDate): Flow<DopamineCheckinDay?> =
        createFlow(__db, false, arrayOf("dopamine_checkin_days")) {
            // createFlow watches dopamine_checkin_days, so a write to that table reruns the query
            // and emits the current active row, or null.
            it.queryFirst(ACTIVE_BY_DATE_SQL, userId, __converters.fromLocalDate(date), read = ::readDay)
        }

    override suspend fun softDelete(checkinDayId: Long, updatedAt: Long) = performSuspending(__db, false, true) {
        // Both deletedAt and syncUpdatedAt get updatedAt. That puts the row first in the
        // syncUpdatedAt DESC order of getByDateIncludingDeleted. An unknown id changes nothing.
        it.execute("UPDATE dopamine_checkin_days SET deletedAt = ?, syncUpdatedAt = ? WHERE id = ?", updatedAt, updatedAt, checkinDayId)
        Unit
    }

    override suspend fun getAllActiveByUser(userId: String): List<DopamineCheckinDay> = performSuspending(__db, true, false) {
        it.queryList("SELECT * FROM dopamine_checkin_days WHERE userId = ? AND deletedAt IS NULL ORDER BY checkinDate ASC", userId, read = ::readDay)
    }

    override suspend fun getByDateRange(userId: String, startDate: LocalDate, endDate: LocalDate): List<DopamineCheckinDay> =
        performSuspending(__db, true, false) {
            // BETWEEN is inclusive at both ends and compares yyyy-MM-dd text. That text sorts in
            // calendar order because each part is zero-padded and the most significant part comes
            // first.
            it.queryList("SELECT * FROM dopamine_checkin_days WHERE userId = ? AND checkinDate BETWEEN ? AND ? AND deletedAt IS NULL ORDER BY checkinDate ASC",
                userId, __converters.fromLocalDate(startDate), __converters.fromLocalDate(endDate), read = ::readDay)
        }

    override suspend fun getDatesInRange(userId: String, startDate: LocalDate, endDate: LocalDate): List<LocalDate> =
        performSuspending(__db, true, false) {
            // Only checkinDate is selected, so each row is mapped from position 0 instead of
            // through readDay.
            it.queryList("SELECT checkinDate FROM dopamine_checkin_days WHERE userId = ? AND checkinDate BETWEEN ? AND ? AND deletedAt IS NULL ORDER BY checkinDate ASC",
                userId, __converters.fromLocalDate(startDate), __converters.fromLocalDate(endDate)) { s -> toDate(s.getText(0)) }
        }

    override suspend fun countByUser(userId: String): Int = performSuspending(__db, true, false) {
        // COUNT(*) returns one row even when nothing matches, and soft-deleted rows are not
        // counted.
        it.queryFirst("SELECT COUNT(*) FROM dopamine_checkin_days WHERE userId = ? AND deletedAt IS NULL", userId) { s ->
            s.getLong(0).toInt()
        } ?: 0
    }

    override suspend fun deleteAllByUserId(userId: String) = performSuspending(__db, false, true) {
        // This is a hard delete, so it also removes rows that softDelete had only marked.
        it.execute("DELETE FROM dopamine_checkin_days WHERE userId = ?", userId)
        Unit
    }

    /**
     * If the converter returns null, checkNotNull throws IllegalStateException with this message.
     */
    private fun toDate(text: String): LocalDate =
        checkNotNull(__converters.toLocalDate(text)) { "Expected NON-NULL 'java.time.LocalDate', but it was NULL." }

    private fun readDay(statement: SQLiteStatement) = DopamineCheckinDay(
        id = statement.long("id"),
        userId = statement.text("userId"),
        checkinDate = toDate(statement.text("checkinDate")),
        completedAt = statement.long("completedAt"),
        isBackfilled = statement.bool("isBackfilled"),
        serverId = statement.text("serverId"),
        syncUpdatedAt = statement.long("syncUpdatedAt"),
        deletedAt = statement.longOrNull("deletedAt"),
    )

    companion object {
        private const val ACTIVE_BY_DATE_SQL =
            "SELECT * FROM dopamine_checkin_days WHERE userId = ? AND checkinDate = ? AND deletedAt IS NULL ORDER BY syncUpdatedAt DESC LIMIT 1"

        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
