/*
 * Supplies small composable pieces for the goal-activation screen: a promise label, the pledge
 * sentence, a back-arrow icon and an empty text. None of them holds state, and each emits only one
 * element. The caller places and wraps them, for example inside a button or a top bar.
 */
package com.tortelix.bridavik.ui.features.activity.pages.ActivateGoal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

/**
 * The RowScope receiver means this can only be called inside a Row-like scope, such as a Button's
 * content lambda. The receiver itself is not used.
 */
@Composable
internal fun RowScope.promiseButton() {
    Text(
        text = "我向我的人生承诺",
        modifier = Modifier.padding(
            vertical = 8.dp
        ),
        fontSize = 18.sp
    )
}

@Composable
internal fun pledgeText() {
    Text(
        text = "不看色情影片，不破戒",
        modifier = Modifier.padding(
            horizontal = 32.dp,
            vertical = 12.dp
        ),
        color = Color(0xFF000000),
        fontSize = 18.sp
    )
}

@Composable
internal fun backButton() {
    // The tint comes from the theme's onSurface color. The auto-mirrored vector flips in
    // right-to-left layouts.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回",
        tint = MaterialTheme.colorScheme.onSurface
    )
}

@Composable
internal fun blankText() {
    Text(
        text = "",
        modifier = Modifier
    )
}
