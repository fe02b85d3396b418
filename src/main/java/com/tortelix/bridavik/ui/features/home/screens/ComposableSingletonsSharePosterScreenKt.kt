/*
 * Provides the fixed title text and back-arrow icon for the share poster screen as shared
 * composable lambdas that read no outer state.
 */
package com.tortelix.bridavik.ui.features.home.screens

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

internal object `ComposableSingletons$SharePosterScreenKt` {
    internal val `lambda$1119535310`: @Composable () -> Unit = {
        Text(text = "分享成就")
    }

    /**
     * No tint is set, so the icon uses the ambient content colour.
     */
    internal val `lambda$2086129615`: @Composable () -> Unit = {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
    }
}
