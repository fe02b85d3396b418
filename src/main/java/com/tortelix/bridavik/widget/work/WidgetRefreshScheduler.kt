/*
 * Keeps one daily WorkManager job running only while at least one of three widget receivers has
 * placed instances. Each call checks every receiver for widget ids. If none remain, it cancels the
 * unique work. Otherwise it enqueues a one-day periodic WidgetRefreshWorker whose first run falls
 * in a random slot after midnight. Calling it again while the job exists leaves the job as it is.
 */
package com.tortelix.bridavik.widget.work

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.util.Log
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.tortelix.bridavik.widget.custom.CustomCountdownWidgetReceiver
import com.tortelix.bridavik.widget.life.LifeCountdownWidgetReceiver
import com.tortelix.bridavik.widget.streak.StreakWidgetReceiver
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * 到期时间不会"自己流逝"，小部件数值会过时。用每日 24h 周期的 WorkManager 任务
 * 强制全量刷新（剩余天数随日期变但无内部事件驱动，需要每天刷一次）。
 *
 * 首次触发在次日 00:05 起的两小时内随机选定，用于让"剩余 N 天"在跨天时准确更新。
 */
object WidgetRefreshScheduler {

    private const val TAG = "WidgetRefreshScheduler"

    /** 调度 24h 周期的刷新任务；没有任何小部件实例时取消同名任务 */
    fun scheduleDaily(context: Context) {
        // Any exception from the managers or the enqueue is caught and logged as a warning, so
        // callers never see a failure.
        runCatching {
            val workManager = WorkManager.getInstance(context)
            val manager = AppWidgetManager.getInstance(context)
            // 没有任何小部件实例时不调度，避免空跑
            val receivers = listOf(
                LifeCountdownWidgetReceiver::class.java,
                StreakWidgetReceiver::class.java,
                CustomCountdownWidgetReceiver::class.java,
            )
            // any stops at the first receiver that has widget ids.
            val hasAny = receivers.any { receiver ->
                manager.getAppWidgetIds(ComponentName(context, receiver)).isNotEmpty()
            }
            if (!hasAny) {
                // 全部 widget 都被删了，停掉任务
                workManager.cancelUniqueWork(WidgetRefreshWorker.WORK_NAME)
                // Returns from the runCatching block only, so the enqueue below is skipped.
                return@runCatching
            }

            // The initial delay sets only the first run; later runs follow the one-day period,
            // with timing left to WorkManager.
            val request: PeriodicWorkRequest = PeriodicWorkRequest.Builder(WidgetRefreshWorker::class.java, 1L, TimeUnit.DAYS)
                .setInitialDelay(nextDailyDelayMillis(), TimeUnit.MILLISECONDS)
                .build()

            // With KEEP, an already queued job under this name is left untouched, so repeated
            // calls do not reset its start time.
            workManager.enqueueUniquePeriodicWork(
                WidgetRefreshWorker.WORK_NAME,
                ExistingPeriodicWorkPolicy.KEEP,
                request,
            )
        }.onFailure { Log.w(TAG, "schedule daily widget refresh failed: ${it.message}") }
    }

    /** 距次日 00:05 起随机两小时内某一时刻的毫秒数（最少 0 立刻触发，避免负数） */
    private fun nextDailyDelayMillis(now: Long = System.currentTimeMillis()): Long {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = now
            // Setting the minute to a value above 59 rolls into later hours, so the target runs
            // from 00:05 to 02:04 tomorrow. For example, a roll of 60 gives minute 65, which is
            // 01:05. From 22:00 that is a delay of 3h05m, or 11,100,000 ms.
            add(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, (0..119).random() + 5)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val target = calendar.timeInMillis
        // Clamping to zero makes the job run at once instead of receiving a negative delay.
        return (target - now).coerceAtLeast(0L)
    }
}
