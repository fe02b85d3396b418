/*
 * Supplies the title, the top app bar and seven row labels for the protection-moment screen, each
 * held in a top-level lambda value. The file-level opt-in is needed because Material 3 marks
 * TopAppBar as experimental. The bar's title slot takes the -1921253577 value, which calls the
 * title composable. The -868029829 value in turn wraps the bar itself, so the title reaches the
 * screen through two lambda layers.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material3.TopAppBar

@Composable
fun protectionMomentTitle() {
    Text(
        text = "保护时刻"
    )
}

// Top bar showing the screen title; all other parameters use their defaults
@Composable
fun protectionMomentTopBar() {
    TopAppBar(
        title = `ProactiveProtectionMomentScreenComposableSingletons$lambda$-1921253577`
    )
}

@Composable
fun RowScope.imOkayNowLabel() {
    Text(
        text = "我现在没事"
    )
}

@Composable
fun RowScope.backLabel() {
    Text(
        text = "返回"
    )
}

@Composable
fun RowScope.skipTodayLabel() {
    Text(
        text = "今天跳过"
    )
}

@Composable
fun RowScope.startActionLabel() {
    Text(
        text = "开始这次行动"
    )
}

@Composable
fun RowScope.doneLabel() {
    Text(
        text = "完成"
    )
}

@Composable
fun RowScope.viewGeneralToolsLabel() {
    Text(
        text = "看看通用工具"
    )
}

/**
 * This renders the same text as backLabel but is a separate function, so its lambda can be changed
 * without affecting the other back label.
 */
@Composable
fun RowScope.secondaryBackLabel() {
    Text(
        text = "返回"
    )
}

/**
 * This value and the next take no RowScope receiver, matching TopAppBar's title slot and a plain
 * composable slot rather than row content.
 */
val `ProactiveProtectionMomentScreenComposableSingletons$lambda$-1921253577`: @Composable () -> Unit = {
    protectionMomentTitle()
}

val `ProactiveProtectionMomentScreenComposableSingletons$lambda$-868029829`: @Composable () -> Unit = {
    protectionMomentTopBar()
}

val `ProactiveProtectionMomentScreenComposableSingletons$lambda$1918407481`: @Composable RowScope.() -> Unit = {
    backLabel()
}

val `ProactiveProtectionMomentScreenComposableSingletons$lambda$1938388091`: @Composable RowScope.() -> Unit = {
    startActionLabel()
}

val `ProactiveProtectionMomentScreenComposableSingletons$lambda$-396019203`: @Composable RowScope.() -> Unit = {
    imOkayNowLabel()
}

val `ProactiveProtectionMomentScreenComposableSingletons$lambda$1066697524`: @Composable RowScope.() -> Unit = {
    skipTodayLabel()
}

val `ProactiveProtectionMomentScreenComposableSingletons$lambda$645788838`: @Composable RowScope.() -> Unit = {
    doneLabel()
}

val `ProactiveProtectionMomentScreenComposableSingletons$lambda$1793618779`: @Composable RowScope.() -> Unit = {
    viewGeneralToolsLabel()
}

val `ProactiveProtectionMomentScreenComposableSingletons$lambda$1793689870`: @Composable RowScope.() -> Unit = {
    secondaryBackLabel()
}
