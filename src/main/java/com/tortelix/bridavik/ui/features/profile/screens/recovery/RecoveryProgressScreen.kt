package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun ruleMismatchText() {
    Text("确认这条规律不符合你？")
}

/**
 * The RowScope receiver makes this callable only inside a Row.
 */
@Composable
internal fun RowScope.submitMismatchReviewButton() {
    Text("确认不符合")
}

@Composable
internal fun RowScope.cancelMismatchReviewButton() {
    Text("取消")
}

/**
 * Tells the user that rejecting a rule keeps their records and results.
 */
@Composable
internal fun deleteWarningText() {
    Text("这不会删除你的记录或行动结果。系统会继续根据之后的新记录学习。")
}
