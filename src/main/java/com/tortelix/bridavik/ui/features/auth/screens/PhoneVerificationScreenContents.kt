package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun codeLabelContent() {
        Text("验证码")
    }

/**
 * AutoMirrored flips the arrow in right-to-left layouts. Screen readers announce the content
 * description.
 */
@Composable
fun backButtonContent() {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
    }

@Composable
fun phoneBindLabelContent() {
        Text("绑定手机号")
    }

@Composable
fun phoneLabelContent() {
        Text("手机号")
    }
