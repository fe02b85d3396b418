/*
 * Provides small fixed elements for the app intro flow: a 20 dp spacer for lazy-list items and
 * three navigation labels. Skip and back are 15 sp text in the secondary color, while next uses
 * titleMedium at 18 sp semibold in the default color.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors

/**
 * The LazyItemScope receiver restricts this to item blocks of a lazy list.
 */
@Composable
fun LazyItemScope.spacerItem() = Spacer(Modifier.height(20.dp))

@Composable
fun RowScope.skipButton() = Text("跳过", color = MaterialTheme.quittrColors.textSecondary, fontSize = 15.sp)

@Composable
fun RowScope.nextButton() = Text("下一步", style = MaterialTheme.typography.titleMedium.copy(fontSize = 18.sp, fontWeight = FontWeight.SemiBold))

@Composable
fun RowScope.introBackButton() = Text("返回", color = MaterialTheme.quittrColors.textSecondary, fontSize = 15.sp)
