/*
 * Declares the Retrofit call that posts an update check request to the releases check endpoint as
 * a suspending function.
 */
package com.tortelix.bridavik.update;

import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

public interface UpdateApi {
    @POST("api/v1/android/releases/check")
    abstract Object check(@Body UpdateCheckRequest request, Continuation<? super UpdateCheckResponse> continuation);
}
