/*
 * Groups the fixed content of the forum search bar into one object. Only the search button label
 * has a RowScope receiver, so it can only be called inside a Row-scoped lambda. The other members
 * take no receiver and fit any slot. The icons are sized 20dp so the leading and trailing icons
 * match.
 */
package com.tortelix.bridavik.ui.features.forum.screens

import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

/**
 * ForumSearchScreen 中的固定 Composable 片段.
 *
 * 包括搜索框中的固定内容 (搜索按钮, 占位符, 搜索图标, 清除图标, 返回箭头),
 * 以单例保存, 重组时复用同一实例.
 */
internal object ComposableSingletonsForumSearchScreen {
    /**
     * The label color comes from the quittrColors extension on MaterialTheme, so it follows the
     * current theme.
     */
    @Composable
    internal fun RowScope.searchButtonContent() = Text("搜索", color = MaterialTheme.quittrColors.accentSecondary)
    /**
     * Copies bodyMedium and changes only the font size to 14sp, keeping the theme's other text
     * settings.
     */
    @Composable
    internal fun searchPlaceholderContent() = Text("搜索帖子...", style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp))
    // 搜索图标, 尺寸 20dp.
    @Composable
    internal fun searchIconContent() = Icon(imageVector = Icons.Filled.Search, contentDescription = null, modifier = Modifier.size(20.dp))
    /**
     * This icon has the same 20dp size as the search icon. Unlike the search icon, it has a
     * content description, so accessibility services announce it rather than skip it as
     * decorative.
     */
    @Composable
    internal fun clearButtonContent() = Icon(imageVector = Icons.Filled.Clear, contentDescription = "清除", modifier = Modifier.size(20.dp))
    /**
     * The auto-mirrored arrow flips in right-to-left layouts.
     */
    @Composable
    internal fun backButtonContent() = Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
}
