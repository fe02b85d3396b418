/*
 * Supplies the plain title text and back-arrow icon for the relapse probability prediction screen.
 * Neither sets a colour, so both take the ambient content colour.
 */
package com.tortelix.bridavik.ui.features.home.screens

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

internal object `ComposableSingletons$RelapseProbabilityPredictionScreenKt` {
    internal val title: @Composable () -> Unit = {
        Text(text = "破戒概率预测")
    }

    internal val backIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
    }
}
