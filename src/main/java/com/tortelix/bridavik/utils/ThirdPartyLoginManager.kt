/*
 * Runs QQ, WeChat and Weibo login through the Umeng share SDK and reports the outcome to a
 * LoginCallback. The three perform*Login entry points all lead to performLogin. It calls onStart,
 * applies the share config, and then asks the SDK for platform info. The SDK listener later turns
 * the returned key/value map into a LoginResult via createLoginResult. Only the QQ path wraps the
 * caller's callback in an IncidentAwareLoginCallback first. SHARE_MEDIA values with no mapping,
 * and null ones, are treated as QQ.
 */
package com.tortelix.bridavik.utils

import android.app.Activity
import android.content.Context
import android.util.Log
import com.tortelix.bridavik.BridavikHelpers
import com.tortelix.bridavik.incident.IncidentAwareLoginCallback
import com.tortelix.bridavik.incident.IncidentEvidenceEntryPoints
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 第三方登录管理器
 * 统一处理 QQ、微信、微博登录功能
 */
object ThirdPartyLoginManager {

    private const val TAG = "ThirdPartyLoginManager"

    /**
     * 获取登录平台的显示名称
     */
    fun getPlatformDisplayName(platform: LoginPlatform): String {
        return when (platform) {
            LoginPlatform.QQ -> "QQ"
            LoginPlatform.WECHAT -> "微信"
            LoginPlatform.WEIBO -> "微博"
        }
    }

    /**
     * 初始化分享配置
     * 获取用户信息时要求授权
     */
    fun initShareConfig(context: Context) {
        try {
            val config = UMShareConfig().apply {
                // performLogin reapplies this config before every login, not just once at startup.
                isNeedAuthOnGetUserInfo(true)
            }
            UMShareAPI.get(context).setShareConfig(config)
        } catch (e: Exception) {
            // Failures are only logged, and performLogin goes on to the authorization call either
            // way.
            BridavikHelpers.logErrorWithException("初始化友盟分享配置失败: ", e.message, TAG, e)
        }
    }

    /**
     * 检查指定平台应用是否已安装
     * @param context 上下文
     * @param platform 登录平台
     * @return 是否已安装
     */
    fun isAppInstalled(context: Context, platform: LoginPlatform): Boolean {
        // isInstall needs an Activity, so for any other context the check is skipped and true is
        // returned.
        val activity = context as? Activity ?: return true
        return try {
            val shareMedia = when (platform) {
                LoginPlatform.QQ -> SHARE_MEDIA.QQ
                LoginPlatform.WECHAT -> SHARE_MEDIA.WEIXIN
                LoginPlatform.WEIBO -> SHARE_MEDIA.SINA
            }
            UMShareAPI.get(context).isInstall(activity, shareMedia)
        } catch (e: Exception) {
            BridavikHelpers.logErrorWithException("检查应用安装状态失败: ", e.message, TAG, e)
            // Errors likewise return true, treating the app as installed.
            true
        }
    }

    /**
     * QQ 登录
     * @param context 上下文（必须是 Activity）
     * @param callback 登录回调
     */
    fun performQQLogin(context: Context, callback: LoginCallback) {
        // Only QQ logins get incident-evidence tracking wrapped around the caller's callback,
        // while WeChat and Weibo pass it straight through.
        val incidentCallback = IncidentAwareLoginCallback(
            IncidentEvidenceEntryPoints.fromApplication(context),
            callback
        )
        performLogin(context, LoginPlatform.QQ, incidentCallback)
    }

    /**
     * 微信登录
     * @param context 上下文（必须是 Activity）
     * @param callback 登录回调
     */
    fun performWeChatLogin(context: Context, callback: LoginCallback) {
        performLogin(context, LoginPlatform.WECHAT, callback)
    }

    /**
     * 微博登录
     * @param context 上下文（必须是 Activity）
     * @param callback 登录回调
     */
    fun performWeiboLogin(context: Context, callback: LoginCallback) {
        performLogin(context, LoginPlatform.WEIBO, callback)
    }

