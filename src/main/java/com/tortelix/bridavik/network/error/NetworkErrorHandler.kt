/*
 * Converts any throwable raised by a network call into a NetworkError holding a category, a log
 * message, a display message, a retry flag and, for HTTP failures, a code. handleError chooses the
 * category by exception class and passes HttpException on to handleHttpError. handleHttpError
 * reads the error body once and lets a server-supplied message and code take priority over fixed
 * defaults. getLocalizedErrorMessage is a separate step that receives such a NetworkError and may
 * swap its text for a string resource. The injected application context is the only field, and it
 * is used only for those resource lookups.
 */
package com.tortelix.bridavik.network.error

import android.content.Context
import android.util.Log

import com.tortelix.bridavik.R
import com.tortelix.bridavik.network.interceptors.NetworkUnavailableException
import com.tortelix.bridavik.network.utils.ResponseParser

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.HttpException

/**
 * 网络错误处理器
 * 将网络异常转换为用户友好的错误信息
 */
@Singleton
class NetworkErrorHandler @Inject constructor(
    @ApplicationContext private val context: Context
) {
    companion object {
        private const val TAG = "NetworkErrorHandler"
    }
    
    /**
     * 处理网络错误
    */
    fun handleError(throwable: Throwable): NetworkError {
        // Every throwable is logged at error level before it is classified, including the ones
        // later marked retryable.
        Log.e(TAG, "处理网络错误: ${throwable::class.java.simpleName} - ${throwable.message}")
        
        // Branch order matters here: SocketTimeoutException and UnknownHostException are
        // subclasses of IOException, so they must be tested before the IOException branch or they
        // would be reported as IO_ERROR.
        return when (throwable) {
            is NetworkUnavailableException -> NetworkError(
                type = NetworkErrorType.NETWORK_UNAVAILABLE,
                message = throwable.message ?: "网络连接不可用",
                userMessage = "网络连接不可用，请检查网络设置",
                isRetryable = true
            )
            
            is SocketTimeoutException -> NetworkError(
                type = NetworkErrorType.TIMEOUT,
                message = "网络请求超时",
                userMessage = "网络请求超时，请稍后重试",
                isRetryable = true
            )
            
            is UnknownHostException -> NetworkError(
                type = NetworkErrorType.DNS_ERROR,
                message = "DNS解析失败",
                userMessage = "无法连接到服务器，请检查网络连接",
                isRetryable = false
            )
            
            is HttpException -> {
                // HTTP status failures are handed off so the error body can be parsed, which means
                // the generic branches below never receive an HttpException.
                handleHttpError(throwable)
            }
            
            is IOException -> NetworkError(
                type = NetworkErrorType.IO_ERROR,
                message = throwable.message ?: "网络IO错误",
                userMessage = "网络连接异常，请稍后重试",
                isRetryable = true
            )
            
            else -> NetworkError(
                type = NetworkErrorType.UNKNOWN,
                message = throwable.message ?: "未知错误",
                userMessage = throwable.message ?: "未知错误",
                isRetryable = false
            )
        }
    }

    /**
     * 处理HTTP错误
     */
    private fun handleHttpError(httpException: HttpException): NetworkError {
        val code = httpException.code()
        val response = httpException.response()

        // 尝试从响应体中提取服务器返回的错误信息
        var responseBodyString: String? = null
        if (response != null) {
            try {
                // An OkHttp response body can be consumed only once, so this is the single read.
                // Any read failure leaves responseBodyString null, and every message below then
                // falls back to its fixed text.
                responseBodyString = response.errorBody()?.string()
            } catch (e: Exception) {
                // 无法读取响应体，继续使用默认错误信息
            }
        }

        // 提取服务器返回的错误信息和错误码
        val serverMessage = ResponseParser.extractServerMessage(responseBodyString)
        // The HTTP status is passed in as a fallback, and httpCode stores the parser's result
        // rather than the status itself. The when below still switches on the raw status.
        val serverCode = ResponseParser.extractServerCode(responseBodyString, code)

        // Each branch uses serverMessage for both message and userMessage and falls back to fixed
        // texts only when it is null. Only 408, 429 and 5xx are marked retryable. For example, a
        // 503 with an unparsable body yields SERVER_ERROR with the default texts and isRetryable
        // true. A 418 falls through to HTTP_ERROR, and 418 is embedded in the fallback user
        // message.
        return when (code) {
            400 -> NetworkError(
                type = NetworkErrorType.BAD_REQUEST,
                message = serverMessage ?: "请求参数错误",
                userMessage = serverMessage ?: "请求参数有误，请检查输入信息",
                isRetryable = false,
                httpCode = serverCode
            )

            401 -> NetworkError(
                type = NetworkErrorType.UNAUTHORIZED,
                message = serverMessage ?: "未授权访问",
                userMessage = serverMessage ?: "登录已过期，请重新登录",
                isRetryable = false,
                httpCode = serverCode
            )

            403 -> NetworkError(
                type = NetworkErrorType.FORBIDDEN,
                message = serverMessage ?: "访问被禁止",
                userMessage = serverMessage ?: "没有访问权限",
                isRetryable = false,
                httpCode = serverCode
            )
            
            404 -> NetworkError(
                type = NetworkErrorType.NOT_FOUND,
                message = serverMessage ?: "资源不存在",
                userMessage = serverMessage ?: "请求的资源不存在",
                isRetryable = false,
                httpCode = serverCode
            )
            
            // A 408 maps to the same TIMEOUT type as a socket timeout, so the two can be told
            // apart only by httpCode, which is null for the socket case.
            408 -> NetworkError(
                type = NetworkErrorType.TIMEOUT,
                message = serverMessage ?: "请求超时",
                userMessage = serverMessage ?: "请求超时，请稍后重试",
                isRetryable = true,
                httpCode = serverCode
            )
            
            429 -> NetworkError(
                type = NetworkErrorType.TOO_MANY_REQUESTS,
                message = serverMessage ?: "请求过于频繁",
                userMessage = serverMessage ?: "请求过于频繁，请稍后再试",
                isRetryable = true,
                httpCode = serverCode
            )
            
            in 500..599 -> NetworkError(
                type = NetworkErrorType.SERVER_ERROR,
                message = serverMessage ?: "服务器内部错误",
                userMessage = serverMessage ?: "服务器暂时无法处理请求，请稍后重试",
                isRetryable = true,
                httpCode = serverCode
            )

            else -> NetworkError(
                type = NetworkErrorType.HTTP_ERROR,
                message = serverMessage ?: httpException.message() ?: "HTTP错误",
                userMessage = serverMessage ?: "网络请求失败（错误代码：$code）",
                isRetryable = false,
                httpCode = serverCode
            )
        }
    }
    
    /**
     * 获取本地化错误消息
     */
    fun getLocalizedErrorMessage(error: NetworkError): String {
        // For the types listed here, the resource string replaces userMessage, so any
        // server-supplied message is dropped. BAD_REQUEST, FORBIDDEN, IO_ERROR, HTTP_ERROR and
        // UNKNOWN keep userMessage.
        return when (error.type) {
            // These strings are resolved through the application context, so they follow the app's
            // resources, unlike the fixed texts written in handleError.
            NetworkErrorType.NETWORK_UNAVAILABLE -> context.getString(R.string.error_network_unavailable)
            NetworkErrorType.TIMEOUT -> context.getString(R.string.error_timeout)
            NetworkErrorType.DNS_ERROR -> context.getString(R.string.error_server_unreachable)
            NetworkErrorType.UNAUTHORIZED -> context.getString(R.string.error_unauthorized)
            NetworkErrorType.FORBIDDEN -> error.userMessage
            NetworkErrorType.NOT_FOUND -> context.getString(R.string.error_not_found)
            NetworkErrorType.SERVER_ERROR -> context.getString(R.string.error_server_error)
            NetworkErrorType.TOO_MANY_REQUESTS -> context.getString(R.string.error_too_many_requests)
            else -> error.userMessage
        }
    }
}
