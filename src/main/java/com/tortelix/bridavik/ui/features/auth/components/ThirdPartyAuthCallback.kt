/*
 * Receives the outcome of a third-party login and forwards it to AuthViewModel. A success that has
 * both openId and accessToken becomes either a third-party registration or a login, depending on
 * isRegisterMode. Cancellations, errors and incomplete results are only logged and shown as
 * toasts, with label naming the platform. Registration runs inside registerScope so that the
 * optional suspend onPrepareRegister finishes before onRegisterStart and the registration call.
 */
package com.tortelix.bridavik.ui.features.auth.components

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel
import com.tortelix.bridavik.utils.LoginCallback
import com.tortelix.bridavik.utils.LoginPlatform
import com.tortelix.bridavik.utils.LoginResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ThirdPartyAuthCallback(
    private val context: Context,
    private val authViewModel: AuthViewModel,
    private val platformCode: String,
    private val label: String,
    private val isRegisterMode: Boolean,
    private val registerScope: CoroutineScope,
    private val onPrepareRegister: (suspend () -> Unit)?,
    private val onRegisterStart: (() -> Unit)?
) : LoginCallback {
    override fun onStart(platform: LoginPlatform) {}

    override fun onSuccess(result: LoginResult) {
        val openId = result.openId
        val accessToken = result.accessToken
        // Both view-model calls need these two values. The log prints openId as it is but masks a
        // present token as "***".
        if (openId == null || accessToken == null) {
            Log.e(
                "LoginScreen",
                "${label}登录失败：缺少必要的参数 openId=$openId, accessToken=${if (accessToken == null) "null" else "***"}"
            )
            // 缺少必要参数时提示用户
            Toast.makeText(context, "${label}登录失败：缺少必要的参数", Toast.LENGTH_SHORT).show()
            return
        }
        if (isRegisterMode) {
            // A missing name falls back to label plus "用户", so label "X" gives "X用户". A missing
            // icon URL becomes an empty string instead of null.
            val nickname = result.name ?: "${label}用户"
            val avatar = result.iconUrl ?: ""
            registerScope.launch {
                // These run in order inside one coroutine, so the registration request starts only
                // after preparation has returned.
                onPrepareRegister?.invoke()
                onRegisterStart?.invoke()
                // 使用第三方登录注册
                authViewModel.registerWithThirdParty(
                    platformCode, openId, nickname, avatar, accessToken
                )
            }
        } else {
            // 非注册模式时，使用第三方登录
            authViewModel.loginWithThirdParty(platformCode, openId, accessToken)
        }
    }

    override fun onCancel(platform: LoginPlatform) {
        Log.w("LoginScreen", "${label}登录授权取消")
        // The nested template only inserts a fixed literal, so the toast reads as label directly
        // followed by "登录已取消".
        Toast.makeText(context, "$label${"登录已取消"}", Toast.LENGTH_SHORT).show()
    }

    override fun onError(platform: LoginPlatform, error: Throwable?) {
        // error may be null, and the message then shows "null".
        Log.e("LoginScreen", "${label}登录授权失败: ${error?.message}", error)
        Toast.makeText(context, "${label}登录失败: ${error?.message}", Toast.LENGTH_SHORT).show()
    }
}
