/*
 * Turns string register error codes into the register failure reason enum, and any code it does
 * not list falls back to Unknown.
 */
package com.tortelix.bridavik.analytics.activation;

public final class AuthPaidActivationAdapterKt {

    /**
     * Matching is exact and case-sensitive, so "Timeout" yields Unknown. A null code throws
     * NullPointerException, because a String switch hashes its argument.
     */
    static final PaidActivationRegisterFailureReason registerFailureReason(String code) {
        switch (code) {
            case "server_error":
                return PaidActivationRegisterFailureReason.Server;
            case "timeout":
                return PaidActivationRegisterFailureReason.Timeout;
            case "network_error":
                return PaidActivationRegisterFailureReason.Network;
            case "invalid_verification_code":
                return PaidActivationRegisterFailureReason.InvalidVerificationCode;
            case "account_exists":
                return PaidActivationRegisterFailureReason.AccountExists;
            default:
                return PaidActivationRegisterFailureReason.Unknown;
        }
    }
}
