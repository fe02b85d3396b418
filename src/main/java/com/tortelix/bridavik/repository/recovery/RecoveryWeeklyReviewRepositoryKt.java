/*
 * Turns a Retrofit weekly review confirmation response into a result: HTTP 409 gives Conflict, a
 * 2xx whose data forms a Ready review gives Success, and anything else gives RetryableFailure.
 */
package com.tortelix.bridavik.repository.recovery;

import com.tortelix.bridavik.network.api.RecoveryReviewData;
import com.tortelix.bridavik.network.api.RecoveryReviewResponse;

import retrofit2.Response;

public final class RecoveryWeeklyReviewRepositoryKt {
    static final RecoveryReviewConfirmationResult toConfirmationResult(Response<RecoveryReviewResponse> response) {
        okhttp3.Response raw = response.raw();
        RecoveryReviewResponse body = response.body();
        // Tested before success and body, so any 409 is a Conflict regardless of its body.
        if (raw.code() == 409) {
            return RecoveryReviewConfirmationResult.Conflict.INSTANCE;
        }
        // Requires an HTTP 2xx, a body and an envelope code of 200; for example, HTTP 200 with
        // body code 500 is retryable.
        if (!raw.isSuccessful() || body == null || body.getCode() != 200) {
            return RecoveryReviewConfirmationResult.RetryableFailure.INSTANCE;
        }
        RecoveryReviewData data = body.getData();
        RecoveryWeeklyReview weeklyReviewOrInsufficient = data != null ? RecoveryWeeklyReviewKt.toWeeklyReviewOrInsufficient(data) : null;
        RecoveryWeeklyReview.Ready ready = weeklyReviewOrInsufficient instanceof RecoveryWeeklyReview.Ready ? (RecoveryWeeklyReview.Ready) weeklyReviewOrInsufficient : null;
        return ready != null ? new RecoveryReviewConfirmationResult.Success(ready) : RecoveryReviewConfirmationResult.RetryableFailure.INSTANCE;
    }
}
