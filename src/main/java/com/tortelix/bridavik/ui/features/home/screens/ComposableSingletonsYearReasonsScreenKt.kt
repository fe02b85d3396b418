/*
 * Holds the fixed content for the life goals screen: title and back icon, an add-button label,
 * list spacers, an empty-state card, delete-dialog labels and texts, edit and delete icons, and
 * the goal input hint. The lambdas depend only on the current MaterialTheme, so each exists once
 * and is handed to whichever slot of the screen needs it. Theme colours tell the actions apart:
 * edit is tinted primary and delete is tinted error.
 */
package com.tortelix.bridavik.ui.features.home.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit

internal object `ComposableSingletons$YearReasonsScreenKt` {
    internal val title: @Composable () -> Unit = {
        Text(
            text = "人生目标",
            color = MaterialTheme.colorScheme.onBackground,
            fontWeight = FontWeight.Bold,
        )
    }

    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "返回",
            tint = MaterialTheme.colorScheme.onBackground,
        )
    }

    /**
     * Button content made of a 16 dp add icon, a 4 dp gap and a 14 sp medium-weight label. The
     * icon's null description leaves the label as the only text that is read aloud.
     */
    internal val addLabel: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text = "添加",
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
    }

    /**
     * Together with bottomSpacerItem, this puts 8 dp of space before the first list entry and 16
     * dp after the last one.
     */
    internal val topSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
    }

    /**
     * Its message says no goals exist yet and points to the add button at the top right. The
     * embedded newline splits the message over two lines. Text and surfaceVariant colour are
     * passed to EmptyStateCard by position, text first.
     */
    internal val emptyStateItem: @Composable LazyItemScope.() -> Unit = {
        EmptyStateCard(
            "还没有设定任何目标\n点击右上角“添加”创建你的第一个目标",
            MaterialTheme.colorScheme.surfaceVariant,
        )
    }

    internal val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }

    /**
     * Confirm label of the delete dialog. The dialog's body text, deleteDialogText, warns that
     * deletion cannot be undone.
     */
    internal val deleteConfirmLabel: @Composable RowScope.() -> Unit = {
        Text(text = "删除")
    }

    internal val deleteDismissLabel: @Composable RowScope.() -> Unit = {
        Text(text = "取消")
    }

    internal val deleteDialogTitle: @Composable () -> Unit = {
        Text(text = "确认删除")
    }

    internal val deleteDialogText: @Composable () -> Unit = {
        Text(text = "确定要删除该目标吗？此操作不可撤销。")
    }

    internal val editIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Edit,
            contentDescription = "编辑",
            tint = MaterialTheme.colorScheme.primary,
        )
    }

    internal val deleteIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Delete,
            contentDescription = "删除",
            tint = MaterialTheme.colorScheme.error,
        )
    }

    /**
     * Same text as deleteDismissLabel, but kept as a separate instance for the edit flow, so
     * changing one does not change the other.
     */
    internal val editDismissLabel: @Composable RowScope.() -> Unit = {
        Text(text = "取消")
    }

    /**
     * Hint text that prompts the user to enter a life goal.
     */
    internal val goalPlaceholder: @Composable () -> Unit = {
        Text(text = "请输入你的人生目标")
    }
}
