/*
 * Request body for the porn-free uninterrupted PUT, holding the new day count.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class UpdatePornFreeUninterruptedRequest(
    @SerializedName("porn_free_uninterrupted")
    val pornFreeUninterrupted: Int
)
