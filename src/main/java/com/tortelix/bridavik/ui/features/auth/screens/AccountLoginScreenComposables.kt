/*
 * Supplies two pieces of the login screen's top bar: a back-arrow icon whose content description
 * reads "Back", and the "User login" title, both tinted with the theme's primary text color.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortelix.bridavik.core.designsystem.quittrColors

@Composable
fun loginBackButton() { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回", tint = MaterialTheme.quittrColors.textPrimary) }

@Composable
fun loginTitle() { Text("用户登录", color = MaterialTheme.quittrColors.textPrimary) }
