/*
 * Private composables that supply fixed content pieces: the announcement title text, a retry label
 * that must sit inside a RowScope such as a button body, and a mirrored back-arrow icon.
 */
package com.tortelix.bridavik.ui.features.im2.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

@Composable
private fun groupAnnouncementContent() { Text(text = "群公告") }
@Composable
private fun RowScope.retryButtonContent() { Text(text = "重试") }
@Composable
private fun backButtonContent() { Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