    /**
     * 执行第三方登录
     * @param context 上下文（必须是 Activity）
     * @param platform 登录平台
     * @param callback 登录回调
     */
    private fun performLogin(context: Context, platform: LoginPlatform, callback: LoginCallback) {
        try {
            // onStart fires before any SDK call, so a failure below is still reported through
            // onError after it.
            callback.onStart(platform)

            val shareMedia = when (platform) {
                LoginPlatform.QQ -> SHARE_MEDIA.QQ
                LoginPlatform.WECHAT -> SHARE_MEDIA.WEIXIN
                LoginPlatform.WEIBO -> SHARE_MEDIA.SINA
            }

            val authListener = object : UMAuthListener {
                override fun onStart(platform: SHARE_MEDIA?) {
                    // 授权开始
                }

                // The platform reported by the SDK is used, not the requested one, and
                // createLoginResult maps it back, treating null as QQ.
                override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: Map<String, String>?) {
                    val result = createLoginResult(platform, data)
                    callback.onSuccess(result)
                }

                override fun onError(platform: SHARE_MEDIA?, action: Int, throwable: Throwable?) {
                    val message = throwable?.message
                    Log.e(TAG, "授权失败: $platform, action=$action, error=$message", throwable)
                    // A null platform from the SDK is reported as QQ, whichever platform was
                    // requested.
                    val platformEnum = platform?.let { toLoginPlatform(it) } ?: LoginPlatform.QQ
                    callback.onError(platformEnum, throwable)
                }

                override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
                    Log.w(TAG, "授权取消: $platform, action=$action")
                    val platformEnum = platform?.let { toLoginPlatform(it) } ?: LoginPlatform.QQ
                    callback.onCancel(platformEnum)
                }
            }

            // 初始化配置并执行授权
            initShareConfig(context)

            val api = UMShareAPI.get(context)
            // A non-Activity context makes this cast throw, and the catch below turns that into
            // onError for the requested platform.
            api.getPlatformInfo(context as Activity, shareMedia, authListener)

        } catch (e: Exception) {
            BridavikHelpers.logErrorWithException("拉起第三方授权异常: ", e.message, TAG, e)
            callback.onError(platform, e)
        }
    }

    /**
     * 创建登录结果
     */
    private fun createLoginResult(platform: SHARE_MEDIA?, data: Map<String, String>?): LoginResult {
        val platformEnum = platform?.let { toLoginPlatform(it) } ?: LoginPlatform.QQ

        // 不同平台的openId可能在不同的key中
        val openId = when (platformEnum) {
            // Example: WeChat data {unionid=u1, uid=u2} has no openid, so openId becomes u1. For
            // QQ the same map gives u2.
            LoginPlatform.WECHAT -> {
                // 微信登录可能返回 openid 或 unionid
                data?.get("openid") ?: data?.get("unionid") ?: data?.get("uid")
            }
            else -> {
                // QQ和微博使用 uid
                data?.get("uid") ?: data?.get("openid")
            }
        }

        if (data != null) {
            // 只记录键名和值长度，不记录值本身
            val keysList = data.keys.sorted().joinToString(",") { k -> "$k:${data[k]?.length ?: 0}" }
            val openIdLen = openId?.length ?: 0
            Log.i(TAG, "Umeng auth keys platform=$platformEnum [$keysList] openIdLen=$openIdLen")
        }

        // Fields come from fixed SDK keys, and absent keys become null. additionalData holds a
        // copy of the whole map, or null when data is null.
        return LoginResult(
            platform = platformEnum,
            openId = openId,
            accessToken = data?.get("access_token"),
            name = data?.get("name"),
            iconUrl = data?.get("iconurl"),
            gender = data?.get("gender"),
            expiresIn = data?.get("expires_in"),
            additionalData = data?.toMap()
        )
    }

    /**
     * 转换平台类型
     */
    private fun toLoginPlatform(shareMedia: SHARE_MEDIA): LoginPlatform {
        return when (shareMedia) {
            SHARE_MEDIA.QQ -> LoginPlatform.QQ
            SHARE_MEDIA.WEIXIN -> LoginPlatform.WECHAT
            SHARE_MEDIA.SINA -> LoginPlatform.WEIBO
            else -> LoginPlatform.QQ
        }
    }
}
