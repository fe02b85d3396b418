/*
 * Compose helpers that narrow the system-bar insets to one side or axis, plus a conversion that
 * rebuilds insets from their pixel values as dp. The JvmName keeps the Java facade class named
 * EdgeToEdgeUtilsKt. All three narrowing helpers start from WindowInsets.systemBars and differ
 * only in the sides they keep. navigationBarsOnly keeps only the bottom side, so a bar docked on
 * the left or right is not included.
 */
@file:JvmName("EdgeToEdgeUtilsKt")

package com.tortelix.bridavik.utils.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp

/**
 * 获取水平方向的系统栏Insets修饰符
 */
@Composable
fun WindowInsets.Companion.horizontalSystemBars(): WindowInsets {
    // 使用已导入的WindowInsetsSides和WindowInsets.Companion
    return WindowInsets.systemBars.only(
        WindowInsetsSides.Horizontal
    )
}

/**
 * 长度为仅能显示导航区域的insets
 */
@Composable
fun WindowInsets.Companion.navigationBarsOnly(): WindowInsets {
    // 使用已导入的WindowInsetsSides和WindowInsets.Companion
    return WindowInsets.Companion.systemBars.only(
        WindowInsetsSides.Bottom
    )
}

/**
 * 长度为仅能显示状态栏区域的insets
 */
@Composable
fun WindowInsets.Companion.statusBarsOnly(): WindowInsets {
    // 使用已导入的WindowInsetsSides和WindowInsets.Companion
    return WindowInsets.systemBars.only(
        WindowInsetsSides.Top
    )
}

/**
 * 将WindowInsets的像素值换算为dp值，并以此构造新的WindowInsets
 *
 * @return WindowInsets对象，包含left, top, right, bottom四个方向换算后的dp值
 */
@Composable
fun WindowInsets.toDp(): WindowInsets {
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    // Pixels are divided by density and truncated toward zero, so 130 px at density 2.75 becomes
    // 47 dp rather than 47.27 dp. Left and right are read using the current layout direction.
    val start = (getLeft(density, layoutDirection) / density.density).toInt()
    val top = (getTop(density) / density.density).toInt()
    val end = (getRight(density, layoutDirection) / density.density).toInt()
    val bottom = (getBottom(density) / density.density).toInt()
    return WindowInsets(start.dp, top.dp, end.dp, bottom.dp)
}
