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
fun playerBackButtonContent() {
    // This is the same icon as backButtonContent but with 28dp padding instead of 24dp, so the two
    // back buttons differ in size.
    Icon(
        imageVector = BackIconHolder.backIcon(),
        contentDescription = "返回",
        tint = Color.White,
        modifier = Modifier.padding(28.dp)
    )
}

@Composable
fun RowScope.doneButtonContent() {
    // No color is set, so this label follows the enclosing content color.
    Text("完成", fontSize = 18.sp, fontWeight = FontWeight.Medium)
}
