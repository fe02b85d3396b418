/*
 * Watches foreground window changes reported by an accessibility service. Apps in the blocked set
 * are covered with an overlay, and selected apps are timed during a night window so that a
 * reminder appears once per night. onServiceConnected builds the repository, overlays and
 * preferences, loads the blocked list, starts a 30-second refresh loop and registers a broadcast
 * receiver; cleanup undoes this on unbind. Each window change passes through onAccessibilityEvent,
 * which either shows the block overlay or hands the package to the night tracker. The blocked set
 * is written on IO coroutines and read in event callbacks, so both sides lock on it.
 */
package com.tortelix.bridavik.utils.accessibility

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.view.accessibility.AccessibilityEvent
import com.tortelix.bridavik.BridavikHelpers
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.domain.appusage.NightReminderPolicy
import com.tortelix.bridavik.domain.appusage.NightReminderState
import com.tortelix.bridavik.repository.AppInfoRepository
import com.tortelix.bridavik.ui.features.appdata.overlay.BlockedAppOverlay
import com.tortelix.bridavik.ui.features.appdata.overlay.NightReminderOverlay
import com.tortelix.bridavik.utils.preferences.NightReminderPreferences
import com.ven.assists.service.AssistsService
import com.ven.assists.service.AssistsServiceListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 应用拦截监控器
 * 基于无障碍服务实现前台应用监控和拦截功能
 */
