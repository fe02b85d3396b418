package com.tortelix.bridavik.network.api

import com.tortelix.bridavik.data.models.ApiResponse
import com.tortelix.bridavik.data.models.AudioFilesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 音频API接口
 */
interface AudioApi {
    /**
     * 根据集合名称查询音频文件列表
     * @param authorization Authorization 请求头
     * @param collectionName 集合名称
     * @param page 页码（默认1）
     * @param limit 每页数量（默认20）
     * @param order 排序方式（默认 play_order）
     * @return 音频文件响应
     */
    @GET("/api/v1/audio/collections/by-name/{collectionName}/files")
    suspend fun getAudioFilesByCollectionName(
        @Header("Authorization") authorization: String,
        @Path("collectionName") collectionName: String,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("order") order: String = "play_order"
    ): Response<ApiResponse<AudioFilesResponse>>
}
