/*
 * Sets up an Activity to draw behind the system bars and answers size questions about those bars
 * and about the screen. The Activity-based getters read the decor view's root insets, which are
 * null until the view is attached; in that case they return 0 or false.
 * calculateNavigationBarHeight reads no insets at all and estimates a height in dp from the screen
 * configuration. getScreenDensityCategory sorts densityDpi into the ScreenDensity buckets.
 */
package com.tortelix.bridavik.utils.ui

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.View

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import kotlin.math.sqrt

/**
 * 边缘到边缘显示工具类
 * 提供全面屏和手势导航的适配功能
 *
 */
object EdgeToEdgeUtils {

    /**
     * 启用边缘到边缘显示模式
     * 应在Activity的onCreate方法中调用
     */
    fun setupEdgeToEdge(activity: Activity) {
        // 1. 设置窗口内容区域延伸到状态栏和导航栏区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ 使用新的API
            activity.window.setDecorFitsSystemWindows(false)
        } else {
            // Android 10及以下使用系统UI标志
            @Suppress("DEPRECATION")
            activity.window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            )
        }

        // 2. 调整窗口属性以适应全面屏
        activity.window.let { window ->
            val rootView = window.decorView
            // SHOW_TRANSIENT_BARS_BY_SWIPE means bars hidden through this controller reappear
            // briefly on a swipe. Nothing is hidden here, so this call only sets that behaviour.
            val controller = WindowCompat.getInsetsController(window, rootView)

            // 设置系统栏行为
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    /**
     * 获取系统导航栏高度
     */
    fun getNavigationBarHeight(activity: Activity): Int {
        val insets = ViewCompat.getRootWindowInsets(activity.window.decorView)
        // Root insets are null before the decor view is attached, and then 0 is returned. The
        // value is in pixels, not dp.
        return insets?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
    }

    /**
     * 获取系统状态栏高度
     */
    fun getStatusBarHeight(activity: Activity): Int {
        val insets = ViewCompat.getRootWindowInsets(activity.window.decorView)
        // Same rule: 0 without root insets. Otherwise the top of the status-bar insets gives the
        // height in pixels.
        return insets?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
    }

    /**
     * 检查是否启用了手势导航
     * 通过检测导航栏高度来判断
     */
    fun isGestureNavigationEnabled(activity: Activity): Boolean {
        // Without root insets the answer is false, so non-gesture navigation is assumed.
        val insets = ViewCompat.getRootWindowInsets(activity.window.decorView) ?: return false
        val navBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // Threshold example: at density 2.75, bars below 132 px count as gesture navigation; a 0
        // px bar also counts.
        val density = activity.resources.displayMetrics.density
        // 导航栏高度低于48dp即认为是手势导航
        return navBarHeight < 48 * density
    }

    /**
     * 计算导航栏高度（dp）
     */
    @Composable
    fun calculateNavigationBarHeight(): Dp {
        // The height is estimated from the configuration, not measured from insets. Example: a 411
        // x 891 dp portrait screen has a diagonal of about 981 dp, or 6.13 in at 160 dp per inch,
        // which gives 72 dp. Since 891 lies between 600 and 900, 72 dp is returned.
        val configuration = LocalConfiguration.current
        val density = LocalDensity.current

        // 获取屏幕信息
        val screenHeight = configuration.screenHeightDp
        val screenWidth = configuration.screenWidthDp
        val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        // 计算屏幕对角线长度（英寸）
        val screenDiagonalInches = sqrt(
            (screenHeight * screenHeight + screenWidth * screenWidth).toDouble()
        ) / 160.0 // 160dp = 1英寸

        // 根据屏幕尺寸和方向计算导航条高度
        val navBarHeightDp = when {
            // Landscape skips the size buckets, but the height adjustment below still applies: a
            // landscape screen 411 dp tall gets 56 - 8 = 48 dp.
            isLandscape -> 56.dp // 横屏模式使用标准高度
            screenDiagonalInches < 5.0 -> 64.dp // 小屏手机
            screenDiagonalInches < 6.0 -> 72.dp // 中屏手机
            screenDiagonalInches < 7.0 -> 72.dp // 大屏手机
            else -> 88.dp // 平板或大屏设备
        }

        // 根据屏幕高度进行微调
        return when {
            // Both bounds are exclusive, so a height of exactly 600 or 900 dp gets no adjustment.
            screenHeight < 600 -> navBarHeightDp - 8.dp // 较矮的屏幕
            screenHeight > 900 -> navBarHeightDp + 8.dp // 较高的屏幕
            else -> navBarHeightDp
        }
    }

    /**
     * 获取屏幕密度信息
     */
    fun getScreenDensityCategory(context: Context): ScreenDensity {
        val density = context.resources.displayMetrics.densityDpi

        // Each bound is inclusive, so 160 dpi is MEDIUM and 161 dpi is HIGH. Values such as 420
        // dpi fall into XXHIGH, and 560 dpi into XXXHIGH. Any value up to 160, including lower
        // densities, is MEDIUM.
        return when {
            density <= 160 -> ScreenDensity.MEDIUM // mdpi
            density <= 240 -> ScreenDensity.HIGH // hdpi
            density <= 320 -> ScreenDensity.XHIGH // xhdpi
            density <= 480 -> ScreenDensity.XXHIGH // xxhdpi
            else -> ScreenDensity.XXXHIGH // xxxhdpi
        }
    }

    /**
     * 屏幕密度枚举
     */
    enum class ScreenDensity {
        /**
         * Each constant covers the dpi values above the previous bucket's listed dpi, up to and
         * including its own. XXXHIGH takes everything above 480, whatever the value.
         */
        MEDIUM,    // mdpi (160 dpi)
        HIGH,      // hdpi (240 dpi)
        XHIGH,     // xhdpi (320 dpi)
        XXHIGH,    // xxhdpi (480 dpi)
        XXXHIGH    // xxxhdpi (640 dpi)
    }
}
