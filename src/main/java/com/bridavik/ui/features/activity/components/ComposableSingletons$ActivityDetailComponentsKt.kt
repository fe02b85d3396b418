package com.bridavik.ui.features.activity.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object `ComposableSingletons$ActivityDetailComponentsKt` {
    internal var `lambda$_676057437`: @Composable () -> Unit =
        { `lambda__676057437$lambda$0`() }
        private set

    @Composable
    private fun `lambda__676057437$lambda$0`(): Unit {
        // White back arrow for the gradient header of activity pages.
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回", tint = Color.White)
    }
}
