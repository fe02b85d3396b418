package com.tortelix.bridavik.network.api

import com.tortelix.bridavik.data.models.ApiResponse
import com.tortelix.bridavik.data.models.VideoFilesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 视频相关API
 */
interface VideoApi {
    
    /**
     * 根据合集名称获取该合集内的视频文件
     * @param authorization Authorization 请求头
     * @param collectionName 合集名称
     * @param page 页码，默认 1
     * @param limit 每页数量，默认 20
     * @param order 排序方式，默认 play_order
     * @return 视频文件列表
     */
    @GET("/api/v1/video/collections/by-name/{collectionName}/files")
    suspend fun getVideoFilesByCollectionName(
        @Header("Authorization") authorization: String,
        @Path("collectionName") collectionName: String,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("order") order: String = "play_order"
    ): Response<ApiResponse<VideoFilesResponse>>
}
