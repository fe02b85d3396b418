/*
 * Sets up the app process: Hilt injects the fields, and then onCreate configures WorkManager with
 * the injected worker factory and starts paid-activation processing. It then posts one main-thread
 * task that runs the slower setup in a fixed order: analytics, accessibility utilities, block
 * monitors, VPN restore, periodic work, reminders, incident uploads, consent and protection sync.
 * Each step catches its own failures, so a broken step is logged or ignored and the steps after it
 * still run. The class also supplies the Coil image loader and the WorkManager configuration used
 * across the app.
 */
package com.tortelix.bridavik

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.tortelix.bridavik.analytics.activation.AppFirstOpenPaidActivationAdapter
import com.tortelix.bridavik.analytics.activation.PaidActivationCommandProcessor
import com.tortelix.bridavik.incident.IncidentWorkScheduler
import com.tortelix.bridavik.repository.behavior.PersonalizationConsentRepository
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionSyncScheduler
import com.tortelix.bridavik.service.vpn.VpnController
import com.tortelix.bridavik.utils.UmengInitManager
import com.tortelix.bridavik.utils.accessibility.AppBlockMonitor
import com.tortelix.bridavik.utils.accessibility.BrowserUrlBlockMonitor
import com.tortelix.bridavik.utils.crash.BroadcastFinishCrashGuard
import com.tortelix.bridavik.utils.notifications.DailyNotificationWorker
import com.tortelix.bridavik.utils.perf.DebugStrictModeInstaller
import com.tortelix.bridavik.utils.preferences.AppPreferences
import com.tortelix.bridavik.utils.preferences.NotificationPreferences
import com.tortelix.bridavik.widget.work.WidgetRefreshScheduler
import com.ven.assists.service.AssistsService
import dagger.hilt.android.HiltAndroidApp
import accessibility.AccessibilityUtils
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@HiltAndroidApp
class BridavikApplication : Hilt_BridavikApplication(), ImageLoaderFactory, Configuration.Provider {
    /**
     * Read by workManagerConfiguration, so that getter only works after injection has happened.
     */
    @Inject
    lateinit var workerFactory: HiltWorkerFactory
    
    @Inject
    lateinit var vpnController: VpnController

    @Inject
    lateinit var paidActivationCommandProcessor: PaidActivationCommandProcessor

    @Inject
    lateinit var appFirstOpenPaidActivationAdapter: AppFirstOpenPaidActivationAdapter

    @Inject
    lateinit var personalizationConsentRepository: PersonalizationConsentRepository

    @Inject
    lateinit var proactiveProtectionSyncScheduler: ProactiveProtectionSyncScheduler

    @Inject
    lateinit var incidentWorkScheduler: IncidentWorkScheduler

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope's other coroutines.
     * Dispatchers.IO keeps blocking restore work off the main thread. Nothing shown here cancels
     * the scope, so it lives as long as the process.
     */
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // 应用全局阻止监听器
    private lateinit var appBlockMonitor: AppBlockMonitor
    /**
     * Assigned in onCreate. Any earlier read, including through setUmengInitialized, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appPreferences: AppPreferences

    /**
     * Persists the flag that initializeUmengAfterFirstFrame checks on the next launch to decide
     * whether full initialization runs.
     */
    fun setUmengInitialized(initialized: Boolean) {
        appPreferences.setUmengInitialized(initialized)
    }

    companion object {
        private const val TAG = "BridavikApplication"
        private const val DAILY_NOTIFICATION_WORK = "daily_notification"
    }

    /**
     * 无障碍相关组件初始化（延迟到首帧后）
     */
    private fun initializeAccessibilityStackAfterFirstFrame() {
        try {
            // Each step here has its own try block, so a failure in Utils.init does not stop the
            // log tag from being set.
            Utils.init(this)
        } catch (e: Exception) {
            android.util.Log.e(TAG, "Utils初始化失败: ${e.javaClass.simpleName}")
            // 不抛出异常，继续初始化流程
        }

        try {
            // 设置全局日志标签
            LogUtils.getConfig().setGlobalTag("assists_log")
        } catch (e: Exception) {
            android.util.Log.e(TAG, "AssistsCore初始化失败: ${e.javaClass.simpleName}")
            // 不抛出异常，继续初始化流程
        }
    }
    
    /**
     * 应用全局阻止监听器初始化
     */
    private fun initializeAppBlockMonitor() {
        try {
            // This monitor is kept in a field, while the browser monitor is only held by the
            // service's listener list.
            appBlockMonitor = AppBlockMonitor(this)
            AssistsService.listeners.add(appBlockMonitor)
            AssistsService.listeners.add(BrowserUrlBlockMonitor(this))

            // 检测无障碍服务状态（不强制启用）
            try {
                AccessibilityUtils.isAccessibilityServiceEnabled(this)
            } catch (e: Exception) {
                android.util.Log.e(TAG, "检测无障碍服务状态失败: ${e.message}", e)
            }
        } catch (e: Exception) {
            Log.e(TAG, "应用封锁监听器注册失败: ${e.message}", e)
        }
    }
    
