/*
 * Status plus payload block; error_code maps to errorCode, and errorCode and message default to
 * null.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class AppBootstrapBlock<T>(
    val status: String,
    val data: T,
    @SerializedName("error_code") val errorCode: String? = null,
    val message: String? = null,
)
