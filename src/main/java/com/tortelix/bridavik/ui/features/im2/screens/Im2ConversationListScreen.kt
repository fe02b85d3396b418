package com.tortelix.bridavik.ui.features.im2.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * This file-private title reads "chat room". Other screens' title helpers with the same name never
 * collide.
 */
@Composable
private fun chatRoomTitleContent() { Text(text = "聊天室") }
