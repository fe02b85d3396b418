package com.tortelix.bridavik.network.llm

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface LlmApiService {
  /**
   * Kotlin suspend function. The relative path resolves against the Retrofit base URL.
   */
  @POST("api/v1/llm/chat")
  suspend fun chat(@Body request: LlmChatRequest): Response<LlmApiResponse<LlmChatResponse>>
}
