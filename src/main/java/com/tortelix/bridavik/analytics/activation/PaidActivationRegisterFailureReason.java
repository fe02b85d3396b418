/*
 * Categories of registration failure, produced by the auth adapter's registerFailureReason.
 */
package com.tortelix.bridavik.analytics.activation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaidActivationRegisterFailureReason {
    InvalidVerificationCode,
    AccountExists,
    Timeout,
    Network,
    Server,
    /**
     * Any register code the auth adapter's switch does not list lands here.
     */
    Unknown;

    private static final EnumEntries<PaidActivationRegisterFailureReason> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PaidActivationRegisterFailureReason> getEntries() {
        return $ENTRIES;
    }
}
