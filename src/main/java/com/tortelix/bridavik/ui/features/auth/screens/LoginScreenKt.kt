/*
 * Small composables that draw fixed login-screen labels and a back-arrow icon, each colored from
 * the quittrColors theme palette. The RowScope receivers are not used in the bodies; they only
 * mean these can be called from inside a Row's content.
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
internal fun userLoginText() {
    Text("用户登录", color = MaterialTheme.quittrColors.textPrimary)
}

@Composable
internal fun RowScope.accountNameLoginText() {
    Text("账户名登录", color = MaterialTheme.quittrColors.accentSecondary)
}

@Composable
internal fun loginBackText() {
    // Despite the name, this draws an icon rather than text; its content description is what
    // accessibility services announce for it.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回",
        tint = MaterialTheme.quittrColors.textPrimary
    )
}

@Composable
internal fun RowScope.registerClickText() {
    Text("点击注册", color = MaterialTheme.quittrColors.accentSecondary)
}
