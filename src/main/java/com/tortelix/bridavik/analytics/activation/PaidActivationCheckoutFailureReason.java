/*
 * Categories of checkout failure, produced from string codes by the billing adapter's
 * failureReason.
 */
package com.tortelix.bridavik.analytics.activation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaidActivationCheckoutFailureReason {
    InvalidPayParams,
    Network,
    Timeout,
    Server,
    ActivityUnavailable,
    SdkLaunchFailed,
    OfferQuoteMismatch,
    OfferExpired,
    /**
     * Catch-all for any code that the billing adapter's switch does not list.
     */
    Unknown;

    private static final EnumEntries<PaidActivationCheckoutFailureReason> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PaidActivationCheckoutFailureReason> getEntries() {
        return $ENTRIES;
    }
}
