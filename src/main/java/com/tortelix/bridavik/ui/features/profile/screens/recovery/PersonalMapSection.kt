package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.textButtonContentOne() {
    Text("取消")
}

/**
 * Being private keeps this file-scoped, so the same name in PersonalInsightCard.kt does not clash.
 */
@Composable
private fun RowScope.outlinedButtonContentTwo() {
    Text("不太符合")
}

@Composable
private fun RowScope.outlinedButtonContentThree() {
    Text("重新加载")
}

/**
 * Without a RowScope receiver, this text can sit outside a button row.
 */
@Composable
private fun textContent() {
    Text("反馈会调整这条洞察，但不会删除你的原始记录。")
}

@Composable
private fun RowScope.textButtonContentTwo() {
    Text("确认不太符合")
}

@Composable
private fun plainTextContent() {
    Text("这条规律不太符合你吗？")
}

@Composable
private fun RowScope.buttonContentTwo() {
    Text("符合我的情况")
}
