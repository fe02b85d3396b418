/*
 * Declares the Retrofit endpoints for the current user's profile: reading it, patching it
 * partially, uploading an avatar as one multipart part, reading and saving the annual survey, and
 * writing the health value and several day counters. Every method is a suspend function that
 * returns Retrofit's Response, so an HTTP error code does not throw; callers must check
 * isSuccessful and the body themselves, while a network failure still throws. Paths have no
 * leading slash, so each one resolves relative to the base URL of the Retrofit instance that
 * builds this interface. The request and response classes come from this same package, so none are
 * imported.
 */
package com.tortelix.bridavik.network.api

import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part

/**
 * Only the four counter updates, for the masturbation-free and porn-free totals and their
 * uninterrupted streaks, take extra header parameters: Authorization, X-Quittr-Expected-User-Id
 * and X-Quittr-Client-Session-Id. Each one defaults to null, and Retrofit leaves out a header
 * whose value is null, so a call that passes only the body sends none of them. The profile,
 * avatar, survey, health-value and early-wakeup methods take no header parameters at all. Each
 * counter update has its own request and response pair; for example, the porn-free uninterrupted
 * reply carries a code, a message and a nullable data object.
 */
interface UserApiService {
    /**
     * 获取用户资料。
     *
     * 接口路径：GET /api/v1/users/profiles/me
     */
    @GET("api/v1/users/profiles/me")
    suspend fun getUserProfile(): Response<UserProfileResponse>

    /**
     * 上传当前用户头像。
     *
     * 接口路径：POST /api/v1/users/profiles/me/avatar
     */
    @Multipart
    @POST("api/v1/users/profiles/me/avatar")
    suspend fun uploadUserAvatar(
        @Part avatar: MultipartBody.Part
    ): Response<UserProfileResponse>

    /**
     * 局部更新当前用户资料。
     *
     * 接口路径：PATCH /api/v1/users/profiles/me
     */
    @PATCH("api/v1/users/profiles/me")
    suspend fun updateUserProfile(
        @Body request: UpdateUserProfileRequest
    ): Response<UserProfileResponse>

    /**
     * 获取当前用户年度问卷。
     *
     * 接口路径：GET /api/v1/users/profiles/me/annual-survey
     */
    @GET("api/v1/users/profiles/me/annual-survey")
    suspend fun getMyAnnualSurvey(): Response<ProfileAnnualSurveyResponse>

    /**
     * 保存当前用户年度问卷。
     *
     * 接口路径：PUT /api/v1/users/profiles/me/annual-survey
     */
    @PUT("api/v1/users/profiles/me/annual-survey")
    suspend fun putMyAnnualSurvey(
        @Body request: ProfileAnnualSurveySaveRequest
    ): Response<ProfileAnnualSurveyResponse>

    /**
     * 更新健康值。
     *
     * 接口路径：PUT /api/v1/users/profiles/health-value
     */
    @PUT("api/v1/users/profiles/health-value")
    suspend fun updateHealthValue(
        @Body request: UpdateHealthValueRequest
    ): Response<UpdateHealthValueResponse>

    /**
     * 更新早起累计天数。
     *
     * 接口路径：PUT /api/v1/users/profiles/early-wakeup-month-days
     */
    @PUT("api/v1/users/profiles/early-wakeup-month-days")
    suspend fun updateEarlyWakeupMonthDays(
        @Body request: UpdateEarlyWakeupMonthDaysRequest
    ): Response<UpdateEarlyWakeupMonthDaysResponse>

    /**
     * 更新禁欲累计天数。
     *
     * 接口路径：PUT /api/v1/users/profiles/masturbation-free-total
     */
    @PUT("api/v1/users/profiles/masturbation-free-total")
    suspend fun updateMasturbationFreeTotal(
        @Body request: UpdateMasturbationFreeTotalRequest,
        @Header("Authorization") authorization: String? = null,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String? = null,
        @Header("X-Quittr-Client-Session-Id") clientSessionId: String? = null
    ): Response<UpdateMasturbationFreeTotalResponse>

    /**
     * 更新戒色累计天数。
     *
     * 接口路径：PUT /api/v1/users/profiles/porn-free-total
     */
    @PUT("api/v1/users/profiles/porn-free-total")
    suspend fun updatePornFreeTotal(
        @Body request: UpdatePornFreeTotalRequest,
        @Header("Authorization") authorization: String? = null,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String? = null,
        @Header("X-Quittr-Client-Session-Id") clientSessionId: String? = null
    ): Response<UpdatePornFreeTotalResponse>

    /**
     * 更新禁欲连续无间断天数。
     *
     * 接口路径：PUT /api/v1/users/profiles/masturbation-free-uninterrupted
     */
    @PUT("api/v1/users/profiles/masturbation-free-uninterrupted")
    suspend fun updateMasturbationFreeUninterrupted(
        @Body request: UpdateMasturbationFreeUninterruptedRequest,
        @Header("Authorization") authorization: String? = null,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String? = null,
        @Header("X-Quittr-Client-Session-Id") clientSessionId: String? = null
    ): Response<UpdateMasturbationFreeUninterruptedResponse>

    /**
     * 更新戒色连续无间断天数。
     *
     * 接口路径：PUT /api/v1/users/profiles/porn-free-uninterrupted
     */
    @PUT("api/v1/users/profiles/porn-free-uninterrupted")
    suspend fun updatePornFreeUninterrupted(
        @Body request: UpdatePornFreeUninterruptedRequest,
        @Header("Authorization") authorization: String? = null,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String? = null,
        @Header("X-Quittr-Client-Session-Id") clientSessionId: String? = null
    ): Response<UpdatePornFreeUninterruptedResponse>
}
