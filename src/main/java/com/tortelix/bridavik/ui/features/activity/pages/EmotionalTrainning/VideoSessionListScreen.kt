package com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

@Composable
private fun placeholderContent() {}

/**
 * This card is shown when the current collection has no usable video files.
 */
@Composable
fun emptyVideoListCard () {
    Column(
        modifier = Modifier
            .padding(24.dp),
        verticalArrangement = a1.i_2.c,
        horizontalAlignment = j2.c_2.n
    ) {
        // Bottom padding of 16 dp, then 8 dp, spaces the icon, title and explanation.
        Text(
            text = "📭",
            fontSize = 48.sp,
            modifier = Modifier.padding(bottom = 16.dp)
        )
        Text(
            text = "暂无视频",
            fontSize = 18.sp,
            color = Color.White,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.padding(bottom = 8.dp)
        )
        Text(
            text = "当前合集中没有可用的视频文件",
            fontSize = 14.sp,
            color = Color.White.copy(alpha = 0.8f)
        )
    }
}

/**
 * Only the label is drawn here, so the caller attaches the retry action.
 */
@Composable
fun retryButton () {
    Text(
        text = "重试",
        color = Color.White
    )
}
