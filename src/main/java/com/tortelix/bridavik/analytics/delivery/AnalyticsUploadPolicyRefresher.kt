/*
 * Fetches the upload policy for this app version and build when the state says a refresh is due,
 * applies it, and syncs the outbox owner with the state before and after.
 */
package com.tortelix.bridavik.analytics.delivery

import android.util.Log
import com.tortelix.bridavik.analytics.network.AnalyticsUploadPolicyApiService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AnalyticsUploadPolicyRefresher(
  private val api: AnalyticsUploadPolicyApiService,
  private val state: AnalyticsUploadPolicyState,
  private val owner: AnalyticsOutboxOwner,
  private val appVersion: String,
  private val appBuild: String,
  private val diagnostic: (Throwable) -> Unit = { error ->
    Log.w("AnalyticsUploadPolicy", "Policy refresh failed: ${error.message}")
  },
) {
  private val mutex = Mutex()

  // Serialized by the mutex. Cancellation is rethrown. Returns false when any other step throws, and true otherwise, including
  // when no refresh was due.
  suspend fun refreshIfNeeded(): Boolean =
    mutex.withLock {
      runCatching {
        // The owner is synced even when no refresh follows.
        owner.synchronizeUploadPolicy(state.current())
        if (state.shouldRefresh()) {
          val response = api.getUploadPolicy("android", appVersion, appBuild)
          val envelope = response.body()
          val policy = envelope?.data
          // A failed response, a missing body or data, or a code other than 200 throws into
          // onFailure.
          check(response.isSuccessful && envelope != null && envelope.code == 200 && policy != null)
          // If apply returns false, the call fails and the owner is not synced again.
          check(state.apply(policy))
          owner.synchronizeUploadPolicy(state.current())
        }
      }.onFailure { error ->
        if (error is CancellationException) throw error
        diagnostic(error)
      }.isSuccess
    }
}
