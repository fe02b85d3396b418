package com.tortelix.bridavik.widget.work

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.ListenableWorker
import com.tortelix.bridavik.widget.data.WidgetEntryPoint

/**
 * 每日 24h 周期的小部件刷新任务。通过 [WidgetRefreshScheduler] 调度。
 *
 * 剩余天数会随日期变，无内部事件驱动，需要 WorkManager 周期性触发重渲染。
 */
class WidgetRefreshWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): ListenableWorker.Result {
        return runCatching {
            // The constructor takes only context and params, so the broadcaster is looked up
            // through the application-level entry point.
            val entry = dagger.hilt.android.EntryPointAccessors.fromApplication(
                applicationContext,
                WidgetEntryPoint::class.java,
            )
            entry.widgetBroadcaster().refreshAll()
            ListenableWorker.Result.success()
        }.getOrElse { throwable ->
            Log.w(TAG, "widget refresh failed: ${throwable.message}")
            // Anything thrown by the lookup or by refreshAll ends here as a logged warning and a
            // failure result.
            ListenableWorker.Result.failure()
        }
    }

    companion object {
        const val WORK_NAME = "widget_refresh_daily"
        private const val TAG = "WidgetRefreshWorker"
    }
}
