/*
 * Pairs an integer code with a message string, both declared non-nullable.
 */
package com.tortelix.bridavik.data.models

data class VerificationResponse(
    val code: Int,
    val message: String
)
