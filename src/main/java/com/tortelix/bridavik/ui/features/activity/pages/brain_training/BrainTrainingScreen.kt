package com.tortelix.bridavik.ui.features.activity.pages.brain_training

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nd.BackIconHolder

@Composable
fun RowScope.startButtonContent() {
    // No color is set, so the text takes the surrounding LocalContentColor, such as the enclosing
    // button's content color.
    Text("开始", fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
}

@Composable
fun backButtonContent() {
    // The 24dp padding adds space around the icon and enlarges its footprint. Screen readers
    // announce contentDescription.
    Icon(
        imageVector = BackIconHolder.backIcon(),
        contentDescription = "返回",
        tint = Color.White,
        modifier = Modifier.padding(24.dp)
    )
}
