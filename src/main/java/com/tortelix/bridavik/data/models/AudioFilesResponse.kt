/*
 * Holds one page of audio files with its Pagination data.
 */
package com.tortelix.bridavik.data.models

data class AudioFilesResponse(val files: List<AudioFile>, val pagination: Pagination)
