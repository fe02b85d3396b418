/*
 * Provides three fixed single-expression composables for a quiz questions screen: a back arrow, a
 * placeholder line and a confirm label. All are styled from the theme except the placeholder.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors

@Composable
private fun BackLabelWithComposable() = Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", modifier = Modifier.size(24.dp), tint = MaterialTheme.quittrColors.textPrimary)

/**
 * The white at 60% alpha is fixed, so it does not follow theme colours and only shows against a
 * dark background.
 */
@Composable
private fun BirthYearPlaceholder() = Text("请选择出生年份", color = Color.White.copy(alpha = 0.6f))

/**
 * No colour is set, so the label takes the surrounding content colour; centring only matters if it
 * gets more width than its text needs.
 */
@Composable
private fun RowScope.ConfirmButtonContent() = Text("确认", textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyLarge.copy(fontSize = 16.sp, fontWeight = FontWeight.Normal))
