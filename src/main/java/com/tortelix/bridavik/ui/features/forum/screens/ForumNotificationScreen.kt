package com.tortelix.bridavik.ui.features.forum.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.loadingItemContent() {
    // Full width with centred content keeps the spinner mid-row; 16 dp padding on each side makes
    // the row 24 + 32 = 56 dp tall.
    Box(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(modifier = Modifier.size(24.dp))
    }
}

@Composable
fun LazyItemScope.systemNoticeItem() {
    Text("系统通知", modifier = Modifier.padding(16.dp), fontWeight = FontWeight.Bold)
}

@Composable
fun RowScope.viewWinnersButton() {
    Text("查看获奖名单")
}

@Composable
fun RowScope.acknowledgeButton() {
    Text("我知道了")
}

@Composable
fun LazyItemScope.communityNoticeItem() {
    Text("社区通知", modifier = Modifier.padding(16.dp), fontWeight = FontWeight.Bold)
}

@Composable
fun RowScope.readAllButton() {
    Text("全部已读")
}
