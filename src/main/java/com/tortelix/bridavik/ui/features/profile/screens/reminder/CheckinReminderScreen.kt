package com.tortelix.bridavik.ui.features.profile.screens.reminder

import android.content.Context
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.tortelix.bridavik.analytics.CheckinReminderToggleAnalyticsRequest
import com.tortelix.bridavik.ui.components.rememberTypedAnalyticsRecorder
import com.tortelix.bridavik.ui.features.home.components.WheelTimePickerDialog
import com.tortelix.bridavik.utils.notifications.CheckinReminderNotification
import com.tortelix.bridavik.utils.notifications.CheckinReminderScheduler
import com.tortelix.bridavik.utils.preferences.NotificationPreferences
import com.tortelix.bridavik.utils.system.NotificationPermissionAction
import com.tortelix.bridavik.utils.system.PermissionIntentUtils
import com.tortelix.bridavik.utils.system.PermissionUtils
import java.util.Locale

/**
 * Screen for turning the daily check-in reminder on or off and picking its time. Each value shown
 * is copied from NotificationPreferences and read back after every change. Turning the switch on
 * takes one of three permission paths. Each path ends in enableReminder, or leaves the reminder
 * off if notification permission is still missing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckinReminderScreen(
    onNavigateBack: () -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The preferences object is looked up once and kept across recompositions, so every handler
    // below reads and writes through the same instance.
    val notificationPrefs = remember { NotificationPreferences.getInstance(context) }
    val analyticsRecorder = rememberTypedAnalyticsRecorder()
    // These three values are read from the preferences only when the screen first composes. Later,
    // isEnabled is re-read after enabling and on each resume, while the hour and minute change
    // only through the time picker.
    var isEnabled by remember { mutableStateOf(notificationPrefs.isCheckinReminderEnabled) }
    var selectedHour by remember { mutableIntStateOf(notificationPrefs.checkinReminderHour) }
    var selectedMinute by remember { mutableIntStateOf(notificationPrefs.checkinReminderMinute) }
    var showTimePicker by remember { mutableStateOf(false) }
    // Set when the user was sent to the system notification settings; checked again on resume.
    var awaitingNotificationSettings by remember { mutableStateOf(false) }
    // Holds the analytics request returned by the switch click while enabling is still in
    // progress. enableReminder sends it and then clears it, and every path that gives up also sets
    // it back to null.
    var pendingEnableRequest by remember { mutableStateOf<CheckinReminderToggleAnalyticsRequest?>(null) }
    // Snapshots of whether notifications are allowed and whether exact alarms can be scheduled.
    // They are refreshed after enabling and on every resume, because the user can change either
    // one in system settings.
    var notificationPermissionEnabled by remember {
        mutableStateOf(CheckinReminderNotification.isAllowed(context))
    }
    var exactAlarmEnabled by remember {
        mutableStateOf(CheckinReminderScheduler.canScheduleExactly(context))
    }

    // Keyed on Unit, so the screen view is recorded once each time this composable enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        CheckinReminderTelemetry.trackScreenViewed(analyticsRecorder)
    }

    // Sets isEnabled from what the preferences now hold rather than to true, so a failed write
    // leaves the switch off. The analytics call gets both that stored state and the helper's
    // return value. The pending request is then cleared so the same enable attempt is never
    // reported twice.
    val enableReminder: () -> Unit = {
        val enabled = enableCheckinReminder(context, notificationPrefs)
        isEnabled = notificationPrefs.isCheckinReminderEnabled
        notificationPermissionEnabled = CheckinReminderNotification.isAllowed(context)
        exactAlarmEnabled = CheckinReminderScheduler.canScheduleExactly(context)
        CheckinReminderTelemetry.trackEnabledIfDeliverable(
            analyticsRecorder,
            pendingEnableRequest,
            isEnabled,
            notificationPermissionEnabled,
            enabled
        )
        pendingEnableRequest = null
    }

    // Turns the switch off in the UI first, then saves the change. It does not check permissions,
    // so the switch-off and denial paths can both use it safely.
    val disableReminder = {
        isEnabled = false
        notificationPrefs.setCheckinReminderEnabled(false)
    }

    val notificationPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { granted ->
        awaitingNotificationSettings = false
        // The reminder is turned off only when the dialog result says denied and a fresh
        // permission check also finds no permission. In every other case it goes on to enable.
        if (!granted && !PermissionUtils.hasNotificationPermission(context)) {
            disableReminder()
            pendingEnableRequest = null
            Toast.makeText(context, "未授予通知权限，无法开启打卡提醒", Toast.LENGTH_SHORT).show()
        } else {
            enableReminder()
        }
    }

    // Runs on every resume of the lifecycle owner, including when the user comes back from the
    // system notification settings opened below.
    LifecycleResumeEffect(lifecycleOwner, lifecycleOwner = lifecycleOwner) {
        // This block runs only after the settings page was opened from the switch. The flag is
        // cleared first, so a later resume does not enable the reminder again.
        if (awaitingNotificationSettings) {
            awaitingNotificationSettings = false
            if (PermissionUtils.hasNotificationPermission(context)) {
                enableReminder()
            } else {
                pendingEnableRequest = null
            }
        }
        // The stored schedule is restored before the state is re-read, so the switch and status
        // flags show whatever that call leaves stored.
        notificationPrefs.restoreCheckinReminderSchedule()
        isEnabled = notificationPrefs.isCheckinReminderEnabled
        notificationPermissionEnabled = CheckinReminderNotification.isAllowed(context)
        exactAlarmEnabled = CheckinReminderScheduler.canScheduleExactly(context)

        // Nothing needs undoing on pause. The block is still required, because the
        // LifecycleResumeEffect API expects it.
        onPauseOrDispose { }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        TopAppBar(
            title = { Text(text = "打卡提醒") },
            navigationIcon = {
                IconButton(onClick = onNavigateBack) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = "返回"
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.surface
            )
        )

        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surfaceVariant
                )
            ) {
                Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "打卡提醒",
                            modifier = Modifier.weight(1f),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.titleMedium
                        )
                        // The click is tracked for both on and off before branching. The request
                        // it returns is kept only when turning the reminder on.
                        Switch(
                            checked = isEnabled,
                            onCheckedChange = { checked ->
                                val request = CheckinReminderTelemetry.trackToggleClicked(analyticsRecorder, checked)
                                if (!checked) {
                                    // Turning the reminder off cancels any settings round-trip or
                                    // analytics that are still pending. Otherwise a later resume
                                    // could turn the reminder back on.
                                    awaitingNotificationSettings = false
                                    pendingEnableRequest = null
                                    disableReminder()
                                } else {
                                    pendingEnableRequest = request
                                    // Enabling depends on the current permission state. If
                                    // permission is already granted, it enables at once. Otherwise
                                    // it either asks for the runtime permission, or sends the user
                                    // to system settings and finishes the job on resume.
                                    when (PermissionUtils.resolveNotificationPermissionAction(context)) {
                                        NotificationPermissionAction.ALREADY_GRANTED -> {
                                            enableReminder()
                                        }

                                        NotificationPermissionAction.REQUEST_RUNTIME_PERMISSION -> {
                                            // The result comes back to
                                            // notificationPermissionLauncher's callback, which
                                            // either enables the reminder or shows a denial
                                            // message.
                                            notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                                        }

                                        NotificationPermissionAction.OPEN_SETTINGS -> {
                                            // The switch stays off while the user is in settings.
                                            // Setting awaitingNotificationSettings makes the
                                            // resume effect enable the reminder if permission was
                                            // granted there, or drop the pending request if it was
                                            // not.
                                            disableReminder()
                                            awaitingNotificationSettings = true
                                            context.startActivity(
                                                PermissionIntentUtils.createNotificationSettingIntent(context)
                                            )
                                            Toast.makeText(
                                                context,
                                                "请先在系统中开启通知权限，再打开打卡提醒",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }
                                }
                            }
                        )
                    }

                    Spacer(modifier = Modifier.height(8.dp))

                    // The row opens the time picker only while the reminder is enabled. When the
                    // reminder is off, its text is dimmed to 0.4 alpha to match.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(enabled = isEnabled) { showTimePicker = true }
                            .padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "提醒时间",
                            modifier = Modifier.weight(1f),
                            color = if (isEnabled) {
                                MaterialTheme.colorScheme.onSurface
                            } else {
                                MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f)
                            },
                            style = MaterialTheme.typography.bodyMedium
                        )
                        Text(
                            text = String.format(Locale.ROOT, "%02d:%02d", selectedHour, selectedMinute),
                            color = if (isEnabled) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f)
                            },
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(12.dp))

            Text(
                text = "如果当天未完成多巴胺打卡，将在设定时间提醒一次。已过的时间从明天开始。关闭开关后不再提醒。系统省电、后台限制或强行停止应用可能影响送达。",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                style = MaterialTheme.typography.bodySmall
            )

            // The permission and exact-alarm status is shown only while the reminder is on, using
            // the flags that were last refreshed.
            if (isEnabled) {
                Spacer(modifier = Modifier.height(12.dp))

                CheckinReminderPermissionStatus(notificationPermissionEnabled, exactAlarmEnabled)
            }
        }
    }

    if (showTimePicker) {
        WheelTimePickerDialog(
            initialHour = selectedHour,
            initialMinute = selectedMinute,
            onConfirm = { hour, minute ->
                selectedHour = hour
                selectedMinute = minute
                val scheduled = runCatching {
                    notificationPrefs.setCheckinReminderTime(hour, minute)
                }.getOrDefault(false)
                if (!scheduled) {
                    Toast.makeText(context, "提醒调度失败，请重新设置时间", Toast.LENGTH_LONG).show()
                }
                CheckinReminderTelemetry.trackTimeChanged(analyticsRecorder, hour, minute)
                showTimePicker = false
            },
            onDismiss = { showTimePicker = false }
        )
    }
}

/**
 * Returns false when saving the setting throws or returns false. In that case it shows a toast
 * asking the user to turn the reminder on again. The caller still re-reads the stored state rather
 * than trusting this result alone.
 */
private fun enableCheckinReminder(context: Context, notificationPrefs: NotificationPreferences): Boolean {
    val enabled = runCatching {
        notificationPrefs.setCheckinReminderEnabled(true)
    }.getOrDefault(false)
    if (!enabled) {
        Toast.makeText(context, "提醒设置失败，请重新开启", Toast.LENGTH_LONG).show()
    }
    return enabled
}
