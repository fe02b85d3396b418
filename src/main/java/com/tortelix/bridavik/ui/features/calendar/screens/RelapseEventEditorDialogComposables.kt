/*
 * Holds the texts for the relapse event editor dialog. Row-scoped lambdas serve as the button
 * bodies for saving, cancelling and deleting. Lambdas without a receiver serve as the title, the
 * delete question and the notice.
 */
package com.tortelix.bridavik.ui.features.calendar.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * 破戒事件编辑弹窗可组合内容块。
 */
object RelapseEventEditorDialogComposables {

    val saveEditButton: @Composable RowScope.() -> Unit = {
        Text("保存更正")
    }

    val cancelEditButton: @Composable RowScope.() -> Unit = {
        Text("取消")
    }

    val editRecordTitle: @Composable () -> Unit = {
        Text("更正这次记录")
    }

    val deleteRecordButton: @Composable RowScope.() -> Unit = {
        Text("删除这次破戒记录")
    }

    val deleteConfirmText: @Composable () -> Unit = {
        Text("删除这次破戒记录？")
    }

    /**
     * Tells the user that deleting removes only this standalone event and leaves that day's
     * check-in activity untouched.
     */
    val independentEventNotice: @Composable () -> Unit = {
        Text("只删除这条独立事件，不改当天的打卡活动。报告会按有效事实重新计算。")
    }

    val cancelButton: @Composable RowScope.() -> Unit = {
        Text("取消")
    }

    val deleteEventButton: @Composable RowScope.() -> Unit = {
        Text("删除这次")
    }
}
