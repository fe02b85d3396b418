/*
 * Renders the home-screen widget for one custom countdown item and clears that widget's binding
 * when it is removed. Both callbacks turn the Glance id into the platform app widget id and reach
 * the widget config repository through the Hilt entry point on the application context. Rendering
 * follows a chain: the widget's bound config id, then the custom item, then its days left. Each
 * missing link leaves the later values null and decides the status text.
 */
package com.tortelix.bridavik.widget.custom

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.provideContent
import com.tortelix.bridavik.MainActivity
import com.tortelix.bridavik.widget.common.CountdownCard
import com.tortelix.bridavik.widget.data.WidgetCountdownCalculator
import com.tortelix.bridavik.widget.data.WidgetEntryPoint
import dagger.hilt.android.EntryPointAccessors

/** Glance widget showing the days left for the custom countdown item bound to the widget. */
class CustomCountdownGlanceWidget : GlanceAppWidget() {
    override suspend fun onDelete(context: Context, glanceId: GlanceId) {
        val manager = GlanceAppWidgetManager(context)
        val appWidgetId = manager.getAppWidgetId(glanceId)
        val appContext = context.applicationContext
        val entryPoint = EntryPointAccessors.fromApplication(appContext, WidgetEntryPoint::class.java)
        val widgetConfigRepository = entryPoint.widgetConfigRepository()
        // Wraps the single id in an array so the repository's batch deletion can handle one
        // widget.
        widgetConfigRepository.onAppWidgetsDeleted(intArrayOf(appWidgetId))
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val appContext = context.applicationContext
        val entryPoint = EntryPointAccessors.fromApplication(appContext, WidgetEntryPoint::class.java)
        val manager = GlanceAppWidgetManager(context)
        val appWidgetId = manager.getAppWidgetId(id)
        val configId = entryPoint.widgetConfigRepository().getConfigIdFor(appWidgetId)
        val item = configId?.let { entryPoint.widgetConfigRepository().getCustomItem(it) }
        val daysLeft = item?.let { WidgetCountdownCalculator.customDaysLeft(it) }
        val label = item?.label ?: "自定义倒计时"
        // The first missing link picks the text: no binding at all, then a binding whose item was
        // deleted. With both present it is a dash.
        val statusText = when {
            configId == null -> "请在 App 内完成配置"
            item == null -> "配置已被删除"
            else -> "--"
        }
        provideContent {
            // Tapping the card opens MainActivity with no action parameters.
            CountdownCard(label, daysLeft, "天", statusText, actionStartActivity<MainActivity>(actionParametersOf()))
        }
    }
}
