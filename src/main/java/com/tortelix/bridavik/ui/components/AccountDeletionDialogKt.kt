/*
 * Cancel and confirm-deletion button labels, written as RowScope extensions so only button or row
 * content lambdas can call them.
 */
package com.tortelix.bridavik.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.outlinedCancelButtonContent() {
    Text("取消")
}

@Composable
private fun RowScope.confirmButtonContent() {
    Text("确认注销")
}
