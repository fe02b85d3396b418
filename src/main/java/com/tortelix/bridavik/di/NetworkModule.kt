package com.tortelix.bridavik.di

import com.tortelix.bridavik.network.ApiBaseUrl
import com.tortelix.bridavik.network.interceptors.AuthInterceptor
import com.tortelix.bridavik.network.interceptors.PlatformHeaderInterceptor
import com.tortelix.bridavik.network.interceptors.ResponseInterceptor
import com.tortelix.bridavik.network.interceptors.UserAgentInterceptor
import com.tortelix.bridavik.network.api.StoryApi
import com.tortelix.bridavik.repository.ProtectedStoryUrlExpiredException
import com.tortelix.bridavik.repository.StoryContentDownloader
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * OkHttp clients and Retrofit instances of the app's own server.
 *
 * The server's base URL is the setting [ApiBaseUrl], read when a Retrofit is built.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    private fun retrofit(client: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(ApiBaseUrl.current())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    private fun client(timeoutSeconds: Long, vararg interceptors: okhttp3.Interceptor): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
        interceptors.forEach { builder.addInterceptor(it) }
        return builder.build()
    }

    /**
     * The general client: token, unified error replies with refresh on 401 and retries, then the
     * user-agent and platform headers.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(
        authInterceptor: AuthInterceptor,
        responseInterceptor: ResponseInterceptor,
        userAgentInterceptor: UserAgentInterceptor,
        platformHeaderInterceptor: PlatformHeaderInterceptor,
    ): OkHttpClient = client(30, authInterceptor, responseInterceptor, userAgentInterceptor, platformHeaderInterceptor)

    @Provides
    @Singleton
    fun provideRetrofit(client: OkHttpClient): Retrofit = retrofit(client)

    /**
     * The refresh call sends the refresh token itself, so this client adds no access token and
     * does not refresh on 401.
     */
    @Provides
    @Singleton
    @Named("transient_apps_client")
    fun provideRefreshOkHttpClient(
        userAgentInterceptor: UserAgentInterceptor,
        platformHeaderInterceptor: PlatformHeaderInterceptor,
    ): OkHttpClient = client(15, userAgentInterceptor, platformHeaderInterceptor)

    @Provides
    @Singleton
    @Named("transient_apps")
    fun provideRefreshRetrofit(@Named("transient_apps_client") client: OkHttpClient): Retrofit = retrofit(client)

    /**
     * Start-up session validation and the quick refresh: short timeouts, no retries.
     */
    @Provides
    @Singleton
    @Named("instant_synapse_client")
    fun provideLaunchValidationOkHttpClient(
        authInterceptor: AuthInterceptor,
        userAgentInterceptor: UserAgentInterceptor,
        platformHeaderInterceptor: PlatformHeaderInterceptor,
    ): OkHttpClient = client(5, authInterceptor, userAgentInterceptor, platformHeaderInterceptor)

    @Provides
    @Singleton
    @Named("instant_synapse")
    fun provideLaunchValidationRetrofit(@Named("instant_synapse_client") client: OkHttpClient): Retrofit =
        retrofit(client)

    @Provides
    @Singleton
    @Named("launchValidationFastClient")
    fun provideLaunchValidationFastOkHttpClient(
        authInterceptor: AuthInterceptor,
        userAgentInterceptor: UserAgentInterceptor,
        platformHeaderInterceptor: PlatformHeaderInterceptor,
    ): OkHttpClient = client(3, authInterceptor, userAgentInterceptor, platformHeaderInterceptor)

    @Provides
    @Singleton
    @Named("launchValidationFast")
    fun provideLaunchValidationFastRetrofit(@Named("launchValidationFastClient") client: OkHttpClient): Retrofit =
        retrofit(client)

    @Provides
    @Singleton
    @Named("launchValidationRetryClient")
    fun provideLaunchValidationRetryOkHttpClient(
        authInterceptor: AuthInterceptor,
        userAgentInterceptor: UserAgentInterceptor,
        platformHeaderInterceptor: PlatformHeaderInterceptor,
    ): OkHttpClient = client(10, authInterceptor, userAgentInterceptor, platformHeaderInterceptor)

    @Provides
    @Singleton
    @Named("launchValidationRetry")
    fun provideLaunchValidationRetryRetrofit(@Named("launchValidationRetryClient") client: OkHttpClient): Retrofit =
        retrofit(client)

    /**
     * The AI coach's client (`@Named` with no value, as AiCoachRepository and LlmStreamService ask
     * for it): long reads for the model's replies and streams.
     */
    @Provides
    @Singleton
    @Named
    fun provideAiServiceOkHttpClient(
        authInterceptor: AuthInterceptor,
        userAgentInterceptor: UserAgentInterceptor,
        platformHeaderInterceptor: PlatformHeaderInterceptor,
    ): OkHttpClient = client(120, authInterceptor, userAgentInterceptor, platformHeaderInterceptor)

    @Provides
    @Singleton
    @Named
    fun provideAiServiceRetrofit(@Named client: OkHttpClient): Retrofit = retrofit(client)

    /**
     * Protected media URLs carry their own signature, so no token is added.
     */
    @Provides
    @Singleton
    @ProtectedMediaClient
    fun provideProtectedMediaOkHttpClient(platformHeaderInterceptor: PlatformHeaderInterceptor): OkHttpClient =
        client(30, platformHeaderInterceptor)

    @Provides
    @Singleton
    fun provideStoryApi(retrofit: Retrofit): StoryApi = retrofit.create(StoryApi::class.java)

    /**
     * Downloads a story's text from its protected URL. A 403 means the URL's signature has
     * expired.
     */
    @Provides
    @Singleton
    fun provideStoryContentDownloader(@ProtectedMediaClient client: OkHttpClient): StoryContentDownloader =
        object : StoryContentDownloader {
            override suspend fun download(url: String): String = withContext(Dispatchers.IO) {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (response.code == 403) throw ProtectedStoryUrlExpiredException()
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    response.body?.string().orEmpty()
                }
            }
        }
}
