/*
 * Manages a user's blocked DNS domains in dns_blocked_domains, with enable flags and wildcard
 * flags. getAllDomains and getDomainCount are Flows from createFlow, so they emit again whenever
 * the table changes. The other calls are one-shot performSuspending calls. Inserts skip any row
 * that conflicts with an existing one, and readDomain maps each row by column name.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.DnsBlockedDomain
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * DnsBlockedDomainDao over dns_blocked_domains, one row per user and domain.
 */
class DnsBlockedDomainDao_Impl(
    private val __db: RoomDatabase,
) : DnsBlockedDomainDao {
    private val __insertAdapterOfDnsBlockedDomain = object : EntityInsertAdapter<DnsBlockedDomain>() {
        override fun createQuery(): String =
            "INSERT OR IGNORE INTO `dns_blocked_domains` (`id`,`userId`,`domain`,`isWildcard`,`isEnabled`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: DnsBlockedDomain) {
            statement.bindArgs(arrayOf(entity.id, entity.userId, entity.domain, entity.isWildcard, entity.isEnabled, entity.createdAt))
        }
    }

    override suspend fun insert(domain: DnsBlockedDomain): Long = performSuspending(__db, false, true) {
        __insertAdapterOfDnsBlockedDomain.insertAndReturnId(it, domain)
    }

    override fun getAllDomains(userId: String): Flow<List<DnsBlockedDomain>> =
        createFlow(__db, false, arrayOf("dns_blocked_domains")) {
            // Returns every domain, enabled or not, sorted by domain in ascending order.
            it.queryList("SELECT * FROM dns_blocked_domains WHERE userId = ? ORDER BY domain ASC", userId, read = ::readDomain)
        }

    override suspend fun getEnabledDomains(userId: String): List<DnsBlockedDomain> = performSuspending(__db, true, false) {
        // Returns only rows with isEnabled = 1, in the same domain order as getAllDomains.
        it.queryList("SELECT * FROM dns_blocked_domains WHERE userId = ? AND isEnabled = 1 ORDER BY domain ASC", userId, read = ::readDomain)
    }

    /**
     * The row is matched by id alone. deleteById, by contrast, also requires the userId to match.
     */
    override suspend fun setEnabled(domainId: Long, enabled: Boolean) = performSuspending(__db, false, true) {
        it.execute("UPDATE dns_blocked_domains SET isEnabled = ? WHERE id = ?", enabled, domainId)
        Unit
    }

    /**
     * A domainId that belongs to another user matches no row, so nothing is deleted.
     */
    override suspend fun deleteById(userId: String, domainId: Long) = performSuspending(__db, false, true) {
        it.execute("DELETE FROM dns_blocked_domains WHERE userId = ? AND id = ?", userId, domainId)
        Unit
    }

    /**
     * COUNT(*) always yields one row, so the Flow emits 0 for a user with no domains.
     */
    override fun getDomainCount(userId: String): Flow<Int> = createFlow(__db, false, arrayOf("dns_blocked_domains")) {
        it.queryFirst("SELECT COUNT(*) FROM dns_blocked_domains WHERE userId = ?", userId) { s -> s.getLong(0).toInt() } ?: 0
    }

    override suspend fun deleteAllByUserId(userId: String) = performSuspending(__db, false, true) {
        it.execute("DELETE FROM dns_blocked_domains WHERE userId = ?", userId)
        Unit
    }

    /**
     * Both flags are read as non-zero integers, so any stored value other than 0 becomes true.
     */
    private fun readDomain(statement: SQLiteStatement) = DnsBlockedDomain(
        id = statement.long("id"),
        userId = statement.text("userId"),
        domain = statement.text("domain"),
        isWildcard = statement.bool("isWildcard"),
        isEnabled = statement.bool("isEnabled"),
        createdAt = statement.long("createdAt"),
    )

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
