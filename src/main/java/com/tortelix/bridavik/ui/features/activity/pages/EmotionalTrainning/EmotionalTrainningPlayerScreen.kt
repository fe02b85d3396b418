package com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.Color

@Composable
fun rewind10sButton () {
    // These icon-only controls rely on their content descriptions for screen readers.
    Icon(
        imageVector = nd.d_2.m(),
        contentDescription = "快退10秒",
        tint = Color.White,
        modifier = Modifier.size(32.dp),
    )
}

@Composable
fun forward10sButton () {
    Icon(
        imageVector = sd.a0_2.f(),
        contentDescription = "快进10秒",
        tint = Color.White,
        modifier = Modifier.size(32.dp),
    )
}

/**
 * The back icon is 24 dp, smaller than the 32 dp seek icons.
 */
@Composable
fun backButton () {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回",
        tint = Color.White,
        modifier = Modifier.size(24.dp),
    )
}
