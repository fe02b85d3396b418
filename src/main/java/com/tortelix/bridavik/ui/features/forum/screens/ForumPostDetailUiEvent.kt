/*
 * Dispatches a view-model UI event to a screen callback; the when covers only the phone-binding
 * request.
 */
package com.tortelix.bridavik.ui.features.forum.screens

import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel

private fun ForumPostDetailViewModel.UiEvent.handleUiEvent(
    onRequirePhoneBinding: () -> Unit,
) {
    when (this) {
        ForumPostDetailViewModel.UiEvent.RequirePhoneBinding -> onRequirePhoneBinding()
    }
}
