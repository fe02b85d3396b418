package com.tortelix.bridavik.ui.viewmodels.profile

import android.appwidget.AppWidgetManager
import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.tortelix.bridavik.repository.AppInfoRepository
import com.tortelix.bridavik.service.vpn.VpnController
import com.tortelix.bridavik.utils.preferences.NotificationPreferences
import com.tortelix.bridavik.utils.system.PermissionUtils
import com.tortelix.bridavik.ui.viewmodels.profile.ProtectionStatusViewModelKt.isPhoneAddictionProtectionEnabled

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * 防护状态汇总 ViewModel
 *
 * 聚合 4 项独立设置的当前状态。
 *
 * 数据源说明：
 * - notificationPreferences.isCheckinReminderEnabled —— 计算时主动读取
 * - widgetPinned —— AppWidgetManager 主动查，需手动 [refresh]
 * - ai/blocker —— VpnController.state
 * - appBlock —— AppInfoRepository.blockedApps / 系统 usage stats 权限
 */
@HiltViewModel
class ProtectionStatusViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    vpnController: VpnController,
    appInfoRepository: AppInfoRepository
) : ViewModel() {

    private val notificationPreferences = NotificationPreferences.getInstance(context)

    /** 主动触发状态重新计算 */
    private val refreshTrigger = MutableStateFlow(0)

    /**
     * Recomputes whenever VPN state, blocked apps or the trigger emits. Reminder and widget state
     * are read only at that moment, so changes to them show up only after another emission or
     * refresh(). Until the first emission, collectors see all switches off.
     */
    val status: StateFlow<ProtectionStatus> = combine(
        vpnController.state,
        appInfoRepository.blockedApps,
        refreshTrigger
    ) { vpnState, blockedApps, _ ->
        ProtectionStatus(
            reminderEnabled = notificationPreferences.isCheckinReminderEnabled,
            widgetPinned = isAnyWidgetPinned(),
            aiBlockerEnabled = vpnState.enabledByUser,
            appBlockEnabled = isPhoneAddictionProtectionEnabled(
                PermissionUtils.hasUsageStatsPermission(context),
                blockedApps.isNotEmpty()
            )
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(STOP_TIMEOUT_MILLIS),
        initialValue = ProtectionStatus()
    )

    /**
     * True only when this package has a provider with at least one placed instance.
     */
    private fun isAnyWidgetPinned(): Boolean {
        val manager = AppWidgetManager.getInstance(context)
        val myWidgets = manager.installedProviders
            .filter { it.provider.packageName == context.packageName }
        if (myWidgets.isEmpty()) return false
        return myWidgets.any { manager.getAppWidgetIds(it.provider).isNotEmpty() }
    }

    /** 主动重新拉取状态 */
    fun refresh() {
        // Each call sets a new value. StateFlow drops repeated equal values, so combine reruns
        // even when nothing else changed.
        refreshTrigger.value++
    }

    companion object {
        /**
         * Keeps the upstream alive five seconds after the last collector leaves, so short gaps
         * don't restart it.
         */
        private const val STOP_TIMEOUT_MILLIS = 5_000L
    }
}
