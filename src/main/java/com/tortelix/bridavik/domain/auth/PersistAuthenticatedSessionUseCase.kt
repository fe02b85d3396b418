/*
 * Saves a newly authenticated session on this device by marking the user logged in in the
 * database, storing the tokens in encrypted and plain preferences and saving the server profile.
 * Everything runs on the IO dispatcher inside NonCancellable, so cancelling the caller does not
 * stop the steps partway. The user row is written first because it is read back and its id keys
 * every later write. For new accounts, creation history is recorded only while a snapshot of the
 * session and dataset epoch still holds. Any exception is logged and turns into a null result.
 */
package com.tortelix.bridavik.domain.auth

import android.util.Log

import com.tortelix.bridavik.BridavikHelpers
import com.tortelix.bridavik.database.dao.AuthUserDao
import com.tortelix.bridavik.database.entities.AuthUser
import com.tortelix.bridavik.repository.HealthValueHistoryRepository
import com.tortelix.bridavik.repository.UserDataRepository
import com.tortelix.bridavik.repository.UserPreferencesRepository
import com.tortelix.bridavik.repository.UserProfileDataStore
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository
import com.tortelix.bridavik.utils.preferences.AppPreferences
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

@Singleton
class PersistAuthenticatedSessionUseCase @Inject internal constructor(
    private val authUserDao: AuthUserDao,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val encryptedUserPreferences: EncryptedUserPreferences,
    private val appPreferences: AppPreferences,
    private val userProfileDataStore: UserProfileDataStore,
    private val healthValueHistoryRepository: HealthValueHistoryRepository,
    private val userDataRepository: UserDataRepository,
    private val customCheckins: CustomCheckinRepository,
    private val onboardingChannelSelection: OnboardingChannelSelection
) {
    /**
     * Returns the stored user row, or null both when that row can't be read back and when any step
     * throws, so callers can't tell these cases apart.
     */
    suspend operator fun invoke(payload: AuthSessionPayload): AuthUser? = try {
        withContext(Dispatchers.IO + NonCancellable) {
            onboardingChannelSelection.finishAuthentication(payload.newAccountCreated)
            val userId = payload.userId.toString()
            upsertLocalUser(userId)
            // A missing row here skips the preference and profile writes entirely.
            val localUser = authUserDao.getUserById(userId) ?: return@withContext null
            saveSessionPreferences(payload, localUser)
            persistUserProfile(payload, localUser)
            if (payload.newAccountCreated) {
                // Takes a snapshot of the stored session now and throws if there is none or it
                // belongs to another user id; the catch below then returns null.
                val authenticatedSession = checkNotNull(
                    encryptedUserPreferences.authenticatedSession()
                        ?.takeIf { it.first == userId }
                ) { "新账号会话已变化" }
                // The epoch is read before recording and again inside the callback, so any dataset
                // change in between makes the check fail.
                val epoch = customCheckins.datasetEpoch(userId)
                // History is only recorded while the same session and dataset epoch are still current
                userDataRepository.recordAccountCreationHistory(userId) {
                    // Passes only if the stored session still equals the snapshot, a token still
                    // exists for the snapshot's second value, and the epoch is unchanged;
                    // otherwise it throws IllegalStateException.
                    check(
                        authenticatedSession.let { session ->
                            encryptedUserPreferences.authenticatedSession() == session &&
                                encryptedUserPreferences.getAuthTokenForSession(
                                    userId,
                                    session.second
                                ) != null &&
                                customCheckins.datasetEpoch(userId) == epoch
                        }
                    ) { "新账号历史会话已变化" }
                }
            }
            localUser
        }
    } catch (e: Exception) {
        BridavikHelpers.logErrorWithException("保存用户信息到本地失败: ", e.message, TAG, e)
        null
    }

    companion object {
        private const val TAG = "PersistAuthSession"
    }

    private suspend fun upsertLocalUser(userId: String) {
        // Inserts a new row already flagged as logged in, or sets the flag on an existing row.
        if (!authUserDao.isUserIdExists(userId)) {
            authUserDao.insertUser(AuthUser(userId, true))
        } else {
            authUserDao.updateLoginStatus(userId, true)
        }
    }

    private suspend fun saveSessionPreferences(
        payload: AuthSessionPayload,
        localUser: AuthUser
    ) {
        // The encrypted store gets the full token set with both expiries, while the plain
        // repository below gets only the id and access token.
        encryptedUserPreferences.saveCompleteUserLogin(
            localUser.userId,
            payload.account,
            payload.accessToken,
            payload.refreshToken,
            payload.accessExpiresAt,
            payload.refreshExpiresAt
        )
        userPreferencesRepository.saveUserLogin(localUser.userId, payload.accessToken)
    }

    private suspend fun persistUserProfile(
        payload: AuthSessionPayload,
        localUser: AuthUser
    ) {
        // If the payload has no profile, only the login data above is kept.
        val userProfile = payload.userProfile ?: return
        val profileSaved = userProfileDataStore.saveUserProfile(userProfile)
        // A failed profile save is logged without failing login, but the phone-bound flag and the
        // health value are then skipped as well.
        if (!profileSaved) {
            Log.w(TAG, "用户资料保存到DataStore失败，但不影响登录流程")
            return
        }
        userProfile.phoneBound?.let { bound ->
            appPreferences.setPhoneBound(localUser.userId, bound)
        }
        // Missing or negative values stop here; for example, -1 returns without touching the
        // history.
        val serverHealthValue = userProfile.healthValue?.takeIf { it >= 0 } ?: return
        // Caught locally so that a failed health sync is only logged and does not reach the outer
        // catch, which would make the whole call return null.
        try {
            healthValueHistoryRepository.updateHealthValue(
                localUser.userId,
                serverHealthValue
            )
        } catch (throwable: Exception) {
            Log.w(TAG, "同步健康值到数据库失败: ${throwable.message}", throwable)
        }
    }
}
