/*
 * Shows the relay detail page as a Scaffold. The top bar holds a fixed title and a back arrow
 * wired to onNavigateBack, and the body centers one line of text inside the scaffold's inner
 * padding. The screen holds no state and reads no view model.
 */
package com.tortelix.bridavik.ui.features.im2.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

@Composable
private fun relayDetailTitleContent() {
    Text(
        text = "接龙详情"
    )
}

@Composable
private fun backButtonContent() {
    // The arrow is the auto-mirrored variant, so it flips in right-to-left layouts.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回"
    )
}

@Composable
private fun relayDetailContent(innerPadding: PaddingValues) {
    // innerPadding is applied after fillMaxSize, so the centered text sits in the area below the
    // top bar.
    Box(
        modifier = Modifier.fillMaxSize().padding(innerPadding),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "接龙详情（开发中）",
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * Relay (接龙) detail: a top bar with its title and back button over the detail content. The
 * Kotlin form of Im2RelayDetailScreenKt.java.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Im2RelayDetailScreen(onNavigateBack: () -> Unit = {}) {
    // onNavigateBack defaults to a no-op, so without a handler the back arrow does nothing.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { relayDetailTitleContent() },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) { backButtonContent() }
                },
            )
        },
    ) { innerPadding ->
        relayDetailContent(innerPadding)
    }
}
