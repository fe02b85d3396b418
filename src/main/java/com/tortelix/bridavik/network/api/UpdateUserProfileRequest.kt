/*
 * Body for the partial profile PATCH; every field defaults to null, so callers set only what they
 * change.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

/**
 * clear_age is its own field beside age, and avatar is a plain String here.
 */
data class UpdateUserProfileRequest(
    @SerializedName("nick_name")
    val nickName: String? = null,
    val biography: String? = null,
    val age: Int? = null,
    @SerializedName("clear_age")
    val clearAge: Boolean? = null,
    val gender: String? = null,
    val location: String? = null,
    val avatar: String? = null
)
