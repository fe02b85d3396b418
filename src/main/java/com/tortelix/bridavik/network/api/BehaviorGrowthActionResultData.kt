/*
 * Result counts for one action: Gson fills the key and the relieved and still-urge counts from the
 * snake_case names given by @SerializedName.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class BehaviorGrowthActionResultData(
    @SerializedName("action_key") val actionKey: String,
    @SerializedName("relieved_count") val relievedCount: Int,
    @SerializedName("still_urge_count") val stillUrgeCount: Int
)
