/*
 * Gives the app one injected entry point for per-user settings. Identity, login and profile
 * answers go to an encrypted store. Subscription caches, quiz lists, dialog flags, paywall entries
 * and the channel code go to a plain app store. Most suspend methods move a single store call onto
 * Dispatchers.IO, so callers on the main thread never wait on the stores. A subscription result
 * always follows one path: acceptConfirmedSubscription builds a cached gate state,
 * saveCachedSubscriptionGateState writes it with an active flag and a last-check time keyed by
 * user id, and the result is then emitted on confirmedSubscriptions; clearUserLogin ties the two
 * stores together by removing that keyed cache.
 */
package com.tortelix.bridavik.repository

import com.tortelix.bridavik.data.models.OnboardingAnswer
import com.tortelix.bridavik.ui.app.subscription.CachedSubscriptionGateState
import com.tortelix.bridavik.ui.app.subscription.CachedSubscriptionStatus
import com.tortelix.bridavik.utils.preferences.AppPreferences
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext

/**
 * Singleton scope means every caller shares one instance, and so one confirmedSubscriptions flow;
 * an emission from any caller reaches all collectors.
 */
@Singleton
class UserPreferencesRepository
    @Inject
    constructor(
        private val encryptedUserPreferences: EncryptedUserPreferences,
        private val appPreferences: AppPreferences,
    ) {
        // Emits subscription states that were confirmed for a user
        private val _confirmedSubscriptions = MutableSharedFlow<ConfirmedSubscription>(extraBufferCapacity = 1)
        // The flow has no replay, so only collectors subscribed at emission time see a value.
        // extraBufferCapacity of 1 lets tryEmit hold one value for a slow collector without
        // suspending.
        val confirmedSubscriptions: SharedFlow<ConfirmedSubscription> = _confirmedSubscriptions.asSharedFlow()

        // Both flows are passed through from the encrypted store without mapping, so they reflect
        // that store and not the app store.
        val userIdFlow =
            encryptedUserPreferences.userIdFlow

        val authTokenFlow =
            encryptedUserPreferences.authTokenFlow

        // 获取当前用户ID
        fun getCurrentUserId(): String = encryptedUserPreferences.getUserId()

        // 检查用户是否已登录
        suspend fun isUserLoggedIn(): Boolean =
            withContext(Dispatchers.IO) {
                encryptedUserPreferences.isUserLoggedIn()
            }

        // 保存用户登录信息
        suspend fun saveUserLogin(
            userId: String,
            authToken: String = "",
        ) = withContext(Dispatchers.IO) {
            // authToken defaults to an empty string, so a login can be saved with only a user id.
            encryptedUserPreferences.saveUserLogin(userId, authToken)
        }

        // 清除用户登录信息
        suspend fun clearUserLogin() {
            withContext(Dispatchers.IO) {
                // The id must be read before the login is cleared, because the subscription
                // entries in the app store are keyed by it and are found through this captured
                // value.
                val userId = encryptedUserPreferences.getUserId()
                encryptedUserPreferences.clearUserLogin()
                // For a blank id, such as "  ", both removals are skipped, so nothing is cleared
                // under a blank key.
                if (!userId.isBlank()) {
                    appPreferences.clearSubscriptionIsActive(userId)
                    appPreferences.clearCachedSubscriptionGateState(userId)
                }
            }
        }

        // 更新用户ID
        suspend fun updateUserId(userId: String) =
            withContext(Dispatchers.IO) {
                encryptedUserPreferences.saveUserId(userId)
            }

        // 更新授权令牌
        suspend fun updateAuthToken(authToken: String) =
            withContext(Dispatchers.IO) {
                encryptedUserPreferences.saveAuthToken(authToken)
            }

        suspend fun getSubscriptionIsActiveOrNull(userId: String): Boolean? =
            withContext(Dispatchers.IO) {
                appPreferences.getSubscriptionIsActiveOrNull(userId)
            }

        suspend fun getCachedSubscriptionGateStateOrNull(userId: String): CachedSubscriptionGateState? =
            withContext(Dispatchers.IO) {
                appPreferences.getCachedSubscriptionGateStateOrNull(userId)
            }

        suspend fun saveCachedSubscriptionGateState(
            userId: String,
            state: CachedSubscriptionGateState,
        ) = withContext(Dispatchers.IO) {
            // Three keyed writes keep the gate state, the boolean active flag and the last-check
            // time in step for one user, so readers of either the flag or the full state agree.
            appPreferences.saveCachedSubscriptionGateState(userId, state)
            // Only ACTIVE maps to true; any other status, for example INACTIVE, stores false.
            appPreferences.saveSubscriptionIsActive(userId, state.status == CachedSubscriptionStatus.ACTIVE)
            appPreferences.setSubscriptionLastCheckAt(userId, state.lastCheckedAtMs)
        }

        // Removes the gate state and active flag for one user, the same pair clearUserLogin
        // removes for the stored user.
        suspend fun clearCachedSubscriptionGateState(userId: String) =
            withContext(Dispatchers.IO) {
                appPreferences.clearCachedSubscriptionGateState(userId)
                appPreferences.clearSubscriptionIsActive(userId)
            }

        // A null result writes and emits nothing; true or false is accepted with the current
        // wall-clock time as its check time.
        suspend fun saveConfirmedSubscriptionIfKnown(
            userId: String,
            isConfirmed: Boolean?,
        ) {
            if (isConfirmed != null) {
                acceptConfirmedSubscription(userId, isConfirmed, System.currentTimeMillis())
            }
        }

        // The caller supplies the check time, so a result can carry the time it was obtained
        // rather than when it was saved. Example: isConfirmed false with timestampMs 1000 stores
        // INACTIVE, active flag false and last check 1000, then emits (userId, false).
        suspend fun acceptConfirmedSubscription(
            userId: String,
            isConfirmed: Boolean,
            timestampMs: Long,
        ) {
            // Blank ids are dropped before any write, so no cache entry or event is created for
            // them.
            if (userId.isBlank()) return
            saveCachedSubscriptionGateState(
                userId = userId,
                state =
                    CachedSubscriptionGateState(
                        status = if (isConfirmed) CachedSubscriptionStatus.ACTIVE else CachedSubscriptionStatus.INACTIVE,
                        lastCheckedAtMs = timestampMs,
                    ),
            )
            // The emission comes after the suspend write has returned, so a collector reacting to
            // the event already sees the updated cache.
            reportConfirmedSubscription(userId, isConfirmed)
        }

        private fun reportConfirmedSubscription(
            userId: String,
            isConfirmed: Boolean,
        ) {
            if (userId.isBlank()) return
            // tryEmit never suspends, and its Boolean result is ignored. An event that finds the
            // buffer slot full is not delivered, but the cache written just before still holds the
            // result.
            _confirmedSubscriptions.tryEmit(ConfirmedSubscription(userId, isConfirmed))
        }

        // 清除问卷数据
        suspend fun clearQuizData() =
            withContext(Dispatchers.IO) {
                encryptedUserPreferences.clearQuizData()
            }

        suspend fun saveUserAge(age: Int) =
            withContext(Dispatchers.IO) {
                encryptedUserPreferences.saveUserAge(age)
            }

        suspend fun getUserAge(): Int =
            withContext(Dispatchers.IO) {
                encryptedUserPreferences.getUserAge()
            }

        suspend fun saveUserNickname(nickname: String) =
            withContext(Dispatchers.IO) {
                encryptedUserPreferences.saveUserNickname(nickname)
            }

        suspend fun getUserNickname(): String =
            withContext(Dispatchers.IO) {
                encryptedUserPreferences.getUserNickname()
            }

        suspend fun saveUserGender(gender: String) =
            withContext(Dispatchers.IO) {
                encryptedUserPreferences.saveUserGender(gender)
            }

        suspend fun getUserGender(): String =
            withContext(Dispatchers.IO) {
                encryptedUserPreferences.getUserGender()
            }

        suspend fun savePornFrequency(frequency: String) =
            withContext(Dispatchers.IO) {
                encryptedUserPreferences.savePornFrequency(frequency)
            }

        suspend fun getPornFrequency(): String =
            withContext(Dispatchers.IO) {
                // orEmpty turns a missing value into "", so callers always get a non-null String;
                // getPornDuration and getMotivationGoals do the same.
                encryptedUserPreferences.getPornFrequency().orEmpty()
            }

        suspend fun savePornDuration(duration: String) =
            withContext(Dispatchers.IO) {
                encryptedUserPreferences.savePornDuration(duration)
            }

        suspend fun getPornDuration(): String =
            withContext(Dispatchers.IO) {
                encryptedUserPreferences.getPornDuration().orEmpty()
            }

        suspend fun saveQuizAnswersList(answersList: List<String>) =
            withContext(Dispatchers.IO) {
                appPreferences.saveQuizAnswersList(answersList)
            }

        suspend fun getQuizAnswersList(): List<String> =
            withContext(Dispatchers.IO) {
                // The combined list starts from the stored quiz answers and adds the goals and
                // symptoms strings, each as one extra element; the + operator builds a new list
                // rather than editing the stored one.
                var quizAnswers = appPreferences.quizAnswersList
                val motivationGoals = appPreferences.getMotivationGoals().orEmpty()
                val symptoms = appPreferences.symptomsSelection

                // An empty goals string adds nothing, so the result never holds a blank element
                // for it.
                if (motivationGoals.isNotEmpty()) {
                    quizAnswers = quizAnswers + motivationGoals
                }
                // Example: stored ["a", "b"], goals "g" and symptoms "" give ["a", "b", "g"]; with
                // symptoms "s" the result is ["a", "b", "g", "s"].
                if (symptoms.isNotEmpty()) quizAnswers + symptoms else quizAnswers
            }

        suspend fun clearQuizAnswersList() =
            withContext(Dispatchers.IO) {
                appPreferences.clearQuizAnswersList()
            }

        suspend fun appendQuizAnswer(questionAndAnswer: String) =
            withContext(Dispatchers.IO) {
                appPreferences.appendQuizAnswer(questionAndAnswer)
            }

        suspend fun appendQuizStructuredAnswer(answer: OnboardingAnswer) =
            withContext(Dispatchers.IO) {
                appPreferences.appendQuizStructuredAnswer(answer)
            }

        suspend fun getQuizStructuredAnswers(): List<OnboardingAnswer> =
            withContext(Dispatchers.IO) {
                // Structured answers are kept apart from the string list and are not included by
                // getQuizAnswersList.
                appPreferences.quizStructuredAnswers
            }

        suspend fun clearQuizStructuredAnswers() =
            withContext(Dispatchers.IO) {
                appPreferences.clearQuizStructuredAnswers()
            }

        suspend fun appendDeepReflectionAnswer(questionAndAnswer: String) =
            withContext(Dispatchers.IO) {
                appPreferences.appendDeepReflectionAnswer(questionAndAnswer)
            }

        suspend fun saveDeepReflectionAnswers(answersList: List<String>) =
            withContext(Dispatchers.IO) {
                appPreferences.saveDeepReflectionAnswers(answersList)
            }

        suspend fun getDeepReflectionAnswers(): List<String> =
            withContext(Dispatchers.IO) {
                appPreferences.deepReflectionAnswers
            }

        suspend fun clearDeepReflectionAnswers() =
            withContext(Dispatchers.IO) {
                appPreferences.clearDeepReflectionAnswers()
            }

        suspend fun saveMotivationGoals(motivationGoals: String) =
            withContext(Dispatchers.IO) {
                appPreferences.saveMotivationGoals(motivationGoals)
            }

        suspend fun getMotivationGoals(): String =
            withContext(Dispatchers.IO) {
                // Unlike getQuizAnswersList, this returns the goals string alone, with a missing
                // value mapped to "".
                appPreferences.getMotivationGoals().orEmpty()
            }

        suspend fun clearMotivationGoals() =
            withContext(Dispatchers.IO) {
                appPreferences.clearMotivationGoals()
            }

        suspend fun saveSymptomsSelection(symptoms: String) =
            withContext(Dispatchers.IO) {
                appPreferences.saveSymptomsSelection(symptoms)
            }

        suspend fun getSymptomsSelection(): String =
            withContext(Dispatchers.IO) {
                // The symptoms string is returned as stored, the same value getQuizAnswersList
                // appends when it is not empty.
                appPreferences.symptomsSelection
            }

        suspend fun clearSymptomsSelection() =
            withContext(Dispatchers.IO) {
                appPreferences.clearSymptomsSelection()
            }

        // 新用户相关方法 - 使用加密存储
        suspend fun isFirstTimeUser(): Boolean =
            withContext(Dispatchers.IO) {
                encryptedUserPreferences.isFirstTimeUser()
            }

        suspend fun setFirstTimeUser(isFirstTime: Boolean) =
            withContext(Dispatchers.IO) {
                encryptedUserPreferences.setFirstTimeUser(isFirstTime)
            }

        // First-time login/register dialog flags
        suspend fun isFirstTimeLoginDialog(): Boolean =
            withContext(Dispatchers.IO) {
                // The login and register dialog flags are stored separately, so clearing or
                // setting one leaves the other unchanged.
                appPreferences.isFirstTimeLoginDialog
            }

        suspend fun setFirstTimeLoginDialog(isFirstTime: Boolean) =
            withContext(Dispatchers.IO) {
                appPreferences.setFirstTimeLoginDialog(isFirstTime)
            }

        suspend fun isFirstTimeRegisterDialog(): Boolean =
            withContext(Dispatchers.IO) {
                appPreferences.isFirstTimeRegisterDialog
            }

        suspend fun setFirstTimeRegisterDialog(isFirstTime: Boolean) =
            withContext(Dispatchers.IO) {
                appPreferences.setFirstTimeRegisterDialog(isFirstTime)
            }

        suspend fun markPaywallEntrySeen(entry: String) =
            withContext(Dispatchers.IO) {
                // Entries are matched by the exact string passed in, so hasPaywallEntryBeenSeen
                // must be queried with the same string that was marked.
                appPreferences.markPaywallEntrySeen(entry)
            }

        suspend fun hasPaywallEntryBeenSeen(entry: String): Boolean =
            withContext(Dispatchers.IO) {
                appPreferences.hasPaywallEntryBeenSeen(entry)
            }

        suspend fun saveChannelCode(channelCode: String) =
            withContext(Dispatchers.IO) {
                appPreferences.saveChannelCode(channelCode)
            }

        suspend fun getChannelCode(): String? =
            withContext(Dispatchers.IO) {
                // Unlike most getters here, a missing value comes back as null and not as an empty
                // string.
                appPreferences.channelCode
            }

        suspend fun clearChannelCode() =
            withContext(Dispatchers.IO) {
                appPreferences.clearChannelCode()
            }
    }
