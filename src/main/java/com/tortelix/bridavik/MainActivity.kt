/*
 * Hosts the Compose UI and starts the app's foreground services around the activity lifecycle.
 * onCreate finishes a duplicate launcher instance early, preloads home-time preferences on an IO
 * coroutine and defers Umeng and analytics startup to posted view callbacks. It handles promotion
 * and notification intents, then sets themed content whose login callback forwards only login
 * transitions to the proactive-protection scheduler. wasLoggedIn is kept across recreation through
 * onSaveInstanceState, and onNewIntent replays both intent handlers for intents delivered to the
 * running instance. onStart reschedules sync on every foreground entry, and onDestroy tears down
 * the debug-only frame-metrics listener and its thread.
 */
package com.tortelix.bridavik

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.view.Window
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.tortelix.bridavik.analytics.AnalyticsActivityLifecycleObserver
import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryLifecycleSignals
import com.tortelix.bridavik.core.designsystem.BridavikTheme
import com.tortelix.bridavik.core.designsystem.QuittrThemeRegistry
import com.tortelix.bridavik.data.im2.realtime.Im2RealtimeCoordinator
import com.tortelix.bridavik.domain.auth.OnboardingChannelSelection
import com.tortelix.bridavik.repository.UserPreferencesRepository
import com.tortelix.bridavik.repository.behavior.RelapseRecoveryNotificationRoute
import com.tortelix.bridavik.repository.behavior.RelapseRecoveryReminderOwner
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionSyncScheduler
import com.tortelix.bridavik.repository.streak.PersonalizedBehaviorExperienceFeatureFlag
import com.tortelix.bridavik.repository.streak.ReportedStreakForegroundDelivery
import com.tortelix.bridavik.ui.app.AppBootstrapCoordinator
import com.tortelix.bridavik.ui.app.MainApp
import com.tortelix.bridavik.ui.app.OperationalNotificationManager
import com.tortelix.bridavik.ui.app.SyncStartupCoordinator
import com.tortelix.bridavik.utils.ThirdPartyLoginManager
import com.tortelix.bridavik.utils.UmengInitManager
import com.tortelix.bridavik.utils.UserManager
import com.tortelix.bridavik.utils.notifications.NotificationNavigationBus
import com.tortelix.bridavik.utils.notifications.NotificationNavigationEvent
import com.tortelix.bridavik.utils.perf.NavPerfMonitor
import com.tortelix.bridavik.utils.preferences.AppPreferences
import com.tortelix.bridavik.utils.preferences.HomeTimePreferences
import com.tortelix.bridavik.utils.promotion.OnboardingPromotionIntent
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import com.tortelix.bridavik.utils.ui.EdgeToEdgeUtils
import com.umeng.socialize.UMShareAPI
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    @Inject
    lateinit var userManager: UserManager
    @Inject
    lateinit var appPreferences: AppPreferences
    @Inject
    lateinit var encryptedUserPreferences: EncryptedUserPreferences
    @Inject
    lateinit var userPreferencesRepository: UserPreferencesRepository
    @Inject
    lateinit var im2RealtimeCoordinator: Im2RealtimeCoordinator
    @Inject
    lateinit var appBootstrapCoordinator: AppBootstrapCoordinator
    @Inject
    lateinit var operationalNotificationManager: OperationalNotificationManager
    /**
     * These three are Providers so the objects are built only on get(): the analytics ones inside
     * the posted startAnalyticsObservers, and home-time preferences inside the IO coroutine in
     * onCreate.
     */
    @Inject
    lateinit var analyticsActivityLifecycleObserver: Provider<AnalyticsActivityLifecycleObserver>
    @Inject
    lateinit var analyticsDeliveryLifecycleSignals: Provider<AnalyticsDeliveryLifecycleSignals>
    @Inject
    lateinit var homeTimePreferences: Provider<HomeTimePreferences>
    @Inject
    lateinit var proactiveProtectionSyncScheduler: ProactiveProtectionSyncScheduler
    @Inject
    internal lateinit var onboardingChannelSelection: OnboardingChannelSelection
    @Inject
    lateinit var personalizedBehaviorExperienceFeatureFlag: PersonalizedBehaviorExperienceFeatureFlag
    @Inject
    lateinit var relapseRecoveryReminderOwner: RelapseRecoveryReminderOwner
    @Inject
    lateinit var syncStartupCoordinator: SyncStartupCoordinator
    @Inject
    lateinit var reportedStreakForegroundDelivery: ReportedStreakForegroundDelivery

    /**
     * Last login state reported by MainApp's callback. It is written to the saved-state bundle and
     * read back in onCreate, so a recreated activity compares against the previous state instead
     * of false.
     */
    private var wasLoggedIn = false
    /**
     * Both this and frameMetricsListener stay null unless installNavPerfMonitorIfDebug ran in a
     * debug build on API 24 or later; onDestroy clears both.
     */
    private var frameMetricsThread: HandlerThread? = null
    private var frameMetricsListener: Window.OnFrameMetricsAvailableListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt fills the lateinit fields during super.onCreate, so none of them may be read before
        // this call.
        super.onCreate(savedInstanceState)

        // A launcher MAIN intent reaching an activity that is not its task's root means the task
        // already has an instance below. This copy finishes, and the return skips all setup for
        // the finishing activity.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action == Intent.ACTION_MAIN) {
            finish()
            return
        }

        // get() only forces the preferences object to be built off the main thread, and the result
        // is discarded. A stored value of the wrong type surfaces as ClassCastException and is
        // only logged; other exceptions are not caught here.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                homeTimePreferences.get()
            } catch (e: ClassCastException) {
                Log.w("MainActivity", "Home time preferences preload found an unexpected stored type")
            }
        }

        // 这些轻量任务不阻塞首帧绘制，延后到 view 树可用后执行
        window.decorView.post {
            startUmengForeground()
        }

        // A non-null bundle means the activity is being recreated and this intent was already
        // handled before, so promotion data is consumed only on a fresh creation. Notification
        // intents below are handled in both cases.
        if (savedInstanceState == null) {
            handlePromotionIntent(intent)
        }
        resumePromotionIdentification()
        handleNotificationIntent(intent)
        reportedStreakForegroundDelivery.observeForeground(lifecycle, lifecycleScope)

        // ✨ 启用边到边显示
        enableEdgeToEdge()

        // ✨ 启用边到边显示
        EdgeToEdgeUtils.setupEdgeToEdge(this)

        // Content draws under the status and navigation bars, so insets have to be applied inside
        // the Compose tree.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // True only on a fresh launch, so after a configuration change or process restore MainApp
        // receives resumeSessionOnStart = false.
        val shouldResumeSession = savedInstanceState == null
        wasLoggedIn = savedInstanceState?.getBoolean("wasLoggedIn", false) ?: false
        setContent {
            // Each flow starts from the synchronously read stored value, so the first frame
            // already uses the saved theme instead of waiting for an emission.
            val themeMode by appPreferences.appThemeModeFlow.collectAsState(
                initial = appPreferences.appThemeMode
            )
            val selectedDayThemeId by appPreferences.selectedDayThemeIdFlow.collectAsState(
                initial = appPreferences.selectedDayThemeId
            )
            val selectedNightThemeId by appPreferences.selectedNightThemeIdFlow.collectAsState(
                initial = appPreferences.selectedNightThemeId
            )
            val systemIsDark = isSystemInDarkTheme()
            // Recomputed on every recomposition, so a change to any of the three preferences or to
            // the system dark setting swaps the theme without restarting the activity.
            val resolvedTheme = QuittrThemeRegistry.resolveTheme(
                mode = themeMode,
                systemDark = systemIsDark,
                dayId = selectedDayThemeId,
                nightId = selectedNightThemeId,
            )

            BridavikTheme(
                theme = resolvedTheme,
            ) {
                MainApp(
                    userManager = userManager,
                    userPreferencesRepository = userPreferencesRepository,
                    im2RealtimeCoordinator = im2RealtimeCoordinator,
                    encryptedUserPreferences = encryptedUserPreferences, // ✅ 传递加密存储
                    syncStartupCoordinator = syncStartupCoordinator,
                    appBootstrapCoordinator = appBootstrapCoordinator,
                    operationalNotificationManager = operationalNotificationManager,
                    relapseRecoveryReminderOwner = relapseRecoveryReminderOwner,
                    resumeSessionOnStart = shouldResumeSession,
                ) { isLoggedIn ->
                    // 登录状态变化时通知主动防护同步
                    val statusChanged = wasLoggedIn != isLoggedIn
                    // The scheduler is told only about transitions. Because wasLoggedIn starts
                    // false on a fresh launch (and is restored on recreation), a first callback
                    // with true fires onSessionChanged(true), and a first false fires nothing.
                    if (statusChanged) {
                        proactiveProtectionSyncScheduler.onSessionChanged(isLoggedIn)
                    }
                    wasLoggedIn = isLoggedIn
                }
            }
        }

        // Posted after the initial content is set, so analytics observers attach after the current
        // main-thread work, alongside the Umeng start posted earlier.
        window.decorView.post { startAnalyticsObservers() }
        installNavPerfMonitorIfDebug()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls see this intent. Unlike onCreate, promotion
        // handling here is not gated on saved state.
        setIntent(intent)
        handlePromotionIntent(intent)
        handleNotificationIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Share configuration is initialized before the result is passed to UMShareAPI. Any
        // exception from either call is logged and swallowed, so a bad third-party result does not
        // crash the activity.
        try {
            ThirdPartyLoginManager.initShareConfig(this)
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        } catch (e: Exception) {
            Log.e("MainActivity", "UM onActivityResult error: ${e.message}", e)
        }
    }

    private fun handlePromotionIntent(intent: Intent) {
        // consume returns null for intents that carry no promotion, which ends the method before
        // any coroutine starts.
        val promotionIntent = OnboardingPromotionIntent.consume(intent) ?: return
        lifecycleScope.launch {
            try {
                // 仅在尚无当前用户时记录推广渠道
                if (userPreferencesRepository.getCurrentUserId().isNotBlank()) return@launch
                promotionIntent.deliverTo(onboardingChannelSelection)
            } catch (e: IOException) {
                Log.w("MainActivity", "推广渠道选择记录不可用，保留原流程")
            }
        }
    }

    private fun resumePromotionIdentification() {
        // Both checks run synchronously on the main thread, so no coroutine starts when the
        // feature is off or a user id already exists.
        if (!onboardingChannelSelection.isEnabled) return
        if (userPreferencesRepository.getCurrentUserId().isNotBlank()) return
        lifecycleScope.launch {
            try {
                onboardingChannelSelection.resumeIdentification()
            } catch (e: IOException) {
                Log.w("MainActivity", "推广授权记录不可用，保留原流程")
            }
        }
    }

    private fun handleNotificationIntent(intent: Intent?) {
        if (intent == null) return
        // A relapse-recovery identity takes precedence over the action string: such an intent
        // emits only the RelapseRecovery event and returns.
        val relapseRecoveryIdentity = RelapseRecoveryNotificationRoute.resolveIdentity(intent)
        if (relapseRecoveryIdentity != null) {
            NotificationNavigationBus.emit(
                NotificationNavigationEvent.RelapseRecovery(relapseRecoveryIdentity)
            )
            return
        }
        // Any other action, including null, emits nothing.
        when (intent.action) {
            "com.tortelix.bridavik.action.NAVIGATE_DOPAMINE_CHECKIN" -> {
                NotificationNavigationBus.emit(
                    NotificationNavigationEvent.Route("activity_dopamine_checkin?mode=normal")
                )
            }

            "com.tortelix.bridavik.action.OPEN_PROACTIVE_PROTECTION" -> {
                // With the flag off, this action is ignored; with it on, a null event from the
                // resolver also emits nothing.
                if (personalizedBehaviorExperienceFeatureFlag.isEnabled) {
                    resolveProactiveProtectionNotificationEvent(intent)?.let { event ->
                        NotificationNavigationBus.emit(event)
                    }
                }
            }
        }
    }

    private fun startUmengForeground() {
        // Runs from the block posted in onCreate and is passed the application context rather than
        // the activity.
        UmengInitManager.onForegroundStartIfConsented(applicationContext)
    }

    /**
     * Starts the analytics lifecycle integrations; a failure is logged and never blocks startup.
     */
    private fun startAnalyticsObservers() {
        // Each start has its own try block, so a failure building or starting the first observer
        // does not skip the second. Catching Throwable also covers errors thrown while the
        // provider constructs the object.
        try {
            analyticsActivityLifecycleObserver.get().start(lifecycle)
        } catch (error: Throwable) {
            Log.w("MainActivity", "Analytics activity observer unavailable: ${error.javaClass.simpleName}")
        }
        try {
            analyticsDeliveryLifecycleSignals.get().start(lifecycle)
        } catch (error: Throwable) {
            Log.w("MainActivity", "Analytics delivery lifecycle signals unavailable: ${error.javaClass.simpleName}")
        }
    }

    /**
     * 仅开发环境安装 FrameMetrics 监听，并在回调中记录本页帧耗时
     * 发布包直接跳过
     */
    private fun installNavPerfMonitorIfDebug() {
        // 仅在 Debug 安装
        if (!BuildConfig.DEBUG) return
        
        // addOnFrameMetricsAvailableListener exists only from API 24, so older devices get no
        // frame recording even in debug.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            frameMetricsListener = Window.OnFrameMetricsAvailableListener { _, metrics, _ ->
                NavPerfMonitor.recordFrame(metrics)
            }
            // 使用独立 HandlerThread 承接 FrameMetrics 回调，避免绑定在主线程 Looper
            frameMetricsThread = HandlerThread("FrameMetricsHT").apply { start() }
            // The thread was started on the previous line, so its looper exists; callbacks run on
            // that thread instead of the main looper.
            val handler = Handler(frameMetricsThread!!.looper)
            window.addOnFrameMetricsAvailableListener(frameMetricsListener!!, handler)
        }
    }


    override fun onDestroy() {
        // The listener is removed before the thread quits, so no further frame callbacks are
        // posted to a stopped looper. runCatching swallows any exception from the removal.
        frameMetricsListener?.let { listener ->
            runCatching { window.removeOnFrameMetricsAvailableListener(listener) }
        }
        frameMetricsListener = null
        // quitSafely lets messages already queued for delivery finish before the looper stops.
        frameMetricsThread?.quitSafely()
        frameMetricsThread = null
        super.onDestroy()
    }

    /**
     * ✅ 在 onSaveInstanceState 中不访问 SecureStorage
     * 只保存基本的登录状态标志
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // The key must match the one read in onCreate, or every recreation restores false.
        super.onSaveInstanceState(outState)

        // ✅ 只保存轻量级状态标志
        outState.putBoolean("wasLoggedIn", wasLoggedIn)
    }
    
    override fun onStart() {
        super.onStart()
        // This runs on every start, including a return from background. It passes force = false
        // each time.
        proactiveProtectionSyncScheduler.scheduleCurrentAccount(force = false)
        // Asks for a pending operational popup and retries unsent receipts (at most every 15 minutes).
        lifecycleScope.launch { operationalNotificationManager.onForeground() }
    }
}
