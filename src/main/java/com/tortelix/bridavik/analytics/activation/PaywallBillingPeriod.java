/*
 * Billing periods that a paywall plan can carry, each with a wire string. paywallPlanForMonths
 * picks one by month count.
 */
package com.tortelix.bridavik.analytics.activation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaywallBillingPeriod {
    OneMonth("1_month"),
    /**
     * Wire strings keep the singular "month" even for 3 and 12, for example "3_month" and
     * "12_month".
     */
    ThreeMonths("3_month"),
    TwelveMonths("12_month"),
    OneTime("one_time"),
    /**
     * Fallback period for any month count other than 0, 1, 3 or 12.
     */
    Other("other");

    private static final EnumEntries<PaywallBillingPeriod> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String wireValue;

    PaywallBillingPeriod(String wireValue) {
        this.wireValue = wireValue;
    }

    public static EnumEntries<PaywallBillingPeriod> getEntries() {
        return $ENTRIES;
    }

    public final String getWireValue() {
        return this.wireValue;
    }
}
