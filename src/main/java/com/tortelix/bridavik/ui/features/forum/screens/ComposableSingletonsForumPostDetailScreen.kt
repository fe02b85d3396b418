/*
 * Holds the fixed pieces of the forum post detail screen in one object. The functions take no
 * parameters and read no state, so each call emits the same button label or icon. The three item
 * lambdas are created once with the object and can be passed straight to a lazy list's item
 * builder. Most of the values are fixed, but the empty-comments text takes its color and style
 * from the current MaterialTheme.
 */
package com.tortelix.bridavik.ui.features.forum.screens

import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

/**
 * ForumPostDetailScreen 中的固定 Composable 片段.
 *
 * 包括按钮内容 (举报/编辑/删除), 返回与更多图标, 加载指示器, 间距占位, 无评论占位等,
 * 以单例保存, 重组时复用同一实例.
 */
internal object ComposableSingletonsForumPostDetailScreen {
    /**
     * No color is set, so the label takes the surrounding content color, and the enclosing button
     * decides how it looks.
     */
    @Composable
    internal fun reportButtonContent() = Text("举报")
    /**
     * The content description is read by accessibility services, and the icon's tint follows the
     * surrounding content color.
     */
    @Composable
    internal fun moreButtonContent() = Icon(imageVector = Icons.Filled.MoreVert, contentDescription = "更多")
    /**
     * Plain label whose color and text style come from the enclosing button.
     */
    @Composable
    internal fun editButtonContent() = Text("编辑")
    /**
     * Color.Red overrides the inherited content color, so this label stays red whatever colors the
     * enclosing button uses.
     */
    @Composable
    internal fun deleteButtonContent() = Text("删除", color = Color.Red)
    /**
     * The auto-mirrored arrow flips in right-to-left layouts, so it always points toward the start
     * edge.
     */
    @Composable
    internal fun backButtonContent() = Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
    // LazyColumn item 内容类型: 接收 LazyItemScope, 返回 Unit, 可直接用于列表 DSL.
    // 居中的加载指示器.
    internal val dividerItemContent: @Composable LazyItemScope.() -> Unit = { Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color(0xFFFF2442)) } }
    // 高度 32dp 的 Spacer.
    internal val spacerItemContent: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(32.dp)) }
    // 无评论空态.
    internal val noCommentsContent: @Composable LazyItemScope.() -> Unit = { Text("暂无评论，来说点什么吧", modifier = Modifier.padding(horizontal = 16.dp, vertical = 32.dp).fillMaxWidth(), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium) }
}
