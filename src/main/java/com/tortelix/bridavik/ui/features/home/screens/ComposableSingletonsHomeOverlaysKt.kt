/*
 * Supplies fixed content for the home overlays: an emergency button label with a warning icon, an
 * acknowledge button label, and a reminder title. The lambdas use no outer values, so each is a
 * single shared instance.
 */
package com.tortelix.bridavik.ui.features.home.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning

internal object `ComposableSingletons$HomeOverlaysKt` {
    /**
     * The icon's content description is null, so screen readers announce only the text that
     * follows the 8 dp gap.
     */
    internal val `lambda$-1085459214`: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Filled.Warning,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = "紧急救助：一键止戒",
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }

    internal val `lambda$-1971520345`: @Composable RowScope.() -> Unit = {
        Text(text = "我知道了")
    }

    internal val `lambda$-543105344`: @Composable () -> Unit = {
        Text(text = "今日目标提醒")
    }
}
