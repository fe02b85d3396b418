/*
 * Shows the weekly usage report page: a top bar with a back action, a note about the usage-access
 * permission, and a card holding WeeklyUsageEchartsView.
 */
package com.tortelix.bridavik.ui.features.appdata.report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.ui.components.BackTopAppBar

/**
 * 使用周报：近 7 天每日 APP 使用时长与占用黄金睡眠时段的时长（ECharts 折线图）。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WeeklyReportScreen(onBackClick: () -> Unit) {
    // The Scaffold's content padding is applied before the 16 dp inset, so the column stays clear
    // of the top bar.
    Scaffold(
        topBar = {
            BackTopAppBar(
                title = { Text("使用周报") },
                onBack = onBackClick
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The note is always shown, whether or not the permission is granted.
            Text(
                "统计需要“使用情况访问”权限；未授权时图表为空。",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // The card has a fixed 420 dp height and the chart fills it, which gives the view a
            // bounded size inside the column.
            Card(modifier = Modifier.fillMaxWidth().height(420.dp)) {
                WeeklyUsageEchartsView(modifier = Modifier.fillMaxSize())
            }
        }
    }
}
