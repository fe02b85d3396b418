/*
 * Supplies the wheel time picker dialog's confirm and cancel labels and its title as composable
 * lambdas. Because they are vals of an object, each lambda is a single instance that the dialog
 * can pass into its slots.
 */
package com.tortelix.bridavik.ui.features.home.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

// Button labels and title of the wheel time picker dialog.
object WheelTimePickerDialogLambdas {

    /**
     * Uses the same styling as the infinite picker's confirm label, primary color and medium
     * weight, so the two dialogs match.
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

    /**
     * Unlike the button labels, this is not a RowScope extension. fillMaxWidth gives the text the
     * full width, so TextAlign.Center centers it across the dialog.
     */
    val titleContent: @Composable () -> Unit = {
        Text(
            "选择时间",
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}
