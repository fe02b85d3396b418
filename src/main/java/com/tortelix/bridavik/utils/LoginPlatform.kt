/*
 * The three third-party platforms a sign-in can go through.
 */
package com.tortelix.bridavik.utils

/**
 * 第三方登录平台
 */
enum class LoginPlatform {
    QQ,
    WECHAT,
    WEIBO,
}
