/*
 * Retrofit declares the app's billing endpoints here, covering plans, orders, channel partner
 * codes and the subscription status. Each one is a suspend function that returns a raw Response
 * wrapping an ApiResponse, so a non-2xx reply arrives as a Response instead of being thrown, and
 * callers must check the status and unwrap the body themselves.
 */
package com.tortelix.bridavik.network.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface BillingApiService {
    @GET("api/v1/billing/plans")
    suspend fun listTiers(
        @retrofit2.http.Query("platform") platform: String
    ): Response<ApiResponse<List<BillingTier>>>

    @POST("api/v1/billing/orders")
    suspend fun createOrder(
        @Body body: BillingOrderCreateRequest
    ): Response<ApiResponse<BillingOrderCreateResponseData>>

    /**
     * The id fills the path segment, and when refresh is null Retrofit leaves it out of the query
     * string.
     */
    @GET("api/v1/billing/orders/{id}")
    suspend fun getOrder(
        @Path("id") id: Long,
        @retrofit2.http.Query("refresh") refresh: String? = null
    ): Response<ApiResponse<BillingOrderDetailData>>

    @GET("api/v1/channel-partners/validate")
    suspend fun validateChannelCode(
        @retrofit2.http.Query("code") code: String
    ): Response<ApiResponse<ChannelValidateData>>

    /**
     * 拉取当前用户的订阅状态。
     *
     * `purpose` 作为 `X-App-Request-Purpose` 请求头发送。
     */
    @GET("api/v1/billing/subscription/me")
    suspend fun getSubscriptionMe(
        @Header("X-App-Request-Purpose") purpose: String? = null
    ): Response<ApiResponse<BillingSubscriptionData>>
}
