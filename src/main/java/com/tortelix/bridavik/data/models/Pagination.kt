package com.tortelix.bridavik.data.models

import com.google.gson.annotations.SerializedName

/**
 * Paging block of the media file lists; hasNext says whether another page can be requested.
 */
data class Pagination(
    @SerializedName("has_next") val hasNext: Boolean = false
)
