/*
 * Supplies the top-bar back arrow and the "Bind third-party account" title for the account-binding
 * screen, both tinted with the primary text color from quittrColors.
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
fun bindBackButton() { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回", tint = MaterialTheme.quittrColors.textPrimary) }

@Composable
fun bindTitle() = Text("绑定第三方账号", color = MaterialTheme.quittrColors.textPrimary)
