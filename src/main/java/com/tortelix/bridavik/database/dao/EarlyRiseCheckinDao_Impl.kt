/*
 * Stores early-rise check-ins through Room. Two insert adapters are built from one factory and
 * differ only in their conflict verb. insertIgnore uses the OR IGNORE adapter and insertForRestore
 * uses the OR ABORT one. Reads run read-only and rebuild entities through readCheckin. Counting
 * queries turn COUNT(*) into an Int, with zero when queryFirst gives null. The date is sent
 * through Converters in both directions, so bound parameters match the stored text.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.Converters
import com.tortelix.bridavik.database.entities.EarlyRiseCheckin
import java.time.LocalDate
import kotlin.reflect.KClass

/**
 * EarlyRiseCheckinDao over early_rise_checkins, one check-in per user and date (stored as
 * yyyy-MM-dd text). softDelete marks a row through deletedAt; the reads return such rows too.
 */
class EarlyRiseCheckinDao_Impl(
    private val __db: RoomDatabase,
) : EarlyRiseCheckinDao {
    private val __converters: Converters = Converters()

    /**
     * OR IGNORE skips a conflicting row silently. In that case insertAndReturnId yields -1 instead
     * of a new id.
     */
    private val __insertAdapterOfEarlyRiseCheckin = insertAdapter("INSERT OR IGNORE")

    /**
     * OR ABORT makes a conflicting row raise an error, so a restore cannot silently lose a
     * check-in.
     */
    private val __insertAdapterOfEarlyRiseCheckin_1 = insertAdapter("INSERT OR ABORT")

    /**
     * Both adapters share this bind and column list, so a schema change needs editing in one
     * place. nullif(?, 0) lets an id of 0 become a new key assigned by SQLite.
     */
    private fun insertAdapter(verb: String) = object : EntityInsertAdapter<EarlyRiseCheckin>() {
        override fun createQuery(): String =
            "$verb INTO `early_rise_checkins` (`id`,`userId`,`date`,`createdAt`,`serverId`,`syncUpdatedAt`,`deletedAt`,`checkinTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: EarlyRiseCheckin) {
            statement.bindArgs(arrayOf(entity.id, entity.userId, __converters.fromLocalDate(entity.date), entity.createdAt,
                entity.serverId, entity.syncUpdatedAt, entity.deletedAt, entity.checkinTime))
        }
    }

    /**
     * A caller can compare the result with -1 to see that a check-in already blocked the insert.
     */
    override suspend fun insertIgnore(checkin: EarlyRiseCheckin): Long = performSuspending(__db, false, true) {
        __insertAdapterOfEarlyRiseCheckin.insertAndReturnId(it, checkin)
    }

    override suspend fun insertForRestore(checkin: EarlyRiseCheckin): Long = performSuspending(__db, false, true) {
        __insertAdapterOfEarlyRiseCheckin_1.insertAndReturnId(it, checkin)
    }

    override suspend fun getByDate(userId: String, checkinDate: LocalDate): EarlyRiseCheckin? = performSuspending(__db, true, false) {
        // There is no LIMIT here. If several rows share the date, the row returned is whichever
        // one the database yields first.
        it.queryFirst("SELECT * FROM early_rise_checkins WHERE userId = ? AND date = ?", userId, __converters.fromLocalDate(checkinDate), read = ::readCheckin)
    }

    override suspend fun getAllByUser(userId: String): List<EarlyRiseCheckin> = performSuspending(__db, true, false) {
        it.queryList("SELECT * FROM early_rise_checkins WHERE userId = ? ORDER BY date DESC", userId, read = ::readCheckin)
    }

    override suspend fun getByServerId(userId: String, serverId: String): EarlyRiseCheckin? = performSuspending(__db, true, false) {
        it.queryFirst("SELECT * FROM early_rise_checkins WHERE userId = ? AND serverId = ? LIMIT 1", userId, serverId, read = ::readCheckin)
    }

    override suspend fun getByServerIds(userId: String, serverIds: List<String>): List<EarlyRiseCheckin> =
        performSuspending(__db, true, false) {
            it.queryList("SELECT * FROM early_rise_checkins WHERE userId = ? AND serverId IN (${placeholders(serverIds.size)})",
                userId, *serverIds.toTypedArray(), read = ::readCheckin)
        }

    /**
     * This returns a count rather than a boolean. Zero means there is no row, and soft-deleted
     * rows are counted too.
     */
    override suspend fun exists(userId: String, checkinDate: LocalDate): Int = performSuspending(__db, true, false) {
        it.queryFirst("SELECT COUNT(*) FROM early_rise_checkins WHERE userId = ? AND date = ?", userId,
            __converters.fromLocalDate(checkinDate)) { s -> s.getLong(0).toInt() } ?: 0
    }

    /**
     * The range is inclusive at both dates, because BETWEEN compares the yyyy-MM-dd text.
     */
    override suspend fun countInRange(userId: String, startDate: LocalDate, endDate: LocalDate): Int = performSuspending(__db, true, false) {
        it.queryFirst("SELECT COUNT(*) FROM early_rise_checkins WHERE userId = ? AND date BETWEEN ? AND ?", userId,
            __converters.fromLocalDate(startDate), __converters.fromLocalDate(endDate)) { s -> s.getLong(0).toInt() } ?: 0
    }

    override suspend fun getDatesInRange(userId: String, startDate: LocalDate, endDate: LocalDate): List<LocalDate> =
        performSuspending(__db, true, false) {
            // Only the date column is read, by position 0. A null from the converter makes
            // checkNotNull throw IllegalStateException.
            it.queryList("SELECT date FROM early_rise_checkins WHERE userId = ? AND date BETWEEN ? AND ? ORDER BY date ASC", userId,
                __converters.fromLocalDate(startDate), __converters.fromLocalDate(endDate)) { s ->
                checkNotNull(__converters.toLocalDate(s.getText(0))) { "Expected NON-NULL 'java.time.LocalDate', but it was NULL." }
            }
        }

    override suspend fun countByUser(userId: String): Int = performSuspending(__db, true, false) {
        it.queryFirst("SELECT COUNT(*) FROM early_rise_checkins WHERE userId = ?", userId) { s -> s.getLong(0).toInt() } ?: 0
    }

    override suspend fun softDelete(checkinId: Long, updatedAt: Long) = performSuspending(__db, false, true) {
        // updatedAt is written to both deletedAt and syncUpdatedAt. The row stays in the table, so
        // the reads and counts above still see it.
        it.execute("UPDATE early_rise_checkins SET deletedAt = ?, syncUpdatedAt = ? WHERE id = ?", updatedAt, updatedAt, checkinId)
        Unit
    }

    override suspend fun clearForUser(userId: String) = performSuspending(__db, false, true) {
        // This is a hard delete of every check-in of the user, including soft-deleted ones.
        it.execute("DELETE FROM early_rise_checkins WHERE userId = ?", userId)
        Unit
    }

    /**
     * deletedAt is the only field read as nullable. Every other column must hold a value.
     */
    private fun readCheckin(statement: SQLiteStatement) = EarlyRiseCheckin(
        id = statement.long("id"),
        userId = statement.text("userId"),
        date = checkNotNull(__converters.toLocalDate(statement.text("date"))) {
            "Expected NON-NULL 'java.time.LocalDate', but it was NULL."
        },
        createdAt = statement.long("createdAt"),
        serverId = statement.text("serverId"),
        syncUpdatedAt = statement.long("syncUpdatedAt"),
        deletedAt = statement.longOrNull("deletedAt"),
        checkinTime = statement.long("checkinTime"),
    )

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
