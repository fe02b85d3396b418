/*
 * Computes a one-minute cooldown from an end timestamp in milliseconds. It starts the cooldown,
 * measures what remains and rounds that up to whole seconds.
 */
package com.tortelix.bridavik.ui.features.emergency.screens;

public final class EmergencyCooldownTimerKt {
    private static final long MILLIS_PER_SECOND = 1000L;
    public static final long SECONDS_PER_MINUTE = 60L;
    private static final long COOLDOWN_DURATION_MS = SECONDS_PER_MINUTE * MILLIS_PER_SECOND;

    /**
     * Keeps the current end while cooldownRemaining is positive and otherwise starts anew. For
     * example, end 100000 with now 70000 keeps 100000, while now 100000 returns 160000.
     */
    public static final long startCooldown(long currentEndTimeMillis, long now) {
        if (cooldownRemaining(currentEndTimeMillis, now) > 0) {
            return currentEndTimeMillis;
        }
        return now + COOLDOWN_DURATION_MS;
    }

    // Remaining cooldown in milliseconds, or 0 when the value lies outside 1..COOLDOWN_DURATION_MS.
    public static final long cooldownRemaining(long endTimeMillis, long now) {
        Long remaining = endTimeMillis - now;
        long value = remaining.longValue();
        // An end more than a minute ahead also yields 0. For example, end 200000 with now 100000
        // gives 0, so startCooldown replaces that end with 160000.
        if (value < 1L || value > COOLDOWN_DURATION_MS) {
            remaining = null;
        }
        if (remaining == null) return 0;
        return remaining;
    }

    /**
     * Ceiling division: 1 ms gives 1, 1001 ms gives 2, and 0 gives 0.
     */
    public static final long cooldownSeconds(long cooldownMs) {
        return (cooldownMs + MILLIS_PER_SECOND - 1) / MILLIS_PER_SECOND;
    }
}
