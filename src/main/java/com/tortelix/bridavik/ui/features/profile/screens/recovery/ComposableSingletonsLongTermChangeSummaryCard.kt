package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Shared, capture-free composable lambdas used by the long-term change summary card.
internal object `ComposableSingletons$LongTermChangeSummaryCardKt` {

    /**
     * Duplicates the change screen's 重新同步 label; editing one does not update the other.
     */
    internal val `lambda$304023304`: @Composable RowScope.() -> Unit = {
        Text("重新同步")
    }
}
