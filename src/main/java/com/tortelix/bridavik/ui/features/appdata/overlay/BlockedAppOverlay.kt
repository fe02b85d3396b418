/*
 * Shows a full-screen overlay telling the user an app is blocked, with the app's icon, its name, a
 * random motivational line and a single button that opens the home screen and closes the overlay.
 * Both show and hide run their work through AssistOverlayWindowCoordinator.launch, and each show
 * first removes the window this instance already tracks, so a repeated show replaces that window
 * rather than stacking a second one. The window is added as an accessibility overlay first and, if
 * that throws, retried as an application overlay (a phone window before Android O). overlayView
 * and assistWindowWrapper describe the current window, and isShowing reads only the wrapper.
 */
package com.tortelix.bridavik.ui.features.appdata.overlay

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.tortelix.bridavik.R
import com.google.android.material.button.MaterialButton
import assistwindow.AssistWindowParams
import assistwindow.AssistWindowWrapper
import accessibility.AccessibilityUtils
import kotlinx.coroutines.CancellationException

/**
 * 封锁 App 结算悬浮窗
 *
 * 当用户尝试打开已封锁的 App 时，显示此悬浮窗
 * 只提供"关闭并返回主页"按钮
 */
class BlockedAppOverlay(private val context: Context) {

    companion object {
        private const val TAG = "BlockedAppOverlay"
    }

    /**
     * Both fields are set and cleared together: cleared in hideCurrentWindow and after a failed
     * fallback, set on each show.
     */
    private var overlayView: View? = null
    private var assistWindowWrapper: AssistWindowWrapper? = null

    /**
     * 显示结算悬浮窗
     * @param appName App 名称
     * @param appIcon App 图标，为空时隐藏图标
     */
    fun show(appName: String, appIcon: Drawable? = null) {
        AssistOverlayWindowCoordinator.launch {
            try {
                // Runs before the fields are overwritten; otherwise the old wrapper reference
                // would be lost and its view could no longer be removed.
                hideCurrentWindow()

                // 创建悬浮窗视图
                overlayView = createOverlayView(appName, appIcon)

                // 创建视图包装器，先尝试无障碍悬浮窗类型
                val params = AssistWindowParams.create().apply {
                    // Sized to the whole screen, so the overlay covers the blocked app.
                    width = AccessibilityUtils.getScreenWidth()
                    height = AccessibilityUtils.getScreenHeight()
                    type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
                    flags = (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)
                }
                assistWindowWrapper = AssistWindowWrapper(
                    view = overlayView!!,
                    params = params
                ).apply {
                    focusable = false
                    touchable = false
                }

                // 显示悬浮窗，失败时回退到应用悬浮窗类型
                try {
                    AssistOverlayWindowCoordinator.add(assistWindowWrapper, true)
                } catch (e: Exception) {
                    // Cancellation is rethrown so a cancelled launch stops instead of being
                    // treated as a display failure and retried.
                    if (e is CancellationException) throw e
                    Log.e(TAG, "使用 TYPE_ACCESSIBILITY_OVERLAY 显示失败，尝试回退 APPLICATION_OVERLAY", e)
                    try {
                        // The same params object is reused with only its type changed, so the
                        // full-screen size and flags carry over to the second attempt.
                        params.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        } else {
                            @Suppress("DEPRECATION")
                            WindowManager.LayoutParams.TYPE_PHONE
                        }
                        assistWindowWrapper = AssistWindowWrapper(
                            view = overlayView!!,
                            params = params
                        ).apply { focusable = false; touchable = false }
                        AssistOverlayWindowCoordinator.add(assistWindowWrapper, true)
                    } catch (e2: Exception) {
                        if (e2 is CancellationException) throw e2
                        Log.e(TAG, "回退 APPLICATION_OVERLAY 仍失败，悬浮窗无法显示", e2)
                        // Clearing both fields makes isShowing report false when neither window
                        // type could be added.
                        overlayView = null
                        assistWindowWrapper = null
                    }
                }

            } catch (e: Exception) {
                // Catches failures outside the add attempts, such as inflating the layout or
                // reading the screen size.
                Log.e(TAG, "显示封锁悬浮窗失败", e)
            }
        }
    }

    /**
     * 隐藏结算悬浮窗
     */
    fun hide() {
        AssistOverlayWindowCoordinator.launch {
            hideCurrentWindow()
        }
    }

    private fun createOverlayView(appName: String, appIcon: Drawable?): View {
        // Inflates through a themed wrapper so the layout's Material button gets this theme; with
        // a null root, nothing is attached here.
        val inflater = LayoutInflater.from(ContextThemeWrapper(context, R.style.GoodNewsPreloader_Theme))

        val view = inflater.inflate(R.layout.dialog_app_blocked_game, null, false)
        
        // 设置App图标
        val ivAppIcon = view.findViewById<ImageView>(R.id.ivAppIcon)
        // A null icon hides the ImageView instead of leaving an empty slot.
        appIcon?.let { ivAppIcon.setImageDrawable(it) } ?: run {
            ivAppIcon.visibility = View.GONE
        }

        // 设置App名称
        val tvAppName = view.findViewById<TextView>(R.id.tvAppName)
        tvAppName.text = appName

        // 获取并设置随机感言
        val tvMessage = view.findViewById<TextView>(R.id.tvMessage)
        tvMessage.text = getMotivationalMessage()

        // 设置关闭并返回主页按钮
        val btnHome = view.findViewById<MaterialButton>(R.id.btnHome)
        // Opens the home screen first, then removes the overlay through the coordinator.
        btnHome.setOnClickListener {
            returnToHome()
            hide()
        }

        // 隐藏继续学习按钮
        val llContinueLearning = view.findViewById<MaterialButton>(R.id.llContinueLearning)
        // The layout's second button is hidden, leaving the home button as the only action.
        llContinueLearning.visibility = View.GONE

        return view
    }

    /**
     * 获取随机激励感言
     */
    private fun getMotivationalMessage(): String {
        val messages = listOf(
            "保持专注，远离诱惑\n你正在变得更好",
            "每一次抵制诱惑\n都是一次自我成长",
            "克服欲望，掌控人生\n你值得更好的自己",
            "专注当下，拒绝分心\n成功离你更近一步",
            "战胜诱惑的每一天\n都是胜利的一天"
        )
        // Picks one of the five messages on each call.
        return messages.random()
    }

    /**
     * Reads and clears the fields before the suspending remove, so isShowing turns false right
     * away; with no window, a null view is passed on.
     */
    private suspend fun hideCurrentWindow() {
        val wrapper = assistWindowWrapper
        assistWindowWrapper = null
        overlayView = null
        AssistOverlayWindowCoordinator.remove(wrapper?.view)
    }

    private fun returnToHome() {
        try {
            val intent = Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_HOME)
                // NEW_TASK is required when the context is not an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            // A failed launch is only logged; the click handler still calls hide afterwards.
            Log.e(TAG, "返回桌面失败", e)
        }
    }

    /**
     * 是否正在显示
     */
    fun isShowing(): Boolean {
        return assistWindowWrapper != null
    }
}
