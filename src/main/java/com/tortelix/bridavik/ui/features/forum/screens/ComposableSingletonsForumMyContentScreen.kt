/*
 * Provides fixed composable content for the my-content screen: a back arrow, a title and two
 * button texts. The RowScope receivers limit the button texts to Row-scoped content, such as a
 * button's content lambda.
 */
package com.tortelix.bridavik.ui.features.forum.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

@Composable
internal fun backButtonLabel() {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回"
    )
}

@Composable
internal fun myContentLabel() {
    Text(text = "我的内容")
}

@Composable
internal fun RowScope.applyReviewButton() {
    Text(text = "申请复核")
}

@Composable
internal fun RowScope.editButton() {
    Text(text = "去修改")
}
