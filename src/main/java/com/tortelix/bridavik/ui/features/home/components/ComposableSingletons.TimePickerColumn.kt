package com.tortelix.bridavik.ui.features.home.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

// Labels of the decrement and increment buttons of a time picker column.
object TimePickerColumnLambdas {

    /**
     * Both labels use 16sp, so the decrement and increment signs match in size.
     */
    val decrementButtonContent: @Composable RowScope.() -> Unit = {
        Text("-", fontSize = 16.sp)
    }

    val incrementButtonContent: @Composable RowScope.() -> Unit = {
        Text("+", fontSize = 16.sp)
    }
}
