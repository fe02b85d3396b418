package com.tortelix.bridavik.network

import com.tortelix.bridavik.di.NetworkModule
import com.tortelix.bridavik.network.interceptors.AuthInterceptor
import com.tortelix.bridavik.network.interceptors.PlatformHeaderInterceptor
import com.tortelix.bridavik.network.interceptors.ResponseInterceptor
import com.tortelix.bridavik.network.interceptors.UserAgentInterceptor
import com.tortelix.bridavik.network.services.TokenRefreshService
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/**
 * The app's server for a test: a MockWebServer on loopback, or the stand-in at standInBaseUrl; the
 * base-URL setting points at it, and the clients come from NetworkModule.
 */
class NetworkTestServer(private val standInBaseUrl: String? = null) {
    val server = MockWebServer()
    val prefs = EncryptedUserPreferences(RuntimeEnvironment.getApplication())

    init {
        if (standInBaseUrl == null) server.start()
        System.setProperty(ApiBaseUrl.PROPERTY, standInBaseUrl ?: server.url("/").toString())
    }

    private val userAgent = UserAgentInterceptor()
    private val platformHeaders = PlatformHeaderInterceptor { "device-1" }
    val refreshRetrofit: Retrofit =
        NetworkModule.provideRefreshRetrofit(NetworkModule.provideRefreshOkHttpClient(userAgent, platformHeaders))
    private val auth = AuthInterceptor(prefs)
    val tokenRefreshService = TokenRefreshService(
        prefs, refreshRetrofit,
        NetworkModule.provideLaunchValidationRetrofit(NetworkModule.provideLaunchValidationOkHttpClient(auth, userAgent, platformHeaders)),
    )
    val client: OkHttpClient = NetworkModule.provideOkHttpClient(
        auth, ResponseInterceptor(prefs, tokenRefreshService), userAgent, platformHeaders,
    )
    val retrofit: Retrofit = NetworkModule.provideRetrofit(client)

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
