/*
 * Top-level composable lambdas for the breathing screen: an empty slot, a back icon, a centred
 * koala-and-wind illustration and a start label, each a single shared instance. The emptyContent
 * and backIcon names repeat vals in another package, and as internal vals in separate packages
 * they don't clash.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_breathing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal val emptyContent: @Composable () -> Unit = {}

internal val backIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = Color.White)
}

/**
 * The ColumnScope receiver means it runs inside a Column, and the Box fills the space that Column
 * gives it, centring the emojis.
 */
internal val koalaBreathIllustration: @Composable ColumnScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Stacks the 64sp koala over the 32sp wind, with the koala's 8dp bottom padding as the
        // gap.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("🐨", fontSize = 64.sp, modifier = Modifier.padding(bottom = 8.dp))
            Text("💨", fontSize = 32.sp)
        }
    }
}

/**
 * It sets no color, so the text takes the content color from its container, such as a Button's.
 */
internal val beginLabel: @Composable RowScope.() -> Unit = {
    Text(
        "Begin",
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(vertical = 8.dp)
    )
}
