/*
 * Binds one reply to the profile navigation callback, passing the reply's user id rather than the
 * reply's own id.
 */
package com.tortelix.bridavik.ui.features.forum.screens

import com.tortelix.bridavik.ui.features.forum.ForumCommentUi

private class NavigateToReplyAuthorAction(
    private val onNavigateToUserProfile: (Long) -> Unit,
    private val reply: ForumCommentUi,
) : () -> Unit {
    override fun invoke() {
        onNavigateToUserProfile(reply.userId)
    }
}
