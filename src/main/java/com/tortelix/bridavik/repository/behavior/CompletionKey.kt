/*
 * Pairs a user ID with an attempt ID; equality uses both.
 */
package com.tortelix.bridavik.repository.behavior

data class CompletionKey(val userId: String, val attemptId: String)
