/*
 * Provides a fixed screen title label and a private back-arrow icon whose content description is
 * the back label.
 */
package com.tortelix.bridavik.ui.features.profile.screens

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

@Composable
fun renderHomeContentManagementTitle() {
    Text(text = "首页内容管理")
}

@Composable
private fun renderBackButton() {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
}
