/*
 * Sends a bind request for a third-party account with headers built from the login-methods
 * session, then passes the response to requireLoginMethodResponse; nothing is returned.
 */
package com.tortelix.bridavik.network.repository

/**
 * 绑定三方账号。
 */
internal suspend fun AuthRepository.bindThirdPartyAccountCall(
    platform: String,
    uid: String,
    name: String,
    iconUrl: String,
    accessToken: String,
    session: AuthRepository.LoginMethodsSession,
) {
    val response = usersApi.bindThirdParty(
        AuthRepository.ThirdPartyBindRequest(
            platform,
            uid,
            name,
            iconUrl,
            accessToken,
        ),
        loginMethodHeaders(session),
    )
    requireLoginMethodResponse(response)
}
