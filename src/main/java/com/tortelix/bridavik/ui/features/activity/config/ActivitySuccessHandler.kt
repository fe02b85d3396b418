/*
 * Runs the follow-up work after an activity succeeds, and picks where to navigate when an activity
 * is quit. On completion, one IO coroutine does these steps in order: it persists the daily click
 * mark, asks ActivityCompletionRewardPolicy whether to reward, and turns the activity's score into
 * a new health value. It then sends that value to the backend and to local storage, counts early
 * rises, and posts the callbacks on the main thread. The health and early-rise helpers log and
 * swallow their own failures so later steps still run; other failures go to onError. Quitting
 * reads the current destination and back stack to choose a route.
 */
package com.tortelix.bridavik.ui.features.activity.config

import android.util.Log
import androidx.navigation.NavController
import com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck.DopamineCheckCompletionSource
import com.tortelix.bridavik.ui.navigation.NavigationManager
import com.tortelix.bridavik.ui.navigation.NavigationRoutes
import com.tortelix.bridavik.ui.viewmodels.activity.ActivityDailyClickViewModel
import com.tortelix.bridavik.ui.viewmodels.app.UserServiceViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.UserProfileViewModel
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 活动成功处理器
 * 统一处理活动成功后的成就判定、健康值增加和数据持久化
 */
object ActivitySuccessHandler {

    private const val TAG = "ActivitySuccessHandler"

