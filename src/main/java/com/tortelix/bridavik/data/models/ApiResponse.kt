/*
 * Wraps a status code and message around an optional payload.
 */
package com.tortelix.bridavik.data.models

data class ApiResponse<T>(val code: Int, val message: String, val data: T? = null)
