/*
 * Shows a full-screen overlay with a single go-home button when a blocked URL is opened in a
 * browser. show and hide both run through AssistOverlayWindowCoordinator.launch; show removes any
 * window it already holds before adding a new one, and the held wrapper is what isShowing reports.
 */
package com.tortelix.bridavik.ui.features.appdata.overlay

import android.content.Context
import android.util.Log
import android.view.View
import assistwindow.AssistWindowWrapper
import com.google.android.material.button.MaterialButton
import com.tortelix.bridavik.R

/**
 * 网址拦截悬浮窗
 *
 * 浏览器打开了被屏蔽的网址时显示，只提供「返回桌面」。点了返回后的短时间内不再弹出
 * （[suppressUntilMs]，BrowserUrlBlockMonitor 每次弹出前读取），免得离开浏览器的过程中反复弹窗。
 */
class BlockedUrlOverlay(private val context: Context) {

    companion object {
        private const val TAG = "BlockedUrlOverlay"
        private const val SUPPRESS_AFTER_LEAVE_MS = 3_000L

        /** Until this time (epoch ms) no blocked-URL overlay is shown, whatever the target. */
        @JvmStatic
        @Volatile
        var suppressUntilMs: Long = 0L

        /** 「返回桌面」：回到桌面、关闭悬浮窗，并在离开期间暂停弹出。 */
        @JvmStatic
        fun onOpenButtonClicked(overlay: BlockedUrlOverlay, url: String, view: View) {
            Log.i(TAG, "leaving blocked url $url")
            // Set before going home, so a check made while the user leaves the browser sees, for
            // example, now + 3000 ms and does not show the overlay again.
            suppressUntilMs = System.currentTimeMillis() + SUPPRESS_AFTER_LEAVE_MS
            overlay.returnToHome()
            overlay.hide()
        }
    }

    private var assistWindowWrapper: AssistWindowWrapper? = null

    fun show(url: String, browserPackage: String) {
        AssistOverlayWindowCoordinator.launch {
            try {
                hideCurrentWindow()
                val view = createOverlayView(url, browserPackage)
                // If inflating or adding fails, the error is only logged and the wrapper stays
                // null, so isShowing reports false.
                assistWindowWrapper = AssistOverlayWindowCoordinator.addFullScreen(view, TAG)
            } catch (e: Exception) {
                Log.e(TAG, "显示网址拦截悬浮窗失败", e)
            }
        }
    }

    fun hide() {
        AssistOverlayWindowCoordinator.launch { hideCurrentWindow() }
    }

    fun isShowing(): Boolean = assistWindowWrapper != null

    private fun createOverlayView(url: String, browserPackage: String): View {
        val icon = runCatching { context.packageManager.getApplicationIcon(browserPackage) }.getOrNull()
        val view = inflateBlockedDialog(context, url, icon, "这个网站已在屏蔽列表中\n离开它，把时间留给更好的自己")
        view.findViewById<MaterialButton>(R.id.btnHome)
            .setOnClickListener { onOpenButtonClicked(this, url, it) }
        // The layout's continue button is hidden, leaving going home as the only action offered.
        view.findViewById<MaterialButton>(R.id.llContinueLearning).visibility = View.GONE
        return view
    }

    private suspend fun hideCurrentWindow() {
        val wrapper = assistWindowWrapper
        // The field is cleared before removal is awaited, so isShowing is false from this point
        // on.
        assistWindowWrapper = null
        AssistOverlayWindowCoordinator.remove(wrapper?.view)
    }

    private fun returnToHome() = startHomeScreen(context, TAG)
}
