/*
 * Provides an empty composable placeholder and a RowScope label for a dismiss button.
 */
package com.tortelix.bridavik.ui.features.home.sections

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import com.tortelix.bridavik.domain.behavior.NextDecisionContract

@Composable
private fun invokeEmptyPeriodContent() {
    // Intentionally emits nothing.
}

@Composable
private fun RowScope.invokeDismissPeriodButtonContent() {
    // The string matches the cancel labels in the other home section files.
    Text(
        text = "\u53d6\u6d88",
    )
}

/**
 * 阶段推荐操作选择弹窗。
 */
@Composable
fun PeriodActionChooserDialog(
    currentActionKey: String,
    actionLabel: String = "更换今日行动",
    rejectedActionKeys: Set<String> = emptySet(),
    label: String? = null,
    enabled: Boolean = false,
    onChoose: (actionKey: String) -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("取消")
            }
        },
        title = {
            Text(actionLabel)
        },
        text = {
            Column {
                if (label != null) {
                    Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                // Each option passes its raw key to onChoose; periodActionLabel is used only for
                // display.
                periodActionOptions(
                    currentActionKey = currentActionKey,
                    rejectedActionKeys = rejectedActionKeys
                ).forEach { option ->
                    TextButton(
                        onClick = { onChoose(option) },
                        enabled = !enabled
                    ) {
                        Text(periodActionLabel(option))
                    }
                }
            }
        }
    )
}

/**
 * 返回除当前 actionKey 以外、且不在 rejectedActionKeys 中的阶段推荐词。
 */
fun periodActionOptions(
    currentActionKey: String,
    rejectedActionKeys: Set<String>
): List<String> {
    // Options keep the order of NextDecisionContract.periodActionKeys. When every key is current
    // or rejected the list is empty, and the dialog shows only the optional label and the cancel
    // button.
    return NextDecisionContract.periodActionKeys.filter { key ->
        key != currentActionKey && key !in rejectedActionKeys
    }
}
