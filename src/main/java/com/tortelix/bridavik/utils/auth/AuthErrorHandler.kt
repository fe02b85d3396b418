/*
 * Turns authentication failures into user-facing strings. parseErrorMessage pulls a message out of
 * an error response body, and getFriendlyErrorMessage maps network exceptions to fixed texts built
 * around an operation name. The only shared state is one Gson instance.
 */
package com.tortelix.bridavik.utils.auth

import com.tortelix.bridavik.data.models.AuthApiResponse
import com.google.gson.Gson
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * 认证错误处理工具
 * 统一处理认证相关的错误解析和友好化
 */
object AuthErrorHandler {

    private val gson = Gson()

    /**
     * 解析API错误响应，提取有用的错误信息
     */
    fun parseErrorMessage(errorBody: String?): String {
        if (errorBody.isNullOrBlank()) return "请求失败"

        // Parsing is tried in order: a non-blank top-level message wins, then a "detail" field.
        // Any exception, such as a body that is not a JSON object, makes the raw body the result.
        return try {
            // 首先尝试解析为AuthApiResponse格式（简单响应）
            val response = gson.fromJson(errorBody, AuthApiResponse::class.java)
            if (response?.message?.isNotBlank() == true) {
                return response.message
            }

            // 如果不是简单响应，尝试解析为Map格式（包含detail等字段）
            val errorMap = gson.fromJson(errorBody, Map::class.java)
            val detail = errorMap["detail"]

            when (detail) {
                is String -> detail
                is List<*> -> {
                    // 取错误数组的第一项
                    detail.firstOrNull()?.let { item ->
                        if (item is Map<*, *>) {
                            (item["msg"] as? String)
                                ?: (item["detail"] as? String)
                                ?: item.toString()
                        } else {
                            item.toString()
                        }
                    } ?: "请求失败"
                }
                else -> errorBody
            }
        } catch (e: Exception) {
            // 如果解析失败，返回原始错误信息
            errorBody
        }
    }

    /**
     * 将网络异常转换为友好的错误信息
     */
    fun getFriendlyErrorMessage(exception: Exception, operation: String): String {
        // With operation "登录", a timeout gives "登录超时，请检查你的网络或者稍后重试". Connection and host errors
        // ignore the operation.
        return when (exception) {
            is SocketTimeoutException -> "${operation}超时，请检查你的网络或者稍后重试"
            is ConnectException, is UnknownHostException -> "网络连接失败，请检查你的网络设置"
            else -> "${operation}失败，请稍后重试"
        }
    }
}
