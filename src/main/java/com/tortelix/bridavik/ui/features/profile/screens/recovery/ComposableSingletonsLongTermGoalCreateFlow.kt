/*
 * Supplies fixed label lambdas for the goal creation flow's previous, cancel, next and reload
 * buttons. The RowScope receiver matches the content slot of Material3 buttons, and each lambda is
 * built once and reused.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Shared, capture-free composable lambdas used by the long-term goal creation flow.
internal object `ComposableSingletons$LongTermGoalCreateFlowKt` {

    internal val previousLabel: @Composable RowScope.() -> Unit = {
        Text("上一步")
    }

    internal val cancelLabel: @Composable RowScope.() -> Unit = {
        Text("取消")
    }

    internal val nextLabel: @Composable RowScope.() -> Unit = {
        Text("下一步")
    }

    internal val reloadLabel: @Composable RowScope.() -> Unit = {
        Text("重新加载")
    }
}
