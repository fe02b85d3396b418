/*
 * Retrofit interface that fetches story content. Callers pass the full Authorization header value.
 * Each call returns the raw Response, so non-2xx replies come back as values, not exceptions.
 */
package com.tortelix.bridavik.network.api

import com.tortelix.bridavik.data.models.ApiResponse
import com.tortelix.bridavik.data.models.StoryContentResponse
import com.tortelix.bridavik.data.models.StoryFilesResponse

import retrofit2.Response

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface StoryApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL.
     */
    @GET("/api/v1/story/play/{storyId}")
    suspend fun getLegacyStoryContent(
        @Header("Authorization") authToken: String,
        @Path("storyId") storyId: String
    ): Response<ApiResponse<StoryContentResponse>>

    /**
     * With the defaults, this requests page 1 of 20 files, ordered by play_order.
     */
    @GET("/api/v1/story/collections/by-name/{collectionName}/files")
    suspend fun getStoryFilesByCollectionName(
        @Header("Authorization") authToken: String,
        @Path("collectionName") collectionName: String,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("order") order: String = "play_order"
    ): Response<ApiResponse<StoryFilesResponse>>
}
