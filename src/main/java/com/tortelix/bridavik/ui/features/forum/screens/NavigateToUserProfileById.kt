/*
 * Forwards a user id unchanged to the profile navigation callback as a reusable function object.
 */
package com.tortelix.bridavik.ui.features.forum.screens

private class NavigateToUserProfileById(
    private val onNavigateToUserProfile: (Long) -> Unit,
) : (Long) -> Unit {
    override fun invoke(id: Long) {
        onNavigateToUserProfile(id)
    }
}
