/*
 * Keeps the signed-in user's id, account, access and refresh tokens and their expiry times in an
 * encrypted preferences file. Any value still found only in the plain "token_prefs" file is moved
 * into the encrypted one the first time it is read. Writes that change the user id or tokens run
 * under one shared lock, write the stores, then push the new values into StateFlows. Most of them
 * also mint a fresh session id, so a caller holding an old id can tell that the login changed. The
 * flows start empty and are filled from disk by a background load launched at construction.
 * Profile and quiz values are forwarded to a separate object built over the same encrypted store.
 */
package com.tortelix.bridavik.utils.security

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EncryptedUserPreferences
    @Inject
    constructor(
        private val context: Context,
    ) : UserNicknameProvider {
        // Alias of an AES-256-GCM master key in the Android Keystore, created on first access. It
        // is only resolved when the encrypted store is first built, so it is never touched under
        // Robolectric.
        private val masterKeyAlias by lazy {
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        }

        private val encryptedSharedPreferences: SharedPreferences by lazy {
            // Under Robolectric the "encrypted" store is the same plain token_prefs instance. The
            // migration path then reads one file twice and never copies anything.
            if (Build.FINGERPRINT == "robolectric") {
                tokenSharedPreferences
            } else {
                createEncryptedSharedPreferences(
                    context,
                    PREFS_NAME,
                    masterKeyAlias,
                )
            }
        }
        // Plain, app-private file. It holds values written before encryption, the user id mirror,
        // and whatever the generic getString/putString/remove helpers touch.
        private val tokenSharedPreferences: SharedPreferences by lazy {
            context.getSharedPreferences(TOKEN_PREFS_NAME, Context.MODE_PRIVATE)
        }
        // The user id, token and refresh token flows start as "" and only hold disk values once
        // loadSessionStateFromDisk has run. A collector reading right after construction may see
        // "" for a user who is logged in.
        private val _userIdFlow = MutableStateFlow("")
        val userIdFlow: StateFlow<String> = _userIdFlow.asStateFlow()
        private val _authTokenFlow = MutableStateFlow("")
        val authTokenFlow: StateFlow<String> = _authTokenFlow.asStateFlow()
        // The session id is never persisted: each instance starts with a random UUID. It is
        // replaced on login, token save, user id save and every clear, but not on token refresh or
        // refresh-token save.
        private val _authSessionIdFlow = MutableStateFlow(UUID.randomUUID().toString())
        val authSessionIdFlow: StateFlow<String> = _authSessionIdFlow.asStateFlow()
        private val _refreshTokenFlow = MutableStateFlow("")
        val refreshTokenFlow: StateFlow<String> = _refreshTokenFlow.asStateFlow()
        // Lazy, so the encrypted store is opened only when a profile value is first used; it
        // shares the SharedPreferences instance used for the session keys.
        private val profilePreferences by lazy {
            EncryptedUserProfilePreferences(encryptedSharedPreferences)
        }

        // The disk load runs asynchronously on the IO scope, so construction does not wait for the
        // keystore or the encrypted file.
        init {
            preloadSessionState()
        }

        // An empty string counts as missing in both files, and the legacy result is returned as it
        // is, so the caller may get null or "". Example: the encrypted file has no auth_token and
        // token_prefs holds "abc". Then "abc" is copied into the encrypted file, removed from
        // token_prefs and returned, and the next call finds it in the encrypted file.
        private fun getSecureStringWithLegacyMigration(key: String): String? {
            synchronized(sessionStorageLock) {
                val encryptedValue = encryptedSharedPreferences.getString(key, null)
                if (!encryptedValue.isNullOrEmpty()) {
                    return encryptedValue
                }

                val legacyValue = tokenSharedPreferences.getString(key, null)
                if (legacyValue.isNullOrEmpty()) {
                    return legacyValue
                }

                // 迁移旧版明文会话字段
                encryptedSharedPreferences
                    .edit()
                    .putString(key, legacyValue)
                    .apply()
                // The copy uses apply, which updates the in-memory map at once, so later reads in
                // this process see it before it reaches disk. The user id is rewritten in
                // token_prefs rather than removed so readers of the old file keep seeing it. Every
                // other key loses its plaintext copy here.
                if (key == KEY_USER_ID) {
                    mirrorUserIdForLegacyReaders(legacyValue)
                } else {
                    // 仅清除 auth 明文镜像，不清除 KEY_USER_ID
                    tokenSharedPreferences.edit().remove(key).apply()
                }
                return legacyValue
            }
        }

        // Writes token_prefs only; callers that want the encrypted copy must write it themselves.
        private fun mirrorUserIdForLegacyReaders(userId: String) {
            // 兼容仍读取旧版 token_prefs 的逻辑
            tokenSharedPreferences
                .edit()
                .putString(KEY_USER_ID, userId)
                .apply()
        }

        // preloadScope belongs to the companion and is never cancelled, so the load outlives
        // whatever created this instance.
        private fun preloadSessionState() {
            preloadScope.launch {
                loadSessionStateFromDisk()
            }
        }

        // Returns (user id, current session id) only when both the user id and the access token
        // are non-blank, else null. Holding the lock keeps a concurrent save or clear from
        // slipping between the checks and the session id read.
        fun authenticatedSession(): Pair<String, String>? =
            synchronized(sessionStorageLock) {
                val userId = getUserId().takeIf { it.isNotBlank() && getAuthToken().isNotBlank() }
                userId?.let { it to _authSessionIdFlow.value }
            }

        // Removes only the listed profile and dialog keys from the encrypted file, asynchronously
        // and without the lock. Session keys, token_prefs and the flows are left as they are.
        fun clearAllEncryptedData() {
            encryptedSharedPreferences
                .edit {
                    remove("first_time_user")
                    remove("user_gender")
                    remove("user_age")
                    remove("user_nickname")
                    remove("porn_frequency")
                    remove("porn_duration")
                    remove("first_time_login_dialog")
                    remove("first_time_register_dialog")
                }
        }

        /**
         * 清除账号登录态，但保留用户偏好字段（与 [clearAllEncryptedData] 区分）。
         */
        fun clearAuthData() {
            // Both files are cleared with commit, so the removal is on disk before the flows
            // change. token_prefs must be cleared too, or the next getUserId would migrate the
            // mirrored plaintext id back. Unlike clearUserLogin, this keeps the signup paywall
            // gate entry.
            synchronized(sessionStorageLock) {
                encryptedSharedPreferences
                    .edit()
                    .remove(KEY_USER_ID)
                    .remove(KEY_ACCOUNT)
                    .remove(KEY_AUTH_TOKEN)
                    .remove(KEY_REFRESH_TOKEN)
                    .remove(KEY_TOKEN_EXPIRES_AT)
                    .remove("refresh_expires_at")
                    .commit()
                tokenSharedPreferences
                    .edit()
                    .remove(KEY_USER_ID)
                    .remove(KEY_ACCOUNT)
                    .remove(KEY_AUTH_TOKEN)
                    .remove(KEY_REFRESH_TOKEN)
                    .remove(KEY_TOKEN_EXPIRES_AT)
                    .remove("refresh_expires_at")
                    .commit()
                _userIdFlow.value = ""
                _authSessionIdFlow.value = UUID.randomUUID().toString()
                _authTokenFlow.value = ""
                _refreshTokenFlow.value = ""
            }
        }

        /**
         * 仅清除账号与令牌字段（保留 user_id）。
         */
        fun clearAuthTokensForReauth() {
            // Works like clearAuthData, but the user id stays in both files and in userIdFlow, so
            // the user is still known while the tokens are empty. The session id still rotates.
            synchronized(sessionStorageLock) {
                encryptedSharedPreferences
                    .edit()
                    .remove(KEY_ACCOUNT)
                    .remove(KEY_AUTH_TOKEN)
                    .remove(KEY_REFRESH_TOKEN)
                    .remove(KEY_TOKEN_EXPIRES_AT)
                    .remove("refresh_expires_at")
                    .commit()
                tokenSharedPreferences
                    .edit()
                    .remove(KEY_ACCOUNT)
                    .remove(KEY_AUTH_TOKEN)
                    .remove(KEY_REFRESH_TOKEN)
                    .remove(KEY_TOKEN_EXPIRES_AT)
                    .remove("refresh_expires_at")
                    .commit()
                _authSessionIdFlow.value = UUID.randomUUID().toString()
                _authTokenFlow.value = ""
                _refreshTokenFlow.value = ""
            }
        }

        /**
         * 仅清除问卷数据（不影响登录态）。
         */
        fun clearQuizData() = profilePreferences.clearQuizData()

        /**
         * 清除所有用户登录信息
         */
        fun clearUserLogin() {
            // Wider than clearAuthData: it also drops the signup paywall gate entry from both
            // files.
            synchronized(sessionStorageLock) {
                encryptedSharedPreferences
                    .edit()
                    .remove(KEY_USER_ID)
                    .remove(KEY_ACCOUNT)
                    .remove(KEY_AUTH_TOKEN)
                    .remove(KEY_REFRESH_TOKEN)
                    .remove(KEY_TOKEN_EXPIRES_AT)
                    .remove("refresh_expires_at")
                    .remove(KEY_SIGNUP_PAYWALL_GATE_ENTRY)
                    .commit()
                tokenSharedPreferences
                    .edit()
                    .remove(KEY_USER_ID)
                    .remove(KEY_ACCOUNT)
                    .remove(KEY_AUTH_TOKEN)
                    .remove(KEY_REFRESH_TOKEN)
                    .remove(KEY_TOKEN_EXPIRES_AT)
                    .remove("refresh_expires_at")
                    .remove(KEY_SIGNUP_PAYWALL_GATE_ENTRY)
                    .commit()
                _userIdFlow.value = ""
                _authSessionIdFlow.value = UUID.randomUUID().toString()
                _authTokenFlow.value = ""
                _refreshTokenFlow.value = ""
            }
        }

        fun getAccount(): String? = getSecureStringWithLegacyMigration(KEY_ACCOUNT)

        fun getAuthToken(): String = getSecureStringWithLegacyMigration(KEY_AUTH_TOKEN) ?: ""

        // Returns the token only if userId is still the stored user, the token is non-blank and
        // sessionId is the current one. For example, an id taken before a logout and re-login no
        // longer matches, so the call yields null even for the same user.
        fun getAuthTokenForSession(
            userId: String,
            sessionId: String,
        ): String? =
            synchronized(sessionStorageLock) {
                getAuthTokenForUser(userId).takeIf {
                    _authSessionIdFlow.value == sessionId
                }
            }

        // A blank userId gives null at once. Otherwise the result is null unless userId equals the
        // stored id and the stored token is non-blank.
        fun getAuthTokenForUser(userId: String): String? =
            synchronized(sessionStorageLock) {
                if (userId.isBlank()) {
                    return null
                }
                getUserId()
                    .takeIf { it == userId }
                    ?.let { getAuthToken().takeIf(String::isNotBlank) }
            }

        fun getPornDuration(): String? = profilePreferences.getPornDuration()

        fun getPornFrequency(): String? = profilePreferences.getPornFrequency()

        fun getRefreshToken(): String? = getSecureStringWithLegacyMigration(KEY_REFRESH_TOKEN)

        fun getRefreshTokenExpiresAt(): String? = getSecureStringWithLegacyMigration("refresh_expires_at")

        // Unlike the access-token variant, a matching user and session returns the refresh token
        // as stored, which may be null or empty.
        fun getRefreshTokenForSession(
            userId: String,
            sessionId: String,
        ): String? =
            synchronized(sessionStorageLock) {
                getRefreshToken().takeIf {
                    getUserId() == userId && _authSessionIdFlow.value == sessionId
                }
            }

        // getString, putString and remove act on token_prefs only, without the lock or the flows.
        // A value put under a session key such as auth_token is picked up by the migration path
        // whenever the encrypted file lacks that key.
        fun getString(key: String): String? = tokenSharedPreferences.getString(key, null)

        fun getTokenExpiresAt(): String? = getSecureStringWithLegacyMigration(KEY_TOKEN_EXPIRES_AT)

        fun getUserAge(): Int = profilePreferences.getUserAge()

        fun getUserGender(): String = profilePreferences.getUserGender()

        fun getUserId(): String = getSecureStringWithLegacyMigration(KEY_USER_ID) ?: ""

        override fun getUserNickname(): String = profilePreferences.getUserNickname()

        // Checks emptiness, not blankness, so a token made of spaces passes here but fails
        // authenticatedSession.
        fun hasValidAuthToken(): Boolean = getAuthToken().isNotEmpty()

        fun isFirstTimeLoginDialog(): Boolean = profilePreferences.isFirstTimeLoginDialog()

        fun isFirstTimeRegisterDialog(): Boolean = profilePreferences.isFirstTimeRegisterDialog()

        fun isFirstTimeUser(): Boolean = profilePreferences.isFirstTimeUser()

        // Only the user id is checked, so a user kept by clearAuthTokensForReauth counts as logged
        // in with no token.
        fun isUserLoggedIn(): Boolean = getUserId().isNotEmpty()

        // Reads through the migrating getters, so a call also moves any legacy values into the
        // encrypted file; the session id is left alone.
        internal fun loadSessionStateFromDisk() {
            synchronized(sessionStorageLock) {
                val userId = getUserId()
                val authToken = getAuthToken()
                // orEmpty is needed because getRefreshToken may return null, while the flows hold
                // non-null strings.
                val refreshToken = getRefreshToken().orEmpty()
                _userIdFlow.value = userId
                _authTokenFlow.value = authToken
                _refreshTokenFlow.value = refreshToken
            }
        }

        /**
         * 保存键值对（默认异步提交）
         * @param key 键名
         * @param value 值
         * @param synchronous 是否同步提交（commit），默认 false 使用 apply
         */
        fun putString(
            key: String,
            value: String,
            synchronous: Boolean = false,
        ) {
            // With synchronous set to true, commit blocks until the value is on disk. Otherwise
            // apply updates memory at once and writes later.
            val editor = tokenSharedPreferences.edit().putString(key, value)
            if (synchronous) {
                editor.commit()
            } else {
                editor.apply()
            }
        }

        /**
         * 删除键值对（默认异步提交）
         * @param key 键名
         * @param synchronous 是否同步提交（commit），默认 false 使用 apply
         */
        fun remove(
            key: String,
            synchronous: Boolean = false,
        ) {
            val editor = tokenSharedPreferences.edit().remove(key)
            if (synchronous) {
                editor.commit()
            } else {
                editor.apply()
            }
        }

        // Compare-and-swap for a token refresh: the new values are stored only while a user id
        // exists and the stored refresh token equals expectedRefreshToken. Example: two refreshes
        // both start with "r1". The first swaps to "r2" and returns true; the second sees "r2" !=
        // "r1" and returns false without writing. A stored null never equals any expected string.
        fun replaceTokensForRefresh(
            expectedRefreshToken: String,
            accessToken: String,
            refreshToken: String,
            accessExpiresAt: String,
            refreshExpiresAt: String,
        ): Boolean =
            synchronized(sessionStorageLock) {
                if (getUserId().isBlank() || getRefreshToken() != expectedRefreshToken) {
                    return false
                }
                // apply is enough for the next comparison under the lock, because the in-memory
                // map is updated before apply returns.
                encryptedSharedPreferences
                    .edit()
                    .putString(KEY_AUTH_TOKEN, accessToken)
                    .putString(KEY_REFRESH_TOKEN, refreshToken)
                    .putString(KEY_TOKEN_EXPIRES_AT, accessExpiresAt)
                    .putString("refresh_expires_at", refreshExpiresAt)
                    .apply()
                // The session id is kept, so callers already holding it keep getting tokens
                // through getAuthTokenForSession after a refresh.
                _authTokenFlow.value = accessToken
                _refreshTokenFlow.value = refreshToken
                true
            }

        // Written outside the lock and with no flow, unlike the token savers.
        fun saveAccount(account: String) {
            encryptedSharedPreferences.edit { putString(KEY_ACCOUNT, account) }
        }

        /**
         * 保存认证令牌
         */
        fun saveAuthToken(authToken: String) {
            // A new access token counts as a new session: the id rotates before the token flow
            // updates.
            synchronized(sessionStorageLock) {
                encryptedSharedPreferences.edit { putString(KEY_AUTH_TOKEN, authToken) }
                _authSessionIdFlow.value = UUID.randomUUID().toString()
                _authTokenFlow.value = authToken
            }
        }

        /**
         * 保存完整的登录信息：用户 ID、account、token、refresh_token、过期时间。
         * @param userId 用户ID
         * @param account 用户账号
         * @param authToken 认证令牌（access_token）
         * @param refreshToken 可选；刷新令牌
         * @param accessExpiresAt 可选；access_token 过期时间
         */
        fun saveCompleteLoginInfo(
            userId: String,
            account: String,
            authToken: String,
            refreshToken: String? = null,
            accessExpiresAt: String? = null,
        ) {
            // The refresh token and access expiry are written only when given, so a null keeps the
            // stored value. refreshTokenFlow and refresh_expires_at are not touched here.
            synchronized(sessionStorageLock) {
                encryptedSharedPreferences.edit {
                    putString(KEY_USER_ID, userId)
                    putString(KEY_ACCOUNT, account)
                    putString(KEY_AUTH_TOKEN, authToken)
                    if (refreshToken != null) {
                        putString(KEY_REFRESH_TOKEN, refreshToken)
                    }
                    if (accessExpiresAt != null) {
                        putString(KEY_TOKEN_EXPIRES_AT, accessExpiresAt)
                    }
                }
                mirrorUserIdForLegacyReaders(userId)
                _userIdFlow.value = userId
                _authSessionIdFlow.value = UUID.randomUUID().toString()
                _authTokenFlow.value = authToken
            }
        }

        // Writes all six fields and updates every flow, including the refresh token, so nothing
        // from an earlier login survives.
        fun saveCompleteUserLogin(
            userId: String,
            account: String,
            accessToken: String,
            refreshToken: String,
            accessExpiresAt: String,
            refreshExpiresAt: String,
        ) {
            synchronized(sessionStorageLock) {
                encryptedSharedPreferences.edit {
                    putString(KEY_USER_ID, userId)
                    putString(KEY_ACCOUNT, account)
                    putString(KEY_AUTH_TOKEN, accessToken)
                    putString(KEY_REFRESH_TOKEN, refreshToken)
                    putString(KEY_TOKEN_EXPIRES_AT, accessExpiresAt)
                    putString("refresh_expires_at", refreshExpiresAt)
                }
                mirrorUserIdForLegacyReaders(userId)
                _userIdFlow.value = userId
                _authSessionIdFlow.value = UUID.randomUUID().toString()
                _authTokenFlow.value = accessToken
                _refreshTokenFlow.value = refreshToken
            }
        }

        fun savePornDuration(duration: String) = profilePreferences.savePornDuration(duration)

        fun savePornFrequency(frequency: String) = profilePreferences.savePornFrequency(frequency)

        // Does not rotate the session id, so current session holders keep their access.
        fun saveRefreshToken(refreshToken: String) {
            synchronized(sessionStorageLock) {
                encryptedSharedPreferences.edit { putString(KEY_REFRESH_TOKEN, refreshToken) }
                _refreshTokenFlow.value = refreshToken
            }
        }

        // Written without the lock and with no flow update.
        fun saveTokenExpiresAt(expiresAt: String) {
            encryptedSharedPreferences.edit { putString(KEY_TOKEN_EXPIRES_AT, expiresAt) }
        }

        fun saveUserAge(age: Int) = profilePreferences.saveUserAge(age)

        /**
         * 保存用户性别
         */
        fun saveUserGender(gender: String) = profilePreferences.saveUserGender(gender)

        /**
         * 保存用户ID
         */
        fun saveUserId(userId: String) {
            // Changes only the user id. A stored token stays, and since getAuthTokenForUser
            // compares ids, it is now returned for the new id.
            synchronized(sessionStorageLock) {
                encryptedSharedPreferences.edit { putString(KEY_USER_ID, userId) }
                mirrorUserIdForLegacyReaders(userId)
                _authSessionIdFlow.value = UUID.randomUUID().toString()
                _userIdFlow.value = userId
            }
        }

        /**
         * 保存用户登录信息
         */
        fun saveUserLogin(
            userId: String,
            authToken: String = "",
        ) {
            // With the default "" the stored token is emptied. Because the getters treat "" as
            // missing, getAuthToken then falls back to any auth_token still in token_prefs.
            synchronized(sessionStorageLock) {
                encryptedSharedPreferences.edit {
                    putString(KEY_USER_ID, userId)
                    putString(KEY_AUTH_TOKEN, authToken)
                }
                mirrorUserIdForLegacyReaders(userId)
                _userIdFlow.value = userId
                _authSessionIdFlow.value = UUID.randomUUID().toString()
                _authTokenFlow.value = authToken
            }
        }

        fun saveUserNickname(nickname: String) = profilePreferences.saveUserNickname(nickname)

        fun setFirstTimeLoginDialog(isFirstTime: Boolean) = profilePreferences.setFirstTimeLoginDialog(isFirstTime)

        fun setFirstTimeRegisterDialog(isFirstTime: Boolean) = profilePreferences.setFirstTimeRegisterDialog(isFirstTime)

        /**
         * 设置首次使用状态
         */
        fun setFirstTimeUser(isFirstTime: Boolean) = profilePreferences.setFirstTimeUser(isFirstTime)

        companion object {
            private const val PREFS_NAME = "encrypted_user_prefs"

            // 普通 SharedPreferences（应用私有位置）；Robolectric 下也用作加密存储
            private const val TOKEN_PREFS_NAME = "token_prefs"

            // 存储键名
            private const val KEY_USER_ID = "user_id"
            private const val KEY_ACCOUNT = "account"
            private const val KEY_AUTH_TOKEN = "auth_token"
            private const val KEY_REFRESH_TOKEN = "refresh_token"
            private const val KEY_SIGNUP_PAYWALL_GATE_ENTRY = "signup_paywall_gate_entry"
            private const val KEY_TOKEN_EXPIRES_AT = "token_expires_at"
            // The lock and scope live in the companion, so all instances share them. The lock is a
            // JVM monitor and is reentrant, which lets locked methods call getUserId and other
            // getters that lock again.
            private val sessionStorageLock = Any()
            // SupervisorJob keeps one failed launch from cancelling the scope. Dispatchers.IO
            // keeps the keystore and file work off the main thread.
            private val preloadScope =
                CoroutineScope(SupervisorJob() + Dispatchers.IO)

            // AES256_SIV is deterministic, so a key name always encrypts to the same stored name
            // and lookups work. Values use AES256_GCM.
            private fun createEncryptedSharedPreferences(
                context: Context,
                fileName: String,
                masterKeyAlias: String,
            ): SharedPreferences =
                EncryptedSharedPreferences.create(
                    fileName,
                    masterKeyAlias,
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
                )
        }
    }
