/*
 * Upload failure categories, each carrying a snake_case wire string. getEntries returns all seven
 * categories in declaration order.
 */
package com.tortelix.bridavik.analytics.queue;

import kotlin.enums.EnumEntriesKt;

public enum AnalyticsUploadFailureCategory {
    Network("network"),
    HttpAuth("http_auth"),
    HttpTimeout("http_timeout"),
    HttpRateLimit("http_rate_limit"),
    HttpServer("http_server"),
    HttpOther("http_other"),
    Protocol("protocol");

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Read through getWireValue and independent of the constant name, so renaming a constant
     * leaves its wire string unchanged.
     */
    private final String wireValue;

    AnalyticsUploadFailureCategory(String wireValue) {
        this.wireValue = wireValue;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getWireValue() {
        return this.wireValue;
    }
}
