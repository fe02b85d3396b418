package com.tortelix.bridavik.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.YearReason
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * YearReasonDao over year_reasons. Rows with a deletedAt are soft-deleted: the list and count
 * reads skip them, the serverId lookups do not.
 */
class YearReasonDao_Impl(
    private val __db: RoomDatabase,
) : YearReasonDao {
    private val __insertAdapterOfYearReason = object : EntityInsertAdapter<YearReason>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `year_reasons` (`id`,`userId`,`content`,`isSelected`,`isDefault`,`createdAt`,`updatedAt`,`serverId`,`deletedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: YearReason) {
            statement.bindArgs(arrayOf(entity.id, entity.userId, entity.content, entity.isSelected, entity.isDefault,
                entity.createdAt, entity.updatedAt, entity.serverId, entity.deletedAt))
        }
    }

    private val __deleteAdapterOfYearReason = object : EntityDeleteOrUpdateAdapter<YearReason>() {
        override fun createQuery(): String = "DELETE FROM `year_reasons` WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: YearReason) {
            statement.bindLong(1, entity.id.toLong())
        }
    }

    private val __updateAdapterOfYearReason = object : EntityDeleteOrUpdateAdapter<YearReason>() {
        override fun createQuery(): String =
            "UPDATE OR ABORT `year_reasons` SET `id` = ?,`userId` = ?,`content` = ?,`isSelected` = ?,`isDefault` = ?,`createdAt` = ?,`updatedAt` = ?,`serverId` = ?,`deletedAt` = ? WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: YearReason) {
            statement.bindArgs(arrayOf(entity.id, entity.userId, entity.content, entity.isSelected, entity.isDefault,
                entity.createdAt, entity.updatedAt, entity.serverId, entity.deletedAt, entity.id))
        }
    }

    override suspend fun insertReason(reason: YearReason): Long = performSuspending(__db, false, true) {
        __insertAdapterOfYearReason.insertAndReturnId(it, reason)
    }

    override suspend fun updateReason(reason: YearReason) = performSuspending(__db, false, true) {
        __updateAdapterOfYearReason.handle(it, reason)
        Unit
    }

    override suspend fun deleteReason(reason: YearReason) = performSuspending(__db, false, true) {
        __deleteAdapterOfYearReason.handle(it, reason)
        Unit
    }

    override fun getAllReasons(userId: String): Flow<List<YearReason>> =
        createFlow(__db, false, arrayOf("year_reasons")) {
            it.queryList("SELECT * FROM year_reasons WHERE userId = ? AND deletedAt IS NULL ORDER BY createdAt ASC", userId, read = ::readYearReason)
        }

    override suspend fun getAllReasonsOnce(userId: String): List<YearReason> = performSuspending(__db, true, false) {
        it.queryList("SELECT * FROM year_reasons WHERE userId = ? AND deletedAt IS NULL ORDER BY createdAt ASC", userId, read = ::readYearReason)
    }

    override suspend fun getReasonById(userId: String, id: Int): YearReason? = performSuspending(__db, true, false) {
        it.queryFirst("SELECT * FROM year_reasons WHERE userId = ? AND id = ? AND deletedAt IS NULL", userId, id, read = ::readYearReason)
    }

    override suspend fun getByServerId(userId: String, backendId: String): YearReason? = performSuspending(__db, true, false) {
        it.queryFirst("SELECT * FROM year_reasons WHERE userId = ? AND serverId = ? LIMIT 1", userId, backendId, read = ::readYearReason)
    }

    override suspend fun getByServerIds(userId: String, backendIds: List<String>): List<YearReason> =
        performSuspending(__db, true, false) {
            it.queryList("SELECT * FROM year_reasons WHERE userId = ? AND serverId IN (${placeholders(backendIds.size)})",
                userId, *backendIds.toTypedArray(), read = ::readYearReason)
        }

    override suspend fun deleteDefaultReasonsByUserId(userId: String) = performSuspending(__db, false, true) {
        it.execute("DELETE FROM year_reasons WHERE userId = ? AND isDefault = 1", userId)
        Unit
    }

    override suspend fun countByUser(userId: String): Int = performSuspending(__db, true, false) {
        it.queryFirst("SELECT COUNT(*) FROM year_reasons WHERE userId = ? AND deletedAt IS NULL", userId) { s -> s.getLong(0).toInt() } ?: 0
    }

    override suspend fun softDelete(id: Int, updatedAt: Long) = performSuspending(__db, false, true) {
        it.execute("UPDATE year_reasons SET deletedAt = ?, updatedAt = ? WHERE id = ?", updatedAt, updatedAt, id)
        Unit
    }

    override suspend fun deleteAllReasonsByUserId(userId: String) = performSuspending(__db, false, true) {
        it.execute("DELETE FROM year_reasons WHERE userId = ?", userId)
        Unit
    }

    private fun readYearReason(statement: SQLiteStatement) = YearReason(
        id = statement.int("id"),
        userId = statement.text("userId"),
        content = statement.text("content"),
        isSelected = statement.bool("isSelected"),
        isDefault = statement.bool("isDefault"),
        createdAt = statement.long("createdAt"),
        updatedAt = statement.long("updatedAt"),
        serverId = statement.text("serverId"),
        deletedAt = statement.longOrNull("deletedAt"),
    )

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
