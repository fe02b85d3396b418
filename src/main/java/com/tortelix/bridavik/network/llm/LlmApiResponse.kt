/*
 * Wraps an optional payload of type T with an optional message.
 */
package com.tortelix.bridavik.network.llm

import androidx.annotation.Keep

@Keep
data class LlmApiResponse<T>(
  val message: String? = null,
  val data: T? = null,
)
