/*
 * Runs DNS filtering as a foreground VPN service and hands start, stop, refresh and package-change
 * events to a runtime coordinator built in onCreate. onStartCommand first turns away system or
 * null-action starts when the user has not enabled the VPN. handleAction then launches the
 * coordinator call on serviceScope, and serviceRestartModeForAction picks the restart mode.
 * onDestroy unregisters the package monitor, stops the coordinator synchronously, and only then
 * cancels the scope.
 */
package com.tortelix.bridavik.service.vpn

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.net.VpnService
import android.os.Build
import androidx.core.app.NotificationCompat
import com.tortelix.bridavik.MainActivity
import com.tortelix.bridavik.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Runs the DNS filtering tunnel as a foreground VPN service. All runtime work goes through
 * runtimeCoordinator on serviceScope. Hilt_QuittrVpnService injects it in onCreate (no Hilt Gradle
 * transform here sets that base class).
 */
@AndroidEntryPoint
class QuittrVpnService : Hilt_QuittrVpnService() {
    @Inject
    lateinit var vpnController: VpnController

    @Inject
    lateinit var runtimeFactory: VpnServiceRuntimeFactory

    private lateinit var runtimeCoordinator: VpnRuntimeCoordinator

    /**
     * The SupervisorJob keeps one failed launch from cancelling the other coordinator jobs, and
     * Default keeps that work off the main thread.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Nullable so onDestroy can unregister it and drop the reference once.
     */
    private var packageIdentityMonitor: PackageIdentityMonitor? = null

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
        // The coordinator is assigned before the monitor is registered, so the monitor callback
        // always finds it initialized.
        runtimeCoordinator = runtimeFactory.create(this)
        packageIdentityMonitor = PackageIdentityMonitor { packageName ->
            serviceScope.launch {
                runtimeCoordinator.onPackageIdentityChanged(packageName)
            }
        }.also { it.register(this) }
    }

    override fun onDestroy() {
        packageIdentityMonitor?.unregister(this)
        packageIdentityMonitor = null
        // Guards a destroy that happens before onCreate has assigned the coordinator.
        if (::runtimeCoordinator.isInitialized) {
            // This blocks until stop finishes, because a job launched on serviceScope would be
            // cancelled by the cancel call just below.
            runBlocking {
                runtimeCoordinator.stop()
            }
        }
        serviceScope.cancel()
        super.onDestroy()
    }

    override fun onRevoke() {
        // The system has revoked VPN access, so the tunnel is stopped before the notification is
        // removed.
        runBlocking {
            runtimeCoordinator.stop()
        }
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onRevoke()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action
        // Only the system VPN action and the null intent of a sticky restart are checked against
        // the user's setting. For example, after the process dies, a sticky restart arrives with a
        // null intent; if the user has since turned the VPN off, the service stops and returns
        // START_NOT_STICKY so it is not restarted again.
        if ((action == VpnService.SERVICE_INTERFACE || action == null) && !vpnController.isVpnEnabledByUser()) {
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf(startId)
            return START_NOT_STICKY
        }
        handleAction(action, startId)
        return serviceRestartModeForAction(action)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // A swipe-away relaunches the service only while the tunnel is running.
        if (!runtimeCoordinator.currentState().running) return
        val restartIntent = Intent(applicationContext, QuittrVpnService::class.java).apply {
            action = ACTION_START
        }
        // From Android O onward, a background start needs startForegroundService; the else branch
        // of handleAction then calls startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            applicationContext.startForegroundService(restartIntent)
        } else {
            applicationContext.startService(restartIntent)
        }
    }

    private fun handleAction(action: String?, startId: Int) {
        when (action) {
            // The notification goes away at once, but stopSelf(startId) waits for stop to finish,
            // and it has no effect if a newer start has arrived.
            ACTION_STOP -> {
                stopForeground(STOP_FOREGROUND_REMOVE)
                serviceScope.launch {
                    runtimeCoordinator.stop()
                    stopSelf(startId)
                }
            }
            ACTION_REFRESH_BLOCKLIST -> {
                serviceScope.launch {
                    runtimeCoordinator.refreshPolicies()
                }
            }
            else -> {
                // This runs synchronously, before the launch, to meet the foreground-start
                // deadline. It covers ACTION_START, the system action, null and any unknown
                // action.
                startForeground(NOTIFICATION_ID, buildNotification())
                serviceScope.launch {
                    runtimeCoordinator.start()
                    // A start that ends not running and needing user attention drops the
                    // foreground state instead of leaving the notification up.
                    if (shouldStopServiceAfterStartAttempt(runtimeCoordinator.currentState())) {
                        stopForeground(STOP_FOREGROUND_REMOVE)
                        stopSelf(startId)
                    }
                }
            }
        }
    }

    private fun buildNotification(): Notification {
        val openAppIntent = Intent(this, MainActivity::class.java).apply {
            // If MainActivity is already on top, it is reused rather than stacked again.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // FLAG_IMMUTABLE meets the mutability requirement of newer Android versions, and
        // FLAG_UPDATE_CURRENT refreshes any existing intent with request code 0.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            openAppIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

        return NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
            .setContentTitle("DNS 过滤已启用")
            .setContentText("正在保护您的网络安全")
            .setSmallIcon(R.drawable.stat_sys_warning)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .setSilent(true)
            .build()
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from Android O onward; older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                "DNS 过滤服务",
                NotificationManager.IMPORTANCE_LOW,
            ).apply {
                description = "DNS 域名过滤正在运行"
                setShowBadge(false)
            }
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }
    }

    companion object {
        const val ACTION_START = "com.tortelix.bridavik.vpn.START"
        const val ACTION_STOP = "com.tortelix.bridavik.vpn.STOP"
        const val ACTION_REFRESH_BLOCKLIST = "com.tortelix.bridavik.vpn.REFRESH"
        const val EXTRA_REASON = "reason"

        private const val NOTIFICATION_CHANNEL_ID = "vpn_dns_filter"
        private const val NOTIFICATION_ID = 1001
    }
}

/**
 * ACTION_STOP is not sticky, so the system will not recreate a service the user stopped. Every
 * other action is sticky, and its restart arrives as a null intent that onStartCommand checks
 * against the user setting.
 */
internal fun serviceRestartModeForAction(action: String?): Int {
    return when (action) {
        QuittrVpnService.ACTION_STOP -> Service.START_NOT_STICKY
        else -> Service.START_STICKY
    }
}

/**
 * 启动尝试后若仍未运行且需要用户处理，则不应把服务常驻在前台。
 */
internal fun shouldStopServiceAfterStartAttempt(state: VpnRuntimeUiState): Boolean {
    // For example, running=false with ATTENTION_NEEDED gives true, while running=false with any
    // other stage gives false and keeps the service in the foreground.
    return !state.running && state.stage == VpnStage.ATTENTION_NEEDED
}
