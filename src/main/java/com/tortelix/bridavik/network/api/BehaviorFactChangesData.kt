/*
 * Gson-mapped page of behavior fact changes, with @SerializedName binding the snake_case cursor
 * and more-pages keys.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class BehaviorFactChangesData(
    val changes: List<BehaviorFactChangeData>,
    @SerializedName("next_cursor") val nextCursor: String,
    @SerializedName("has_more") val hasMore: Boolean
)
