package com.tortelix.bridavik.ui.features.forum.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Blank 80dp space at the end of the list.
 */
@Composable
fun LazyItemScope.gridSpacerContent() {
    Spacer(modifier = Modifier.height(80.dp))
}

/**
 * Footer shown when there is nothing more to load. It is centered at full width with 16dp padding,
 * in the muted onSurfaceVariant color.
 */
@Composable
fun LazyItemScope.emptyGridMessageContent() {
    androidx.compose.material3.Text(
        text = "没有更多了",
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(16.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall
    )
}
