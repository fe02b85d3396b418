@file:JvmName("AuthStateKt")

package com.tortelix.bridavik.ui.viewmodels.auth

/**
 * 判断认证状态是否允许访问受保护功能
 * 标注：参数说明
 * receiver: AuthState 当前认证状态
 * @return Boolean 是否允许访问受保护功能
 *
 * 规则：
 * + 允许的场景：
 * - LocalSession
 * - Degraded
 * - TokenValidated
 * - LoginSuccess
 * - RegisterAndLoginSuccess
 *
 * - 其他状态都阻止访问
 */
fun AuthState.hasValidSession(): Boolean {
    // LocalSession and Degraded count as usable sessions here even though the token is not
    // confirmed. Any state not listed, including subclasses added later, falls to false.
    return when (this) {
        is AuthState.LocalSession -> true
        is AuthState.TokenValidated -> true
        is AuthState.Degraded -> true
        is AuthState.LoginSuccess -> true
        is AuthState.RegisterAndLoginSuccess -> true
        else -> false
    }
}

/**
 * 判断认证状态是否已完全验证（排除本地会话和降级状态）
 * 标注：参数说明
 * receiver: AuthState 当前认证状态
 * @return Boolean 是否已完全验证通过
 *
 * 规则：
 * - TokenValidated 已完全验证
 * - LoginSuccess 已完全验证
 * - RegisterAndLoginSuccess 已完全验证
 * - 其他状态都不算完全验证
 */
fun AuthState.isFullyVerified(): Boolean {
    // This is stricter than hasValidSession. LocalSession and Degraded are excluded, so only
    // TokenValidated or a completed login or registration passes.
    return this is AuthState.TokenValidated 
            || this is AuthState.LoginSuccess
            || this is AuthState.RegisterAndLoginSuccess
}
