/*
 * Holds the fixed text and back-arrow icon for the registration screen, including two labels for a
 * verification-code send that timed out; only the title and icon set the theme's primary text
 * color.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortelix.bridavik.core.designsystem.quittrColors

@Composable
fun verificationTimeoutMessage() { Text("发送验证码超时，请检查你的网络或者稍后重试") }

@Composable
fun registerTitle() { Text("用户注册", color = MaterialTheme.quittrColors.textPrimary) }

/**
 * The RowScope receiver means this can only be called inside a Row's content lambda, such as a
 * Material3 button's content slot.
 */
@Composable
fun RowScope.acknowledgeButton() { Text("我知道了") }

@Composable
fun registerBackButton() { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回", tint = MaterialTheme.quittrColors.textPrimary) }

@Composable
fun sendTimeoutText() { Text("发送超时") }
