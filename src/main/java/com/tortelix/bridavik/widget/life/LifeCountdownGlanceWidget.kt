/*
 * Builds the life-countdown home-screen widget. On each render it reads the widget settings and
 * the user profile through a Hilt entry point and turns the birthday into a remaining-day count.
 * It then hands the title, count, unit, a status line and a tap action that opens MainActivity to
 * the shared CountdownCard. All values are read once, before provideContent, so the card stays as
 * built until provideGlance runs again.
 */
package com.tortelix.bridavik.widget.life

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import com.tortelix.bridavik.repository.HomeProfileSummaryCalculator
import com.tortelix.bridavik.widget.common.CountdownCard
import com.tortelix.bridavik.widget.data.WidgetEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.first
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import com.tortelix.bridavik.MainActivity

/**
 * 桌面小组件：你的人生还剩（天），按用户资料中的生日计算。
 */
class LifeCountdownGlanceWidget : GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val app = context.applicationContext
        val entryPoint = EntryPointAccessors.fromApplication(app, WidgetEntryPoint::class.java)
        val settings = entryPoint.widgetSettingsDataStore().getSettings()
        val profile = entryPoint.userProfileDataStore().userProfileFlow.first()
        // A blank birthday counts as unset: for example "  " becomes null, which selects the
        // set-birthday subtitle.
        val birthday = profile.birthday?.takeIf { it.isNotBlank() }

        val daysLeft = if (!settings.lifeEnabled) {
            null
        } else {
            HomeProfileSummaryCalculator.computeLifeDaysLeft(birthday)
        }
        // The disabled check comes first, so it wins over a missing birthday, and "--" appears
        // only when the widget is enabled and a birthday is present.
        val subtitle = when {
            !settings.lifeEnabled -> "已在 App 内关闭，点击管理"
            birthday == null -> "请先在 App 内设置生日"
            else -> "--"
        }

        provideContent {
            CountdownCard(TITLE, daysLeft, UNIT, subtitle, actionStartActivity<MainActivity>(actionParametersOf()))
        }
    }

    companion object {
        private const val TITLE = "你的人生还剩"
        private const val UNIT = "天"
    }
}
