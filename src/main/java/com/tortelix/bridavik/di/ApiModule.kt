/*
 * Hilt module in the singleton component that turns one shared Retrofit instance into eleven API
 * service implementations. Each provider passes an interface to Retrofit.create, which returns a
 * proxy whose method calls become HTTP requests built with that Retrofit's base URL, client and
 * converters. Because of @Singleton, Hilt builds each service once per application and hands the
 * same object to every injection site. A Retrofit binding must exist in the graph; if it is
 * missing, Dagger reports an error at compile time.
 */
package com.tortelix.bridavik.di

import com.tortelix.bridavik.network.api.AppBootstrapApiService
import com.tortelix.bridavik.network.api.AuthApiService
import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.network.api.BillingApiService
import com.tortelix.bridavik.network.api.ForumApiService
import com.tortelix.bridavik.network.api.LeaderboardApiService
import com.tortelix.bridavik.network.api.OperationalNotificationApiService
import com.tortelix.bridavik.network.api.PictureApi
import com.tortelix.bridavik.network.api.RelapsePredictionApiService
import com.tortelix.bridavik.network.api.SyncApiService
import com.tortelix.bridavik.network.api.UserApiService

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import retrofit2.Retrofit

/**
 * Retrofit API 服务 Hilt 模块
 * 
 * 说明：
 * - 提供各种API服务实例
 * - 所有API服务以单例模式创建
 * - 依赖Retrofit实例创建API服务
 */
@Module
@InstallIn(SingletonComponent::class)
object ApiModule {

    /**
     * 提供身份认证API服务
     */
    @Provides
    @Singleton
    fun provideAuthApiService(retrofit: Retrofit): AuthApiService {
        // Retrofit.create throws IllegalArgumentException if the given class is not an interface,
        // so every type passed here must stay an interface.
        return retrofit.create(AuthApiService::class.java)
    }

    /**
     * Like every provider here, its only dependency is the shared Retrofit, so all services share
     * one base URL, HTTP client and set of converters.
     */
    @Provides
    @Singleton
    fun provideAppBootstrapApiService(retrofit: Retrofit): AppBootstrapApiService {
        return retrofit.create(AppBootstrapApiService::class.java)
    }

    /**
     * 提供用户档案API服务
     */
    @Provides
    @Singleton
    fun provideUserApiService(retrofit: Retrofit): UserApiService {
        return retrofit.create(UserApiService::class.java)
    }

    /**
     * 提供排行榜API服务
     */
    @Provides
    @Singleton
    fun provideLeaderboardApiService(retrofit: Retrofit): LeaderboardApiService {
        return retrofit.create(LeaderboardApiService::class.java)
    }

    /**
     * 提供论坛API服务
     */
    @Provides
    @Singleton
    fun provideForumApiService(retrofit: Retrofit): ForumApiService {
        return retrofit.create(ForumApiService::class.java)
    }

    /**
     * 提供网络同步API服务
     */
    @Provides
    @Singleton
    fun provideSyncApiService(retrofit: Retrofit): SyncApiService {
        return retrofit.create(SyncApiService::class.java)
    }

    /**
     * 提供图片服务API
     */
    @Provides
    @Singleton
    fun providePictureApi(retrofit: Retrofit): PictureApi {
        return retrofit.create(PictureApi::class.java)
    }

    /**
     * Adding another service means adding a provider of this same shape; without one, Hilt cannot
     * inject that interface anywhere.
     */
    @Provides
    @Singleton
    fun provideBillingApiService(retrofit: Retrofit): BillingApiService {
        return retrofit.create(BillingApiService::class.java)
    }

    @Provides
    @Singleton
    fun provideRelapsePredictionApiService(retrofit: Retrofit): RelapsePredictionApiService {
        return retrofit.create(RelapsePredictionApiService::class.java)
    }

    @Provides
    @Singleton
    fun provideOperationalNotificationApiService(retrofit: Retrofit): OperationalNotificationApiService {
        return retrofit.create(OperationalNotificationApiService::class.java)
    }

    @Provides
    @Singleton
    fun provideBehaviorDataApiService(retrofit: Retrofit): BehaviorDataApiService {
        return retrofit.create(BehaviorDataApiService::class.java)
    }
}
