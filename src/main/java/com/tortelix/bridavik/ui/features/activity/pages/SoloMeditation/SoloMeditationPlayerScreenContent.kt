/*
 * Provides two RowScope button labels: an 18sp medium-weight cancel label and an exit label with
 * no explicit styling.
 */
package com.tortelix.bridavik.ui.features.activity.pages.SoloMeditation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.cancelButtonContent() {
    Text(text = "取消", fontSize = 18.sp, fontWeight = FontWeight.Medium)
}

@Composable
fun RowScope.exitButtonContent() {
    // With no size or weight set, this text takes the surrounding theme's text style.
    Text("退出行动")
}
