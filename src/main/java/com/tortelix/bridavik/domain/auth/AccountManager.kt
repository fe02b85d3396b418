/*
 * Handles account deletion, logout and their exit-app variants as one injected singleton. Deletion
 * asks the backend to delete the account first. Only on success does it wipe local state on IO
 * inside NonCancellable, in this order: pending analytics, the sensitive behavior context,
 * background upload and sync, then questionnaire, preferences and database rows under the sync
 * write permit. Logout stops ordinary behavior upload and hands the rest to AccountManagerLogout,
 * which keeps per-user data. prepareLongTermChangeLogout drains pending long-term work within a
 * time budget and reports what remains. The exit variants post process termination to the main
 * looper.
 */
@file:JvmName("AccountManagerFileKt")

package com.tortelix.bridavik.domain.auth

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.util.Log

import com.tortelix.bridavik.analytics.queue.AnalyticsAccountDeletionCleanup
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.dao.AuthUserDao
import com.tortelix.bridavik.network.repository.AuthRepository
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.repository.UserPreferencesRepository
import com.tortelix.bridavik.repository.UserProfileDataStore
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionAccountLifecycle
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeCommand
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeLifecycle
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeUser
import com.tortelix.bridavik.repository.behavior.BehaviorUploadWorkController
import com.tortelix.bridavik.repository.behavior.LifecycleOutcome
import com.tortelix.bridavik.repository.behavior.QuestionnaireCompletionStore
import com.tortelix.bridavik.repository.longtermchange.LongTermChangeProjectionOwner
import com.tortelix.bridavik.repository.longtermchange.LongTermGoalOwner
import com.tortelix.bridavik.repository.longtermchange.LongTermReviewOwner
import com.tortelix.bridavik.repository.longtermchange.ReviewLogoutResult
import com.tortelix.bridavik.repository.streak.AuthorityEligibilityFollowUpController
import com.tortelix.bridavik.sync.repository.SyncRepository
import com.tortelix.bridavik.utils.preferences.AccessibilityPreferences
import com.tortelix.bridavik.utils.preferences.AppPreferences
import com.tortelix.bridavik.utils.preferences.CommitmentPreferences
import com.tortelix.bridavik.utils.preferences.NotificationPreferences
import com.tortelix.bridavik.utils.preferences.PermissionPreferences
import com.tortelix.bridavik.utils.preferences.TodaySectionPreferences
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import com.tortelix.bridavik.utils.system.ConsentPreferences

import dagger.hilt.android.qualifiers.ApplicationContext

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.system.exitProcess

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 账户管理器
 * 负责处理账号注销、数据清理等核心业务逻辑
 */
