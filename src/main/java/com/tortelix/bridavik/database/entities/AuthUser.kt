package com.tortelix.bridavik.database.entities

/**
 * A signed-in account known on this device, a row of auth_users.
 */
data class AuthUser(
    val userId: String,
    val isLoggedIn: Boolean = false,
    val weChatOpenId: String? = null
)
