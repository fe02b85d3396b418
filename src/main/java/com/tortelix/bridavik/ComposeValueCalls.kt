@file:JvmName("ComposeValueCalls")

package com.tortelix.bridavik

import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.core.designsystem.QuittrSemanticColors

// The calls of BridavikHelpers (Java) that take or give Compose value classes (Dp, Color): their
// compiled names (height-3ABfNKs, copy-wmQWz5c, getTextPrimary-0d7_KjU) can't be written in Java.

fun height(modifier: Modifier, size: Float): Modifier = modifier.height(size.dp)

fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

fun textPrimary(colors: QuittrSemanticColors): Long = colors.textPrimary.value.toLong()
