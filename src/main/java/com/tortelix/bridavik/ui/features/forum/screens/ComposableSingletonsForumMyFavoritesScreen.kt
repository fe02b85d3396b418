/*
 * Provides fixed composable content for the favorites screen: a title, a back arrow, an
 * end-of-list footer and a loading item. The two LazyItemScope extensions can only be used as lazy
 * list item content.
 */
package com.tortelix.bridavik.ui.features.forum.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

@Composable
internal fun myFavoritesLabel() {
    Text(text = "我的收藏")
}

@Composable
internal fun favoritesBackButtonLabel() {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回"
    )
}

/**
 * The home screen file declares a noMoreFooter with the same styling but a staggered-grid
 * receiver. This one is picked inside lazy lists.
 */
@Composable
internal fun LazyItemScope.noMoreFooter() {
    Text(
        text = "没有更多了",
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall
    )
}

/**
 * Shows a centered 24.dp spinner in a full-width box with 16.dp padding, and reads no item data.
 */
@Composable
internal fun LazyItemScope.favoritesItemContent() {
    Box(
        modifier = Modifier.fillMaxWidth().padding(16.dp),

        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(modifier = Modifier.size(24.dp))
    }
}