    /**
     * 处理活动完成（成功）
     * 
     * @param activityId 活动ID
     * @param markActivityAsClicked 是否标记日常点击。
     * @param grantHealthReward 是否参与成就/健康值奖励。
     * @param clickViewModel 活动每日点击ViewModel（用于持久化活动完成标记）
     * @param userDataViewModel 用户数据ViewModel（用于成就判定和健康值更新）
     * @param userServiceViewModel 用户服务ViewModel（用于与后端同步健康值）
     * @param userProfileViewModel 用户资料ViewModel（用于更新本地 DataStore）
     * @param onHealthUpdated 健康值更新完成回调
     * @param onRewardProcessed 奖励链路处理完成回调
     * @param onSuccess 整个处理流程完成回调
     * @param onError 错误回调
     */
    fun handleActivityCompletion(
        activityId: String,
        markActivityAsClicked: Boolean = true,
        grantHealthReward: Boolean = true,
        clickViewModel: ActivityDailyClickViewModel? = null,
        userDataViewModel: UserDataViewModel? = null,
        userServiceViewModel: UserServiceViewModel? = null,
        userProfileViewModel: UserProfileViewModel? = null,
        onHealthUpdated: ((Int) -> Unit)? = null,
        onRewardProcessed: ((Boolean) -> Unit)? = null,
        onSuccess: (() -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null
    ) {
        // Each call builds its own CoroutineScope, so the work is not tied to the caller's
        // lifecycle and carries on after the calling screen is gone. The function returns at once,
        // before any step has run.
        CoroutineScope(Dispatchers.IO).launch {
            try {

                // 1. 标记活动完成
                val completionMarked = updateActivityStats(activityId, clickViewModel, markActivityAsClicked)

                // healthReward holds whatever increaseHealthAndGetNewValue returned. It is null
                // when the policy refuses, the score is 0, the lookup fails or the view model is
                // missing or throws. A null makes both the API and DataStore steps skip.
                val healthReward = if (
                    ActivityCompletionRewardPolicy.INSTANCE.shouldGrant(
                        grantHealthReward,
                        markActivityAsClicked,
                        completionMarked
                    )
                ) {
                    // 2. 检查成就解锁并计算对应的健康值
                    checkAchievements(activityId, userDataViewModel)
                } else {
                    Log.d(TAG, "activity completion skip health reward for $activityId")
                    null
                }

                // 3. 向后端发送健康值更新请求
                sendHealthValueToApi(healthReward, userServiceViewModel)

                // 4. 更新 DataStore 中的健康值
                updateHealthValueToDataStore(healthReward, userProfileViewModel)

                // 5. 早起打卡统计
                if (activityId == "early_rise" && completionMarked) {
                    // Counted only when completionMarked is true, so a skipped mark or a false
                    // from persistCompletion leaves the early-rise count untouched.
                    updateEarlyRiseStats(userServiceViewModel, userProfileViewModel)
                }

                // 6. 切换到主线程执行回调
                CoroutineScope(Dispatchers.Main).launch {
                    // Callback order is fixed. onRewardProcessed always fires, with true only when
                    // a value was obtained. onHealthUpdated fires only for a non-null value, and
                    // onSuccess fires last.
                    onRewardProcessed?.invoke(healthReward != null)
                    healthReward?.let { onHealthUpdated?.invoke(it) }
                    onSuccess?.invoke()
                }

            } catch (e: CancellationException) {
                // Rethrown so that cancelling the coroutine is not reported to onError as a
                // failure.
                throw e
            } catch (e: Exception) {
                Log.e(TAG, "活动完成统计处理失败", e)
                // Steps finished before the failure are not undone; onError is posted to the main
                // thread because callers may touch UI.
                CoroutineScope(Dispatchers.Main).launch {
                    onError?.invoke(e)
                }
            }
        }
    }

    /**
     * 处理活动退出/跳过
     * 统一的退出处理逻辑：使用智能导航
     * 
     * @param navController 导航控制器
     */
    fun handleActivityQuit(navController: NavController) {
        // Navigation is posted to the main dispatcher, so it runs after the current main-thread
        // work rather than inside this call.
        CoroutineScope(Dispatchers.Main).launch {
            executeSmartNavigation(navController)
        }
    }

    /**
     * 标记活动完成（持久化每日点击）
     *
     * @param activityId 活动ID
     * @param clickViewModel 活动每日点击ViewModel
     * @param markActivityAsClicked 是否标记日常点击
     * @return 是否已持久化活动完成标记
     */
    private suspend fun updateActivityStats(
        activityId: String,
        clickViewModel: ActivityDailyClickViewModel?,
        markActivityAsClicked: Boolean,
    ): Boolean {
        // Both early returns yield false, which the reward policy and the early-rise check treat
        // the same as an unpersisted mark. Exceptions from persistCompletion are not caught here
        // and reach the caller's catch, which skips every later step.
        if (!markActivityAsClicked) {
            Log.d(TAG, "activity completion skip click mark for $activityId")
            return false
        }
        if (clickViewModel == null) {
            Log.w(TAG, "未提供 ActivityDailyClickViewModel，跳过活动完成标记")
            return false
        }
        return clickViewModel.persistCompletion(activityId)
    }

    /**
     * 检查成就解锁并更新健康值
     * 根据活动分数增加健康值并更新ViewModel
     *
     * @param activityId 活动ID
     * @param userDataViewModel 用户数据ViewModel
     * @return 更新后的健康值，如果无法获取则返回null
     */
    private suspend fun checkAchievements(
        activityId: String,
        userDataViewModel: UserDataViewModel?
    ): Int? {
        // An id missing from ActivityConfig yields a score of 0, which leads to the skip branch
        // below. For example, a score of 5 calls increaseHealthAndGetNewValue(5).
        val healthIncrease = try {
            // 获取ActivityConfig中的所有活动
            val allActivities = ActivityConfig.getAllActivities()
            val activity = allActivities.find { it.id == activityId }

            // 调试日志：记录查找到的活动和分数
            if (activity == null) {
                Log.e(TAG, "未找到活动: $activityId，可用活动ID列表:")
                // Lists every known id so a mistyped activityId can be spotted in the log.
                allActivities.forEach { Log.e(TAG, "  - ${it.id} (${it.title})") }
            }

            activity?.getScore() ?: 0  // 使用activity的score字段，如果activity为null则使用默认值0
        } catch (e: Exception) {
            Log.e(TAG, "获取活动列表失败", e)
            // Returns from the whole function, not just the try expression, so a failed lookup
            // gives null and no health update.
            return null
        }

        // 根据活动分数更新用户数据
        if (healthIncrease != 0 && userDataViewModel != null) {
            // Cancellation is rethrown below; other failures become null, so the API and DataStore
            // steps are skipped.
            try {
                // 直接获取更新后的健康值
                return userDataViewModel.increaseHealthAndGetNewValue(healthIncrease)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e(TAG, "更新健康值失败", e)
                return null
            }
        } else {
            // 添加更详细的警告日志
            Log.w(TAG, "跳过健康值更新: score=$healthIncrease, userDataViewModel=${userDataViewModel != null}")
            if (healthIncrease == 0) {
                Log.w(TAG, "警告：活动 $activityId 的分数为0，请检查ActivityConfig中的配置")
            }
            if (userDataViewModel == null) {
                Log.w(TAG, "警告：UserDataViewModel为null，请检查依赖注入配置")
            }
        }

        // Reached only through the skip branch, where either the score is 0 or no
        // UserDataViewModel was supplied.
        return null
    }

    /**
     * 向后端 API 发送健康值更新请求
     *
     * @param healthValue 要更新的健康值，如果为 null 则跳过
     * @param userServiceViewModel 用户服务 ViewModel
     */
    private suspend fun sendHealthValueToApi(
        healthValue: Int?,
        userServiceViewModel: UserServiceViewModel?
    ) {
        // Null here usually means no reward was earned, so nothing is sent.
        if (healthValue == null || userServiceViewModel == null) {
            Log.w(TAG, "跳过健康值 API 更新: healthValue=$healthValue, userServiceViewModel=${userServiceViewModel != null}")
            return
        }

        try {
            // Failures are only logged so that the DataStore update and the early-rise step still
            // run.
            userServiceViewModel.updateHealthValue(healthValue)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "发送健康值到 API 失败", e)
            // 不抛异常
        }
    }

