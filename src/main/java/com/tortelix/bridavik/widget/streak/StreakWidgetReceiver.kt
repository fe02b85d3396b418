/*
 * Ties StreakGlanceWidget to Glance's app-widget receiver, and when the first widget of this type
 * is added, it calls WidgetRefreshScheduler.scheduleDaily to set up daily refresh scheduling.
 */
package com.tortelix.bridavik.widget.streak

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import com.tortelix.bridavik.widget.work.WidgetRefreshScheduler

class StreakWidgetReceiver : GlanceAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = StreakGlanceWidget()

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        WidgetRefreshScheduler.scheduleDaily(context)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        WidgetRefreshScheduler.scheduleDaily(context)
    }
}
