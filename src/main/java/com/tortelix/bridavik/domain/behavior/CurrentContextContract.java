/*
 * Time limits for a current context: 1,800,000 ms is 30 minutes of validity, 7,776,000,000 ms is
 * 90 days of retention, and 5,000 ms is a 5-second server clock clamp.
 */
package com.tortelix.bridavik.domain.behavior;

public final class CurrentContextContract {
    public static final int $stable = 0;
    public static final long VALID_FOR_MILLIS = 1_800_000L;
    /**
     * This value exceeds the int range, so the L suffix is required.
     */
    public static final long RETAIN_FOR_MILLIS = 7_776_000_000L;

    public static final long MAX_SERVER_CLOCK_CLAMP_MILLIS = 5_000L;
    public static final CurrentContextContract INSTANCE = new CurrentContextContract();

    private CurrentContextContract() {
    }

}
