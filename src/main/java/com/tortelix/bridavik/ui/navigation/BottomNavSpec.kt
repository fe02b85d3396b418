/*
 * Describes one bottom-bar entry by route, label and raw drawable resource id.
 */
package com.tortelix.bridavik.ui.navigation

data class BottomNavSpec(
    val route: String,
    val label: String,
    val iconResId: Int
)
