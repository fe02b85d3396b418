/*
 * Pairs one list of video files with its pagination data.
 */
package com.tortelix.bridavik.data.models

data class VideoFilesResponse(
    val files: List<VideoFile>,
    val pagination: Pagination
)