@Singleton
class AccountManager @Inject constructor(
    internal val authRepository: AuthRepository,
    internal val authUserDao: AuthUserDao,
    internal val database: BridavikDatabase,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val encryptedUserPreferences: EncryptedUserPreferences,
    private val userProfileDataStore: UserProfileDataStore,
    internal val syncRepository: SyncRepository,
    private val analyticsAccountDeletionCleanup: AnalyticsAccountDeletionCleanup,
    private val questionnaireCompletionStore: QuestionnaireCompletionStore,
    @ApplicationContext private val applicationContext: Context,
    internal val authorityEligibilityFollowUpController: AuthorityEligibilityFollowUpController? = null,
    internal val behaviorEpisodeActionAccountLifecycle: BehaviorEpisodeActionAccountLifecycle,
    private val behaviorUploadWorkController: BehaviorUploadWorkController,
    private val behaviorEpisodeLifecycle: BehaviorEpisodeLifecycle,
    internal val longTermReviewOwner: LongTermReviewOwner,
    internal val longTermChangeProjectionOwner: LongTermChangeProjectionOwner,
    internal val longTermGoalOwner: LongTermGoalOwner
) {
    
    /**
     * 注销账户
     * 调用API删除账户，然后清理所有本地数据
     * @return 注销结果
     */
    suspend fun deleteAccount(): Result<Unit> {
        return try {
            val userId = encryptedUserPreferences.getUserId()
            // An empty stored ID means no signed-in user, so the method fails before any network
            // call and nothing local is touched.
            if (userId.isEmpty()) {
                return Result.failure(Exception("未找到用户信息"))
            }
            
            // 调用后端删除账户API
            when (val result = authRepository.deleteAccount(userId)) {
                is NetworkResult.Success -> {
                    // The wipe runs inside NonCancellable because the server account is already
                    // gone and a cancelled caller must not leave it half done. An exception thrown
                    // from it, such as the context-removal check, falls to the generic catch
                    // below.
                    withContext(Dispatchers.IO + NonCancellable) {
                        clearDeletedAccountLocally(userId)
                    }
                    Result.success(Unit)
                }
                is NetworkResult.Error -> {
                    // userMessage may be null, and then a fixed fallback message is used. No local
                    // data is cleared on this path.
                    val errorMessage = result.error.userMessage ?: "注销账户失败"
                    Log.e("AccountManager", "注销账户API失败: $errorMessage")
                    Result.failure(Exception(errorMessage))
                }
                // Loading is turned into a failure, so the caller always receives a definite
                // Result.
                NetworkResult.Loading -> {
                    Result.failure(Exception("请求处理中"))
                }
            }
            
            
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than reported, so the caller's scope still cancels.
            // This catch must come before the Exception catch, which would otherwise take it.
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "注销账户异常: ${e.message}", e)
            // Messages are chosen by exception type. SocketTimeoutException gives the timeout
            // message, and ConnectException or UnknownHostException give the connection message.
            // Anything else, such as the IllegalStateException from removeSensitiveContext, gives
            // the generic retry message.
            val errorMessage = when (e) {
                is java.net.SocketTimeoutException -> "注销请求超时，请检查网络后重试"
                is java.net.ConnectException, is java.net.UnknownHostException -> "网络连接失败，请检查网络设置"
                else -> "注销账户失败，请稍后重试"
            }
            Result.failure(Exception(errorMessage))
        }
    }
    
    /**
     * 注销账户并退出应用
     * 删除账户后，清理数据并退出应用
     * @return 注销结果
     */
    suspend fun deleteAccountAndExitApp(): Result<Unit> {
        // The flow is the same as deleteAccount, but the success, API-error and exception paths
        // all schedule process exit. The empty-ID case and the Loading branch return without
        // exiting.
        return try {
            val userId = encryptedUserPreferences.getUserId()
            if (userId.isEmpty()) {
                return Result.failure(Exception("未找到用户信息"))
            }
            
            // 调用后端删除账户API
            when (val result = authRepository.deleteAccount(userId)) {
                is NetworkResult.Success -> {
                    // The wipe has to finish before exit is scheduled, since exitApplication ends
                    // the process.
                    withContext(Dispatchers.IO + NonCancellable) {
                        clearDeletedAccountLocally(userId)
                    }
                    // 注销成功后，延迟后退出应用
                    kotlinx.coroutines.delay(100)
                    exitApplication()
                    Result.success(Unit)
                }
                is NetworkResult.Error -> {
                    // 即使注销失败，也要退出应用
                    val errorMessage = result.error.userMessage ?: "注销账户失败"
                    Log.e("AccountManager", "注销账户API失败: $errorMessage")

                    // 退出应用
                    exitApplication()
                    
                    Result.failure(Exception(errorMessage))
                }
                NetworkResult.Loading -> {
                    Result.failure(Exception("请求处理中"))
                }
            }
            
        } catch (e: Exception) {
            // Any exception is logged and still triggers exit, and then the message is mapped the
            // same way as in deleteAccount.
            Log.e(TAG, "注销账户异常: ${e.message}", e)

            // 即使发生异常，也退出应用
            exitApplication()

            val errorMessage = when (e) {
                is java.net.SocketTimeoutException -> "注销请求超时，请检查网络后重试"
                is java.net.ConnectException, is java.net.UnknownHostException -> "网络连接失败，请检查网络设置"
                else -> "注销账户失败，请稍后重试"
            }
            Result.failure(Exception(errorMessage))
        }
    }
    
    /**
     * 登出
     * @return 登出结果
     */
    suspend fun logout(): Result<Unit> {
        return try {
            val userId = encryptedUserPreferences.getUserId()
            // Upload cancel is skipped for an empty ID, but AccountManagerLogout below still runs
            // with that empty ID.
            if (userId.isNotEmpty()) {
                stopOrdinaryBehaviorUpload(userId)
            }
            // Logout ends the context session, revokes the token on the server and clears the
            // session (AccountManagerLogout). Per-user preferences and database rows are kept.
            withContext(Dispatchers.IO + NonCancellable) {
                // The value built from the user ID and this manager is invoked at once, on IO and
                // inside NonCancellable, so its steps finish even if the caller goes away.
                AccountManagerLogout(userId, this@AccountManager)()
            }

            Result.success(Unit)
        } catch (e: CancellationException) {
            // Any CancellationException here is reported as success. When it comes from
            // withContext returning, the NonCancellable block has already completed.
            android.util.Log.w(TAG, "登出流程在导航中被取消，但关键清理已完成", e)
            Result.success(Unit)
        } catch (e: Exception) {
            android.util.Log.e(TAG, "登出失败: ${e.message}", e)
            Result.failure(Exception("登出失败：${e.message}"))
        }
    }
    
    /**
     * 登出并退出应用
     * 先清理登录状态，然后退出应用
     * @return 登出结果
     */
    suspend fun logoutAndExitApp(): Result<Unit> {
        // Exit follows only a successful logout, and a failed logout result is returned without
        // exiting. logout catches its own exceptions, so this outer catch mainly sees errors from
        // delay or exitApplication.
        return try {
            // 先执行登出操作
            val logoutResult = logout()
            
            if (logoutResult.isSuccess) {
                // 延迟一下再退出应用
                kotlinx.coroutines.delay(100)
                exitApplication()
            }
            
            logoutResult
        } catch (e: Exception) {
            Log.e(TAG, "登出并退出应用失败: ${e.message}", e)

            // 发生异常时也要退出应用
            exitApplication()

            Result.failure(Exception("登出失败：${e.message}"))
        }
    }

    /**
     * Returns Ready when no user is signed in or nothing is pending. Otherwise it returns
     * ConfirmationRequired with the combined count of review and goal items.
     */
    suspend fun prepareLongTermChangeLogout(): ReviewLogoutResult {
        val previousUserId = encryptedUserPreferences.getUserId()
        if (previousUserId.isEmpty()) return ReviewLogoutResult.Ready
        // 先在限定时间内重试当前账号待同步的长期目标操作
        withTimeoutOrNull(REVIEW_LOGOUT_DRAIN_MILLIS) {
            longTermGoalOwner.retryPending(previousUserId)
        }
        // The review owner gets the same budget. Its pending count is read only from a
        // ConfirmationRequired result, and any other result counts as zero.
        val regulationResult = longTermReviewOwner.prepareLogout(
            previousUserId,
            REVIEW_LOGOUT_DRAIN_MILLIS
        )
        val goalPendingCount = longTermGoalOwner.pendingCount(previousUserId)
        // 复盘与长期目标的待处理数合计，为 0 时可直接退出
        val totalPending =
            (regulationResult as? ReviewLogoutResult.ConfirmationRequired)?.pendingCount.orZero() + goalPendingCount
        if (totalPending == 0) {
            return ReviewLogoutResult.Ready
        }
        return ReviewLogoutResult.ConfirmationRequired(totalPending)
    }

    
    // 私有方法：清理本地数据
    /**
     * 清理登录状态与本地偏好设置
     */
    private suspend fun clearUserData(userId: String) {
        try {
            // 清理登录状态
            clearLogoutSessionState()
            // clearLogoutSessionState swallows its own errors, so the encrypted-data wipe still
            // runs after it.
            encryptedUserPreferences.clearAllEncryptedData()
            
            // 清理所有偏好设置
            AppPreferences.getInstance(applicationContext).apply {
                // 清理所有偏好设置键值对
                clearAllPreferences()
                // The reminder date is cleared by user ID after the general clear. An exception
                // from either AppPreferences call skips every step below and goes to the outer
                // catch.
                clearYearReasonLastReminderDate(userId)
            }
            
            // Each remaining store is cleared in its own try, so one failing store does not stop
            // the others. Failures are only logged.
            try {
                // 清理承诺偏好
                CommitmentPreferences.getInstance(applicationContext).clearAllCommitmentPrefs()
            } catch (e: Exception) {
                android.util.Log.w(TAG, "清理commitment_prefs失败: ${e.message}")
            }
            
            try {
                // 清理今日区块偏好
                TodaySectionPreferences.getInstance(applicationContext).clearAllTodaySectionPrefs()
            } catch (e: Exception) {
                android.util.Log.w(TAG, "清理today_section_prefs失败: ${e.message}")
            }
            
            try {
                // 清理同意偏好
                ConsentPreferences.setConsentGranted(applicationContext, false)
            } catch (e: Exception) {
                android.util.Log.w(TAG, "清理quiitr_consent_prefs失败: ${e.message}")
            }
            
            try {
                // 清理无障碍偏好
                AccessibilityPreferences.getInstance(applicationContext).clearAllAccessibilityPrefs()
            } catch (e: Exception) {
                android.util.Log.w(TAG, "清理accessibility_prefs失败: ${e.message}")
            }
            
            try {
                // 清理权限偏好
                PermissionPreferences.getInstance(applicationContext).clearAllPermissions()
            } catch (e: Exception) {
                android.util.Log.w(TAG, "清理permission_prefs失败: ${e.message}")
            }
            
            try {
                // 清理通知偏好
                NotificationPreferences.getInstance(applicationContext).clearAllNotificationPrefs()
            } catch (e: Exception) {
                android.util.Log.w(TAG, "清理notification_prefs失败: ${e.message}")
            }
            
            try {
                // 清理 UserProfile DataStore
                userProfileDataStore.clearUserProfile()
            } catch (e: Exception) {
                android.util.Log.w(TAG, "清理UserProfile DataStore失败: ${e.message}")
            }

        } catch (e: Exception) {
            // This is logged and not rethrown, so clearDeletedAccountLocally goes on to the
            // database cleanup even if preferences could not be wiped.
            android.util.Log.w(TAG, "清理preference数据失败: ${e.message}")
        }
    }

    /**
     * 清理登录态（用户偏好仓库与加密存储）
     */
    internal suspend fun clearLogoutSessionState() {
        try {
            userPreferencesRepository.clearUserLogin()
            encryptedUserPreferences.clearUserLogin()
        } catch (e: Exception) {
            Log.e(TAG, "清理登录态失败: ${e.message}")
        }
    }

    /**
     * 账户已在服务端删除后，清理该账户的全部本地数据
     * 情境清理的失败在其余清理完成后再抛出
     */
    private suspend fun clearDeletedAccountLocally(currentUserId: String) {
        // Analytics cleanup runs first, and its failure is only logged.
        runCatching {
            analyticsAccountDeletionCleanup.clearPendingAfterAccountDeletion()
        }.onFailure {
            Log.e(TAG, "清理待传 Analytics 失败: ${it.message}")
        }

        // The context-removal result is captured instead of thrown, so every later step still
        // runs. A failure is rethrown only at the end.
        val contextRemoval = runCatching {
            removeSensitiveContext(
                BehaviorEpisodeCommand.DeleteAccountContext(BehaviorEpisodeUser(currentUserId))
            )
        }

        // Ordinary upload, the follow-up controller and action sync are stopped before the data
        // wipe. Each is isolated so that one failure does not block the others.
        stopOrdinaryBehaviorUpload(currentUserId)

        runCatching {
            // The controller defaults to null, and then this call does nothing.
            authorityEligibilityFollowUpController?.cancelAndInvalidate(currentUserId)
        }.onFailure {
            Log.e(TAG, "取消持戒资格补观察失败: ${it.message}")
        }

        runCatching {
            behaviorEpisodeActionAccountLifecycle.stopSync(currentUserId)
        }.onFailure {
            Log.e(TAG, "停止行动事实同步失败: ${it.message}")
        }

        // The wipe runs in the order questionnaire, preferences, database, all inside this user's
        // write permit. revokeUserWrites sits in finally, so writes are revoked even when a step
        // throws, and that exception still propagates.
        syncRepository.withWritePermit(currentUserId) {
            try {
                questionnaireCompletionStore.clearForUser(currentUserId)
                clearUserData(currentUserId)
                // Unlike clearUserData, this call rethrows. A database error therefore leaves this
                // method before contextRemoval is checked.
                clearAllUserDatabaseData(currentUserId)
            } finally {
                // 无论清理成功与否，都撤销该用户的写入权限
                syncRepository.revokeUserWrites(currentUserId)
            }
        }

        // The captured context-removal failure is thrown only now, after every other cleanup step
        // has run.
        contextRemoval.getOrThrow()
    }

    /**
     * 提交情境清理命令，结果不是本地情境已移除时抛出异常
     */
    internal suspend fun removeSensitiveContext(command: BehaviorEpisodeCommand) {
        // The outcome must equal NoDecision with the local_context_removed reason. Any other
        // outcome makes check throw IllegalStateException.
        val outcome = behaviorEpisodeLifecycle.submit(command)
        check(outcome == LifecycleOutcome.NoDecision("local_context_removed")) {
            "当前情境清理未完成"
        }
    }

    /**
     * 按顺序清理该用户在数据库中的全部数据，失败时记录日志并抛出
     */
    private suspend fun clearAllUserDatabaseData(userId: String) {
        // Pending push work and snapshot backup are cancelled before the rows are deleted. The
        // first throwing step aborts the rest, so later tables and the auth user row remain, and
        // the error is rethrown after logging.
        try {
            syncRepository.cancelPendingPushWork(userId)
            syncRepository.cancelSnapshotBackup(userId)
            database.syncUploadQueueDao().clearForUser(userId)
            database.syncUserStateDao().clearForUser(userId)
            database.syncOperationStateDao().clearForUser(userId)
            database.syncPrefEntryDao().clearForUser(userId)
            database.behaviorRelapseDraftDao().deleteAllByUser(userId)
            database.behaviorRelapseStateDao().deleteAllByUser(userId)
            database.behaviorOutboxDao().deleteAllByUser(userId)
            database.behaviorCompletionFactDao().deleteAllByUser(userId)
            database.nextDecisionPeriodDao().deleteByUser(userId)
            database.proactiveProtectionDao().clearDeletedAccount(userId)
            // Long-term review, goal and projection data are cleared through their owner objects
            // rather than DAOs. These calls are placed among the table deletions.
            longTermReviewOwner.confirmLogout(userId)
            longTermGoalOwner.clearAccount(userId)
            longTermChangeProjectionOwner.clearAccount(userId)
            database.abstinenceLegacyBaselineOutboxDao().deleteByUser(userId)
            database.abstinenceAuthorityProjectionDao().deleteByUser(userId)
            database.behaviorReconciliationStateDao().deleteByUser(userId)
            database.behaviorDailyStateDao().deleteByUser(userId)
            behaviorEpisodeActionAccountLifecycle.clearDeletedAccount(userId)
            database.userDataDao().deleteUserDataByUserId(userId)
            database.diaryDao().deleteAllDiariesByUserId(userId)
            database.yearReasonDao().deleteAllReasonsByUserId(userId)
            // 挑战数据以数字形式的用户 ID 存储
            userId.toLongOrNull()?.let { numericUserId ->
                database.challengeDao().clearForUser(numericUserId)
            }
            database.dopamineActivityConfigDao().deleteAllByUserId(userId)
            database.dopamineCheckinDayDao().deleteAllByUserId(userId)
            database.dopamineReflectionDao().deleteAllByUserId(userId)
            database.earlyRiseCheckinDao().clearForUser(userId)
            database.recoveryProgressSnapshotDao().deleteByUser(userId)
            database.recoveryDisplaySnapshotDao().deleteByUser(userId)
            database.achievementDao().deleteAllAchievements(userId)
            // The auth user row is removed last, after all data keyed by this user.
            authUserDao.deleteUserById(userId)
        } catch (e: Exception) {
            Log.e(TAG, "清理数据库数据失败: ${e.message}")
            throw e
        }
    }

    /**
     * Callers need no guard around this. Failures are logged by exception class name only and are
     * never rethrown.
     */
    private fun stopOrdinaryBehaviorUpload(userId: String) {
        runCatching {
            behaviorUploadWorkController.cancel(userId)
        }.onFailure {
            Log.w(TAG, "停止普通行为上传失败: " + it.javaClass.simpleName)
        }
    }

    /**
     * 在主线程结束所有界面并终止进程
     */
    private fun exitApplication() {
        // The shutdown is posted to the main looper and runs there later, while this method
        // returns at once.
        Handler(Looper.getMainLooper()).post {
            try {
                if (applicationContext is Activity) {
                    applicationContext.finishAffinity()
                }
                // killProcess ends the process, and exitProcess(0) follows it. If anything in the
                // block throws, the process exits with status 1 instead.
                Process.killProcess(Process.myPid())
                exitProcess(0)
            } catch (e: Exception) {
                Log.e(TAG, "退出应用失败: ${e.message}", e)
                exitProcess(1)
            }
        }
    }

    companion object {
        private const val TAG = "AccountManager"
        /**
         * Time budget in milliseconds, passed both to the goal-retry timeout and to the review
         * owner's prepareLogout.
         */
        private const val REVIEW_LOGOUT_DRAIN_MILLIS = 1200L
    }

}

/**
 * Maps a missing count to 0, as when the review result is not ConfirmationRequired and the safe
 * call yields null.
 */
private fun Int?.orZero(): Int = this ?: 0
