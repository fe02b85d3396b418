/*
 * Runs as a WorkManager coroutine job that posts at most one daily greeting notification, and only
 * between 07:00 and 17:30 local time. doWork checks the notification permission, reads the current
 * hour, minute and date, then calls checkAndSendGreetingNotification. That method tests the time
 * window and the stored last-greeting date before sending. The date is saved only after a
 * successful notify, so a failed or skipped run leaves the next run free to try again.
 */
package com.tortelix.bridavik.utils.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.tortelix.bridavik.MainActivity
import com.tortelix.bridavik.R
import com.tortelix.bridavik.utils.preferences.NotificationPreferences
import com.tortelix.bridavik.utils.system.PermissionUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * 每日通知Worker。
 * 负责：每日问候通知。
 */
class DailyNotificationWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {
    
    /**
     * Created on first access, so a run that stops at the permission check never touches the
     * preferences.
     */
    private val notificationPreferences by lazy {
        NotificationPreferences.getInstance(applicationContext)
    }
    
    override suspend fun doWork(): ListenableWorker.Result {
        return try {
            // Missing permission returns success rather than failure or retry, so WorkManager
            // treats the run as done instead of retrying it.
            if (!PermissionUtils.hasNotificationPermission(applicationContext)) {
                Log.w(TAG, "没有通知权限，跳过通知发送")
                return ListenableWorker.Result.success()
            }
            
            val now = Calendar.getInstance()
            val currentHour = now.get(Calendar.HOUR_OF_DAY)
            val currentMinute = now.get(Calendar.MINUTE)
            // The date string is what gets stored as the last greeting day; it is compared against
            // the stored day to find out whether today already had a greeting.
            val todayDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
            
            try {
                checkAndSendGreetingNotification(currentHour, currentMinute, todayDate)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A greeting error is only logged, and the run still reports success; failure
                // comes only from errors raised outside this inner block.
                Log.e(TAG, "问候通知检查失败", e)
            }

            ListenableWorker.Result.success()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "DailyNotificationWorker执行失败", e)
            ListenableWorker.Result.failure()
        }
    }
    
    private suspend fun checkAndSendGreetingNotification(
        currentHour: Int,
        currentMinute: Int,
        todayDate: String
    ): Boolean {
        if (!isWithinGreetingTimeRange(currentHour, currentMinute)) return false
        if (notificationPreferences.hasGreetingToday()) return false

        // Saving the date only when the notify call succeeds is what limits delivery to one
        // greeting per day while still letting a failed attempt be repeated on a later run.
        return if (sendDailyGreetingNotification()) {
            notificationPreferences.saveLastGreetingDate(todayDate)
            true
        } else {
            Log.w(TAG, "每日问候通知发送失败")
            false
        }
    }
    
    private fun createGreetingNotificationChannel() {
        // Channels exist only from API 26; below that the builder's priority setting is used
        // instead. Creating a channel whose ID already exists does not add a duplicate, so calling
        // this before every send is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                GREETING_CHANNEL_ID,
                "每日问候",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = "每日问候通知"
                setShowBadge(true)
            }
            
            val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
    
    private fun isWithinGreetingTimeRange(hour: Int, minute: Int): Boolean {
        // The window includes both ends: 07:00 and 17:30 pass, while 06:59 (hour below 7) and
        // 17:31 (hour 17, minute above 30) fail.
        return (hour >= GREETING_START_HOUR) && (hour < GREETING_END_HOUR || (hour == GREETING_END_HOUR && minute <= GREETING_END_MINUTE))
    }
    
    private fun sendDailyGreetingNotification(): Boolean {
        return try {
            createGreetingNotificationChannel()
            
            // 创建点击Intent，跳转到主页
            val intent = Intent(applicationContext, MainActivity::class.java).apply {
                // NEW_TASK is required when starting an activity from a non-activity context, and
                // CLEAR_TASK makes the tap open a fresh task on the main screen.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                action = Intent.ACTION_MAIN
                addCategory(Intent.CATEGORY_LAUNCHER)
            }
            
            val pendingIntent = PendingIntent.getActivity(
                applicationContext,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            
            val builder = NotificationCompat.Builder(applicationContext, GREETING_CHANNEL_ID)
                .setContentTitle("每日问候")
                .setContentText("愿你今日自律修行，成就更好的自己！")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSound(null)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            
            val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // A fixed ID means a new greeting replaces any earlier one still shown, rather than
            // stacking.
            notificationManager.notify(GREETING_NOTIFICATION_ID, builder.build())
            
            true
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "发送每日问候通知失败", e)
            false
        } catch (e: SecurityException) {
            Log.e(TAG, "发送每日问候通知失败", e)
            false
        }
    }
    
    companion object {
        private const val TAG = "DailyNotificationWorker"
        
        // 通知渠道ID
        private const val GREETING_CHANNEL_ID = "daily_greeting_channel"
        
        // 通知ID
        private const val GREETING_NOTIFICATION_ID = 2001
        
        // 问候通知时间范围
        private const val GREETING_START_HOUR = 7
        private const val GREETING_END_HOUR = 17
        private const val GREETING_END_MINUTE = 30
    }
}
