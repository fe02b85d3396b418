/*
 * Groups composable pieces for the check-in records page. The title text and back icon have no
 * receiver, so they can be used in any composable slot. The 20dp spacer is typed as lazy-list item
 * content.
 */
package com.tortelix.bridavik.ui.features.calendar.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

/**
 * 打卡记录页布局附加适配块。
 */
object CheckinRecordsScreenComposables {

    val recordsTitle: @Composable () -> Unit = {
        Text("打卡记录")
    }

    val spacerAfterTitleItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(20.dp))
    }

    /**
     * The content description is the only text screen readers get for this icon.
     */
    val backButton: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "返回",
        )
    }
}
