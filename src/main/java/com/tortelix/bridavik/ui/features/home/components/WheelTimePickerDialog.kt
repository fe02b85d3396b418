/*
 * Lets the user pick a time on two scroll wheels inside an alert dialog. The chosen hour and
 * minute live in local state that is seeded once from the initial values. Each WheelPicker reports
 * its new index through onSelectionChanged, which writes that state, and only the confirm button
 * passes the pair on through onConfirm. Dismissing, by button or by an outside tap, leaves the
 * caller's value untouched.
 */
package com.tortelix.bridavik.ui.features.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 滚轮时间选择对话框：小时（00~23）和分钟（00~59）两列循环滚轮，选中值在第三行。
 * 确定时把两列当前值交给 onConfirm；取消或点外部只调用 onDismiss。
 */
@Composable
fun WheelTimePickerDialog(
    initialHour: Int,
    initialMinute: Int,
    onConfirm: (hour: Int, minute: Int) -> Unit,
    onDismiss: () -> Unit
) {
    // Clamping moves an out-of-range start to the nearest edge, e.g. 25 becomes 23 and -1 becomes
    // 0. remember has no key, so a later change of initialHour is ignored while the dialog stays
    // shown.
    var hour by remember { mutableIntStateOf(initialHour.coerceIn(0, 23)) }
    var minute by remember { mutableIntStateOf(initialMinute.coerceIn(0, 59)) }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = WheelTimePickerDialogLambdas.titleContent,
        text = {
            // Five rows of 50 dp each: the wheel keeps the selected value in the third row.
            Row(
                modifier = Modifier.fillMaxWidth().height(250.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The hour wheel's index is the hour itself, and this wheel passes wrap = true.
                WheelPicker(
                    selectedIndex = hour,
                    onSelectionChanged = { hour = it },
                    modifier = Modifier.weight(1f).height(250.dp),
                    wrap = true
                )
                // The separator sits between the two weighted wheels, which split the remaining
                // width equally.
                Text(
                    ":",
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onSurface
                )
                // The minute wheel passes wrap = false, unlike the hour wheel.
                WheelPicker(
                    selectedIndex = minute,
                    onSelectionChanged = { minute = it },
                    modifier = Modifier.weight(1f).height(250.dp),
                    wrap = false
                )
            }
        },
        confirmButton = {
            TextButton(
                onClick = { onConfirm(hour, minute) },
                content = WheelTimePickerDialogLambdas.confirmButtonContent
            )
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = WheelTimePickerDialogLambdas.cancelButtonContent)
        }
    )
}
