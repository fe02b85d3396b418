/*
 * Draft image located by a local URI, a remote URL, or both.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels

import android.net.Uri

data class ForumDraftImage(
	val localUri: Uri? = null,
	val remoteUrl: String? = null
) {
	/**
	 * The local URI takes precedence over the remote URL; empty when both are null.
	 */
	val key: String
		get() = localUri?.toString() ?: remoteUrl.orEmpty()
}
