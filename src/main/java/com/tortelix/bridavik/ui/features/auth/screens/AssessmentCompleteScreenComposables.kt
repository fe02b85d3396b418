/*
 * Provides the continue label for the assessment-complete screen as 18 sp semibold titleMedium
 * text; its RowScope receiver means it can only be called inside a Row's content.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.completeContinueButton() = Text("继续", style = MaterialTheme.typography.titleMedium.copy(fontSize = 18.sp, fontWeight = FontWeight.SemiBold))
