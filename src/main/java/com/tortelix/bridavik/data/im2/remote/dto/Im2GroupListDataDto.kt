/*
 * Holds a batch of group list items with a next cursor and a has-more flag. The groups key must
 * match exactly because it has no alternate.
 */
package com.tortelix.bridavik.data.im2.remote.dto

import com.google.gson.annotations.SerializedName

data class Im2GroupListDataDto(
    val groups: List<Im2GroupListItemDto>? = null,
    @SerializedName(value = "nextCursor", alternate = ["next_cursor"]) val nextCursor: String? = null,
    @SerializedName(value = "hasMore", alternate = ["has_more"]) val hasMore: Boolean? = null
)
