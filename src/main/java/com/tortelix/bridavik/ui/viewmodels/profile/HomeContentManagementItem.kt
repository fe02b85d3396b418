/*
 * Immutable value for one home-content entry: its text, integer icon, current display mode and
 * whether pinning is allowed.
 */
package com.tortelix.bridavik.ui.viewmodels.profile

import com.tortelix.bridavik.repository.activity.HomeActivityDisplayMode

data class HomeContentManagementItem(
    val id: String,
    val title: String,
    val icon: Int,
    val description: String,
    val mode: HomeActivityDisplayMode,
    val supportsPinned: Boolean,
)
