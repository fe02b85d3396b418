package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Shared, capture-free composable lambdas used by the long-term goal creation flow.
internal object `ComposableSingletons$LongTermGoalCreateFlowKt` {

    /**
     * Step-navigation labels; each is a separate capture-free value, shared across recompositions.
     */
    internal val `lambda$_1076926264`: @Composable RowScope.() -> Unit = {
        Text("上一步")
    }

    internal val `lambda$693628465`: @Composable RowScope.() -> Unit = {
        Text("取消")
    }

    internal val `lambda$1012508870`: @Composable RowScope.() -> Unit = {
        Text("下一步")
    }

    internal val `lambda$_1702631870`: @Composable RowScope.() -> Unit = {
        Text("重新加载")
    }
}
