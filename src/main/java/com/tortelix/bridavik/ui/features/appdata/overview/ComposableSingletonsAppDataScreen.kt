/*
 * Holds fixed composable content for the app data screen: a title text, a labelled back arrow icon
 * and a usage ranking section heading. None of the lambdas captures state, so each single instance
 * can be reused.
 */
package com.tortelix.bridavik.ui.features.appdata.overview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Stateless composable lambdas shared by the app data screen. */
object `ComposableSingletons$AppDataScreenKt` {
    internal val title: @Composable () -> Unit = {
        Text(text = "应用使用管理")
    }

    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "返回"
        )
    }

    /**
     * The LazyItemScope receiver lets this lambda be passed directly as item content in a lazy
     * list.
     */
    internal val usageRankingTitle: @Composable LazyItemScope.() -> Unit = {
        SectionTitle("应用使用排行")
    }
}
