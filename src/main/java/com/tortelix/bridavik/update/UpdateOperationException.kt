/*
 * The code doubles as the exception message, alongside a retryable flag and an optional cause.
 */
package com.tortelix.bridavik.update

class UpdateOperationException(
    val code: String,
    val retryable: Boolean,
    cause: Throwable? = null
) : Exception(code, cause)
