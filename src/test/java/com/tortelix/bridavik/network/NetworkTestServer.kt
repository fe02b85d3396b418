package com.tortelix.bridavik.network

import com.tortelix.bridavik.network.interceptors.AuthInterceptor
import com.tortelix.bridavik.network.interceptors.ResponseInterceptor
import com.tortelix.bridavik.network.interceptors.UserAgentInterceptor
import com.tortelix.bridavik.network.services.TokenRefreshService
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A MockWebServer on loopback as the app's server, with the base-URL setting pointed at it and
 * the clients chained as NetworkModule chains them.
 */
class NetworkTestServer {
    val server = MockWebServer().apply { start() }
    val prefs = EncryptedUserPreferences(RuntimeEnvironment.getApplication())

    init {
        System.setProperty(ApiBaseUrl.PROPERTY, server.url("/").toString())
    }

    private fun retrofit(client: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(ApiBaseUrl.current())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    val refreshRetrofit = retrofit(OkHttpClient.Builder().addInterceptor(UserAgentInterceptor()).build())
    val tokenRefreshService = TokenRefreshService(prefs, refreshRetrofit, refreshRetrofit)
    val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(AuthInterceptor(prefs))
        .addInterceptor(ResponseInterceptor(prefs, tokenRefreshService))
        .addInterceptor(UserAgentInterceptor())
        .build()
    val retrofit = retrofit(client)

    fun reply(code: Int, body: String) {
        server.enqueue(MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body))
    }

    fun signIn(userId: String = "42", accessToken: String = "access-1", refreshToken: String = "refresh-1") {
        prefs.saveCompleteUserLogin(userId, "user@example.test", accessToken, refreshToken, "", "")
    }

    fun close() {
        System.clearProperty(ApiBaseUrl.PROPERTY)
        prefs.clearUserLogin()
        server.shutdown()
    }
}
