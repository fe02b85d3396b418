package com.tortelix.bridavik.network.api

import com.google.gson.JsonObject

import retrofit2.Response

import retrofit2.http.GET
import retrofit2.http.Header

/**
 * 复发预测API服务
 */
interface RelapsePredictionApiService {
    /**
     * 获取当前用户的复发预测结果
     * @return 复发预测响应
     */
    @GET("api/v1/users/relapse-prediction")
    suspend fun current(
        @Header("Authorization") authorization: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String?,
    ): Response<JsonObject>
}
