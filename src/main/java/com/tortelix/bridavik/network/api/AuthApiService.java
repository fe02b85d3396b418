package com.tortelix.bridavik.network.api;

import com.tortelix.bridavik.data.models.AuthApiResponse;
import com.tortelix.bridavik.data.models.EmailCodeRequest;
import com.tortelix.bridavik.data.models.LoginData;
import com.tortelix.bridavik.data.models.RegisterData;
import com.tortelix.bridavik.data.models.ResetPasswordRequest;
import com.tortelix.bridavik.data.models.UserLoginRequest;
import com.tortelix.bridavik.data.models.UserRegisterRequest;
import com.tortelix.bridavik.data.models.VerificationResponse;

import java.util.Map;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

/**
 * 认证API服务
 * 提供用户登录、注册、验证码发送、密码重置等功能
 */
public interface AuthApiService {
    @POST("api/v1/users/login")
    Object login(@Body UserLoginRequest userLoginRequest, Continuation<? super Response<AuthApiResponse<LoginData>>> continuation);

    /**
     * Returns the same LoginData wrapper as password login, so callers can handle both alike.
     */
    @POST("api/v1/users/login/email-code")
    Object loginWithEmailCode(@Body EmailCodeRequest emailCodeRequest, Continuation<? super Response<AuthApiResponse<LoginData>>> continuation);

    @POST("api/v1/users/register")
    Object register(@Body UserRegisterRequest userRegisterRequest, Continuation<? super Response<AuthApiResponse<RegisterData>>> continuation);

    /**
     * The body is a plain string map, so its key names are not checked at compile time.
     */
    @POST("api/v1/email/send-verification-code")
    Object sendVerificationCode(@Body Map<String, String> body, Continuation<? super Response<VerificationResponse>> continuation);

    /**
     * Returns VerificationResponse, as sendVerificationCode does, not the AuthApiResponse wrapper
     * used by login.
     */
    @POST("api/v1/users/password/reset")
    Object resetPassword(@Body ResetPasswordRequest resetPasswordRequest, Continuation<? super Response<VerificationResponse>> continuation);
}
