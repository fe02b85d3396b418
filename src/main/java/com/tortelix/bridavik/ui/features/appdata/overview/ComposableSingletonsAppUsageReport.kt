/*
 * Provides fixed composable content for the usage report UI: button labels, the title and body of
 * a dialog asking the user to grant usage access, and a weekly report button label. Lambdas with a
 * RowScope receiver match the content slot of Material 3 buttons, while the plain lambdas fit
 * dialog title and text slots. None of them captures state.
 */
package com.tortelix.bridavik.ui.features.appdata.overview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** Stateless composable lambdas shared by the app usage report components. */
object `ComposableSingletons$AppUsageReportComponentsKt` {
    internal val goToSettingsLabel: @Composable RowScope.() -> Unit = {
        Text(text = "前往设置找到: 净心app")
    }

    internal val notNowLabel: @Composable RowScope.() -> Unit = {
        Text(text = "暂不")
    }

    internal val usageAccessDialogTitle: @Composable () -> Unit = {
        Text(text = "需要“使用情况访问”权限")
    }

    internal val usageAccessDialogText: @Composable () -> Unit = {
        Text(text = "应用使用管理需要开启“使用情况访问”权限，用于查看使用报告，并帮助补全夜间提醒的可选应用列表。是否前往开启？")
    }

    internal val enableUsageAccessLabel: @Composable RowScope.() -> Unit = {
        Text(text = "开启使用情况访问权限")
    }

    /**
     * The icon, an 8 dp spacer and medium-weight text lay out left to right in the caller's row.
     * The contentDescription is null because the text beside the icon already labels the button.
     */
    internal val weeklyReportLabel: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.DateRange,
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = "查看周度报告", fontWeight = FontWeight.Medium)
    }
}
