package com.tortelix.bridavik.network.repository

import com.tortelix.bridavik.network.error.NetworkError

/**
 * 网络请求结果封装类
 */
sealed class NetworkResult<out T> {
    /**
     * 成功状态
     */
    data class Success<T>(val data: T) : NetworkResult<T>()

    /**
     * 错误状态
     */
    data class Error(val error: NetworkError) : NetworkResult<Nothing>()

    /**
     * 加载状态
     */
    object Loading : NetworkResult<Nothing>()
}
