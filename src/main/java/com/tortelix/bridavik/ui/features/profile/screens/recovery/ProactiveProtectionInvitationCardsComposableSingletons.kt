/*
 * Provides two Chinese row labels, one to start setting up a 28-day plan and one to decline. Each
 * is wrapped in a top-level RowScope lambda so callers can pass it as row content.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.startPlanSetupLabel() {
    Text(
        text = "开始设置 28 天计划"
    )
}

@Composable
fun RowScope.notNowLabel() {
    Text(
        text = "暂不需要"
    )
}

val `ProactiveProtectionInvitationCardsComposableSingletons$lambda$-325105735`: @Composable RowScope.() -> Unit = {
    startPlanSetupLabel()
}

val `ProactiveProtectionInvitationCardsComposableSingletons$lambda$161575326`: @Composable RowScope.() -> Unit = {
    notNowLabel()
}
