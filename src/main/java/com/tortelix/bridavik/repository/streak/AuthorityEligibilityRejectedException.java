/*
 * IllegalStateException signalling that authority eligibility was rejected, carrying a fixed
 * message and a flag that tells callers whether retrying is worthwhile.
 */
package com.tortelix.bridavik.repository.streak;

public final class AuthorityEligibilityRejectedException extends IllegalStateException {
    private final boolean retryable;
    public static final int $stable = 8;

    public AuthorityEligibilityRejectedException(boolean retryable) {
        super("authority_eligibility_rejected");
        this.retryable = retryable;
    }

    public final boolean getRetryable() {
        return retryable;
    }
}
