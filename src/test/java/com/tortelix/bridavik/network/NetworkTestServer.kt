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
 * The app's server for a test: a MockWebServer on loopback, or the stand-in at standInBaseUrl; the
 * base-URL setting points at it, and the clients are chained as NetworkModule chains them.
 */
class NetworkTestServer(private val standInBaseUrl: String? = null) {
    val server = MockWebServer()
    val prefs = EncryptedUserPreferences(RuntimeEnvironment.getApplication())

    init {
        if (standInBaseUrl == null) server.start()
        System.setProperty(ApiBaseUrl.PROPERTY, standInBaseUrl ?: server.url("/").toString())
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
        if (standInBaseUrl == null) server.shutdown()
    }
}
