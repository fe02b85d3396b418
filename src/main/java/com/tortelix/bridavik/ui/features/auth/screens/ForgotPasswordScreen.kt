package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortelix.bridavik.core.designsystem.quittrColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

@Composable
private fun recoverPasswordTitle(){
    Text(
        "找回密码",
        color = MaterialTheme.quittrColors.textPrimary
    )
}
@Composable
private fun confirmPasswordLabel(){
    Text(
        "确认新密码",
        color = MaterialTheme.quittrColors.textMuted
    )
}
@Composable
private fun newPasswordLabel(){
    Text(
        "新密码 (6-20位)",
        color = MaterialTheme.quittrColors.textMuted
    )
}
@Composable
private fun verificationCodeLabel(){
    Text(
        "验证码",
        color = MaterialTheme.quittrColors.textMuted
    )
}

/**
 * No size modifier is set here, so the Icon falls back to its default 24dp, the same size the
 * score screen sets explicitly.
 */
@Composable
private fun backButton() {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回",
        tint = MaterialTheme.quittrColors.textPrimary
    )
}

@Composable
private fun emailLabel(){
    Text(
        "邮箱",
        color = MaterialTheme.quittrColors.textMuted
    )
}
