/*
 * Holds a single private String constant with the value pending.
 */
package com.tortelix.bridavik.repository.proactive;

public final class InMemoryProactiveProtectionProjectionStoreKt {
    private static final String SCHEDULE_INTENT_PENDING = "pending";
}
