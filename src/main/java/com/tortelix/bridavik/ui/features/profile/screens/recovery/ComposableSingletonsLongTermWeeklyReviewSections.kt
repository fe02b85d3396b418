package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Shared, capture-free composable lambdas used by the weekly review sections.
internal object `ComposableSingletons$LongTermWeeklyReviewSectionsKt` {

    /**
     * Fixed label with no captures, so one shared instance is reused.
     */
    internal val resubmitLocalAnswersLabel: @Composable RowScope.() -> Unit = {
        Text("按本机整份答案重提")
    }
}
