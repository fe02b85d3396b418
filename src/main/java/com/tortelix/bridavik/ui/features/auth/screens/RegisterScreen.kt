package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.core.designsystem.quittrColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

/**
 * Both the back icon and the second button use onNavigateToLogin, so they lead to the same place.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RegisterScreen(
    onRegistered: () -> Unit,
    onNavigateToLogin: () -> Unit
) = Scaffold(
    topBar = {
        TopAppBar(title = {
            Text("用户注册", color = MaterialTheme.quittrColors.textPrimary)
        }, navigationIcon = {
            IconButton(onClick = onNavigateToLogin) {
                // Back navigation icon
                Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回", tint = MaterialTheme.quittrColors.textPrimary)
            }
        })
    }
) { padding ->
    Column(Modifier.padding(padding)) {
        // Calls onRegistered at once; this screen collects and checks no input before reporting
        // success.
        TextButton(onClick = onRegistered) {
            Text("账户名注册", color = MaterialTheme.quittrColors.accentSecondary)
        }
        Spacer(Modifier.height(16.dp))
        TextButton(onClick = onNavigateToLogin) {
            Text("返回登录", color = MaterialTheme.quittrColors.accentSecondary)
        }
    }
}