class AppBlockMonitor(
    private val context: Context
) : AssistsServiceListener {

    /**
     * SupervisorJob keeps one failing child (refresh, lookup or reminder timer) from cancelling
     * the scope or its sibling jobs.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Stays null if initializeDatabase throws, so database reads are skipped and names fall back
     * to the package manager.
     */
    private var appInfoRepository: AppInfoRepository? = null
    private var blockedAppOverlay: BlockedAppOverlay? = null
    private var nightReminderOverlay: NightReminderOverlay? = null
    private var nightReminderPreferences: NightReminderPreferences? = null

    // 被封锁应用包名集合
    private val blockedPackageNames = mutableSetOf<String>()
    /**
     * Cancelled before each restart so that only one refresh loop runs.
     */
    private var refreshJob: Job? = null
    private var blockedAppsUpdatedReceiver: BroadcastReceiver? = null
    /**
     * Lets repeated window events from the same blocked app skip re-querying and re-showing the
     * overlay.
     */
    private var currentBlockedPackage: String? = null
    /**
     * Replaced wholesale from preferences and never edited in place; it holds the default state
     * until preferences exist.
     */
    private var nightReminderState = NightReminderState()
    /**
     * The package being timed and the wall-clock start of its current stretch;
     * stopNightReminderTracking resets both together.
     */
    private var currentReminderPackage: String? = null
    private var currentReminderStartedAt = 0L
    /**
     * Foreground milliseconds per "nightKey:package", so separate visits in one night add up: 4
     * minutes, then 6 minutes gives 10 minutes used. cleanup does not clear it.
     */
    private val nightReminderUsageMillis = mutableMapOf<String, Long>()
    /**
     * Once a key is here, no further timer is scheduled for that package on that night.
     */
    private val remindedNightPackages = mutableSetOf<String>()
    /**
     * At most one pending threshold timer exists, always for currentReminderPackage.
     */
    private var reminderThresholdJob: Job? = null

    companion object {
        private const val TAG = "AppBlockMonitor"
        /**
         * On Android 13+ the receiver is registered as not exported, so only this app or the
         * system can deliver these actions there.
         */
        const val ACTION_BLOCKED_APPS_UPDATED = "com.tortelix.bridavik.BLOCKED_APPS_UPDATED"
        const val ACTION_NIGHT_REMINDER_UPDATED = "com.tortelix.bridavik.NIGHT_REMINDER_UPDATED"

        // 刷新间隔 - 30秒
        private const val REFRESH_INTERVAL = 30_000L
    }

    /**
     * The order matters: preferences must exist before the state snapshot, and the repository
     * before the first list update, or both fall back to empty results.
     */
    override fun onServiceConnected(service: AssistsService) {
        // 初始化数据库和仓库
        initializeDatabase()

        // 初始化悬浮窗管理器
        blockedAppOverlay = BlockedAppOverlay(context)
        nightReminderOverlay = NightReminderOverlay(context)
        nightReminderPreferences = NightReminderPreferences(context)
        updateNightReminderState()

        // 立即更新一次封锁列表
        updateBlockedAppsList()

        // 启动定时刷新
        startPeriodicRefresh()
        registerBlockedAppsUpdatedReceiver()
    }

    override fun onUnbind() {
        cleanup()
    }

    override fun onInterrupt() {
        Log.w(TAG, "无障碍服务被中断")
    }

    /**
     * 初始化数据库
     */
    private fun initializeDatabase() {
        // Failure is only logged so the service still connects, with the repository left null.
        try {
            val database = BridavikDatabase.getDatabase(context)
            appInfoRepository = AppInfoRepository(database.appInfoDao())
        } catch (e: Exception) {
            Log.e(TAG, "数据库初始化失败", e)
        }
    }

    /**
     * 启动定时刷新任务
     */
    private fun startPeriodicRefresh() {
        refreshJob?.cancel()
        refreshJob = coroutineScope.launch {
            // The delay comes first because onServiceConnected has already done an immediate
            // update; each pass also reloads the night state.
            while (isActive) {
                delay(REFRESH_INTERVAL)
                updateBlockedAppsList()
            }
        }
    }

    private fun registerBlockedAppsUpdatedReceiver() {
        // Prevents a second registration if the service connects again without cleanup in between.
        if (blockedAppsUpdatedReceiver != null) return

        val filter = IntentFilter().apply {
            addAction(ACTION_BLOCKED_APPS_UPDATED)
            addAction(ACTION_NIGHT_REMINDER_UPDATED)
        }

        blockedAppsUpdatedReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.action) {
                    ACTION_BLOCKED_APPS_UPDATED -> updateBlockedAppsList()
                    ACTION_NIGHT_REMINDER_UPDATED -> updateNightReminderState()
                }
            }
        }

        try {
            // API 33+ requires an explicit exported flag when registering a runtime receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(
                    blockedAppsUpdatedReceiver,
                    filter,
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                @Suppress("UnspecifiedRegisterReceiverFlag")
                context.registerReceiver(blockedAppsUpdatedReceiver, filter)
            }
        } catch (e: Exception) {
            Log.e(TAG, "注册封锁列表更新广播失败", e)
        }
    }

    /**
     * 清理资源
     */
    private fun cleanup() {
        try {
            // 取消协程
            refreshJob?.cancel()
            refreshJob = null

            // 清理悬浮窗
            blockedAppOverlay?.hide()
            blockedAppOverlay = null
            nightReminderOverlay?.hide()
            nightReminderOverlay = null
            // Tracking is dropped without adding the elapsed time to usage, unlike
            // stopNightReminderTracking.
            currentReminderPackage = null
            currentReminderStartedAt = 0L
            reminderThresholdJob?.cancel()
            reminderThresholdJob = null

            // 清理数据
            blockedPackageNames.clear()

            // 取消协程作用域
            // Only its jobs: the next onServiceConnected (the service turned off and on again, in
            // the same process) runs its reread, refresh and overlays in it again.
            coroutineScope.coroutineContext.cancelChildren()
            // unregisterReceiver throws if the receiver is not registered, so that case is caught
            // here and the remaining steps still run.
            blockedAppsUpdatedReceiver?.let { receiver ->
                try {
                    context.unregisterReceiver(receiver)
                } catch (e: Exception) {
                    Log.e(TAG, "反注册封锁列表更新广播失败", e)
                }
            }
            blockedAppsUpdatedReceiver = null

        } catch (e: Exception) {
            Log.e(TAG, "清理资源失败", e)
        }
    }

    /**
     * 更新被封锁的应用列表
     */
    private fun updateBlockedAppsList() {
        // The query runs on IO. The set is rewritten only when its contents differ, so readers
        // seldom see a clear-then-add gap.
        coroutineScope.launch {
            try {
                appInfoRepository?.let { repository ->
                    val newBlockedApps = repository.getBlockedPackageNames()

                    synchronized(blockedPackageNames) {
                        if (blockedPackageNames != newBlockedApps.toSet()) {
                            blockedPackageNames.clear()
                            blockedPackageNames.addAll(newBlockedApps)
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "更新被封锁应用列表失败", e)
            }
        }
        // Runs at once on the caller's thread without waiting for the database query launched
        // above.
        updateNightReminderState()
    }

    private fun updateNightReminderState() {
        nightReminderState = nightReminderPreferences?.snapshot() ?: NightReminderState()
    }

    /**
     * 处理窗口状态变化事件
     */
    override fun onAccessibilityEvent(event: AccessibilityEvent) {
        // Only window state changes mark a new foreground window; content events are ignored.
        if (event.eventType != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) return

        val packageName = event.packageName?.toString()

        // Leaving for this app or an unnamed window ends the current night timing and banks its
        // elapsed time.
        if (packageName.isNullOrEmpty() || packageName == context.packageName) {
            stopNightReminderTracking(System.currentTimeMillis())
            return
        }

        // 检查是否为被封锁的应用
        val isBlocked = synchronized(blockedPackageNames) { blockedPackageNames.contains(packageName) }
        if (isBlocked) {
            stopNightReminderTracking(System.currentTimeMillis())
            // The same blocked app is already covered, so nothing is reloaded.
            if (currentBlockedPackage == packageName && blockedAppOverlay?.isShowing() == true) {
                return
            }
            showBlockOverlay(packageName)
        } else {
            // Switching to an unblocked app removes the block overlay before the night check.
            if (blockedAppOverlay?.isShowing() == true) {
                blockedAppOverlay?.hide()
                currentBlockedPackage = null
            }
            handleNightReminderForeground(packageName)
        }
    }

    private fun handleNightReminderForeground(packageName: String) {
        val now = System.currentTimeMillis()
        // On a switch, the previous package's stretch is closed out first so its time is banked
        // under its own key.
        if (currentReminderPackage != packageName) {
            stopNightReminderTracking(now)
        }

        val state = nightReminderState
        if (!state.settings.isEnabled || !state.selectedPackageNames.contains(packageName)) return
        // Outside the monitoring hours the method returns after stopping, so no time is counted.
        if (!NightReminderPolicy.isInMonitoringWindow(state.settings, NightReminderPolicy.currentHour(now))) return

        // Repeated events from the same app keep the original start time and timer instead of
        // restarting them.
        if (currentReminderPackage == packageName && reminderThresholdJob?.isActive == true) {
            return
        }

        currentReminderPackage = packageName
        currentReminderStartedAt = now
        // The remaining wait comes from NightReminderPolicy, based on this night's banked usage
        // for the package.
        val usedMillis = nightReminderUsageMillis[nightPackageKey(packageName, now)] ?: 0L
        val remainingMillis = NightReminderPolicy.remainingThresholdMillis(state.settings, usedMillis)
        scheduleNightReminder(packageName, remainingMillis, now)
    }

    private fun stopNightReminderTracking(now: Long) {
        val packageName = currentReminderPackage ?: return
        // Clamped so a clock moved backwards cannot subtract usage.
        val elapsedMillis = (now - currentReminderStartedAt).coerceAtLeast(0L)
        // The key uses the stop time, so a stretch crossing a night boundary is banked wholly
        // under the later night.
        val key = nightPackageKey(packageName, now)
        nightReminderUsageMillis[key] = (nightReminderUsageMillis[key] ?: 0L) + elapsedMillis
        currentReminderPackage = null
        currentReminderStartedAt = 0L
        reminderThresholdJob?.cancel()
        reminderThresholdJob = null
    }

    private fun scheduleNightReminder(packageName: String, remainingMillis: Long, now: Long) {
        val key = nightPackageKey(packageName, now)
        // Already reminded tonight: no timer is set, but the package stays current and keeps
        // accruing time.
        if (remindedNightPackages.contains(key)) return

        reminderThresholdJob?.cancel()
        reminderThresholdJob = coroutineScope.launch {
            delay(remainingMillis)
            // Guards against a timer that outlived a package switch; stopNightReminderTracking
            // normally cancels it anyway.
            if (currentReminderPackage != packageName) return@launch
            // Preferences are re-read so settings changed during the wait still apply before
            // showing.
            updateNightReminderState()
            val latestState = nightReminderState
            if (latestState.settings.isEnabled && latestState.selectedPackageNames.contains(packageName) &&
                NightReminderPolicy.isInMonitoringWindow(latestState.settings, NightReminderPolicy.currentHour())
            ) {
                // The key is marked before showing, so the reminder fires at most once per package
                // per night.
                remindedNightPackages.add(key)
                showNightReminderOverlay(packageName)
            }
        }
    }

    /**
     * The key is derived from the current settings and the timestamp, so a settings change can
     * move usage onto a different key.
     */
    private fun nightPackageKey(packageName: String, timestamp: Long): String =
        "${NightReminderPolicy.nightKey(nightReminderState.settings, timestamp)}:$packageName"

    /**
     * 显示拦截悬浮窗
     * 在 IO 线程查询数据，主线程更新 UI
     */
    private fun showBlockOverlay(packageName: String) {
        coroutineScope.launch {
            try {
                // 在 IO 线程查询应用名称和图标
                val appInfo = appInfoRepository?.getAppByPackageName(packageName)
                // Name fallback order: the stored app name, then the package-manager label, then
                // the raw package name.
                val appName = appInfo?.appName ?: getAppName(packageName)
                val icon = getAppIcon(packageName)

                // 切换到主线程更新 UI
                withContext(Dispatchers.Main) {
                    blockedAppOverlay?.show(appName, icon)
                    // Set on the main thread only after the show call, so it records what is
                    // actually displayed.
                    currentBlockedPackage = packageName
                }
            } catch (e: Exception) {
                BridavikHelpers.logErrorWithException("显示拦截悬浮窗失败: ", packageName, TAG, e)
            }
        }
    }

    private fun showNightReminderOverlay(packageName: String) {
        coroutineScope.launch {
            try {
                // Unlike the block overlay, this lookup skips the database and uses only the
                // package manager.
                val appName = getAppName(packageName)
                val icon = getAppIcon(packageName)
                withContext(Dispatchers.Main) {
                    nightReminderOverlay?.show(appName, icon)
                }
            } catch (e: Exception) {
                BridavikHelpers.logErrorWithException("显示夜间提醒失败: ", packageName, TAG, e)
            }
        }
    }

    /**
     * 获取应用名称
     * 如果无法获取，则返回包名
     */
    private fun getAppName(packageName: String): String {
        // Only NameNotFoundException is caught; other failures reach the caller's catch.
        return try {
            val pm = context.packageManager
            val applicationInfo = pm.getApplicationInfo(packageName, 0)
            pm.getApplicationLabel(applicationInfo).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w(TAG, "无法获取应用名称: $packageName", e)
            packageName
        }
    }

    /**
     * 获取应用图标
     * 如果无法获取，则返回 null
     */
    private fun getAppIcon(packageName: String): Drawable? {
        return try {
            val pm = context.packageManager
            pm.getApplicationIcon(packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w(TAG, "无法获取应用图标: $packageName", e)
            null
        }
    }

    /**
     * 手动刷新封锁列表
     */
    fun refreshBlockedApps() {
        // Public entry point that runs the same reload as a broadcast or the periodic loop.
        updateBlockedAppsList()
    }

    override fun screenCaptureEnable() {
    }
}
