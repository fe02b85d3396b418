package com.tortelix.bridavik.network.api

import com.tortelix.bridavik.data.models.ApiResponse
import com.tortelix.bridavik.data.models.PictureFilesResponse

import retrofit2.Response

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 图片相关API
 * 提供图集文件列表查询功能
 */
interface PictureApi {

    /**
     * 根据图集名称获取文件列表
     * @param authorization Authorization 请求头
     * @param collectionName 图集名称
     * @param page 页码
     * @param limit 每页文件数量
     * @return 图集文件列表信息
     */
    @GET("/api/v1/picture/collections/by-name/{collectionName}/files")
    suspend fun getPictureFilesByCollectionName(
        @Header("Authorization") authorization: String,
        @Path("collectionName") collectionName: String,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): Response<ApiResponse<PictureFilesResponse>>
}
