/*
 * Supplies fixed Chinese labels for the contact editor: private cancel and reload button texts,
 * and an internal title usable elsewhere in the module.
 */
package com.tortelix.bridavik.ui.features.profile.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.renderCancelButton() {
        Text("取消")
}

@Composable
private fun RowScope.renderReloadButton() {
        Text("重新加载")
}

@Composable
internal fun renderContactEditorTitle() {
        Text("联系方式")
}
