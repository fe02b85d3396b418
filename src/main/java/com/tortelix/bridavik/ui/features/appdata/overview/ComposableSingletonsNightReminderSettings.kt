/*
 * Supplies fixed composable content for the night reminder settings UI. It covers a label for a
 * button that opens accessibility and overlay permissions, a done label, an app picker title and a
 * reload label. None of the lambdas holds state, so the same instance is reused wherever it is
 * shown.
 */
package com.tortelix.bridavik.ui.features.appdata.overview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Stateless composable lambdas shared by the night reminder settings components. */
object `ComposableSingletons$NightReminderSettingsComponentsKt` {
    /**
     * A null contentDescription keeps the icon decorative, and the text after the 8 dp spacer
     * names the action.
     */
    internal val openPermissionsLabel: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Settings,
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = "开启无障碍和悬浮窗权限")
    }

    internal val doneLabel: @Composable RowScope.() -> Unit = {
        Text(text = "完成")
    }

    internal val pickAppsTitle: @Composable () -> Unit = {
        Text(text = "选择提醒应用")
    }

    internal val reloadLabel: @Composable RowScope.() -> Unit = {
        Text(text = "重新加载")
    }
}
