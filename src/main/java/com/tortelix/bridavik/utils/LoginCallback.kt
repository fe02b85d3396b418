/*
 * Receives the start, success, failure or cancellation of a third-party sign-in; onError's error
 * may be null.
 */
package com.tortelix.bridavik.utils

/**
 * 第三方登录回调
 */
interface LoginCallback {
    fun onStart(platform: LoginPlatform)

    fun onSuccess(result: LoginResult)

    fun onError(platform: LoginPlatform, error: Throwable?)

    fun onCancel(platform: LoginPlatform)
}
