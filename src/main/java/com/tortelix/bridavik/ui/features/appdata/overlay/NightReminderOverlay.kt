/*
 * Shows a full-screen night reminder over an app that has been used long enough, with buttons to
 * go home or keep using it, and holds two helpers that the URL overlay also calls: filling the
 * blocked-app dialog layout and starting the home screen. As in that overlay, show and hide run
 * through AssistOverlayWindowCoordinator.launch, show first removes any window it already holds,
 * and the stored wrapper tells whether the reminder is up.
 */
package com.tortelix.bridavik.ui.features.appdata.overlay

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import assistwindow.AssistWindowWrapper
import com.google.android.material.button.MaterialButton
import com.tortelix.bridavik.R

/**
 * 夜间提醒悬浮窗
 *
 * 夜间监控时段内某个 App 用满设定时长后显示：提醒早点休息，可返回桌面，也可继续使用（本晚不再为该 App 提醒，
 * 由 AppBlockMonitor 记录）。
 */
class NightReminderOverlay(private val context: Context) {

    companion object {
        private const val TAG = "NightReminderOverlay"

        /** 「返回桌面」：回到桌面并关闭提醒。 */
        @JvmStatic
        fun onReturnClick(overlay: NightReminderOverlay, view: View) {
            overlay.returnToHome()
            overlay.hide()
        }

        /** 「继续使用」：只关闭提醒。 */
        @JvmStatic
        fun onContinueClick(overlay: NightReminderOverlay, view: View) {
            overlay.hide()
        }
    }

    private var assistWindowWrapper: AssistWindowWrapper? = null

    fun show(appName: String, appIcon: Drawable? = null) {
        AssistOverlayWindowCoordinator.launch {
            try {
                // Removing the held window first makes a repeated show replace the reminder
                // instead of stacking a second one.
                hideCurrentWindow()
                val view = createOverlayView(appName, appIcon)
                assistWindowWrapper = AssistOverlayWindowCoordinator.addFullScreen(view, TAG)
            } catch (e: Exception) {
                Log.e(TAG, "显示夜间提醒失败", e)
            }
        }
    }

    fun hide() {
        AssistOverlayWindowCoordinator.launch { hideCurrentWindow() }
    }

    fun isShowing(): Boolean = assistWindowWrapper != null

    private fun createOverlayView(appName: String, appIcon: Drawable?): View {
        val view = inflateBlockedDialog(context, appName, appIcon, "夜深了，今晚已经用了不少时间\n放下手机，早点休息吧")
        // The home button's listener is built with this overlay and index 0, and the continue
        // button's listener with index 1.
        view.findViewById<MaterialButton>(R.id.btnHome)
            .setOnClickListener(NightReminderOverlayClickListener(this, 0))
        // The layout's second button is relabelled and left visible here, whereas the URL overlay
        // hides it.
        view.findViewById<MaterialButton>(R.id.llContinueLearning).apply {
            text = "继续使用"
            setOnClickListener(NightReminderOverlayClickListener(this@NightReminderOverlay, 1))
        }
        return view
    }

    private suspend fun hideCurrentWindow() {
        val wrapper = assistWindowWrapper
        assistWindowWrapper = null
        AssistOverlayWindowCoordinator.remove(wrapper?.view)
    }

    private fun returnToHome() = startHomeScreen(context, TAG)
}

/**
 * The blocked-app dialog layout that the written overlays (this one and BlockedUrlOverlay) fill as
 * BlockedAppOverlay does: [icon] (the image is hidden when null), [name] and [message].
 */
internal fun inflateBlockedDialog(context: Context, name: String, icon: Drawable?, message: String): View {
    // The context is wrapped in the app theme so the layout's Material buttons inflate with a
    // theme; no parent is given because the view is added as its own window.
    val view = LayoutInflater.from(ContextThemeWrapper(context, R.style.GoodNewsPreloader_Theme))
        .inflate(R.layout.dialog_app_blocked_game, null, false)
    val ivAppIcon = view.findViewById<ImageView>(R.id.ivAppIcon)
    icon?.let { ivAppIcon.setImageDrawable(it) } ?: run { ivAppIcon.visibility = View.GONE }
    view.findViewById<TextView>(R.id.tvAppName).text = name
    view.findViewById<TextView>(R.id.tvMessage).text = message
    return view
}

/** Starts the home screen from a context that may not be an activity (logged under [tag] when it fails). */
internal fun startHomeScreen(context: Context, tag: String) {
    try {
        // ACTION_MAIN with CATEGORY_HOME opens the launcher, and FLAG_ACTIVITY_NEW_TASK lets a
        // non-activity context start it; any failure is only logged.
        context.startActivity(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    } catch (e: Exception) {
        Log.e(tag, "返回桌面失败", e)
    }
}
