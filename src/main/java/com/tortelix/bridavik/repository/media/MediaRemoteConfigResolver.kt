/*
 * Picks the URL that a media item should load and makes it absolute. Each public resolver first
 * tries the item's protected URL. It then tries the field named under its key in
 * preferredMediaFields ("audio", "video", "video_cover" or "picture"), and then the item's plain
 * URL fields. The first non-null value goes to resolveWithBase, which prefixes the CDN base to
 * relative paths. The valueForField overloads map those field names onto each model's properties.
 */
package com.tortelix.bridavik.repository.media

import com.tortelix.bridavik.data.models.AudioFile
import com.tortelix.bridavik.data.models.PictureFile
import com.tortelix.bridavik.data.models.VideoFile

internal object MediaRemoteConfigResolver {

    fun resolveAudioStreamUrl(
        audioFile: AudioFile,
        config: MediaRemoteConfig
    ): String? {
        val preferred = valueForField(
            audioFile,
            config.preferredMediaFields["audio"]
        )

        // The elvis chain stops at the first non-null value, so the preferred field matters only
        // when protectedStreamUrl is null.
        val rawUrl = audioFile.protectedStreamUrl
            ?: preferred
            ?: audioFile.streamUrl
            ?: audioFile.cdnUrl

        return resolveWithBase(rawUrl, config.mediaCdnBaseUrl)
    }

    fun resolveVideoStreamUrl(
        videoFile: VideoFile,
        config: MediaRemoteConfig
    ): String? {
        val preferred = valueForField(
            videoFile,
            config.preferredMediaFields["video"]
        )

        val rawUrl = videoFile.protectedStreamUrl
            ?: preferred
            ?: videoFile.streamUrl
            ?: videoFile.cdnUrl

        return resolveWithBase(rawUrl, config.mediaCdnBaseUrl)
    }

    fun resolveVideoCoverUrl(
        videoFile: VideoFile,
        config: MediaRemoteConfig
    ): String? {
        val preferred = valueForField(
            videoFile,
            config.preferredMediaFields["video_cover"]
        )

        // Covers have no cdnUrl fallback, so a video with no cover fields resolves to null.
        val rawUrl = videoFile.protectedCoverUrl
            ?: preferred
            ?: videoFile.coverUrl

        return resolveWithBase(rawUrl, config.mediaCdnBaseUrl)
    }

    fun resolvePictureUrl(
        pictureFile: PictureFile,
        config: MediaRemoteConfig
    ): String? {
        val preferred = valueForField(
            pictureFile,
            config.preferredMediaFields["picture"]
        )

        val rawUrl = pictureFile.protectedImageUrl
            ?: preferred
            ?: pictureFile.imageUrl
            ?: pictureFile.cdnUrl

        return resolveWithBase(rawUrl, config.mediaCdnBaseUrl)
    }

    /**
     * An unknown or null field name yields null, and a blank value also becomes null, so the
     * resolver falls through to the next candidate.
     */
    private fun valueForField(
        audioFile: AudioFile,
        fieldName: String?
    ): String? = when (fieldName) {
        "cdn_url" -> audioFile.cdnUrl
        "protected_stream_url" -> audioFile.protectedStreamUrl
        "stream_url" -> audioFile.streamUrl
        "file_path" -> audioFile.filePath
        else -> null
    }?.takeIf { it.isNotBlank() }

    private fun valueForField(
        videoFile: VideoFile,
        fieldName: String?
    ): String? = when (fieldName) {
        "cdn_url" -> videoFile.cdnUrl
        "protected_stream_url" -> videoFile.protectedStreamUrl
        "stream_url" -> videoFile.streamUrl
        "cover_url" -> videoFile.coverUrl
        "protected_cover_url" -> videoFile.protectedCoverUrl
        "file_path" -> videoFile.filePath
        else -> null
    }?.takeIf { it.isNotBlank() }

    private fun valueForField(
        pictureFile: PictureFile,
        fieldName: String?
    ): String? = when (fieldName) {
        "cdn_url" -> pictureFile.cdnUrl
        "protected_image_url" -> pictureFile.protectedImageUrl
        "image_url" -> pictureFile.imageUrl
        "file_path" -> pictureFile.filePath
        else -> null
    }?.takeIf { it.isNotBlank() }

    // Relative paths are joined onto the CDN base; absolute http(s) URLs pass through
    private fun resolveWithBase(
        value: String?,
        baseUrl: String?
    ): String? {
        // Blank or missing input resolves to null, whatever the base.
        val cleanValue = value?.takeIf(String::isNotBlank) ?: return null

        val cleanBase = baseUrl
            ?.trimEnd('/')
            ?.takeIf(String::isNotBlank)

        return when {
            cleanValue.startsWith("http://") ||
                cleanValue.startsWith("https://") ->
                cleanValue

            // For example, base "media/" and value "/a/b.mp3" become "media/a/b.mp3". A base made
            // only of slashes trims to blank, and the value is then returned unchanged and still
            // relative.
            cleanBase != null ->
                "$cleanBase/${cleanValue.trimStart('/')}"

            else ->
                cleanValue
        }
    }
}
