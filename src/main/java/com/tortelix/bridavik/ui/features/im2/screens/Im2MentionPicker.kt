package com.tortelix.bridavik.ui.features.im2.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The RowScope receiver lets this serve as a button's content slot.
 */
@Composable
private fun RowScope.cancelButtonContent() { Text(text = "取消") }
