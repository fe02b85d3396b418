/*
 * Defines fixed composable slots for the create/edit post screen: the close icon, the two field
 * placeholders, and the title, message and buttons of the discard-confirmation dialog.
 */
package com.tortelix.bridavik.ui.features.forum.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Static content slots used by the create/edit post screen.

internal val postCloseIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Close, contentDescription = "关闭")
}

internal val postTitlePlaceholder: @Composable () -> Unit = {
    Text("输入标题（选填）")
}

/**
 * Shown as the hint in the post body field while it is empty.
 */
internal val postContentPlaceholder: @Composable () -> Unit = {
    Text("分享你的想法...")
}

/**
 * The RowScope receiver lets this lambda be passed straight in as a button's content, since button
 * content runs in RowScope; the red text sets discarding apart from the keep-editing choice.
 */
internal val discardPostButtonText: @Composable RowScope.() -> Unit = {
    Text("放弃", color = Color.Red)
}

internal val keepEditingPostButtonText: @Composable RowScope.() -> Unit = {
    Text("继续编辑")
}

/**
 * This title and the message below it form the discard dialog that appears before an edited post
 * is thrown away.
 */
internal val discardPostDialogTitle: @Composable () -> Unit = {
    Text("放弃编辑？")
}

internal val discardPostDialogText: @Composable () -> Unit = {
    Text("内容将不会保存")
}
