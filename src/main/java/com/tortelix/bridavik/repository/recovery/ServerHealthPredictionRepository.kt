/*
 * Fetches the current prediction for a signed-in session, decodes it and keeps the last result in
 * memory per user for quick reads.
 */
package com.tortelix.bridavik.repository.recovery

import com.tortelix.bridavik.network.api.RelapsePredictionApiService
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The token is checked again after the network call, so a session that ended during the request
 * yields signed_out. HTTP failures, decode errors and other exceptions become unavailable, while
 * cancellation is rethrown. peek returns the cached result only for the same non-blank user id,
 * and results for a blank or null id are never cached.
 */
@Singleton class ServerHealthPredictionRepository @Inject constructor(private val api: RelapsePredictionApiService, private val preferences: EncryptedUserPreferences) { @Volatile private var lastReadPrediction:Pair<String, ServerHealthPrediction>? = null; private fun remember(userId: String?, prediction: ServerHealthPrediction)=prediction.also{if(!userId.isNullOrBlank())lastReadPrediction=userId to it}; fun peek(userId: String)=userId.takeUnless(String::isBlank)?.let{lastReadPrediction?.takeIf{(cachedUserId,_)->cachedUserId==it}?.second}; suspend fun read(userId: String?, expectedEmail: String?): ServerHealthPrediction { val token=preferences.getAuthTokenForSession(userId.orEmpty(),expectedEmail.orEmpty())?:return remember(userId,ServerHealthPrediction("signed_out")); return try{api.current("Bearer $token",userId.orEmpty()).let{if(preferences.getAuthTokenForSession(userId.orEmpty(),expectedEmail.orEmpty())==null)remember(userId,ServerHealthPrediction("signed_out"))else remember(userId,if(it.isSuccessful)decodeHealthPrediction(requireNotNull(it.body()))else ServerHealthPrediction("unavailable"))}}catch(error: CancellationException){throw error}catch(e: Exception){remember(userId,ServerHealthPrediction("unavailable"))}}}
