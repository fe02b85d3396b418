/*
 * Defines the small 12sp button bodies used on check-in report detail cards. One of them pairs its
 * label with a trailing arrow icon.
 */
package com.tortelix.bridavik.ui.features.calendar.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 打卡报告详情卡片组件块。
 */
object CheckinReportDetailCardsComposables {

    /**
     * RowScope content places the label and arrow in one row. The 16dp arrow has a null
     * description, so accessibility services read only the text.
     */
    val todayRecordButton: @Composable RowScope.() -> Unit = {
        Text("当天记录", fontSize = 12.sp)
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
    }

    val editOrDeleteButton: @Composable RowScope.() -> Unit = {
        Text("更正或删除", fontSize = 12.sp)
    }
}
