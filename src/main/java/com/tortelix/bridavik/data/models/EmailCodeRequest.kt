/*
 * Request body pairing an account with a code, serialized as verification_code.
 */
package com.tortelix.bridavik.data.models

import com.google.gson.annotations.SerializedName

data class EmailCodeRequest(val account: String, @SerializedName("verification_code") val verificationCode: String)
