/*
 * Connects the custom countdown widget to the system's widget broadcasts. It asks
 * WidgetRefreshScheduler for a daily refresh from both enable and disable.
 */
package com.tortelix.bridavik.widget.custom

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import com.tortelix.bridavik.widget.work.WidgetRefreshScheduler

class CustomCountdownWidgetReceiver : GlanceAppWidgetReceiver() {
    /**
     * Each receiver instance creates one widget instance.
     */
    override val glanceAppWidget: GlanceAppWidget = CustomCountdownGlanceWidget()

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        WidgetRefreshScheduler.scheduleDaily(context)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        WidgetRefreshScheduler.scheduleDaily(context)
    }
}
