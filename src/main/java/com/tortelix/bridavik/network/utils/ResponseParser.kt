/*
 * Reads OkHttp response bodies laid out as a JSON object with code, message and optional details,
 * and builds bodies in that same layout. Methods taking a Response read the body through peekBody
 * and delegate to the String overloads, so the original body can still be read afterwards. Each
 * extraction catches parse failures and returns null, false or a fallback code instead of
 * throwing, logging a warning. Every call parses the text anew; nothing is cached.
 */
package com.tortelix.bridavik.network.utils

import android.util.Log
import okhttp3.Response
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException

object ResponseParser {

    private const val TAG = "ResponseParser"
    private val gson = Gson()

    /**
     * 检查响应是否为标准API响应格式
     */
    fun isStandardApiResponse(response: Response): Boolean {
        return try {
            val bodyString = peekBodyString(response) ?: return false
            if (bodyString.isNullOrBlank()) return false

            // 尝试解析为标准API响应
            val jsonObject = JsonParser.parseString(bodyString).asJsonObject
            // The result is discarded. If Gson cannot map the body, for example a non-numeric
            // code, the exception reaches the catch and the method returns false.
            gson.fromJson(bodyString, StandardApiResponse::class.java)
            // A body that parses but has no code, or has "code": null, is not treated as standard.
            jsonObject.has("code") && !jsonObject.get("code").isJsonNull
        } catch (e: Exception) {
            Log.w(TAG, "检查标准API响应格式失败", e)
            false
        }
    }

    /**
     * 提取服务器消息
     */
    fun extractServerMessage(response: Response): String? {
        val bodyString = peekBodyString(response)
        return extractServerMessage(bodyString)
    }

    /**
     * 提取服务器消息（核心实现）
     */
    fun extractServerMessage(bodyString: String?): String? {
        // A non-object body such as a JSON array makes asJsonObject throw IllegalStateException,
        // which falls to the generic branch; malformed text falls to JsonSyntaxException.
        return try {
            if (bodyString.isNullOrBlank()) {
                Log.w(TAG, "响应体为空")
                return null
            }

            // 提取message字段
            val jsonObject = JsonParser.parseString(bodyString).asJsonObject
            val messageElement = jsonObject.get("message")

            // Primitives are converted by asString, so "message": 42 yields "42"; objects, arrays
            // and JSON null give null.
            val message = if (messageElement != null && messageElement.isJsonPrimitive) {
                messageElement.asString
            } else {
                null
            }

            // A blank message counts as absent, so callers never receive an empty string.
            if (message != null && message.isNotBlank()) {
                message
            } else {
                null
            }
        } catch (e: JsonSyntaxException) {
            Log.w(TAG, "JSON解析失败，可能不是标准格式: ${e.message}")
            null
        } catch (e: Exception) {
            Log.e(TAG, "提取服务器消息时发生错误", e)
            null
        }
    }

    /**
     * 提取服务器状态码
     */
    fun extractServerCode(response: Response): Int {
        val bodyString = peekBodyString(response)
        // The HTTP status is the fallback, so a 404 whose body lacks a numeric code returns 404.
        return extractServerCode(bodyString, response.code)
    }

    /**
     * 提取服务器状态码（核心实现）
     */
    fun extractServerCode(bodyString: String?, fallbackCode: Int? = null): Int {
        // A numeric body code wins, then fallbackCode, then 0. Example: {"code":"E1"} with no
        // fallback returns 0.
        return try {
            if (bodyString.isNullOrBlank()) {
                return fallbackCode ?: 0
            }

            // 提取code字段
            val jsonObject = JsonParser.parseString(bodyString).asJsonObject
            val codeElement = jsonObject.get("code")

            if (codeElement != null && codeElement.isJsonPrimitive) {
                val primitive = codeElement.asJsonPrimitive
                if (primitive.isNumber) {
                    primitive.asInt
                } else {
                    fallbackCode ?: 0
                }
            } else {
                fallbackCode ?: 0
            }
        } catch (e: Exception) {
            Log.w(TAG, "提取服务器code失败，使用备用值: ${e.message}")
            fallbackCode ?: 0
        }
    }

    /**
     * 提取服务器details字段
     */
    fun extractServerDetails(bodyString: String?): JsonObject? {
        return try {
            if (bodyString.isNullOrBlank()) {
                return null
            }

            val jsonObject = JsonParser.parseString(bodyString).asJsonObject
            // A missing details key gives null; a details value that is not an object makes the
            // cast throw, which is caught and also gives null.
            jsonObject.getAsJsonObject("details")
        } catch (e: Exception) {
            Log.w(TAG, "提取details失败: ${e.message}")
            null
        }
    }

    /**
     * 提取服务器details中的特定字段
     */
    fun extractDetailsString(bodyString: String?, key: String): String? {
        return try {
            val details = extractServerDetails(bodyString)
            val element = details?.get(key)
            // Only primitive values are returned, as strings; nested objects or arrays under the
            // key give null.
            if (element != null && element.isJsonPrimitive) {
                element.asString
            } else {
                null
            }
        } catch (e: Exception) {
            Log.w(TAG, "提取details字段失败", e)
            null
        }
    }

    // 辅助方法

    private fun peekBodyString(response: Response): String? {
        return try {
            // peekBody with Long.MAX_VALUE buffers the entire body into memory as a copy, leaving
            // the original response body unconsumed.
            response.peekBody(Long.MAX_VALUE).string()
        } catch (e: Exception) {
            Log.w(TAG, "读取响应体失败: ${e.message}")
            null
        }
    }

    // 标准API响应数据类
    data class StandardApiResponse(
        val code: Int,
        val message: String? = null,
        val data: Any? = null
    )

    // 错误响应构造工具
    fun createErrorResponseJson(code: Int, message: String): String {
        val response = StandardApiResponse(
            code = code,
            message = message,
            data = null
        )
        /**
         * Gson omits null fields by default, so createErrorResponseJson(500, "x") yields
         * {"code":500,"message":"x"} with no data key.
         */
        return gson.toJson(response)
    }
}
