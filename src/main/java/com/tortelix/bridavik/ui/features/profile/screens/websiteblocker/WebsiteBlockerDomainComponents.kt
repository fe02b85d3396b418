package com.tortelix.bridavik.ui.features.profile.screens.websiteblocker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun DeleteIcon() {
    // Has a content description so screen readers announce it, and is tinted at 80% of the error
    // colour.
    Icon(
        imageVector = Icons.Filled.DeleteOutline,
        contentDescription = "删除",
        tint = WebsiteBlockerError.copy(alpha = 0.8f)
    )
}

@Composable
fun RowScope.DeleteButtonText() {
    Text("删除")
}

@Composable
fun DeleteConfirmText() {
    // fillMaxWidth is needed for TextAlign.Center to show: a content-wrapped text box has nothing
    // to centre within.
    Text(
        text = "确定要删除这条域名屏蔽规则吗？此操作无法撤销。",
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center
    )
}

@Composable
fun RowScope.CancelButtonText() {
    Text("取消")
}

@Composable
fun ErrorIcon() {
    // A null contentDescription makes accessibility services skip this icon, so its meaning must
    // come from nearby text.
    Icon(
        imageVector = Icons.Default.Delete,
        contentDescription = null,
        tint = WebsiteBlockerError
    )
}

@Composable
fun ConfirmDeleteButtonText() {
    Text(
        "确认删除",
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center
    )
}

/**
 * The RowScope receiver limits calls to a Row-scoped slot such as a button's content. The children
 * then lay out left to right.
 */
@Composable
fun RowScope.AddButtonContent() {
    Icon(Icons.Default.Add, contentDescription = "添加", modifier = Modifier.size(20.dp))
    Spacer(modifier = Modifier.width(4.dp))
    Text("添加", fontWeight = FontWeight.Medium)
}

@Composable
fun ExampleHintText() {
    Text(
        text = "例如: *.example.com",
        color = WebsiteBlockerTextGray
    )
}
