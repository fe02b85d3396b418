/*
 * Request body whose only JSON key is masturbation_free_total.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class UpdateMasturbationFreeTotalRequest(
    @SerializedName("masturbation_free_total")
    val masturbationFreeTotal: Int
)
