/*
 * Builds the streak home-screen widget. It reads the widget settings and the signed-in user id
 * through a Hilt entry point and fetches that user's streak start time once.
 * WidgetCountdownCalculator turns the start time into a day count, which is shown in CountdownCard
 * with a tap action that opens MainActivity.
 */
package com.tortelix.bridavik.widget.streak

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import com.tortelix.bridavik.widget.common.CountdownCard
import com.tortelix.bridavik.widget.data.WidgetCountdownCalculator
import com.tortelix.bridavik.widget.data.WidgetEntryPoint
import dagger.hilt.android.EntryPointAccessors
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import com.tortelix.bridavik.MainActivity

/**
 * 桌面小组件：当前持戒天数，按持戒计时的开始时间计算。
 */
class StreakGlanceWidget : GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val app = context.applicationContext
        val entryPoint = EntryPointAccessors.fromApplication(app, WidgetEntryPoint::class.java)
        val settings = entryPoint.widgetSettingsDataStore().getSettings()
        // The id arrives as text: an unparsable value such as "abc" gives null and, like 0 or a
        // negative id, is treated as signed out.
        val userId = entryPoint.userManager().getCurrentUserId()?.toLongOrNull()
        val startTime = if (!settings.streakEnabled || userId == null || userId <= 0L) {
            null
        } else {
            // The parsed id is turned back into text here, so a stored "0042" is queried as "42".
            entryPoint.streakClockRepository().getStartTimeOnce(userId.toString())
        }

        val streakDays = if (startTime != null) {
            WidgetCountdownCalculator.streakDays(startTime)
        } else {
            null
        }
        // These checks run in the same order as the start-time guard, so the first condition that
        // fails picks the message.
        val subtitle = when {
            !settings.streakEnabled -> "已在 App 内关闭，点击管理"
            userId == null || userId <= 0L -> "登录后可查看持戒天数"
            startTime == null -> "暂未开始计时"
            else -> "--"
        }

        provideContent {
            CountdownCard(TITLE, streakDays, UNIT, subtitle, actionStartActivity<MainActivity>(actionParametersOf()))
        }
    }

    companion object {
        private const val TITLE = "当前持戒"
        private const val UNIT = "天"
    }
}
