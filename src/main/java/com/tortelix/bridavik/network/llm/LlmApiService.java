package com.tortelix.bridavik.network.llm;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LlmApiService {
  /**
   * Kotlin suspend function. The relative path resolves against the Retrofit base URL.
   */
  @POST("api/v1/llm/chat")
  Object chat(@Body LlmChatRequest request,
      Continuation<? super Response<LlmApiResponse<LlmChatResponse>>> continuation);
}
