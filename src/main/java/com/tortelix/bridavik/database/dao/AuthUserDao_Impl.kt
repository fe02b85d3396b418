/*
 * Keeps local login records in auth_users, keyed by userId, with an optional WeChat open id.
 * insertUser replaces any row that has the same key. The other calls read a row, test whether a
 * row exists, or change one column, each matched by userId or by open id. Reads run read-only
 * through performSuspending. Writes run in a transaction.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.AuthUser
import kotlin.reflect.KClass

/**
 * AuthUserDao over auth_users, one row per userId.
 */
class AuthUserDao_Impl(
    private val __db: RoomDatabase,
) : AuthUserDao {
    private val __insertAdapterOfAuthUser = object : EntityInsertAdapter<AuthUser>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `auth_users` (`userId`,`isLoggedIn`,`weChatOpenId`) VALUES (?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: AuthUser) {
            statement.bindArgs(arrayOf(entity.userId, entity.isLoggedIn, entity.weChatOpenId))
        }
    }

    override suspend fun insertUser(user: AuthUser) = performSuspending(__db, false, true) {
        __insertAdapterOfAuthUser.insert(it, user)
    }

    override suspend fun getUserById(userId: String): AuthUser? = performSuspending(__db, true, false) {
        it.queryFirst("SELECT * FROM auth_users WHERE userId = ?", userId, read = ::readAuthUser)
    }

    override suspend fun getUserByWeChatOpenId(openId: String): AuthUser? = performSuspending(__db, true, false) {
        // If several rows hold the same open id, queryFirst returns whichever row SQLite yields
        // first.
        it.queryFirst("SELECT * FROM auth_users WHERE weChatOpenId = ?", openId, read = ::readAuthUser)
    }

    override suspend fun deleteUserById(userId: String) = performSuspending(__db, false, true) {
        it.execute("DELETE FROM auth_users WHERE userId = ?", userId)
        Unit
    }

    override suspend fun updateWeChatOpenId(userId: String, openId: String) = performSuspending(__db, false, true) {
        it.execute("UPDATE auth_users SET weChatOpenId = ? WHERE userId = ?", openId, userId)
        Unit
    }

    override suspend fun isUserIdExists(userId: String): Boolean = performSuspending(__db, true, false) {
        // EXISTS always returns one row of 0 or 1, so the result is true exactly when a row
        // matches.
        it.queryFirst("SELECT EXISTS(SELECT 1 FROM auth_users WHERE userId = ?)", userId) { s -> s.getLong(0) != 0L } ?: false
    }

    override suspend fun isWeChatOpenIdExists(openId: String): Boolean = performSuspending(__db, true, false) {
        it.queryFirst("SELECT EXISTS(SELECT 1 FROM auth_users WHERE weChatOpenId = ?)", openId) { s -> s.getLong(0) != 0L } ?: false
    }

    /**
     * isLoggedIn is stored as 1 or 0. If no row has that userId, nothing changes and no error is
     * raised.
     */
    override suspend fun updateLoginStatus(userId: String, isLoggedIn: Boolean) = performSuspending(__db, false, true) {
        it.execute("UPDATE auth_users SET isLoggedIn = ? WHERE userId = ?", isLoggedIn, userId)
        Unit
    }

    /**
     * weChatOpenId is read with textOrNull because the column may hold NULL. The other two columns
     * are read as non-null.
     */
    private fun readAuthUser(statement: SQLiteStatement) = AuthUser(
        userId = statement.text("userId"),
        isLoggedIn = statement.bool("isLoggedIn"),
        weChatOpenId = statement.textOrNull("weChatOpenId"),
    )

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
