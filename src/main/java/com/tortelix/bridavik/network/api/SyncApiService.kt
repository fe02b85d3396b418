/*
 * Retrofit interface for cloud sync: reading metadata, pushing or replacing cloud data, uploading
 * and downloading snapshots, and paging incremental restore entries. Paths have no leading slash,
 * so they are appended to the base URL's path. Most calls take nullable Authorization,
 * expected-user and client-session headers; Retrofit leaves out any header passed as null, so the
 * defaults send none of them.
 */
package com.tortelix.bridavik.network.api

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SyncApiService {

    @GET("api/v1/sync/meta")
    suspend fun getMeta(
        @Header("Authorization") authorization: String? = null,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String? = null,
        @Header("X-Quittr-Client-Session-Id") clientSessionId: String? = null
    ): Response<SyncMetaResponse>

    @POST("api/v1/sync/push")
    suspend fun push(
        @Body request: SyncPushRequest,
        @Header("Authorization") authorization: String? = null,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String? = null,
        @Header("X-Quittr-Client-Session-Id") clientSessionId: String? = null
    ): Response<SyncPushResponse>

    @POST("api/v1/sync/replace")
    suspend fun replaceCloud(
        @Body request: SyncReplaceRequest,
        @Header("Authorization") authorization: String? = null,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String? = null,
        @Header("X-Quittr-Client-Session-Id") clientSessionId: String? = null
    ): Response<SyncReplaceResponse>

    /**
     * Unlike the other calls, this one sends no auth or session headers, only the request body.
     */
    @POST("api/v1/sync/snapshot")
    suspend fun uploadSnapshot(
        @Body request: SyncSnapshotRequest
    ): Response<SyncSnapshotResponse>

    /**
     * Retrofit leaves null cursor and since values out of the query string; the default limit asks
     * for up to 500 entries per page.
     */
    @GET("api/v1/sync/restore/incremental")
    suspend fun getIncrementalEntries(
        @Query("since_server_received_at") sinceServerReceivedAt: Long? = null,
        @Query("since_entry_id") sinceEntryId: Long? = null,
        @Query("cursor") cursor: String? = null,
        @Query("limit") limit: Int = 500,
        @Header("Authorization") authorization: String? = null,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String? = null,
        @Header("X-Quittr-Client-Session-Id") clientSessionId: String? = null
    ): Response<SyncIncrementalResponse>

    /**
     * Retrofit URL-encodes snapshotId before putting it into the path.
     */
    @GET("api/v1/sync/restore/snapshot/{snapshot_id}")
    suspend fun downloadSnapshot(
        @Path("snapshot_id") snapshotId: String,
        @Header("Authorization") authorization: String? = null,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String? = null,
        @Header("X-Quittr-Client-Session-Id") clientSessionId: String? = null
    ): Response<SyncSnapshotDownloadResponse>
}
