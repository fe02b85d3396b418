/*
 * Gives null-returning and boolean views over a NetworkResult. Loading counts as neither success
 * nor error, so getDataOrNull and getErrorOrNull both return null for it, and isSuccess and
 * isError both return false.
 */
@file:JvmName("BaseRepositoryKt")

package com.tortelix.bridavik.network.repository

import com.tortelix.bridavik.network.error.NetworkError

/**
 * 扩展函数：获取成功数据或null
 */
fun <T> NetworkResult<T>.getDataOrNull(): T? {
    return when (this) {
        is NetworkResult.Success -> data
        else -> null
    }
}

/**
 * 扩展函数：获取错误或null
 */
fun <T> NetworkResult<T>.getErrorOrNull(): NetworkError? {
    return when (this) {
        is NetworkResult.Error -> error
        else -> null
    }
}

/**
 * 扩展函数：检查是否成功
 */
fun <T> NetworkResult<T>.isSuccess(): Boolean {
    return this is NetworkResult.Success
}

/**
 * 扩展函数：检查是否失败
 */
fun <T> NetworkResult<T>.isError(): Boolean {
    return this is NetworkResult.Error
}
