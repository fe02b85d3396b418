/*
 * Holds the fixed pieces of the achievements screen as shared composable lambdas: a bold title, a
 * back-arrow icon, a loading list item, a retry label and a trailing list spacer. None of them
 * takes parameters or captures outer values, so one instance of each can be handed to every slot
 * that needs it. Colours are read from the current MaterialTheme each time a lambda composes, so
 * they follow theme changes.
 */
package com.tortelix.bridavik.ui.features.home.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

internal object `ComposableSingletons$AchievementsScreenKt` {
    internal val title: @Composable () -> Unit = {
        Text(
            text = "我的成就",
            color = MaterialTheme.colorScheme.onBackground,
            fontWeight = FontWeight.Bold,
        )
    }

    internal val backIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = MaterialTheme.colorScheme.onBackground)
    }

    /**
     * List item shown while achievements load: a primary-coloured spinner, a 16 dp gap, then a 14
     * sp hint at 70% opacity of onBackground. All three are centred horizontally and padded 48 dp
     * above and below.
     */
    internal val loadingItem: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().padding(vertical = 48.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                color = MaterialTheme.colorScheme.primary
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = "正在加载成就…",
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
                fontSize = 14.sp,
            )
        }
    }

    /**
     * The RowScope receiver matches the content slot of row-based containers such as Material
     * buttons, so this label can be passed there directly.
     */
    internal val retryLabel: @Composable RowScope.() -> Unit = {
        Text(text = "重试")
    }

    /**
     * Trailing list item that leaves 32 dp of space after the last entry.
     */
    internal val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(32.dp))
    }
}
