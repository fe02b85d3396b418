package com.tortelix.bridavik.ui.features.activity.pages.recovery

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The RowScope receiver means these run only inside Row-scoped content, such as a Material3
 * Button's content lambda.
 */
@Composable
fun RowScope.finishedButtonContent() {
    Text("我做完了")
}

@Composable
fun RowScope.exitForNowButtonContent() {
    Text("先退出")
}

@Composable
fun RowScope.backButtonContent() {
    Text("返回")
}

@Composable
fun RowScope.retryButtonContent() {
    Text("重试")
}

@Composable
fun RowScope.stillUrgeButtonContent() {
    Text("仍有冲动")
}

@Composable
fun RowScope.endRecoveryButtonContent() {
    Text("结束本次恢复")
}

@Composable
fun RowScope.relievedButtonContent() {
    Text("已缓解")
}
