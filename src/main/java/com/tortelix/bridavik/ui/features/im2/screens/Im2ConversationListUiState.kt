/*
 * Immutable state for drawing a conversation list; currentUserId may be null, and composerHeight
 * is a Compose Dp value.
 */
package com.tortelix.bridavik.ui.features.im2.screens

import androidx.compose.ui.unit.Dp
import com.tortelix.bridavik.domain.im2.model.Im2Message

data class Im2ConversationListUiState(
    val messages: List<Im2Message>,
    val currentUserId: String?,
    val showAllHistoryLoadedTip: Boolean,
    val isLoadingHistory: Boolean,
    val composerHeight: Dp
)
