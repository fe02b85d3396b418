package com.tortelix.bridavik.network.api

import retrofit2.Response

import retrofit2.http.GET

/**
 * 应用启动聚合接口。
 */
interface AppBootstrapApiService {
    /**
     * One GET returns the wrapped bootstrap data and takes no auth header.
     */
    @GET("api/v1/app/bootstrap")
    suspend fun getBootstrap(): Response<ApiResponse<AppBootstrapData>>
}
