/*
 * Keeps one shared composable, backIcon, created once with the object and reassignable only inside
 * it. backIcon calls backIconContent, which shows the Material auto-mirrored back arrow labeled 返回
 * (back).
 */
package com.bridavik.ui.features.activity.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object `ComposableSingletons$ActivityDetailComponentsKt` {
    internal var backIcon: @Composable () -> Unit =
        { backIconContent() }
        private set

    @Composable
    private fun backIconContent(): Unit {
        // White back arrow for the gradient header of activity pages.
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回", tint = Color.White)
    }
}
