package com.tortelix.bridavik.ui.features.forum.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Static content slots used by the edit reply screen.

internal val editReplyTitle: @Composable () -> Unit = {
    Text("修改回复")
}

/**
 * The AutoMirrored icon flips in right-to-left layouts, so the arrow keeps pointing backward.
 */
internal val editReplyBackIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
}

/**
 * The RowScope receiver lets this go straight into a Material3 button's content slot.
 */
internal val leaveReplyButtonText: @Composable RowScope.() -> Unit = {
    Text("离开")
}

internal val keepEditingReplyButtonText: @Composable RowScope.() -> Unit = {
    Text("继续编辑")
}

internal val leaveReplyDialogTitle: @Composable () -> Unit = {
    Text("确定离开？")
}

internal val leaveReplyDialogText: @Composable () -> Unit = {
    Text("修改尚未提交，确定离开吗？")
}
