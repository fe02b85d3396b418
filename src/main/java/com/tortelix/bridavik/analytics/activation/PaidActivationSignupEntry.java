/*
 * Two signup entry kinds for paid activation, Account and ThirdParty, with no wire strings
 * attached.
 */
package com.tortelix.bridavik.analytics.activation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaidActivationSignupEntry {
    Account,
    ThirdParty;

    private static final EnumEntries<PaidActivationSignupEntry> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PaidActivationSignupEntry> getEntries() {
        return $ENTRIES;
    }
}
