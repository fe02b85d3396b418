package com.tortelix.bridavik.ui.features.forum.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.cancelReportButton() {
    Text("取消")
}

@Composable
fun reportReasonPlaceholder() {
    Text("描述举报理由（选填）")
}

@Composable
fun RowScope.submitReportButton() {
    Text("提交举报")
}

@Composable
fun RowScope.applyReviewButton() {
    Text("申请复核")
}

@Composable
fun RowScope.editPostButton() {
    Text("修改帖子")
}

@Composable
fun RowScope.cancelDialogButton() {
    Text("取消")
}
