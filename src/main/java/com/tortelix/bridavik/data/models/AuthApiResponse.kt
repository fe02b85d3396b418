/*
 * Like ApiResponse, but data is non-nullable with no default.
 */
package com.tortelix.bridavik.data.models

data class AuthApiResponse<T>(val code: Int, val message: String, val data: T)
