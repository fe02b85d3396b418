/*
 * Request body that sends one JSON key, masturbation_free_uninterrupted.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class UpdateMasturbationFreeUninterruptedRequest(
    @SerializedName("masturbation_free_uninterrupted")
    val masturbationFreeUninterrupted: Int
)
