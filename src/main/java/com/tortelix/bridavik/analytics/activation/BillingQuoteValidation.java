/*
 * Four outcomes of checking a billing quote: matched, mismatched, expired or unresolved.
 */
package com.tortelix.bridavik.analytics.activation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BillingQuoteValidation {
    Matched,
    Mismatch,
    Expired,
    Unresolved;

    /**
     * Entry list built once from values() and handed out by getEntries.
     */
    private static final EnumEntries<BillingQuoteValidation> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<BillingQuoteValidation> getEntries() {
        return $ENTRIES;
    }
}
