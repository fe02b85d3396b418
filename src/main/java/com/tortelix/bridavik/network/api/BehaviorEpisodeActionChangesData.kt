/*
 * One page of episode action changes, with a cursor and a flag for requesting the following page.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class BehaviorEpisodeActionChangesData(
    val changes: List<BehaviorEpisodeActionChangeData>,
    @SerializedName("next_cursor") val nextCursor: String,
    @SerializedName("has_more") val hasMore: Boolean
)
