/*
 * Adds a User-Agent header to OkHttp requests that lack one and passes requests that already carry
 * one through unchanged. The value is built once, on first use, from the package name's last
 * segment, the Android release, and the device maker and model.
 */
package com.tortelix.bridavik.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject
import javax.inject.Singleton

/**
 * User-Agent Interceptor
 *
 * 为尚未携带 User-Agent 请求头的请求添加 User-Agent。
 */
@Singleton
class UserAgentInterceptor @Inject constructor() : Interceptor {

  companion object {
    private const val HEADER_USER_AGENT = "User-Agent"
  }

  /**
   * 首次使用时构建的 User-Agent
   */
  private val userAgent: String by lazy {
    buildUserAgent()
  }

  private fun buildUserAgent(): String {
    val appName = getAppName()
    val androidVersion = "Android ${android.os.Build.VERSION.RELEASE}"
    // The maker is capitalized and then joined to the model, and trim drops the trailing space
    // left when the model is blank.
    val deviceModel = "${android.os.Build.MANUFACTURER.capitalize()} ${android.os.Build.MODEL}".trim()

    // 格式: AppName/version (AndroidVersion; DeviceModel) okhttp/4.12.0
    return "$appName/1.2.174 ($androidVersion; $deviceModel) okhttp/4.12.0"
  }

  private fun String.capitalize(): String {
    // Only the first character changes, and only when it is lowercase. An empty string comes back
    // as it is.
    return if (isNotEmpty()) {
      (if (this[0].isLowerCase()) this[0].titlecase() else this[0].toString()) + substring(1)
    } else {
      this
    }
  }

  private fun getAppName(): String {
    val packageName = "com.tortelix.bridavik"
    // 提取包名最后一部分作为应用名称（如 com.tortelix.bridavik -> bridavik）
    return packageName.split(".").lastOrNull()?.lowercase() ?: "app"
  }

  override fun intercept(chain: Interceptor.Chain): Response {
    val originalRequest = chain.request()

    // 检查是否已经有 User-Agent 请求头
    if (originalRequest.header(HEADER_USER_AGENT) != null) {
      // A header the caller set wins, so the request goes on as it is.
      return chain.proceed(originalRequest)
    }

    // 添加 User-Agent 请求头
    val userAgentRequest = originalRequest.newBuilder()
      .header(HEADER_USER_AGENT, userAgent)
      .build()

    return chain.proceed(userAgentRequest)
  }
}
