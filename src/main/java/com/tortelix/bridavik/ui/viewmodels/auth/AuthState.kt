package com.tortelix.bridavik.ui.viewmodels.auth

import com.tortelix.bridavik.database.entities.AuthUser

/**
 * 认证状态
 *
 * 用于表示当前认证系统的状态
 * 标注：参数说明
 * - LocalSession: 本地会话有效
 * - TokenValidated: Token有效，用户身份已确认
 * - Degraded: 验证服务降级
 * - NeedsReLogin: Token失效，需引导登录
 * - LoginSuccess: 登录成功，包含用户信息
 * - RegisterAndLoginSuccess: 注册并登录成功，包含用户信息
 * - RegisterSuccess: 注册成功
 * - VerificationSent: 验证码已发送
 * - PasswordResetSuccess: 密码重置成功
 * - WeChatBindSuccess: 微信账号绑定成功
 * - ThirdPartyLoginError: 第三方登录错误
 * - AccountDeleted: 账户已注销
 * - Error: 认证错误
 * - Initial: 初始状态
 * - LoggedOut: 已登出
 */
sealed class AuthState {
    // 初始状态
    object Initial : AuthState()
    
    // 本地会话有效
    object LocalSession : AuthState()
    
    // Token已验证有效
    object TokenValidated : AuthState()
    
    // 验证服务降级
    // 标注：参数说明
    // - message: 降级原因说明或友好提示
    data class Degraded(val message: String) : AuthState()
    
    // 需要重新登录（Token失效）
    // 标注：参数说明
    // - message: 失效原因
    data class NeedsReLogin(val message: String) : AuthState()
    
    // 登录成功
    data class LoginSuccess(val user: AuthUser) : AuthState()
    
    // 注册并登录成功
    data class RegisterAndLoginSuccess(val user: AuthUser) : AuthState()
    
    // 注册成功
    object RegisterSuccess : AuthState()
    
    // 验证码已发送
    object VerificationSent : AuthState()
    
    // 密码重置成功
    object PasswordResetSuccess : AuthState()
    
    // 微信账号绑定成功
    object WeChatBindSuccess : AuthState()
    
    // 第三方登录错误
    data class ThirdPartyLoginError(val message: String) : AuthState()
    
    // 账户已注销
    object AccountDeleted : AuthState()
    
    // 认证错误
    data class Error(val message: String) : AuthState()
    
    // 已登出状态
    object LoggedOut : AuthState()
}
