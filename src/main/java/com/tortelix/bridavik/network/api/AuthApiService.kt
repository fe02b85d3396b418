package com.tortelix.bridavik.network.api

import com.tortelix.bridavik.data.models.AuthApiResponse
import com.tortelix.bridavik.data.models.EmailCodeRequest
import com.tortelix.bridavik.data.models.LoginData
import com.tortelix.bridavik.data.models.RegisterData
import com.tortelix.bridavik.data.models.ResetPasswordRequest
import com.tortelix.bridavik.data.models.UserLoginRequest
import com.tortelix.bridavik.data.models.UserRegisterRequest
import com.tortelix.bridavik.data.models.VerificationResponse

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 认证API服务
 * 提供用户登录、注册、验证码发送、密码重置等功能
 */
interface AuthApiService {
    @POST("api/v1/users/login")
    suspend fun login(@Body userLoginRequest: UserLoginRequest): Response<AuthApiResponse<LoginData>>

    /**
     * Returns the same LoginData wrapper as password login, so callers can handle both alike.
     */
    @POST("api/v1/users/login/email-code")
    suspend fun loginWithEmailCode(@Body emailCodeRequest: EmailCodeRequest): Response<AuthApiResponse<LoginData>>

    @POST("api/v1/users/register")
    suspend fun register(@Body userRegisterRequest: UserRegisterRequest): Response<AuthApiResponse<RegisterData>>

    /**
     * The body is a plain string map, so its key names are not checked at compile time.
     */
    @POST("api/v1/email/send-verification-code")
    suspend fun sendVerificationCode(@Body body: Map<String, String>): Response<VerificationResponse>

    /**
     * Returns VerificationResponse, as sendVerificationCode does, not the AuthApiResponse wrapper
     * used by login.
     */
    @POST("api/v1/users/password/reset")
    suspend fun resetPassword(@Body resetPasswordRequest: ResetPasswordRequest): Response<VerificationResponse>
}
