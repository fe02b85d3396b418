/*
 * Defines five fixed Chinese labels as Composable extensions on RowScope, so they can only be
 * called inside row-scoped slot content such as a button body. Each label is also stored in a
 * top-level lambda value of type @Composable RowScope.() -> Unit, which callers pass directly as
 * slot content. The labels cover shifting a time 15 minutes either way and moving to the next
 * editor step.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.earlierFifteenMinutesLabel() {
    Text(
        text = "提前 15 分钟"
    )
}

@Composable
fun RowScope.laterFifteenMinutesLabel() {
    Text(
        text = "延后 15 分钟"
    )
}

@Composable
fun RowScope.nextPrivacyAndDurationLabel() {
    Text(
        text = "下一步：隐私与期限"
    )
}

@Composable
fun RowScope.nextWeekdayAndTimeLabel() {
    Text(
        text = "下一步：星期与时间"
    )
}

@Composable
fun RowScope.nextProtectionActionLabel() {
    Text(
        text = "下一步：保护行动"
    )
}

/**
 * Because this is a top-level val, every read returns the same lambda instance instead of creating
 * a new one.
 */
val `ProactivePlanEditorComposableSingletons$lambda$-53432360`: @Composable RowScope.() -> Unit = {
    earlierFifteenMinutesLabel()
}

val `ProactivePlanEditorComposableSingletons$lambda$-445801969`: @Composable RowScope.() -> Unit = {
    laterFifteenMinutesLabel()
}

val `ProactivePlanEditorComposableSingletons$lambda$336701469`: @Composable RowScope.() -> Unit = {
    nextPrivacyAndDurationLabel()
}

val `ProactivePlanEditorComposableSingletons$lambda$-1640569314`: @Composable RowScope.() -> Unit = {
    nextWeekdayAndTimeLabel()
}

val `ProactivePlanEditorComposableSingletons$lambda$1493007025`: @Composable RowScope.() -> Unit = {
    nextProtectionActionLabel()
}
