/*
 * Supplies the page's back-arrow icon and title text. It also adds two LazyItemScope wrappers that
 * place the empty-state placeholder and the list header from WebsiteBlockerDomainComponents.kt as
 * lazy list items.
 */
package com.tortelix.bridavik.ui.features.profile.screens.websiteblocker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun BackButtonIcon() {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回",
        tint = WebsiteBlockerTextWhite
    )
}

@Composable
fun AiBlockerTitle() {
    Text("AI屏蔽器", color = WebsiteBlockerTextWhite, fontWeight = FontWeight.Bold, fontSize = 20.sp)
}

/**
 * The LazyItemScope receiver only restricts where these wrappers can be called. Neither uses the
 * scope; each simply delegates.
 */
@Composable
fun LazyItemScope.EmptyDomainsItem() {
    EmptyBlockedDomains()
}

@Composable
fun LazyItemScope.BlockedDomainsHeaderItem() {
    BlockedDomainsHeader()
}
