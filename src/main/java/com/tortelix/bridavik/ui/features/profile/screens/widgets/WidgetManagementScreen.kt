/*
 * Supplies the icons and text labels for the widget management screen, which callers place in
 * their own layouts. Each function emits a single Icon or Text with fixed content and keeps no
 * state, so the order of calls does not matter.
 */
package com.tortelix.bridavik.ui.features.profile.screens.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Delete

// 描述：桌面小组件管理页
// 编辑图标 (18.dp)
// 删除图标 (18.dp)

// “取消”文字按钮的内容
@Composable
private fun RowScope.cancelButton() = Text("\u53d6\u6d88")

// 返回按钮图标
@Composable
private fun backButton() = Icon(Icons.AutoMirrored.Filled.ArrowBack, "\u8fd4\u56de")

/**
 * The 18.dp is padding on every side of the icon, not the size of the icon.
 */
@Composable
fun deleteIcon() = Icon(Icons.Filled.Delete, "\u5220\u9664", modifier = Modifier.padding(18.dp))

// “查看说明”文字按钮的内容
@Composable
fun RowScope.viewNoteButton() {
    // The RowScope receiver means this can only be called inside a Row or a similar scope.
    Text("\u67e5\u770b\u8bf4\u660e")
}

/**
 * Uses the same 18.dp padding as deleteIcon, so the two icons take matching space.
 */
@Composable
fun editIcon() = Icon(Icons.Filled.Edit, "\u7f16\u8f91", modifier = Modifier.padding(18.dp))

@Composable
fun desktopWidgetLabel() = Text("\u684c\u9762\u5c0f\u7ec4\u4ef6")

@Composable
fun deleteEntryLabel() = Text("\u5220\u9664\u81ea\u5b9a\u4e49\u6761\u76ee")

// “删除”文字按钮的内容
@Composable
fun RowScope.deleteButton() = Text("\u5220\u9664")
