/*
 * Wraps a status code and message around an optional UserProfileData payload.
 */
package com.tortelix.bridavik.network.api

data class UserProfileResponse(
    val code: Int,
    val message: String,
    val data: UserProfileData?
)
