/*
 * Provides the inner content for the diary edit screen's slots: a back arrow, the title and
 * content field labels, and the save button text. Each is a single Icon or Text styled from
 * MaterialTheme.
 */
package com.tortelix.bridavik.ui.features.diary.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

@Composable
fun backButtonContent() {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回",
        tint = MaterialTheme.colorScheme.onPrimary
    )
}

@Composable
fun titleFieldContent() {
    Text("标题")
}

@Composable
fun contentFieldContent() {
    Text("内容")
}

@Composable
fun RowScope.saveButtonContent() {
    Text(
        text = "保存",
        color = MaterialTheme.colorScheme.onPrimary,
        fontWeight = FontWeight.Medium
    )
}
