/*
 * Tracks whether notification, overlay and accessibility permissions are granted, exposing each as
 * a read-only StateFlow, plus a flag that is set while a check is running. A check runs once when
 * the ViewModel is created and again on each refresh, asking PermissionChecker for each status in
 * turn inside viewModelScope. The request methods only hand off to PermissionChecker and never
 * touch the flows, so a new grant shows up only after a refresh.
 */
package com.tortelix.bridavik.ui.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.utils.system.PermissionChecker
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * 权限管理 ViewModel
 */
@HiltViewModel
class PermissionManagementViewModel @Inject constructor(
    @ApplicationContext private val context: Context
) : ViewModel() {

    // 权限状态流
    private val _notificationPermissionGranted = MutableStateFlow(false)
    /**
     * Starts false and stays false until the first check sets it.
     */
    val notificationPermissionGranted: StateFlow<Boolean> =
        _notificationPermissionGranted.asStateFlow()

    private val _overlayPermissionGranted = MutableStateFlow(false)
    val overlayPermissionGranted: StateFlow<Boolean> = _overlayPermissionGranted.asStateFlow()

    private val _accessibilityPermissionGranted = MutableStateFlow(false)
    val accessibilityPermissionGranted: StateFlow<Boolean> =
        _accessibilityPermissionGranted.asStateFlow()

    private val _isChecking = MutableStateFlow(false)
    val isChecking: StateFlow<Boolean> = _isChecking.asStateFlow()

    init {
        checkAllPermissions()
    }

    /** 检查是否所有必需权限都已授予 */
    fun areAllPermissionsGranted(): Boolean {
        // Reads the current values at once, so it returns false while the first check has not
        // finished, or if a check threw before setting a flag.
        return _notificationPermissionGranted.value &&
                _overlayPermissionGranted.value &&
                _accessibilityPermissionGranted.value
    }

    /** 检查所有权限状态 */
    fun checkAllPermissions() {
        // The checks run one after another, so if one throws, the flags after it keep their
        // previous values.
        viewModelScope.launch {
            try {
                _isChecking.value = true

                // 检查通知权限
                _notificationPermissionGranted.value =
                    PermissionChecker.checkNotificationPermission(context)

                // 检查悬浮窗权限
                _overlayPermissionGranted.value = PermissionChecker.checkOverlayPermission(context)

                // 检查无障碍权限
                _accessibilityPermissionGranted.value =
                    PermissionChecker.checkAccessibilityPermission(context)
            } catch (e: Exception) {
                // 处理异常
                e.printStackTrace()
            } finally {
                // Placed in finally so the flag is cleared even when a check throws.
                _isChecking.value = false
            }
        }
    }

    /** 刷新权限状态 */
    fun refreshPermissions() {
        // Same as checkAllPermissions, and the only way a grant made after a request reaches the
        // flows.
        checkAllPermissions()
    }

    /** 请求无障碍服务权限 */
    fun requestAccessibilityPermission() {
        PermissionChecker.requestAccessibilityPermission(context)
    }

    /** 请求通知权限 */
    fun requestNotificationPermission() {
        PermissionChecker.requestNotificationPermission(context)
    }

    /** 请求悬浮窗权限 */
    fun requestOverlayPermission() {
        PermissionChecker.requestOverlayPermission(context)
    }
}
