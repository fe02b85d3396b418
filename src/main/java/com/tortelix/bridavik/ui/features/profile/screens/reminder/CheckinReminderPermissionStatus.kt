/*
 * Warns about what can stop reminders from arriving and offers buttons that open the matching
 * system settings. The two flags are checked independently, so both notices can show at once. The
 * exact-alarm notice never appears below Android 12. Every launch goes through
 * openReminderSettings, which shows a long toast instead of crashing when startActivity fails.
 */
package com.tortelix.bridavik.ui.features.profile.screens.reminder

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import com.tortelix.bridavik.utils.system.PermissionIntentUtils
import com.tortelix.bridavik.utils.system.PermissionUtils

@Composable
fun CheckinReminderPermissionStatus(
    notificationsEnabled: Boolean,
    exactAlarmEnabled: Boolean
) {
    // Read during composition so the click lambdas can start activities with it later.
    val context = LocalContext.current
    if (!notificationsEnabled) {
        Text(
            text = "打卡提醒通知已被系统关闭，开启后才能收到提醒。",
            color = MaterialTheme.colorScheme.onErrorContainer
        )
        TextButton(
            onClick = { openNotificationSettings(context) },
            content = { enableNotificationsButton() }
        )
    }
    // Exact alarm permission only exists from Android 12 (API 31) on
    if (!exactAlarmEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        Text(
            text = "尚未允许准时提醒，系统可能延迟发送。可在“闹钟和提醒”中授权。",
            style = MaterialTheme.typography.bodySmall
        )
        TextButton(
            onClick = { openExactAlarmSettings(context) },
            content = { allowExactRemindersButton() }
        )
    }
}

private fun openNotificationSettings(context: Context) {
    openReminderSettings(context, notificationSettingsIntent(context))
}

private fun openExactAlarmSettings(context: Context) {
    openReminderSettings(
        context = context,
        intent = Intent(
            Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
            Uri.parse("package:${context.packageName}")
        )
    )
}

private fun notificationSettingsIntent(context: Context): Intent {
    // The channel-level page needs API 26 and, in this code, the notification permission as well.
    // Otherwise the fallback intent from PermissionIntentUtils is used.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && PermissionUtils.hasNotificationPermission(context)) {
        Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            // This id has to match the channel the reminder notifications are posted on, or a
            // different channel's page opens.
            putExtra(Settings.EXTRA_CHANNEL_ID, "dopamine_checkin_reminder_channel")
        }
    } else {
        PermissionIntentUtils.createNotificationSettingIntent(context)
    }
}

private fun openReminderSettings(context: Context, intent: Intent) {
    // runCatching catches any exception from startActivity, such as ActivityNotFoundException on a
    // device without that screen.
    runCatching { context.startActivity(intent) }
        .onFailure {
            Toast.makeText(context, "无法打开此设置，请在系统应用设置中手动开启", Toast.LENGTH_LONG).show()
        }
}
