/*
 * Provides the constant title, back-arrow icon and primary-group badge content for the official
 * group screen. Each is a parameterless composable lambda that can be shared across compositions.
 */
package com.tortelix.bridavik.ui.features.home.screens

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

internal object `ComposableSingletons$OfficialQqGroupScreenKt` {
    internal val title: @Composable () -> Unit = {
        Text(text = "戒色官方群", style = MaterialTheme.typography.headlineMedium)
    }

    internal val backIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
    }

    /**
     * Wraps PrimaryGroupBadge in a lambda, so it can be passed wherever composable content is
     * expected.
     */
    internal val primaryGroupBadge: @Composable () -> Unit = {
        PrimaryGroupBadge()
    }
}
