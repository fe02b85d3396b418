/*
 * Holds a forum section's id and display name for the UI.
 */
package com.tortelix.bridavik.ui.features.forum

data class ForumSectionUi(
    val id: Long,
    val name: String
)
