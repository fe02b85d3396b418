package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

@Composable
internal fun progressTitle() {
    Text("系统恢复进度", style = MaterialTheme.typography.e)
}

@Composable
internal fun backNavigationIcon() {
    // "返回" is the content description that accessibility services read for this icon.
    Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回")
}
