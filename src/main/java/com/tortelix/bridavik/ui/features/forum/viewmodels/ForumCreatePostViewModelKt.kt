/*
 * Parses comma-separated, encoded URIs into draft images that have only a local URI.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels

import android.net.Uri

internal fun parsePrefilledImageUris(value: String?): List<ForumDraftImage> {
	if (value.isNullOrBlank()) return emptyList()
	// Each piece is trimmed and blanks are dropped, so "a, ,a" yields a single image.
	return value.split(",")
		.map { it.trim() }
		.filter { it.isNotEmpty() }
		.map { Uri.parse(Uri.decode(it)) }
		// drop duplicate URIs
		.distinctBy { it.toString() }
		.map { ForumDraftImage(localUri = it) }
}
