/*
 * Gives the app one suspend call, made with the application context, that redraws every placed
 * instance of the life, streak and custom countdown Glance widgets in a fixed order.
 */
package com.tortelix.bridavik.widget.data

import android.content.Context
import android.util.Log
import androidx.glance.appwidget.updateAll
import com.tortelix.bridavik.widget.custom.CustomCountdownGlanceWidget
import com.tortelix.bridavik.widget.life.LifeCountdownGlanceWidget
import com.tortelix.bridavik.widget.streak.StreakGlanceWidget
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 刷新入口 —— 依次刷新所有 Glance 组件。
 *
 * 单种 widget 刷新失败只记录日志，不影响其他 widget 的刷新，也不向调用方抛出异常。
 */
@Singleton
class WidgetBroadcaster @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Each widget type is updated through a new widget object, in the order life, streak, custom,
     * and later types still run after an earlier one fails.
     */
    suspend fun refreshAll() {
        runCatching { LifeCountdownGlanceWidget().updateAll(context) }
            .onFailure { Log.w(TAG, "life widget refresh failed: ${it.message}") }
        runCatching { StreakGlanceWidget().updateAll(context) }
            .onFailure { Log.w(TAG, "streak widget refresh failed: ${it.message}") }
        runCatching { CustomCountdownGlanceWidget().updateAll(context) }
            .onFailure { Log.w(TAG, "custom widget refresh failed: ${it.message}") }
    }

    companion object {
        private const val TAG = "WidgetBroadcaster"
    }
}
