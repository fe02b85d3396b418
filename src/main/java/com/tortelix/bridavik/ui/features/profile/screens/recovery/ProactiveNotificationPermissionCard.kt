package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import com.tortelix.bridavik.R

/**
 * The RowScope receiver means this is callable only inside Row-scoped button content.
 */
@Composable
private fun RowScope.outlinedButtonContentOne() {
    Text("允许系统提醒")
}

@Composable
private fun RowScope.outlinedButtonContentTwo() {
    Text("打开系统通知设置")
}

/*
 * Shows a card that steers the user toward enabling notifications for proactive protection. It
 * combines the runtime permission result, a persisted flag marking that the request dialog has
 * answered once, and the app's notification switch to pick one of three views: a ready message, an
 * in-app request button, or a button opening notification settings.
 */

/**
 * The SharedPreferences file and key that remember, across launches, that the permission dialog
 * has already returned a result.
 */
private const val PROACTIVE_PERMISSION_PREFERENCES = "proactive_protection_notification_permission"
private const val PROACTIVE_PERMISSION_REQUESTED = "requested"

/** 检查当前是否拥有主动保护通知权限。 */
fun Context.hasProactiveNotificationPermission(): Boolean {
    // Before Android 13 notifications need no runtime permission, so this returns true there and
    // only the notification switch decides readiness.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
        ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.POST_NOTIFICATIONS,
        ) == PackageManager.PERMISSION_GRANTED
}

/** 跳转系统通知设置页。 */
private fun openNotificationSettings(context: Context) {
    // Opens the per-app notification settings screen, naming the app both by the package extra and
    // by a package: data URI.
    context.startActivity(
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .setData(Uri.parse("package:${context.packageName}")),
    )
}

/**
 * 主动保护通知权限卡片：已授权时显示就绪提示，否则引导请求权限或跳转系统设置。
 */
@Composable
fun ProactiveNotificationPermissionCard() {
    val context = LocalContext.current
    val preferences = remember(context) {
        context.getSharedPreferences(
            PROACTIVE_PERMISSION_PREFERENCES,
            Context.MODE_PRIVATE,
        )
    }
    // Starts from the persisted flag and also survives configuration changes, so once a result has
    // arrived the request button is not offered again.
    var requested by rememberSaveable {
        mutableStateOf(preferences.getBoolean(PROACTIVE_PERMISSION_REQUESTED, false))
    }
    // Read when the card enters composition, re-read whenever the screen resumes, and also
    // changed by the launcher callback below.
    var granted by remember {
        mutableStateOf(context.hasProactiveNotificationPermission())
    }
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { isGranted ->
        preferences.edit {
            // Written whether the user allowed or denied, so any answer moves later visits off the
            // request button.
            putBoolean(PROACTIVE_PERMISSION_REQUESTED, true)
        }
        requested = true
        granted = isGranted
    }
    // Re-read whenever the screen resumes; it catches notifications switched off for the app even
    // while the permission is held.
    var notificationsEnabled by remember {
        mutableStateOf(NotificationManagerCompat.from(context).areNotificationsEnabled())
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                granted = context.hasProactiveNotificationPermission()
                notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("proactive_notification_permission"),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        when {
            // Both must hold. On Android 12 granted is always true, yet with notifications
            // switched off this branch fails and, since the next one needs Android 13, the
            // settings branch shows.
            granted && notificationsEnabled -> {
                Text(
                    text = stringResource(R.string.proactive_protection_notification_permission_ready),
                )
            }

            // Only on Android 13 and later, and only before any answer; a denied or dismissed
            // request later falls through to the settings branch.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !requested -> {
                Text(
                    text = stringResource(R.string.proactive_protection_notification_permission_title),
                )
                Button(
                    onClick = { permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 48.dp)
                        .testTag("proactive_notification_permission_request"),
                ) {
                    Text(
                        text = stringResource(R.string.proactive_protection_notification_permission_action),
                    )
                }
            }

            else -> {
                // Reached when the permission is still missing after a request or notifications
                // are off, cases the user can only change in system settings.
                Text(
                    text = stringResource(R.string.proactive_protection_notification_permission_settings),
                )
                Button(
                    onClick = { openNotificationSettings(context) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 48.dp)
                        .testTag("proactive_notification_settings"),
                ) {
                    Text(
                        text = stringResource(R.string.proactive_protection_notification_permission_settings_action),
                    )
                }
            }
        }
    }
}
