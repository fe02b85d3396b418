package com.tortelix.bridavik.network.api;

import retrofit2.Response;

import retrofit2.http.GET;

import kotlin.coroutines.Continuation;

/**
 * 应用启动聚合接口。
 */
public interface AppBootstrapApiService {
    /**
     * One GET returns the wrapped bootstrap data and takes no auth header.
     */
    @GET("api/v1/app/bootstrap")
    Object getBootstrap(Continuation<? super Response<ApiResponse<AppBootstrapData>>> continuation);
}
