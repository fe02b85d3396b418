/*
 * One-off profile UI events; the single kind carries toast text.
 */
package com.tortelix.bridavik.ui.viewmodels.profile

sealed class ProfileUiEvent {
    data class ShowToast(val message: String) : ProfileUiEvent()
}
