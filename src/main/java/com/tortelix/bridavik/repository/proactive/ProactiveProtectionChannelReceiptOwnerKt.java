/*
 * Holds the channel receipt retry interval: 7 × 24 × 3,600,000 ms = 604,800,000 ms.
 */
package com.tortelix.bridavik.repository.proactive;

public final class ProactiveProtectionChannelReceiptOwnerKt {
    // 7 days
    private static final long CHANNEL_RECEIPT_RETRY_MS = 604800000L;
}
