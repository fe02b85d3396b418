/*
 * Handles the home-screen widget configuration step. It reads the widget id from the launch intent
 * and shows ConfigScreen. When an item is picked, it binds that widget to the item through
 * WidgetConfigRepository, then returns RESULT_OK with the id. Every other exit keeps the canceled
 * result that is set first.
 */
package com.tortelix.bridavik.widget.custom

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import com.tortelix.bridavik.MainActivity
import com.tortelix.bridavik.widget.data.CustomCountdownItem
import com.tortelix.bridavik.widget.data.WidgetConfigRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * 选卡配置 Activity。
 *
 * - 启动时从 [AppWidgetManager.EXTRA_APPWIDGET_ID] 拿到 widget id
 * - 选中条目 → [WidgetConfigRepository.bindAppWidget] → RESULT_OK
 * - CTA "打开 App 新建" → MainActivity
 */
@AndroidEntryPoint
class CustomCountdownConfigActivity : Hilt_CustomCountdownConfigActivity() {

    @Inject lateinit var widgetConfigRepository: WidgetConfigRepository

    private var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // 默认 RESULT_CANCELED；用户选中条目后改成 RESULT_OK + appWidgetId extra
        setResult(Activity.RESULT_CANCELED)

        // If the extras are null, or the key is absent, the id falls back to INVALID_APPWIDGET_ID,
        // either through the getInt default or the elvis operator.
        appWidgetId = intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID,
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID

        // Without a valid id there is nothing to bind, so the activity closes with the canceled
        // result already in place.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        setContent {
            MaterialTheme {
                // Keying remember on the activity keeps the same function reference across
                // recompositions.
                val onPicked = remember(this) { ::commitBinding }
                val onOpen = remember(this) { ::openAppToCreate }
                // onOpen is passed in two slots, so both of those actions launch the app in the
                // same way.
                ConfigScreen(
                    widgetConfigRepository,
                    onPicked,
                    onOpen,
                    onOpen,
                )
            }
        }
    }

    private fun commitBinding(item: CustomCountdownItem) {
        // The result and finish run only after the suspending bindAppWidget returns. If the scope
        // is cancelled before that, the canceled result stands.
        lifecycleScope.launch {
            widgetConfigRepository.bindAppWidget(
                appWidgetId,
                item.id,
            )
            // The widget id is echoed back in the result extras alongside RESULT_OK.
            val resultIntent = Intent().putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                appWidgetId,
            )
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    private fun openAppToCreate() {
        // 启动 MainActivity 并关闭配置页。
        val launch = Intent(this, MainActivity::class.java).apply {
            // NEW_TASK together with CLEAR_TOP brings up MainActivity and clears any activities
            // stacked above an existing instance of it in its task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        startActivity(launch)
        // This exit leaves the canceled result unchanged, so no item gets bound to the widget
        // here.
        finish()
    }
}
