/*
 * Holds the account identity, tokens and expiry strings of a session; the profile defaults to null
 * and newAccountCreated to false.
 */
package com.tortelix.bridavik.domain.auth

import com.tortelix.bridavik.network.repository.AuthRepository

data class AuthSessionPayload(
    val userId: Long,
    val account: String,
    val accessToken: String,
    val refreshToken: String,
    val accessExpiresAt: String,
    val refreshExpiresAt: String,
    val userProfile: AuthRepository.UserProfile? = null,
    val newAccountCreated: Boolean = false
)
