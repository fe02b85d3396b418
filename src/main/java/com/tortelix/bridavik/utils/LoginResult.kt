/*
 * Carries one third-party login outcome: the platform, optional identity and token fields, and the
 * raw auth map.
 */
package com.tortelix.bridavik.utils

/**
 * 第三方登录结果
 */
data class LoginResult(
    val platform: LoginPlatform,
    val openId: String?,
    val accessToken: String?,
    val name: String? = null,
    val iconUrl: String? = null,
    val gender: String? = null,
    val expiresIn: String? = null,
    val additionalData: Map<String, String>? = null
) {
    override fun toString(): String {
        // Shows at most the first 10 token characters, and additionalData is left out.
        return "LoginResult(platform=$platform, openId=$openId, accessToken=${accessToken?.take(10)}..., " +
                "name=$name, iconUrl=$iconUrl, gender=$gender, expiresIn=$expiresIn)"
    }
}
