/*
 * Request body whose single JSON key is porn_free_total.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class UpdatePornFreeTotalRequest(
    @SerializedName("porn_free_total")
    val pornFreeTotal: Int
)
