/*
 * Supplies single-element composables for the diary screen's slots: the header title, the back,
 * edit and delete icons, the button labels and the list padding spacers. Each reads its colors
 * from MaterialTheme when composed. The onPrimary items suit a primary-colored bar or button, and
 * the error tint marks delete actions.
 */
package com.tortelix.bridavik.ui.features.diary.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.ui.unit.dp

@Composable
fun diaryTitleContent() {
    Text(
        text = "日记",
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        color = MaterialTheme.colorScheme.onPrimary
    )
}

@Composable
fun backIconContent() {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回",
        tint = MaterialTheme.colorScheme.onPrimary
    )
}

@Composable
fun confirmDeleteContent() {
    // Bold heading text for a delete confirmation. The cancel and delete labels are RowScope
    // extensions, so they can only be placed inside a row content lambda, such as a button's.
    Text("确认删除", fontWeight = FontWeight.Bold)
}

@Composable
fun RowScope.cancelButtonContent() {
    Text("取消")
}

@Composable
fun editIconContent() {
    Icon(Icons.Filled.Edit, "编辑", tint = MaterialTheme.colorScheme.primary)
}

@Composable
fun deleteIconContent() {
    Icon(Icons.Filled.Delete, "删除", tint = MaterialTheme.colorScheme.error)
}

@Composable
fun RowScope.addDiaryContent() {
    Text(
        text = "添加日记",
        color = MaterialTheme.colorScheme.onPrimary,
        fontWeight = FontWeight.Medium
    )
}

@Composable
fun RowScope.deleteButtonContent() {
    Text(text = "删除", color = MaterialTheme.colorScheme.error)
}

/**
 * The LazyItemScope receivers mean these spacers can only be called inside a lazy list item block.
 * The top and bottom spacers each add an 8.dp gap.
 */
@Composable
fun LazyItemScope.listTopSpacerContent() {
    Spacer(Modifier.height(8.dp))
}

@Composable
fun LazyItemScope.listBottomSpacerContent() {
    Spacer(Modifier.height(8.dp))
}
