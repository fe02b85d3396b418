/*
 * Three button labels for a return prompt: a choose-return-time action and two outlined replies,
 * "not yet" and "unsure". Each can be called only within a RowScope.
 */
package com.tortelix.bridavik.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.chooseReturnTimeButtonContent() {
    Text("选择回到日常时间")
}

@Composable
private fun RowScope.unsureOutlinedButtonContent() {
    Text("不确定")
}

@Composable
private fun RowScope.notYetOutlinedButtonContent() {
    Text("还没有")
}