    /**
     * 更新 DataStore 中的健康值
     * 同步更新本地用户资料
     *
     * @param healthValue 要更新的健康值，如果为 null 则跳过
     * @param userProfileViewModel 用户资料 ViewModel
     */
    private suspend fun updateHealthValueToDataStore(
        healthValue: Int?,
        userProfileViewModel: UserProfileViewModel?
    ) {
        if (healthValue == null || userProfileViewModel == null) {
            Log.w(TAG, "跳过健康值 DataStore 更新: healthValue=$healthValue, userProfileViewModel=${userProfileViewModel != null}")
            return
        }

        try {
            // Failures are only logged so that the early-rise step and the callbacks still run;
            // the backend may then hold a value that local storage lacks.
            userProfileViewModel.updateHealthValue(healthValue)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "更新健康值到 DataStore 失败", e)
            // 不抛异常
        }
    }

    /**
     * 更新早起打卡统计数据
     * 完成早起打卡后调用，增加账号下的早起次数并同步到API
     *
     * @param userServiceViewModel 用户服务 ViewModel
     * @param userProfileViewModel 用户资料 ViewModel
     */
    private suspend fun updateEarlyRiseStats(
        userServiceViewModel: UserServiceViewModel?,
        userProfileViewModel: UserProfileViewModel?
    ) {
        if (userServiceViewModel == null) {
            Log.w(TAG, "跳过早起打卡统计更新: userServiceViewModel为null")
            return
        }
        if (userProfileViewModel == null) {
            Log.w(TAG, "跳过早起打卡统计更新: userProfileViewModel为null")
            return
        }

        try {
            // The local count is updated first and its result is sent to the backend. If the local
            // update throws, the backend call is skipped.
            val newMonthDays = userProfileViewModel.markEarlyRiseAndGetTotalCount()
            userServiceViewModel.updateEarlyWakeupMonthDays(newMonthDays)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "更新早起打卡统计数据失败", e)
        }
    }

    /**
     * 执行智能导航
     */
    private fun executeSmartNavigation(navController: NavController) {
        // orEmpty lets the contains check below run safely when there is no current destination.
        val currentRoute = navController.currentDestination?.route.orEmpty()
        val currentCompletionSource = navController.currentBackStackEntry
            ?.arguments
            ?.getString("completionSource")
        // Fixed check-in completions go to the check-in record detail page, replacing the completion page.
        if (
            currentRoute.contains("activity_dopamine_check_complete") &&
            navController.currentBackStackEntry?.arguments?.getString("activityId") == "check_up"
        ) {
            // Defaults to "full_checkin" when the completion page was opened without a
            // completionSource argument.
            val completionSource = currentCompletionSource ?: "full_checkin"
            val currentDestinationId = navController.currentDestination?.id
            // The record detail page for today replaces the completion page: popUpTo its
            // destination inclusive removes it, and launchSingleTop avoids stacking a second copy.
            navController.navigate(NavigationRoutes.Calendar.checkinRecordDetailRoute(
                LocalDate.now(),
                DopamineCheckCompletionSource.checkinDetailSource(completionSource)
            )) {
                // Without a destination id nothing is popped, and the completion page stays
                // beneath the new page.
                if (currentDestinationId != null) {
                    popUpTo(currentDestinationId) { inclusive = true }
                }
                launchSingleTop = true
            }
            return
        }
        // getBackStackEntry throws when the route is not on the back stack; catching Throwable
        // turns that into false.
        val isFromEmergencyTopActivities = try {
            navController.getBackStackEntry("emergency_top_activities")
            true
        } catch (e: Throwable) {
            false
        }

        // Quitting returns to emergency_top_activities only if that route is somewhere on the back
        // stack; otherwise it goes from home to activity.
        if (isFromEmergencyTopActivities) {
            smartNavigate(navController, "emergency_top_activities", "home")
        } else {
            smartNavigate(navController, "home", "activity")
        }
    }

    /**
     * 通过 NavigationManager 执行智能导航
     */
    private fun smartNavigate(navController: NavController, fromRoute: String, toRoute: String) {
        // Delegates to the shared NavigationManager instance, which decides the actual back-stack
        // changes for the from/to pair.
        NavigationManager.getInstance().smartNavigate(navController, fromRoute, toRoute)
    }
}
