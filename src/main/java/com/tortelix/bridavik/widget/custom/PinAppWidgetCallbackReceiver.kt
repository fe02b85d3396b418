/*
 * Handles the broadcast sent back after a pin-widget request. The repository work runs on an IO
 * coroutine, and the broadcast is held open until that work ends.
 */
package com.tortelix.bridavik.widget.custom

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tortelix.bridavik.widget.data.WidgetEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Pin-widget result callback. Binds the allocated app widget id to the
 * config id passed back through [EXTRA_CONFIG_ID]; if either is missing,
 * all widgets are refreshed instead.
 */
class PinAppWidgetCallbackReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val appWidgetId =
            intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID,
            )
        val configId = intent.getStringExtra(EXTRA_CONFIG_ID)

        // goAsync lets onReceive return while the coroutine runs. Calling finish in the finally
        // block releases the broadcast even if the repository call throws.
        val pending = goAsync()
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            try {
                val appContext = context.applicationContext
                val entryPoint =
                    EntryPointAccessors.fromApplication(appContext, WidgetEntryPoint::class.java)
                // An id still equal to the INVALID default means the intent carried no widget id
                // extra.
                if (configId.isNullOrBlank() || appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
                    entryPoint.widgetBroadcaster().refreshAll()
                } else {
                    entryPoint.widgetConfigRepository().bindAppWidget(appWidgetId, configId)
                }
            } finally {
                pending.finish()
            }
        }
    }

    companion object {
        /**
         * The pin request's callback intent must put the config id under this key for the widget
         * to be bound.
         */
        const val EXTRA_CONFIG_ID: String = "com.tortelix.bridavik.widget.extra.CONFIG_ID"
    }
}
