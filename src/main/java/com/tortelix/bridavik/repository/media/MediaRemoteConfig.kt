/*
 * Optional remote media settings, such as the CDN base and the preferred field name for each media
 * kind.
 */
package com.tortelix.bridavik.repository.media

data class MediaRemoteConfig(
    val schemaVersion: Int? = null,
    val mediaCdnBaseUrl: String? = null,
    val preferredMediaFields: Map<String, String> = emptyMap(),
    val deprecatedEndpoints: List<String> = emptyList()
)
