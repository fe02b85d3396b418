package com.tortelix.bridavik.ui.features.auth.screens.register

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortelix.bridavik.core.designsystem.quittrColors

@Composable
internal fun emailLabel() {
    Text("邮箱", color = MaterialTheme.quittrColors.textMuted)
}

@Composable
internal fun verificationCodeLabel() {
    Text("验证码", color = MaterialTheme.quittrColors.textMuted)
}

@Composable
internal fun passwordLabel() {
    // The 6-20 range is only label text; this function checks nothing.
    Text("密码 (6-20位)", color = MaterialTheme.quittrColors.textMuted)
}

@Composable
internal fun confirmPasswordLabel() {
    Text("确认密码", color = MaterialTheme.quittrColors.textMuted)
}
