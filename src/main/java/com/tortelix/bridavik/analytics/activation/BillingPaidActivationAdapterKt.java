/*
 * Translates string checkout error codes into checkout failure reasons. Eight codes map one to
 * one, and every other string becomes Unknown.
 */
package com.tortelix.bridavik.analytics.activation;

public final class BillingPaidActivationAdapterKt {

    /**
     * Some codes, such as "timeout", "network_error" and "server_error", are spelled as in the
     * register adapter but land in the separate checkout enum. Matching is exact and
     * case-sensitive, and a null code throws NullPointerException.
     */
    static final PaidActivationCheckoutFailureReason failureReason(String code) {
        switch (code) {
            case "activity_unavailable":
                return PaidActivationCheckoutFailureReason.ActivityUnavailable;
            case "invalid_pay_params":
                return PaidActivationCheckoutFailureReason.InvalidPayParams;
            case "sdk_launch_failed":
                return PaidActivationCheckoutFailureReason.SdkLaunchFailed;
            case "offer_quote_mismatch":
                return PaidActivationCheckoutFailureReason.OfferQuoteMismatch;
            case "offer_expired":
                return PaidActivationCheckoutFailureReason.OfferExpired;
            case "timeout":
                return PaidActivationCheckoutFailureReason.Timeout;
            case "network_error":
                return PaidActivationCheckoutFailureReason.Network;
            case "server_error":
                return PaidActivationCheckoutFailureReason.Server;
            // New or misspelled codes end up here, so "offer-expired" with a hyphen maps to
            // Unknown rather than OfferExpired.
            default:
                return PaidActivationCheckoutFailureReason.Unknown;
        }
    }
}
