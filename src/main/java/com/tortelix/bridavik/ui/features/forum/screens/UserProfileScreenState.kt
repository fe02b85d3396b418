/*
 * Immutable snapshot of a user profile screen: the loaded posts, paging and loading flags, profile
 * details and counts, follow controls, and an optional error message.
 */
package com.tortelix.bridavik.ui.features.forum.screens

import com.tortelix.bridavik.ui.features.forum.ForumPostUi

internal data class UserProfileScreenState(
	val posts: List<ForumPostUi>,
	val isLoading: Boolean,
	val hasMorePages: Boolean,
	val profileUsername: String?,
	val profileAvatar: String?,
	val profileDaysCount: Int,
	val profileFollowerCount: Int,
	val profileFollowingCount: Int,
	val profilePostCount: Int,
	val isFollowing: Boolean,
	val canFollow: Boolean,
	val isFollowActionRunning: Boolean,
	val error: String?
)
