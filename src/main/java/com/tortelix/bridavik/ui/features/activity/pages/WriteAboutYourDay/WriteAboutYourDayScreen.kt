package com.tortelix.bridavik.ui.features.activity.pages.WriteAboutYourDay

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Placeholder shown in the empty diary content field. */
@Composable
internal fun diaryPlaceholderContent() {
    Text("\u8bb0\u5f55\u4e0b\u4eca\u5929\u53d1\u751f\u7684\u7f8e\u597d\u4e8b\u60c5...")
}

/**
 * Takes no parameters, so the label text is fixed here rather than passed in by the caller.
 */
@Composable
internal fun diaryTitleLabel() {
    Text("\u65e5\u8bb0\u6807\u9898")
}

@Composable
internal fun diaryContentLabel() {
    Text("\u65e5\u8bb0\u5185\u5bb9")
}

/** Placeholder shown in the empty diary title field. */
@Composable
internal fun dayNameHintLabel() {
    Text("\u7ed9\u4eca\u5929\u8d77\u4e2a\u540d\u5b57...")
}

/**
 * contentDescription gives screen readers a name for this icon-only control; the onSurface tint
 * follows the current theme's color scheme.
 */
@Composable
internal fun backButton() {
    Icon(
        imageVector = Icons.Default.ArrowBack,
        contentDescription = "\u8fd4\u56de",
        modifier = Modifier.size(24.dp),
        tint = MaterialTheme.colorScheme.onSurface,
    )
}
