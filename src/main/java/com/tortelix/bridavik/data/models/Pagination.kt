package com.tortelix.bridavik.data.models

import com.google.gson.annotations.SerializedName

/**
 * Paging details of a media file list (audio, video, picture, story): whether a next page exists.
 */
data class Pagination(
    @SerializedName("has_next")
    val hasNext: Boolean = false
)
