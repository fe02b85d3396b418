/*
 * Picks label and icon padding tiers from the navigation bar height that
 * EdgeToEdgeUtils.calculateNavigationBarHeight reports, and packages that same height with screen
 * size, orientation and an approximate diagonal read from the current configuration. Both
 * functions are @Composable because they read LocalConfiguration or call that helper, so they must
 * run inside composition.
 */
package com.tortelix.bridavik.utils.ui

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.sqrt

/**
 * 导航栏工具类
 * 提供根据不同屏幕尺寸和导航栏高度动态调整内容布局位置的功能
 */
object NavigationBarUtils {

    /**
     * 内容垂直偏移配置
     */
    data class ContentVerticalOffset(
        val iconTopPadding: Dp,    // 图标顶部边距
        val labelTopPadding: Dp,   // 标签顶部边距
        val labelBottomPadding: Dp, // 标签底部边距
    )

    /**
     * 根据导航栏高度计算内容垂直偏移
     * @return 包含各项偏移值的配置对象
     */
    @Composable
    fun calculateContentVerticalOffset(): ContentVerticalOffset {
        val navigationBarHeightDp = EdgeToEdgeUtils.calculateNavigationBarHeight()

        // 根据导航栏高度调整偏移值
        return when {
            // Tiers are tested from tallest to shortest because every branch uses >=. For example,
            // 84.dp fails 88 and matches 80, giving bottom padding 28. In the reverse order, 88.dp
            // would stop at the 72 tier. Label top padding is 0 in every tier.
            navigationBarHeightDp >= 88.dp -> ContentVerticalOffset(8.dp,  0.dp, 32.dp)
            navigationBarHeightDp >= 80.dp -> ContentVerticalOffset(8.dp,  0.dp, 28.dp)
            navigationBarHeightDp >= 72.dp -> ContentVerticalOffset(8.dp,  0.dp, 24.dp)
            else                           -> ContentVerticalOffset(6.dp,  0.dp, 16.dp)
        }
    }

    /**
     * 获取屏幕尺寸信息和导航栏信息
     * @return 包含屏幕尺寸和导航栏信息的NavigationBarHeightInfo对象
     */
    @Composable
    fun getNavigationBarHeightInfo(): NavigationBarHeightInfo {
        val configuration = LocalConfiguration.current
        val screenHeightDp = configuration.screenHeightDp
        val screenWidthDp = configuration.screenWidthDp
        // Any orientation other than landscape, including undefined, is reported as not landscape.
        val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        // 计算屏幕对角线尺寸（近似英寸）
        val screenDiagonal = sqrt((screenWidthDp * screenWidthDp + screenHeightDp * screenHeightDp).toDouble()) / 160.0

        val navigationBarHeight = EdgeToEdgeUtils.calculateNavigationBarHeight()

        // The diagonal divides the dp diagonal by 160, since one dp is 1/160 inch. For example,
        // 360x800 gives sqrt(769600) ≈ 877.3, then / 160 ≈ 5.48.
        return NavigationBarHeightInfo(
            screenWidthDp = screenWidthDp,
            screenHeightDp = screenHeightDp,
            screenDiagonalInches = screenDiagonal,
            isLandscape = isLandscape,
            calculatedHeight = navigationBarHeight
        )
    }

    /**
     * 导航栏和屏幕信息数据类
     */
    data class NavigationBarHeightInfo(
        val screenWidthDp: Int,
        val screenHeightDp: Int,
        val screenDiagonalInches: Double,
        val isLandscape: Boolean,
        val calculatedHeight: Dp,
    )
}
