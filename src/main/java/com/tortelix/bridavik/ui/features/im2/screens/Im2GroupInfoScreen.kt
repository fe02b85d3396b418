package com.tortelix.bridavik.ui.features.im2.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

@Composable
private fun backButtonContent() {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = q2.s_2.b)
}

/**
 * The error color marks leaving the group as destructive. The RowScope receiver lets this fill a
 * Material3 button's content slot.
 */
@Composable
private fun RowScope.exitButtonContent() {
    Text(text = "退出", color = MaterialTheme.colorScheme.error)
}

@Composable
private fun RowScope.cancelButtonContent() { Text(text = "取消") }

@Composable
private fun RowScope.retryButtonContent() { Text(text = "重试") }
