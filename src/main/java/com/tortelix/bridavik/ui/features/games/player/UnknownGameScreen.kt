/*
 * Shows a centered fallback screen with a title, a short explanatory line and a clickable card.
 * Tapping the card calls onNavigateBack, which is the only action this screen offers.
 */
package com.tortelix.bridavik.ui.features.games.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun UnknownGameScreen(onNavigateBack: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("没有找到这个游戏", style = MaterialTheme.typography.titleLarge)
        Text("它可能尚未安装或已经下架。")
        // With this Card overload the whole card is the tap target, and the caller decides where
        // the navigation goes.
        Card(onClick = onNavigateBack) {
            Text("返回游戏列表", modifier = Modifier.padding(16.dp))
        }
    }
}
