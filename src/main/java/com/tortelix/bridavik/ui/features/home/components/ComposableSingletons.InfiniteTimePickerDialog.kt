/*
 * Holds the confirm and cancel labels of the infinite time picker dialog as fixed composable
 * lambdas, each created once inside the object.
 */
package com.tortelix.bridavik.ui.features.home.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

// Button labels of the infinite time picker dialog.
object InfiniteTimePickerDialogLambdas {

    /**
     * Primary color and medium weight set confirm apart from the cancel label's muted
     * onSurfaceVariant color.
     */
    val confirmButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            "确定",
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Medium
        )
    }

    val cancelButtonContent: @Composable RowScope.() -> Unit = {
        Text("取消", color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
