package com.tortelix.bridavik.ui.features.profile.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

@Composable
internal fun feedbackBackButton() {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回"
    )
}

@Composable
internal fun RowScope.submitFirstFeedbackButton() {
    Text(
        text = "提交第一条反馈"
    )
}

@Composable
internal fun RowScope.feedbackRetryButton() {
    Text(
        text = "重试"
    )
}

@Composable
internal fun RowScope.submitFeedbackButton() {
    Text(
        text = "提交反馈"
    )
}

@Composable
internal fun RowScope.retryLoadMoreButton() {
    Text(
        text = "重试加载更多"
    )
}

@Composable
internal fun allFeedbackTitle() {
    Text(
        text = "全部反馈"
    )
}

/**
 * Both children are emitted into the caller's Row, so the icon sits beside the text.
 */
@Composable
internal fun RowScope.newFeedbackButton() {
    // A null contentDescription makes accessibility services skip the icon; the Text that follows
    // supplies the spoken label.
    Icon(Icons.Filled.Add, contentDescription = null)
    Text(
        text = "新建反馈"
    )
}
