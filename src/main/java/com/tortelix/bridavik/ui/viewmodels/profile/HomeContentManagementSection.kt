/*
 * Groups management items in list order under one activity section id and title.
 */
package com.tortelix.bridavik.ui.viewmodels.profile

import com.tortelix.bridavik.ui.features.activity.config.ActivitySectionId

data class HomeContentManagementSection(
    val id: ActivitySectionId,
    val title: String,
    val items: List<HomeContentManagementItem>,
)
