/*
 * Stores and looks up a user's per-package network block rules in app_network_block_rules. Inserts
 * skip any row that conflicts with an existing one. Rules are then switched on and off through
 * setEnabled using the id that findRuleId returns. All calls are one-shot performSuspending calls:
 * reads are read-only, and writes run in a transaction.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.AppNetworkBlockRule
import kotlin.reflect.KClass

/**
 * AppNetworkBlockRuleDao over app_network_block_rules, one rule per user and package.
 */
class AppNetworkBlockRuleDao_Impl(
    private val __db: RoomDatabase,
) : AppNetworkBlockRuleDao {
    private val __insertAdapterOfAppNetworkBlockRule = object : EntityInsertAdapter<AppNetworkBlockRule>() {
        override fun createQuery(): String =
            "INSERT OR IGNORE INTO `app_network_block_rules` (`id`,`userId`,`packageName`,`isEnabled`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: AppNetworkBlockRule) {
            statement.bindArgs(arrayOf(entity.id, entity.userId, entity.packageName, entity.isEnabled, entity.createdAt))
        }
    }

    override suspend fun insert(rule: AppNetworkBlockRule): Long = performSuspending(__db, false, true) {
        __insertAdapterOfAppNetworkBlockRule.insertAndReturnId(it, rule)
    }

    override suspend fun getEnabledRules(userId: String): List<AppNetworkBlockRule> = performSuspending(__db, true, false) {
        // Only rules with isEnabled = 1 are returned, sorted by packageName in ascending order.
        it.queryList("SELECT * FROM app_network_block_rules WHERE userId = ? AND isEnabled = 1 ORDER BY packageName ASC", userId) { s ->
            AppNetworkBlockRule(
                id = s.long("id"),
                userId = s.text("userId"),
                packageName = s.text("packageName"),
                isEnabled = s.bool("isEnabled"),
                createdAt = s.long("createdAt"),
            )
        }
    }

    override suspend fun findRuleId(userId: String, packageName: String): Long? = performSuspending(__db, true, false) {
        // Returns null when the user has no rule for the package. LIMIT 1 means at most one id is
        // read.
        it.queryFirst("SELECT id FROM app_network_block_rules WHERE userId = ? AND packageName = ? LIMIT 1", userId, packageName) { s ->
            s.getLong(0)
        }
    }

    /**
     * The row is matched by id alone, not by user. The Boolean is bound as 1 or 0.
     */
    override suspend fun setEnabled(ruleId: Long, enabled: Boolean) = performSuspending(__db, false, true) {
        it.execute("UPDATE app_network_block_rules SET isEnabled = ? WHERE id = ?", enabled, ruleId)
        Unit
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
