/*
 * Provides the footer item for the end of the leaderboard list: a full-width, padded box that
 * centres a faded small caption. The LazyItemScope receiver lets it be passed directly as a lazy
 * list item's content.
 */
package com.tortelix.bridavik.ui.features.leaderBoard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 排行榜列表末尾的“已显示全部”提示项。
 */
internal val allItemsShownFooter: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        // Alpha 0.4 on the onSurface colour fades the caption, so it reads as a status note rather
        // than as another ranking row.
        Text(
            text = "🏁 已显示全部排行",
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
            style = MaterialTheme.typography.bodySmall
        )
    }
}
