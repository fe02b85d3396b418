/*
 * Supplies composable lambdas for the check-in record detail screen. Each is typed to drop
 * straight into either a lazy list item or a Row-scoped button slot. Because they are object
 * properties, each lambda is created once and shared by all callers.
 */
package com.tortelix.bridavik.ui.features.calendar.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 打卡记录详情页布局适配块。
 */
object CheckinRecordDetailScreenComposables {

    val legendLineItem: @Composable LazyItemScope.() -> Unit = {
        LegendLine()
    }

    val smallSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
    }

    /**
     * The label's size and weight are fixed here, so callers cannot change them.
     */
    val nextPageButton: @Composable RowScope.() -> Unit = {
        Text(
            text = "下一页",
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
