/*
 * Describes one activity section: its id, display title, sort priority and visibility.
 */
package com.tortelix.bridavik.ui.features.activity.config

data class ActivitySectionConfig(
    val id: ActivitySectionId,
    val title: String,
    val priority: Int,
    val visible: Boolean
)
