/*
 * Sends an authority eligibility observation through the behavior data API and turns every
 * outcome, including thrown errors, into a submit result instead of an exception. Cancellation is
 * the only error passed on to the caller.
 */
package com.tortelix.bridavik.repository.streak

import com.tortelix.bridavik.network.api.AuthorityEligibilityObservationRequest
import com.tortelix.bridavik.network.api.BehaviorDataApiService
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RetrofitAuthorityEligibilityRemote @Inject constructor(
    private val api: BehaviorDataApiService
) : AuthorityEligibilityRemote {

    private suspend fun submitUncaught(
        request: AuthorityEligibilityObservationRequest
    ): AuthorityEligibilitySubmitResult {
        val response = api.submitAuthorityEligibilityObservation(request)
        val outcome = response.body()?.data
        // Accepted needs both a 2xx HTTP status and a body with data. Missing mismatch fields or
        // evidence flags become empty lists.
        return if (response.raw().isSuccessful && outcome != null) {
            AuthorityEligibilitySubmitResult.Accepted(
                AuthorityEligibilityOutcome(
                    authorityState = outcome.authorityState,
                    evidence = outcome.evidence,
                    zeroDiffCount = outcome.zeroDiffCount,
                    mismatchFields = outcome.mismatchFields.orEmpty(),
                    evidenceFlags = outcome.evidenceFlags.orEmpty(),
                    nextObservationAtMs = outcome.nextObservationAt
                )
            )
        } else {
            // The exception's flag is true for 408, 429 and any status of 500 or above. It is
            // false otherwise, including for a 2xx reply without data.
            AuthorityEligibilitySubmitResult.Failure(
                AuthorityEligibilityRejectedException(
                    response.raw().code == 408 ||
                        response.raw().code == 429 ||
                        response.raw().code >= 500
                )
            )
        }
    }

    override suspend fun submit(
        request: AuthorityEligibilityObservationRequest
    ): AuthorityEligibilitySubmitResult = try {
        submitUncaught(request)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        AuthorityEligibilitySubmitResult.Failure(e)
    }
}