    /**
     * 初始化友盟统计（延后到首帧之后执行）
     * 先预初始化，再按已保存的状态决定是否正式初始化
     */
    private fun initializeUmengAfterFirstFrame() {
        try {
            val umengAppKey = "YOUR_UMENG_APP_KEY"
            if (umengAppKey.isNotEmpty()) {
                // Pre-initialization is tried on every launch. Full initialization below depends
                // on the saved flag.
                com.umeng.commonsdk.UMConfigure.preInit(this, umengAppKey, "Umeng")
            }
        } catch (e: Exception) {
            android.util.Log.e(TAG, "Umeng预初始化失败: ${e.javaClass.simpleName}")
            // 不抛出异常，继续初始化流程
        }

        // 仅在已标记初始化时执行正式初始化
        if (appPreferences.isUmengInitialized) {
            // Runs only when the flag was set earlier through setUmengInitialized. A failure here
            // is logged and does not block the later posted steps.
            try {
                UmengInitManager.ensureInitialized(this)
            } catch (e: Exception) {
                android.util.Log.e(TAG, "Umeng正式初始化失败: ${e.javaClass.simpleName}")
                // 不抛出异常，继续初始化流程
            }
        }
    }

    /**
     * 应用冷启动后尝试恢复 VPN 状态
     */
    private fun restoreVpnOnAppStart() {
        try {
            // A failed restore is logged only as a warning, and startup goes on.
            vpnController.restoreVpnIfNeeded()
        } catch (e: Exception) {
            android.util.Log.w(TAG, "VPN restore on app start failed: ${e.javaClass.simpleName}")
        }
    }

    /**
     * 图片加载：配置内存缓存、磁盘缓存，并忽略服务器缓存头
     */
    override fun newImageLoader(): ImageLoader {
        // The memory cache may use up to 25% of the memory Coil treats as available. The disk
        // cache holds at most 50 × 1024 × 1024 = 52,428,800 bytes under cacheDir/image_cache.
        // Because cache headers are ignored, a server's expiry headers cannot force a cached image
        // to be fetched again.
        return ImageLoader.Builder(this)
            .memoryCache {
                MemoryCache.Builder(this)
                    .maxSizePercent(0.25)
                    .build()
            }
            .diskCache {
                // 固定 50MB 磁盘缓存
                DiskCache.Builder()
                    .directory(cacheDir.resolve("image_cache").normalize())
                    .maxSizeBytes(50L * 1024 * 1024)
                    .build()
            }
            .respectCacheHeaders(false)      // 不遵循服务器缓存头
            .build()
    }

    /**
     * WorkManager 配置，使用注入的 WorkerFactory
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        super.onCreate()
        // 安装调试用 StrictMode
        DebugStrictModeInstaller.install()
        // 先安装崩溃拦截
        BroadcastFinishCrashGuard.install()
        
        // 手动初始化 WorkManager
        try {
            // An IllegalStateException is logged as "already initialized". Any other failure is
            // logged, and startup carries on without stopping.
            WorkManager.initialize(this, workManagerConfiguration)
        } catch (e: IllegalStateException) {
            android.util.Log.w(TAG, "WorkManager 已初始化，跳过重复初始化", e)
        } catch (e: Exception) {
            android.util.Log.e(TAG, "WorkManager 初始化失败: ${e.javaClass.simpleName}")
        }

        // This must run before the posted block below, because that block reads appPreferences.
        appPreferences = AppPreferences.getInstance(this)
        paidActivationCommandProcessor.start()
        appFirstOpenPaidActivationAdapter.recordRealFirstOpen()

        // 禁用Umeng日志
        com.umeng.commonsdk.UMConfigure.setLogEnabled(false)
        
        // 再次安装崩溃拦截器
        BroadcastFinishCrashGuard.install()
        
        // 延后到首帧之后初始化非关键组件
        val mainHandler = Handler(Looper.getMainLooper())
        // The posted runnable runs on the main thread only after onCreate returns, so this
        // deferred work does not lengthen onCreate itself.
        mainHandler.post {
            // 初始化友盟统计
            initializeUmengAfterFirstFrame()

            // 初始化无障碍相关组件
            initializeAccessibilityStackAfterFirstFrame()

            // 初始化应用阻止监听器
            initializeAppBlockMonitor()

            // 恢复 VPN 状态
            restoreVpnOnAppStart()

            // 调度桌面小组件更新
            WidgetRefreshScheduler.scheduleDaily(this)

            // 调度每日问候：每小时检查一次，时段（07:00-17:30）与每日一次由 DailyNotificationWorker 自己判断
            runCatching {
                // KEEP leaves an existing schedule with this name untouched, so repeated launches
                // do not restart the hourly period. runCatching discards any failure to enqueue.
                WorkManager.getInstance(this).enqueueUniquePeriodicWork(DAILY_NOTIFICATION_WORK, ExistingPeriodicWorkPolicy.KEEP,
                    PeriodicWorkRequest.Builder(DailyNotificationWorker::class.java, 1L, TimeUnit.HOURS).build())
            }

            // 恢复签到提醒调度（应用重启后恢复）
            val notificationPreferences = NotificationPreferences.getInstance(this)
            // Reschedules the check-in reminder from saved preferences, because scheduled
            // reminders are not restored on their own after a restart.
            notificationPreferences.restoreCheckinReminderSchedule()

            // Runs on the IO scope, so restoring pending uploads does not block the main thread.
            // runCatching discards any failure.
            applicationScope.launch {
                runCatching { incidentWorkScheduler.restorePendingUploads() }
            }

            personalizationConsentRepository.initialize()

            // The true argument is passed to scheduleCurrentAccount. runCatching keeps a
            // scheduling failure from reaching the main thread.
            runCatching { proactiveProtectionSyncScheduler.scheduleCurrentAccount(true) }
        }
    }
    
}
